package com.ai.secframe.service.orgmodel.interfaces;

import java.util.Map;

/**
 * <b>功能描述</b>：提供对<code>SysOrganize</code>表的基本操作和自定义查询数据的方法的接口。<br>
 */
public interface ISysOrganize {

	/**
	 * The range is given as from and to, not as the page index and size used in ISysOperator.
	 * querySysOrganizeCount takes the matching condition, sqlParams and order fields, so use the
	 * same values in both to total the same rows.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] querySysOrganize(String[] fields, String keyNames, java.util.Map sqlParams, int from, int to, boolean fullInfo, String[] order) throws Exception, java.rmi.RemoteException;

	/**
	 * 查询当前机构下的所有子机构，包括已经老化的。
	 * 
	 * @param curOrgId
	 *            long 当前机构
	 * @return ISysOrganizeValue[] 返回符合条件的机构值对象
	 * @throws Exception
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getAllChildOrgsAndDeleted(long curOrgId) throws Exception;

	/**
	 * 查询组织机构记录的总和。
	 * 
	 * @param pCondition
	 *            - 查询条件。
	 * @return 记录总和。
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 * @被调用关系：外接
	 */
	public int querySysOrganizeCount(String pCondition, Map sqlParams, String[] order_fields) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存组织机构到数据表。
	 * 
	 * @param objValue
	 *            - 组织机构信息。
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 * @被调用关系：外接
	 */
	public void saveSysOrganize(com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue objValue) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存组织机构到数据表。
	 * 
	 * @param objValue
	 *            - 组织机构信息。
	 * @param objValuesExt
	 *            - 组织机构扩展信息。
	 * @param pSequenceName
	 *            机构ID序列名
	 * @被调用关系：外接
	 */
	public void saveSysOrganize(com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue objValue, com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue objValuesExt, String pSequenceName) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存组织机构。
	 * 
	 * @param objValues
	 *            - 组织机构信息。
	 * @被调用关系：外接
	 */
	public void saveSysOrganizes(com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] objValues) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存组织机构。
	 * 
	 * @param objValues
	 *            - 组织机构信息。
	 * @param pSequenceName
	 *            机构ID序列名
	 * @被调用关系：外接
	 */
	public void saveSysOrganizes(com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] objValues, String pSequenceName) throws Exception, java.rmi.RemoteException;

	/**
	 * 删除机构信息
	 * 
	 * @param p_orgnizeID
	 *            long 要删除的机构ID
	 * @被调用关系：外接
	 */
	public void deleteOrganize(long p_orgnizeID) throws Exception, java.rmi.RemoteException;

	/**
	 * 删除机构信息
	 * 
	 * @param p_orgnizeID
	 *            long 要删除的机构ID
	 * @param p_staffId
	 *            String
	 * @被调用关系：外接
	 */
	public void deleteOrganize(long p_orgnizeID, String p_staffId) throws Exception, java.rmi.RemoteException;

	/**
	 * 取得子机构信息
	 * 
	 * @param curOrgId
	 *            long 当前机构
	 * @返回值：机构值对象
	 * @被调用关系：外接
	 */

	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getChildOrgs(long curOrgId) throws Exception;

	/**
	 * Returns an array for a single org id. Like getSysOrgBySql, it declares no RemoteException.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getSysOrgByOrgId(long pOrgId) throws Exception;

	/**
	 * The whole statement is passed as text with no parameter map, unlike querySysOrganize and
	 * querySysOrganizeCount.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getSysOrgBySql(String pSql) throws Exception;

}
