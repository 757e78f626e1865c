/*
 * Declares the data-access contract for links between staff and organizations. It offers a paged
 * query, a matching count, a batch save and an unpaged query driven by caller-supplied SQL text
 * plus a parameter map.
 */
package com.ai.secframe.dao.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysStaffOrgRelatDAO
{
	/**
	 * aStartNum and aEndNum bound the row range, and querySysStaffOrgRelatCount takes the same
	 * condition, parameters and extension array.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] querySysStaffOrgRelat(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray) throws Exception, java.rmi.RemoteException;
	public  int querySysStaffOrgRelatCount(java.lang.String aCondition, java.util.Map aParameterList,java.lang.String[] aExtenBOArray) throws java.lang.Exception,java.rmi.RemoteException ;
	public java.lang.String saveSysStaffOrgRelat(com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] list) throws java.lang.Exception,java.rmi.RemoteException ;

	/**
	 * The first argument is statement text, not a bare condition, and its bound values come from
	 * paramsMap.
	 */
	public ISysStaffOrgRelatValue[] querySysStaffOrgRelas(String sql, Map paramsMap)  throws Exception ,java.rmi.RemoteException ;						
	
}
