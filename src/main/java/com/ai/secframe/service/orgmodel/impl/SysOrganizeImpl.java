/*
 * Organization service that looks up the organization DAO through ServiceFactory on each call and
 * hands queries, saves and deletes to it. Single-record saves are wrapped into one-element arrays
 * for the DAO. The three-argument save also stores an optional extension record, then calls addOrg
 * or modifyOrg on the org-model extension service depending on whether the id was zero before
 * saving. Deleting first asks the staff service for staff under the organization and refuses if
 * any are found; the two-argument delete then calls delOrg. The DAO-backed methods rethrow
 * AddException, UpdateException and DeleteException as they are where they catch them, and wrap
 * other failures in a plain Exception.
 */
package com.ai.secframe.service.orgmodel.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOrganizeDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysOrganize;
import com.ai.secframe.service.orgmodel.interfaces.ISysStaff;
import com.ai.secframe.service.pubapi.interfaces.ISysOrgModelExt;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Organize service
 */
public class SysOrganizeImpl implements ISysOrganize {
	private static transient Log log = LogFactory.getLog(SysOrganizeImpl.class);

	public SysOrganizeImpl() {		
	}

	/**
	 *query organize entity beans
	 * 
	 * @param attrList String[] selected attributes name
	 * @param aCondition the condition of the query
	 * @param aParameterList the parameters of the query
	 * @param aStartNum start row
	 * @param aEndNum end row
	 * @param aFkFlag foreign key flag
	 * @param aExtenBOArray extended BO names
	 * @return ISysOrganizeValue[]
	 * @throws Exception
	 */
	public ISysOrganizeValue[] querySysOrganize(String[] attrList, String aCondition, Map aParameterList,
			int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
		try{
			// The DAO is resolved by service name on every call; this object keeps no reference to
			// it between calls.
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",ISysOrganizeDAO.class);
			ISysOrganizeValue[] iSysOrganizeValue=iSystemManagerdao.querySysOrganize(attrList,aCondition,aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
			return iSysOrganizeValue;
		}catch (Throwable e){
			// Unlike the other methods, this one prints the stack trace before wrapping the
			// failure.
			e.printStackTrace();
			// Any Throwable, Errors included, becomes a checked Exception that carries the
			// original as its cause.
			throw new Exception(e);
		}
	}
	
	/**query organize entity beans count
	 * @param aCondition the condition of the query
	 * @param aParameterList  the parameters of the query
	 * @param aExtenBOArray extended BO names
	 * @return resultCount's value
	 * @throws Exception
	 */
	public int querySysOrganizeCount(String aCondition,Map aParameterList, String[] aExtenBOArray) throws Exception ,RemoteException
	{
		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",ISysOrganizeDAO.class);
			int count =iSystemManagerdao.querySysOrganizeCount(aCondition,aParameterList,aExtenBOArray);
			return count;
		}catch (Throwable  e){
			throw new Exception(e);
		}
	}
	/**
	 * record insert or update, one organize at a time.
	 * @param sysOrganizeValue ISysOrganizeValue[]
	 */
	public void  saveSysOrganizes(ISysOrganizeValue[] sysOrganizeValue) throws Exception ,RemoteException
	{
		try{
			// Each element goes through its own DAO save, so if element k fails, the elements
			// before it have already been handed to the DAO. An empty array does nothing, and a
			// null array's NullPointerException is wrapped by the last catch.
			for(int i=0;i<sysOrganizeValue.length;i++)
			{
				this.saveSysOrganize(sysOrganizeValue[i]);
			}
		}
		catch(AddException e)
		{
			// The three typed exceptions pass through unchanged so callers can tell add, update
			// and delete failures apart; everything else is wrapped.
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
		catch (Throwable e) {
			throw new Exception(e);
		}	
	}
	public void saveSysOrganize(ISysOrganizeValue sysOrganizeValue) throws Exception ,RemoteException
	{	
		try{
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",ISysOrganizeDAO.class);
			// The DAO save accepts only an array, so the single value is wrapped in a one-element
			// array.
			ISysOrganizeValue objSysOrgs[] = new ISysOrganizeValue[]{sysOrganizeValue} ;
			iSystemManagerdao.saveSysOrganize(objSysOrgs);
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
		catch (Throwable e) {
			throw new Exception(e);
		}	
	}
	public ISysOrganizeValue[] getChildOrgs(long parentOrgId) throws Exception {

		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO)ServiceFactory.getService(
					"com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
					ISysOrganizeDAO.class);
			// The current user from ServiceManager is passed to the DAO together with the parent
			// id.
			ISysOrganizeValue[] vals =  iSystemManagerdao.getChildOrgs(ServiceManager.getUser(),parentOrgId);
			return vals;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}
	public ISysOrganizeValue[] getAllChildOrgsAndDeleted(long parentOrgId) throws Exception {
		
		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO)ServiceFactory.getService(
					"com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
					ISysOrganizeDAO.class);
			ISysOrganizeValue[] vals =  iSystemManagerdao.getAllChildOrgsAndDeleted(ServiceManager.getUser(),parentOrgId);
			return vals;
		} catch (Throwable e) {
			throw new Exception(e);
		} 		
	}		
	public ISysOrganizeValue[] getSysOrgByOrgId(long lOrgId) throws Exception {
		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO)ServiceFactory.getService(
					"com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
					ISysOrganizeDAO.class);
			ISysOrganizeValue[] vals =  iSystemManagerdao.getSysOrgByOrgId(lOrgId);
			return vals;
		} catch (Throwable e) {
			throw new Exception(e);
		} 
	}		
	public ISysOrganizeValue[] getSysOrgBySql(String sql) throws Exception {
		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO)ServiceFactory.getService(
					"com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
					ISysOrganizeDAO.class);
			// The SQL text is passed through as given, with null as the second argument.
			ISysOrganizeValue[] vals =  iSystemManagerdao.getSysOrgBySql(sql,null);
			return vals;
		} catch (Throwable e) {
			throw new Exception(e);
		} 
	}		
	public void deleteOrganize(long lOrgId) throws Exception ,RemoteException {
		try {
			ISysOrganizeDAO iSystemManagerdao = (ISysOrganizeDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",ISysOrganizeDAO.class);
			ISysStaff iSystemManager = (ISysStaff) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysStaff",ISysStaff.class);
			//检查是否有可用的员工
			IStaffValue[] objStaffs = iSystemManager.getStaffsByOrgId(lOrgId, -1L);
			// A null or empty result means no staff, so the deletion goes ahead. The Exception
			// thrown here is caught by the Throwable clause below and wrapped again.
			if(objStaffs!=null && objStaffs.length>0)
				throw new Exception("对不起,该组织底下存在员工,不能删除!");
			iSystemManagerdao.deleteSysOrganize(lOrgId);
		} catch (AddException e) {
			throw e;
		} catch (UpdateException e) {
			throw e;
		} catch (DeleteException e) {
			throw e;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}
	public void deleteOrganize(long lOrgId,String ext) throws Exception ,RemoteException {
		// The core delete runs first and is not inside a try, so a refusal stops delOrg from being
		// called. If delOrg fails, the organization row is already deleted.
		this.deleteOrganize(lOrgId);
		ISysOrgModelExt iSystemOrg = (ISysOrgModelExt) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysOrgModelExt",ISysOrgModelExt.class);
		iSystemOrg.delOrg(lOrgId,null);
	}
	public void saveSysOrganize(ISysOrganizeValue sysOrganizeValue, ISysOrganizeExtValue extValue,String ext) throws Exception ,RemoteException {
		boolean addFlag = false;
		// The zero-id check runs before the save so that the later choice reflects the value as it
		// was passed in. For example, id 0 leads to addOrg, and id 42 leads to modifyOrg.
		if(sysOrganizeValue.getOrganizeId()==0){
			addFlag = true;
		}
		this.saveSysOrganize(sysOrganizeValue);
		ISysOrgModelExt iSystemManager = (ISysOrgModelExt) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysOrgModelExt",ISysOrgModelExt.class);
		ISysOrganizeExt orgExt = (ISysOrganizeExt) ServiceFactory.getService(ConstHn.SYS_OGRANIZE_EXT_IMPL,ISysOrganizeExt.class);
		if(extValue!=null){
			// A new extension record takes the organization id as read after the save and is
			// marked new; an existing record keeps its own id.
			if(extValue.isNew())
			{
				extValue.setOrganizeId(sysOrganizeValue.getOrganizeId());
				extValue.setStsToNew();
			}
			// Every extension record that is saved gets state 1, whether new or existing.
			extValue.setState(1L);
			// These prints go to standard output, not to the class logger.
			System.out.print("------------------------------------------------------------");
			System.out.print(extValue.toString());
			System.out.print("------------------------------------------------------------");
			orgExt.saveSysOrganizeExt(new ISysOrganizeExtValue[]{extValue});
		}
		// The notification runs after both saves and outside any try, so its exceptions reach the
		// caller unwrapped.
		if(addFlag){
			iSystemManager.addOrg(sysOrganizeValue,null);
		}
		else{
			iSystemManager.modifyOrg(sysOrganizeValue,null);
		}
	}
	public void saveSysOrganizes(ISysOrganizeValue[] sysOrganizeValue,String ext) throws Exception, RemoteException {
		try{
			for(int i=0;i<sysOrganizeValue.length;i++)
			{
				// A null extension value is passed, so each element only saves the organization
				// record and sends the add or modify notification.
				this.saveSysOrganize(sysOrganizeValue[i],null,ext);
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
		catch (Throwable e) {
			throw new Exception(e);
		}			
	
	}
}
