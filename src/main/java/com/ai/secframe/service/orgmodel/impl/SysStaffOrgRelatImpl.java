/*
 * Service layer for staff-to-organization relations that fetches the relation DAO through
 * ServiceFactory on each call. The paged query, the count and the save delegate directly, with the
 * same error handling as the staff service: add, update and delete exceptions are rethrown
 * unchanged, and other Throwables are wrapped in Exception. The base-relation lookup builds its
 * own condition for one staff's active base-org row and lets any exception propagate as thrown.
 */
package com.ai.secframe.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysStaffOrgRelat;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysStaffOrgRelatImpl implements ISysStaffOrgRelat {

    private static transient Log log = LogFactory.getLog(SysStaffOrgRelatImpl.class);
    
	/**
	 * Arguments pass through unchanged; a failure prints its stack trace before it is wrapped.
	 */
	public ISysStaffOrgRelatValue[] querySysStaffOrgRelat(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			java.rmi.RemoteException {
	    try
	        {
	            ISysStaffOrgRelatDAO iSystemManagerdao = (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
	            ISysStaffOrgRelatValue[] iSysStaffOrgRelatValue = iSystemManagerdao.querySysStaffOrgRelat(attrList,aCondition, aParameterList,
						aStartNum, aEndNum, aFkFlag,aExtenBOArray);           
	            return iSysStaffOrgRelatValue;
	        }
	    catch(Throwable e)
	        {
	            e.printStackTrace();
	            throw new Exception(e);
	        }                                    
	}

	/**
	 * Count failures are wrapped without printing the stack trace.
	 */
	public int querySysStaffOrgRelatCount(String aCondition, Map aParameterList,
			String[] aExtenBOArray) throws Exception,
			java.rmi.RemoteException {
		try
        {
            ISysStaffOrgRelatDAO iSystemManagerdao = (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
            int count = iSystemManagerdao.querySysStaffOrgRelatCount(aCondition,aParameterList,aExtenBOArray);
            return count;
        }
    catch(Throwable e)
        {
            
            throw new Exception(e);
        }
	}

	public void saveSysStaffOrgRelat(ISysStaffOrgRelatValue[] SysStaffOrgRelatValue) throws Exception,
			java.rmi.RemoteException {
		try
        {
            ISysStaffOrgRelatDAO iSystemManagerdao = (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
            iSystemManagerdao.saveSysStaffOrgRelat(SysStaffOrgRelatValue);
        }
	    catch(AddException e)
    	{
	        // Keeps the specific DAO exception types visible to the caller instead of wrapping
	        // them.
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

	/**
	 * Returns the first active relation flagged IS_BASE_ORG='Y' for the staff, or null if there is
	 * none; when several rows match, only element 0 is returned.
	 */
	public ISysStaffOrgRelatValue querySysStaffOrgBaseRelatByStaffId(long staffId) throws Exception, RemoteException{
		ISysStaffOrgRelatDAO iSystemManagerdao = (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
        Map mapOrg = new HashMap();
        // Unlike the staff service, the id is bound as a Long rather than as a string.
        mapOrg.put("staff_id",new Long(staffId) );
        String condOrg = "STAFF_ID = :staff_id and IS_BASE_ORG='Y' and state =1 ";
        ISysStaffOrgRelatValue[] values = iSystemManagerdao.querySysStaffOrgRelas(condOrg,mapOrg);
        // A null array and an empty array both give null, so callers must check for null.
        if(values != null && values.length > 0){
        	return values[0];
        }
        else return null;
	}
}
