package com.ai.secframe.service.pubapi.interfaces;

import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.rmi.RemoteException;

/**
 * All lookups are scoped to the given domain id; a station, station type or organisation is only
 * read within that domain.
 */
public interface ISecFrameQuery {
	/**
	 * 查询员工拥有的岗位ID。
	 * 
	 * 
	 * @param staffId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public long[] getStationIdsByStaffId(long staffId, long domainId)
			throws Exception, RemoteException;

	/**
	 * 查询员工拥有的岗位类型。
	 * 
	 * @param staffId
	 *            员工ID
	 * @param domainId
	 *            域编码
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public long[] getStationTypeIdsBytaffId(long staffId, long domainId)
			throws Exception, RemoteException;

	/**
	 * 查询组织机构下的所有岗位
	 * 
	 * @param orgId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysStationValue[] getStationsByOrgId(long orgId, long domainId)
			throws Exception, RemoteException;

	/**
	 * Fetches one station by id within the domain.
	 */
	public ISysStationValue getStationByStationId(long stationId, long domainId)
			throws Exception, RemoteException;

	public ISysStationTypeValue[] getAllStationTypes(long domainId)
			throws Exception, RemoteException;

	/**
	 * Single-record counterpart of getAllStationTypes, keyed by station type id.
	 */
	public ISysStationTypeValue getStationTypeById(long stationTypeId,
			long domainId) throws Exception, RemoteException;

	/**
	 * 查询岗位所属的组织机构
	 * 
	 * @param stationId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public IOrganizeValue getOrgByStationId(long stationId, long domainId)
			throws Exception, RemoteException;

	/**
	 * 查询拥有某岗位的所有员工
	 * 
	 * @param stationId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public IStaffValue[] getStaffsByStationId(long stationId, long domainId)
			throws Exception, RemoteException;

	/**
	 * 根据岗位类型CODE获得信息;
	 * 
	 * @param codes
	 *            岗位类型CODE组
	 * @param domainId
	 *            域名
	 */

	public ISysStationTypeValue[] getStationTypeByCode(String codes[],
			long domainId) throws Exception, RemoteException;

	/**
	 * Returns one station value, not an array, for the pair of organisation id and station type
	 * id.
	 */
	public ISysStationValue getStationsByOrgStationTypeId(long orgId,
			long stationTypeId, long domainId) throws Exception, RemoteException;
}
