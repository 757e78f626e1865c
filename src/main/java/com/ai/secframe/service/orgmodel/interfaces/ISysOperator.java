package com.ai.secframe.service.orgmodel.interfaces;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * 提供对<code>SysOperator</code>表的基本操作和自定义查询数据的方法的接口。<br>
 */
public interface ISysOperator {

	/**
	 * Paged query over operators. The page is chosen by p_pageIndex and p_pageSize, and
	 * p_orderFields gives the sort. querySysOperatorCount below takes the same condition,
	 * sqlParams and order fields. Pass identical values to both so that a page and its total
	 * describe the same set of rows. This is the only method here that chooses columns through
	 * p_fields.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue[] querySysOperator(String[] p_fields, String p_condition, Map sqlParams, int p_pageIndex, int p_pageSize, boolean p_needCount, String[] p_orderFields) throws Exception, java.rmi.RemoteException;

	/**
	 * 得到录入用户总记录数。
	 * 
	 * @param pCondition
	 *            - 查询条件。
	 * @param p_orderFields
	 *            String[] 排序字段
	 * @return 返回录入用户总记录数。
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 * @被调用关系：外接
	 */
	public int querySysOperatorCount(String pCondition, Map sqlParams, String[] p_orderFields) throws Exception, java.rmi.RemoteException;

	/**
	 * @功能：修改录入用户信息
	 * @参数：objValues - 录入用户
	 * @被调用关系：外接
	 */
	public void saveSysOperators(com.ai.secframe.ivalues.orgmodel.ISysOperatorValue[] objValues) throws Exception, java.rmi.RemoteException;

	/**
	 * 得到带有组织机构的员工下机构等信息的数据集。
	 * 
	 * @param pCondition
	 *            - 查询条件。
	 * @被调用关系：外接
	 */
	public com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue[] getOperatorsWithOrgInfo(String pCondition, Map sqlParams) throws Exception, java.rmi.RemoteException;

	/**
	 * 锁员工或进行解锁。
	 * 
	 * @param pOperatorId
	 *            - 录入用户ID。
	 * @param pLockMode
	 *            - 锁标记。
	 * @被调用关系：外接
	 */
	public void lockOperator(long pOperatorId, boolean pLockMode) throws Exception, java.rmi.RemoteException;

	/**
	 * 按录入用户ID查找录入用户。
	 * 
	 * @param pOperatorId
	 *            - 录入用户ID。
	 * @return 返回录入用户。
	 * @被调用关系：外接
	 */

	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue[] getOperatorByOperatorId(long pOperatorId) throws Exception;

	/**
	 * 根据staffId查找录入用户。
	 * 
	 * @param pStaffId
	 *            - 自然人ID。
	 * @return 返回录入用户。
	 * @被调用关系：外接
	 */

	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue getOperatorByStaffId(long pStaffId) throws Exception, java.rmi.RemoteException;

	/**
	 * @param pOperator
	 * @param pOperator_Relat
	 * @return void
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 */
	public void saveSysOperator(com.ai.secframe.ivalues.orgmodel.ISysOperatorValue pOperator, com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue pOperator_Relat) throws Exception, java.rmi.RemoteException;

	/**
	 * @param operator
	 * @return void
	 * @throws java.rmi.RemoteException
	 */
	public void setSysOperatorPassword(com.ai.secframe.ivalues.orgmodel.ISysOperatorValue operator) throws Exception, java.rmi.RemoteException;

	/**
	 * @param prefix
	 * @return
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 */
	public String getMaxOperatorCode(String prefix) throws Exception, java.rmi.RemoteException;

	/**
	 * 根据用户编码查找用户信息
	 * 
	 * @param operatorCode
	 * @return
	 * @throws Exception
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOperatorValue getOperatorByCode(String operatorCode) throws Exception, RemoteException;

}
