/*
 * Wraps the staff-role authorization DAO. Queries pass straight through, while saves first set the
 * given domain id on every value and then hand the whole array to the DAO in one call. Unlike the
 * role service, nothing is logged.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStaffRoleAuthorDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysStaffRoleAuthor;

import java.rmi.RemoteException;
import java.util.Map;

public class SysStaffRoleAuthorImpl implements ISysStaffRoleAuthor
{

	public ISysStaffRoleAuthorValue[] querySysStaffRoleAuthor(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
		RemoteException
	{

		try {
                        ISysStaffRoleAuthorDAO dao = (ISysStaffRoleAuthorDAO) 
							ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStaffRoleAuthorDAO", ISysStaffRoleAuthorDAO.class);
		ISysStaffRoleAuthorValue[] SysStaffRoleAuthorValue = dao.queryAuthor(attrList,aCondition,
				aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);

			return SysStaffRoleAuthorValue;
		} catch (Throwable e) {
			// Every failure, including checked Exceptions, is wrapped in a new Exception, so
			// callers must inspect the cause to find the original type.
			throw new Exception(e);
		}
	}


	public void saveSysStaffRoleAuthor(int domainId, ISysStaffRoleAuthorValue[] SysStaffRoleAuthor)
			throws Exception, RemoteException {

		try {
                        ISysStaffRoleAuthorDAO dao = (ISysStaffRoleAuthorDAO) 
							ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStaffRoleAuthorDAO", ISysStaffRoleAuthorDAO.class);
		// Overwrites each value's domain id with domainId before saving; a null array throws
		// NullPointerException here, which the last catch wraps.
		for (int i=0;i < SysStaffRoleAuthor.length; i++){
		    SysStaffRoleAuthor[i].setDomainId(domainId);
		   
		}
		dao.saveAuthor(SysStaffRoleAuthor);
		} catch (AddException ae) {
			throw ae;
		  } catch (UpdateException ue) {
		 	throw ue;
		  } catch (DeleteException de) {
		  	throw de;
		  } catch (Throwable e) {
			throw new Exception(e);
		}
		
	}

}
