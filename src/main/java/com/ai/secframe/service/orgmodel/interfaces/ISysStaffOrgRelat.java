/*
 * Declares the operations on staff-to-organization relation records: a query over chosen fields
 * with a matching count, a batch save, and a lookup of a single base relation for one staff id.
 */
package com.ai.secframe.service.orgmodel.interfaces;

import java.util.Map;

/**
 * <b>功能描述</b>：提供对<code>SysStaffOrgRelat</code>表的基本操作和自定义查询数据的方法的接口。<br>
 */
public interface ISysStaffOrgRelat {

	public com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] querySysStaffOrgRelat(String[] fields, String keyNames, java.util.Map sqlParams, int from, int to, boolean fullInfo, String[] order) throws Exception, java.rmi.RemoteException;

	/**
	 * Takes the same condition string and sqlParams map as the field query, so a caller can size a
	 * result set before fetching it.
	 */
	public int querySysStaffOrgRelatCount(String pCondition, Map sqlParams, String[] order_fields) throws Exception, java.rmi.RemoteException;

	/**
	 * 保存组织关系到数据表。
	 * 
	 * @param objValues
	 *            - 组织关系信息。
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 * @被调用关系：外接
	 */
	public void saveSysStaffOrgRelat(com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] objValues) throws Exception, java.rmi.RemoteException;

	/**
	 * @param staffId
	 * @return
	 * @throws Exception
	 * @throws java.rmi.RemoteException
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue querySysStaffOrgBaseRelatByStaffId(long staffId) throws Exception, java.rmi.RemoteException;

}
