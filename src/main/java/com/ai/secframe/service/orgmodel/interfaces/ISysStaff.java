package com.ai.secframe.service.orgmodel.interfaces;

import java.rmi.RemoteException;
import java.util.Map;

/**
 *  <p>Title: ISysStaff.java</p>
 *  <p>Description:提供对<code>SysStaff</code>表的基本操作和自定义查询数据的方法的接口。<br>
 *  </p>
 */
public interface ISysStaff {

	/**
	 * Same fields, from/to, fullInfo and order shape as querySysOrganize. querySysStaffCount below
	 * totals the rows for the same condition.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysStaffValue[] querySysStaff(String[] fields, String keyNames, java.util.Map sqlParams, int from, int to, boolean fullInfo, String[] order) throws Exception, java.rmi.RemoteException;

	/**
	 * Pass the same condition, sqlParams and order fields used with querySysStaff so that the
	 * count matches the listed rows.
	 */
	public int querySysStaffCount(String pCondition, Map sqlParams, String[] order_fields) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存员工到数据表。
	 * 
	 * @param objValues
	 *            - 员工信息。
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 * @被调用关系：外接
	 */
	public void saveSysStaff(com.ai.secframe.ivalues.orgmodel.ISysStaffValue[] objValues) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存员工到数据表。
	 * 
	 * @param objValue
	 *            - 员工信息。
	 * @param p_optValue -
	 *            操作员值对象，传入进行更新，传入null不更新
	 * @param pRelatValues -
	 *            组织关系值对象数组 ，为null表示不删组织关系
	 * @被调用关系：外接
	 */
	public void saveSysStaff(com.ai.secframe.ivalues.orgmodel.ISysStaffValue objValue, com.ai.secframe.ivalues.orgmodel.ISysOperatorValue p_optValue, com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] pRelatValues) throws Exception, java.rmi.RemoteException;

	/**
	 * 根据机构查询员工信息
	 * 
	 * @param pOrgID
	 *            long 机构ID
	 * @返回值：符合条件的员工信息
	 * @被调用关系：外接
	 */
	public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffsByOrgId(long pOrgID, long pDomainId) throws Exception, java.rmi.RemoteException;

	/**
	 * 查询员工信息
	 * 
	 * @param pCondition
	 *            String 查询条件
	 * @return IStaffValue[] 符合条件的员工信息
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 */
	public com.ai.secframe.ivalues.orgmodel.IStaffValue[] querySysStaff(String pCondition, java.util.Map sqlParams) throws Exception, RemoteException;

	/**
	 * 删除人员
	 * 
	 * @param staffId
	 *            long
	 * @throws Exception
	 * @throws RemoteException
	 */
	public void delSysStaff(long staffId) throws Exception, java.rmi.RemoteException;

	/**
	 * 得到带有组织机构的员工下机构等信息的数据集。
	 * 
	 * @param keyNames
	 *            - 查询条件。
	 * @throws Exception
	 * @被调用关系：外接
	 */
	public com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] fields, String keyNames, java.util.Map sqlParams, int from, int to, boolean fullInfo, String[] order) throws Exception, java.rmi.RemoteException;
}
