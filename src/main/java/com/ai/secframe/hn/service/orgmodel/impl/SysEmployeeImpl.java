/*
 * Provides the employee service: each method that needs the employee DAO looks it up through
 * ServiceFactory on every call and forwards its arguments to it, so the class keeps no state. The
 * paged query and its count take a URL-encoded condition and decode it as UTF-8 before the DAO
 * sees it. The org-joined query and its count bypass the DAO and go through SysEmployeeOrgEngine.
 * The query and count methods catch any Throwable and rethrow it as the cause of a plain
 * Exception.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysEmployeeOrgEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysEmployeeDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeOrgValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysEmployee;

import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysEmployeeImpl implements ISysEmployee {

	/**
	 * Passes empId to the DAO's getSysEmployeeByAcctId, so the value is matched the way that DAO
	 * method matches it.
	 */
	public ISysEmployeeValue[] getSysEmployeeById(long empId) throws Exception {
		ISysEmployeeDAO SysEmployee = (ISysEmployeeDAO) ServiceFactory
				.getService(ConstHn.SYS_EMPLOYEE_DAO,
                    ISysEmployeeDAO.class);
		
		ISysEmployeeValue[] values = SysEmployee.getSysEmployeeByAcctId(empId);
		// An empty result is turned into null, so callers must check for null rather than for
		// length zero.
		if (values == null || values.length == 0) {
			return null;
		}else{
			return values;
		}
		
    }

	public ISysEmployeeValue[] querySysEmployee(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException  {
		// A null condition makes URLDecoder.decode throw NullPointerException, which the catch
		// below wraps like any DAO failure.
		try {
			// the condition arrives URL-encoded
			aCondition = URLDecoder.decode(aCondition, "utf-8");
			ISysEmployeeDAO SysEmployee = (ISysEmployeeDAO) ServiceFactory
				.getService(ConstHn.SYS_EMPLOYEE_DAO,
                    ISysEmployeeDAO.class);
		
			ISysEmployeeValue[] values = SysEmployee.querySysEmployee(attrList, aCondition, aParameterList, aStartNum , aEndNum, aFkFlag, aExtenBOArray);
			return values;
		} catch (Throwable e) {
			// Catching Throwable also wraps Errors, so callers only ever see Exception, with the
			// original kept as its cause.
			throw new Exception(e);
		}
	}

	public int querySysEmployeeCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException{
		try {
			 aCondition = URLDecoder.decode( aCondition,"utf-8") ;
			ISysEmployeeDAO SysEmployee = (ISysEmployeeDAO) ServiceFactory
			.getService(ConstHn.SYS_EMPLOYEE_DAO,
                    ISysEmployeeDAO.class);
			int count = SysEmployee.querySysEmployeeCount(aCondition, aParameterList, aExtenBOArray);
			return count;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	
	}

	public ISysEmployeeOrgValue[] querySysEmployeeByOrg(String[] attrList, String aCondition, Map aParameterList, int aStartNum,  int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException{
			try {
				aCondition = URLDecoder.decode( aCondition,"utf-8") ;
				
				// The cast needs a HashMap; any other Map type fails with ClassCastException,
				// which is then wrapped.
				return SysEmployeeOrgEngine.getBeans( attrList, aCondition, (HashMap)aParameterList, aStartNum,  aEndNum, aFkFlag, aExtenBOArray);
				
			} catch (Throwable e) {
				throw new Exception(e);
			}
	}

	public int querySysEmployeeByOrgCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException{
			try {
				// Only these four columns are loaded, which keeps the full-row load used for
				// counting smaller.
				String[] columns = {"EMPLOYEE_ID" ,
				                    "STAFF_NAME" ,
				                    "ORGANIZE_NAME" ,
				                    "ORGANIZE_ID"};
				// counts by loading all matching rows
				ISysEmployeeOrgValue[] values = querySysEmployeeByOrg( columns,  aCondition, aParameterList, -1, -1, true, null);
				return values.length;
				
			} catch (Throwable e) {
				throw new Exception(e);
			}
	
	}

	/**
	 * Unlike the query methods, this neither decodes nor wraps, so DAO exceptions reach the caller
	 * unchanged.
	 */
	public String saveSysEmployee(ISysEmployeeValue[] sysEmployeeValues) throws Exception, RemoteException {
		ISysEmployeeDAO SysEmployee = (ISysEmployeeDAO) ServiceFactory
				.getService(ConstHn.SYS_EMPLOYEE_DAO,
		            ISysEmployeeDAO.class);
		
		String result = SysEmployee.saveSysEmployee( sysEmployeeValues );
		return result;
	}
}
