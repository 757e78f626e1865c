/*
 * Service layer for staff records that looks up its DAOs through ServiceFactory on every call and
 * hands queries, counts and saves to them. The combined save writes a staff, then its operator,
 * then its org relations, passing the staff id forward and upper-casing names and codes along the
 * way. Deletion is logical: it reads the active staff by id and sets the staff, its relations and
 * its operator to state 0. In the save methods, add, update and delete exceptions pass through
 * unchanged, and any other Throwable is wrapped in a plain Exception.
 */
package com.ai.secframe.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysStaff;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysStaffImpl implements ISysStaff {
    
    private static transient Log log = LogFactory.getLog(SysStaffImpl.class);
    
	/**
	 * All paging, foreign-key and extension arguments go straight to the DAO. On failure the stack
	 * trace is printed and the error is rethrown wrapped in Exception, so callers lose the
	 * original checked type.
	 */
	public ISysStaffValue[] querySysStaff(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			java.rmi.RemoteException {
	    try
	        {
	            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
	            ISysStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(attrList,aCondition, aParameterList,
						aStartNum, aEndNum, aFkFlag,aExtenBOArray);
	            
	            
	            return iSysStaffValue;
	            
	        }
	    catch(Throwable e)
	        {
	            e.printStackTrace();
	            throw new Exception(e);
	        }
	}

	/**
	 * Unlike the list query, a failure here is wrapped without printing the stack trace.
	 */
	public int querySysStaffCount(String aCondition, Map aParameterList,
			String[] aExtenBOArray) throws Exception,
			java.rmi.RemoteException {
		try
        {
            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
            int count = iSystemManagerdao.querySysStaffCount(aCondition,aParameterList,aExtenBOArray);
            return count;
        }
    catch(Throwable e)
        {
            
            throw new Exception(e);
        }
	}

	public void saveSysStaff(ISysStaffValue[] sysStaffValue) throws Exception,
			java.rmi.RemoteException {
		try
        {
            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
            
            iSystemManagerdao.saveSysStaff(sysStaffValue);
        }
	    catch(AddException e)
    	{
	        // The three DAO exception types are rethrown as they are, so callers can tell add,
	        // update and delete failures apart; only other Throwables are wrapped below.
	        throw e;
    	}
	    catch(UpdateException e)
	    {
	        throw e;
	    }
	    catch(DeleteException e)
	    {
	        throw e;
	    }
	    catch(Throwable e)
        {
            
            throw new Exception(e);
        }
	}
	public IStaffValue[] getStaffsByOrgId(long orgId,long domainId) throws Exception,java.rmi.RemoteException {
		try
	        {
	            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
	            Map map = new HashMap();
	            // The id is bound as a string, so orgId 42 binds :org_id to "42".
	            map.put("org_id",new Long(orgId).toString());
	            // Only state 1 rows count as active, which matches the state 0 that delSysStaff
	            // writes.
	            String condition = "BASE_ORG_ID= :org_id and state =1 ";
	            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(condition,map);            
	            return iSysStaffValue;
	        }
	    catch(Throwable e)
	        {
	            e.printStackTrace();
	            throw new Exception(e);
	        }
	}

	/**
	 * Each of the three arguments is optional, and they are handled in turn: staff, then operator,
	 * then relations. The order matters because lStaffId is read from the staff after its save and
	 * then stamped on the operator and on every relation. With no staff it stays -1 and is never
	 * applied, so the operator and relations keep the staff ids they already carry.
	 */
	public void saveSysStaff(ISysStaffValue sysStaffValue,ISysOperatorValue sysOpVal,ISysStaffOrgRelatValue[] sysStaffOrgRela) throws Exception,
		java.rmi.RemoteException {
		try
		{
			long lStaffId = -1;
			if(sysStaffValue != null)
		    {
					
			    ISysStaffDAO iStaffdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
					
			    ISysStaffValue[] staffs = new ISysStaffValue[1];
			    staffs[0] = sysStaffValue;
			    // Requires a non-null staff name. The name is stored upper-cased, so "li" becomes
			    // "LI", and the operator later copies this form.
			    sysStaffValue.setStaffName(sysStaffValue.getStaffName().toUpperCase());
			    iStaffdao.saveSysStaff(staffs);
			    // Read after the save, so any id the save assigns is the one passed on.
			    lStaffId = sysStaffValue.getStaffId();
		    }	    
	
	    	if(sysOpVal != null)
		    {
			    ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO", ISysOperatorDAO.class);
			
			    ISysOperatorValue[] ops = new ISysOperatorValue[1];
			    ops[0] = sysOpVal;
			    if(sysStaffValue != null)
			    {
				    sysOpVal.setStaffId(lStaffId);
				    sysOpVal.setName(sysStaffValue.getStaffName());
			    }
			    // Code and name are always upper-cased and state is forced to 1, so a saved
			    // operator is active; for example, code "op1" is saved as "OP1". Both code and
			    // name must be non-null here.
			    sysOpVal.setCode(sysOpVal.getCode().toUpperCase());
			    sysOpVal.setName(sysOpVal.getName().toUpperCase());
			    sysOpVal.setState(1L);
			    iSystemManagerdao.saveSysOperator(ops);
		    }
	    	// A null or empty relation array skips the relation save entirely.
	    	if(sysStaffOrgRela != null && sysStaffOrgRela.length > 0)
    		{
    		    ISysStaffOrgRelatDAO iRelatdao=(ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);		
    		    if(sysStaffValue != null)
    		    {
	    		    for(int i = 0;i < sysStaffOrgRela.length; i++)
	    		    {
	    		        sysStaffOrgRela[i].setStaffId(lStaffId);
	    		    }
    		    }
    		    iRelatdao.saveSysStaffOrgRelat(sysStaffOrgRela);
    		}
		}
	    catch(AddException e)
    	{
	        throw e;
    	}
	    catch(UpdateException e)
	    {
	        throw e;
	    }
	    catch(DeleteException e)
	    {
	        throw e;
	    }
	    catch(Throwable e)
        {
            throw new Exception(e);
        }
	}

	public IStaffValue[] querySysStaff(String aCondition, Map aParameterList) throws Exception,
    	java.rmi.RemoteException {
    	try
        {
            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);            
            // A null parameter map is replaced by an empty one before it reaches the DAO.
            Map map = aParameterList != null ? aParameterList : new HashMap();
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(aCondition,map);            
            return iSysStaffValue;            
        }
    	catch(Throwable e)
        {
            e.printStackTrace();
            throw new Exception(e);
        }
	}
	/**
	 * Expects an active staff row for the id; if there is none, reading element 0 fails and the
	 * catch wraps the error in Exception. The same condition and map are reused for the relation
	 * and operator queries, so only their active rows are changed.
	 */
	public void delSysStaff(long staff_id) throws Exception,java.rmi.RemoteException{
		try
		{
	            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
	           	ISysStaffOrgRelatDAO iRelatdao=(ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
				ISysOperatorDAO iOpdao=(ISysOperatorDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO", ISysOperatorDAO.class);				
	            
				// logical delete: staff, its org relations and its operator are set to state 0
				Map map = new HashMap();
				map.put("staff_id",new Long(staff_id).toString());	
				String condition = "STAFF_ID= :staff_id and state =1 ";
				ISysStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffs(condition,map);   
				// The staff is saved through SysStaffEngine as a bean, not through the DAO that
				// ran the query.
				SysStaffBean sysStaffBean = SysStaffEngine.transfer(iSysStaffValue[0]);
				sysStaffBean.setState(0L);
				SysStaffBean[] beans = new SysStaffBean[] { sysStaffBean };
				SysStaffEngine.save(beans);
			    			    
			    ISysStaffOrgRelatValue[] objRelats = iRelatdao.querySysStaffOrgRelas(condition,map); 
			    if(objRelats != null && objRelats.length > 0)
				{
					for(int i = 0;i < objRelats.length; i++)
					{
							objRelats[i].setState(0);
					}			            			
					iRelatdao.saveSysStaffOrgRelat(objRelats);
				}
			   
			    // Only the first matching operator is set to state 0, although the whole array is
			    // passed to the save.
			    ISysOperatorValue[] objOps = iOpdao.queryOperator(condition,map);
			    if(objOps != null && objOps.length > 0)
				{              			
					objOps[0].setState(0L);
					iOpdao.saveSysOperator(objOps);
				}   
				
		}	    
	    catch(Throwable e)
        {
            e.printStackTrace();
            throw new Exception(e);
        }
	}
	/**
	 * Same pass-through and error handling as querySysStaff, but it returns the DAO's
	 * staff-with-org-info values.
	 */
	public IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] attrList,String aCondition, Map aParameterList,
			int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			java.rmi.RemoteException {
	    try
	        {
	            ISysStaffDAO iSystemManagerdao = (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
	            IQStaffWithOrgInfoValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithOrgInfo(attrList,aCondition, aParameterList,
						aStartNum, aEndNum, aFkFlag,aExtenBOArray);            
	            return iSysStaffValue;
	        }
	    catch(Throwable e)
	        {
	            e.printStackTrace();
	            throw new Exception(e);
	        }
	}
}
