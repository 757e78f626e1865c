/*
 * Declares the data-access contract for operator records. It offers a paged query with a matching
 * count, a batch save, a password update, a lock update, a join with organization data, and
 * lookups by operator id, staff id, code, code prefix or free condition. Every method can throw
 * Exception, and most also declare RemoteException, so callers must handle both.
 */
package com.ai.secframe.dao.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysOperatorDAO
{
	/**
	 * This is the paged form: attrList picks the columns, aCondition and aParameterList give the
	 * filter and its parameter values, and aStartNum and aEndNum bound the rows returned.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue[] querySysOperator(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray) throws Exception, java.rmi.RemoteException;
	/**
	 * Takes the same condition, parameter map and extension array as the paged query but not the
	 * row range, so a caller passing identical arguments can get the total for paging.
	 */
	public  int querySysOperatorCount(java.lang.String aCondition, java.util.Map aParameterList,java.lang.String[] aExtenBOArray) throws java.lang.Exception,java.rmi.RemoteException ;
	/**
	 * The whole array goes in one call and a String comes back rather than void.
	 */
	public java.lang.String saveSysOperator(com.ai.secframe.ivalues.orgmodel.ISysOperatorValue[] list) throws java.lang.Exception,java.rmi.RemoteException ;
	public void setSysOperatorPassword(com.ai.secframe.ivalues.orgmodel.ISysOperatorValue value) throws java.lang.Exception ,java.rmi.RemoteException ;
	public void lockOperator(long operId, boolean state) throws Exception, java.rmi.RemoteException ;
	public com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue[] getOperatorsWithOrgInfo(String condition, Map paramsMap)  throws Exception, java.rmi.RemoteException ;

   /**
    * 按照运营用户编号进行查询。
    */
   public ISysOperatorValue[] getOperatorByOperatorId(long operId)  throws Exception;
	public  ISysOperatorValue[] queryOperator(java.lang.String condition, java.util.Map parameter) throws java.lang.Exception ;
	/**
	 * Unlike the lookup by operator id, this returns a single value rather than an array.
	 */
	public ISysOperatorValue getOperatorByStaffId(long staffId) throws Exception, RemoteException ;
	public java.lang.String getMaxOperatorCode(java.lang.String codePrefix)
	    throws java.lang.Exception, java.rmi.RemoteException;
	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue getOperatorByCode(java.lang.String code)
    throws java.lang.Exception, java.rmi.RemoteException;					  
}
