/*
 * Answers station, station type, organization and staff queries by looking up the matching backend
 * service through ServiceFactory by its registered name on every call, casting it to its interface
 * and forwarding the arguments. Two methods chain services: a station's organize id feeds the org
 * model lookup, and a station's authorization rows supply staff ids for one batch staff fetch.
 * Every method rethrows an Exception unchanged and wraps any other Throwable in a new Exception,
 * so callers only handle Exception. No state is kept between calls.
 */
package com.ai.secframe.service.pubapi.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.pubapi.interfaces.ISecFrameQuery;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;

import java.rmi.RemoteException;

public class SecFrameQueryImpl implements ISecFrameQuery {
	/**
	 * 根据StaffId获取其所属的岗位ID
	 * 
	 * @param staffId
	 * @param pDomainId
	 * @return
	 */
	public long[] getStationIdsByStaffId(long staffId, long pDomainId) throws Exception, java.rmi.RemoteException {
		long[] reVal = null;
		try {

			// The service is fetched fresh on each call and its result is returned as it comes
			// back, including null.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationIdsByStaffId(staffId, pDomainId);
			return reVal;
		} catch (Exception ex) {
			// Checked and runtime exceptions from the lookup or the delegated call pass through
			// unchanged.
			throw ex;
		} catch (Throwable e) {
			// Errors and other throwables that are not Exceptions are wrapped so the throws clause
			// can stay at Exception.
			throw new Exception(e);
		}
	}

	/**
	 * 根据StaffId获取其所属的岗位类型ID
	 * 
	 * @param staffId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public long[] getStationTypeIdsBytaffId(long staffId, long domainId) throws Exception, RemoteException {
		long[] reVal = null;
		try {
			reVal = ((ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType")).getStationTypeIdsByStaffId(staffId, domainId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据组织ID获取该组织下所有岗位
	 * 
	 * @param orgId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationValue[] getStationsByOrgId(long orgId, long domainId) throws Exception, java.rmi.RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationValue[] reVal = null;
		try {
			// The station service takes the domain id before the org id, so the two arguments are
			// swapped relative to this method's own signature; keep that order when editing.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getSysStationByOrgId(domainId, orgId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据岗位ID获取岗位信息
	 * 
	 * @param stationId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationValue getStationByStationId(long stationId, long domainId) throws Exception, java.rmi.RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationValue reVal = null;
		try {
			// Only the station id reaches the station service; domainId is not passed on.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationValue(stationId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 获取所有岗位类型
	 * 
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue[] getAllStationTypes(long domainId) throws Exception, java.rmi.RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue[] reVal = null;
		try {
			// getAllStationTypes takes no arguments, so the result does not depend on domainId.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType")).getAllStationTypes();
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据岗位类型ID获取相关信息
	 * 
	 * @param stationTypeId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue getStationTypeById(long stationTypeId, long domainId) throws Exception, java.rmi.RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue reVal = null;
		try {
			// The lookup is by station type id alone; domainId is not used.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType")).getStationTypeValue(stationTypeId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据stationId获取Organize的信息
	 * 
	 * @param stationId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.orgmodel.IOrganizeValue getOrgByStationId(long stationId, long domainId) throws Exception, java.rmi.RemoteException {
		ISysStationValue objStation = null;
		IOrganizeValue retVal = null;
		try {
			// The station is fetched first because its organize id is the key for the organization
			// lookup.
			objStation = ((com.ai.secframe.service.sysmgr.interfaces.ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationValue(stationId);
			IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// A missing station leaves retVal null, so the method returns null instead of
			// throwing.
			if (objStation != null) {

				// Passes -1 for both the org type id and the domain id rather than the caller's
				// domainId.
				retVal = service.getOrgByOrgId(objStation.getOrganizeId(), -1, -1);
			}

			return retVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据岗位ID获取员工
	 * 
	 * @param stationId
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffsByStationId(long stationId, long domainId) throws Exception, java.rmi.RemoteException {
		ISysAuthorValue[] authors = null;
		com.ai.secframe.ivalues.orgmodel.IStaffValue[] reVal = null;
		try {
			// The authorization rows for the station carry the staff ids; nothing else is read
			// from each row.
			authors = ((com.ai.secframe.service.sysmgr.interfaces.ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor")).queryAuthorsByStationId(stationId, domainId);
			// With a null or empty author list the org model service is never called and the
			// method returns null, not an empty array.
			if (authors != null && authors.length > 0) {
				// staffIds follows author order one for one, so a staff with two author rows
				// appears twice; for example authors with staff ids 7, 9, 7 give {7, 9, 7}.
				long[] staffIds = new long[authors.length];
				for (int i = 0; i < authors.length; i++) {
					staffIds[i] = authors[i].getStaffId();
				}

				IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
				// One batch call fetches all the staff instead of one lookup per id.
				reVal = service.getStaffsByStaffIds(staffIds, domainId);

			}
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}

	}

	/**
	 * 根据岗位类型编码数组获取都有这些编码的岗位类型
	 * 
	 * @param aCode
	 *            岗位类型编码数组
	 * @param domainId
	 * @return 岗位类型值对象
	 * @throws Exception
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue[] getStationTypeByCode(String[] aCode, long domainId) throws Exception, RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue[] reVal = null;
		try {
			// The code array and domain id are passed straight through; how codes are matched is
			// decided by the station type service.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType")).getStationTypeByCode(aCode, domainId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据组织ID和岗位类型获取对应的岗位
	 * 
	 * @param orgId
	 * @param stationTypeId
	 * @param domainId
	 * @return 岗位值对象
	 * @throws Exception
	 */
	public com.ai.secframe.ivalues.sysmgr.ISysStationValue getStationsByOrgStationTypeId(long orgId, long stationTypeId, long domainId) throws Exception, java.rmi.RemoteException {
		com.ai.secframe.ivalues.sysmgr.ISysStationValue reVal = null;
		try {
			// Argument order is domain id, org id, station type id, as the station service
			// expects; a single station value comes back, not an array.
			reVal = ((com.ai.secframe.service.sysmgr.interfaces.ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getSysStationByOrgStationTypeId(domainId, orgId, stationTypeId);
			return reVal;
		} catch (Exception ex) {
			throw ex;
		} catch (Throwable e) {
			throw new Exception(e);
		}

	}

	/**
	 * Runs one lookup with fixed ids and prints the station id; if no station matches, ls is null
	 * and the println throws NullPointerException.
	 */
	public static void main(String[] args) throws Exception {
		SecFrameQueryImpl obj = new SecFrameQueryImpl();
		ISysStationValue ls = obj.getStationsByOrgStationTypeId(2730, 101, -1);
		System.out.println(ls.getStationId());
	}
}
