/*
 * Serves privilege and station queries by looking up a DAO or service through ServiceFactory on
 * every call, so the class holds no instance state and shares only its static logger. Most work is
 * done in the methods ending in I, which call IPrivilegeDAO directly. Their public counterparts
 * without the suffix call them inside a try block that logs any failure, rethrows an Exception
 * unchanged and wraps any other Throwable in a new Exception. qryStaffByMoId fetches permission
 * rows through the Privilege service and then fills each row with staff details from the org model
 * service. saveSysPermissionI saves through the DAO first and only then clears the MO security
 * history objects.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.IPrivilegeDAO;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.moprivilege.interfaces.ISecFrameMoSecurity;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.sysmgr.interfaces.IPrivilege;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrivilegeImpl implements IPrivilege {
	/**
	 * Used only for error logging in the catch blocks and for the two debug lines around the MO
	 * clearing.
	 */
	private static transient Log log = LogFactory
			.getLog(PrivilegeImpl.class);

	/**
	 * Returns an empty string rather than an empty JSON object when the DAO gives null or no rows,
	 * so callers must handle both shapes.
	 */
	public String getOperatorMoI(String condition) throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		ISysPermissionValue[] iSysPermissionValues = iPrivilegeDAO
				.getOperatorMo(condition);
		StringBuffer strTemp = new StringBuffer();

		if (iSysPermissionValues != null && iSysPermissionValues.length > 0) {

			for (int i = 0; i < iSysPermissionValues.length; i++) {
				// Each entry is written with a leading comma; for two rows the buffer holds
				// ",{...},{...}" and substring(1) later removes only the first comma.
				strTemp.append(",{\"opName\":\"").append(
						json(iSysPermissionValues[i].get("OPERATOR_NAME"))).append(
						"\",");
				strTemp.append("\"propertys\":\"").append(
						json(iSysPermissionValues[i].get("PROPERTYS"))).append("\",");
				strTemp.append("\"modifyPeopertys\":\"").append(
						json(iSysPermissionValues[i].get("MODIFY_PEOPERTYS")))
						.append("\",");
				strTemp.append("\"extendObject\":\"").append(
						json(iSysPermissionValues[i].get("EXTEND_OBJECT"))).append(
						"\",");
				// This key reads the attribute named "condition" in lower case, while the other
				// four keys read upper-case attribute names.
				strTemp.append("\"condition\":\"").append(
						json(iSysPermissionValues[i].get("condition"))).append("\"");
				strTemp.append("}");
			}

			// drop the leading comma of the first entry
			return new StringBuffer().append("{\"Permission\":[").append(
					strTemp.substring(1)).append("]}").toString();
		} else {
			return "";
		}
	}

	/** The value as JSON string text: backslash and double quote escaped; null stays null. */
	private static String json(Object value) {
		// Backslashes are replaced before quotes, so the backslash added for a quote is not
		// doubled again; for example a"b\ becomes a\"b\\. A null value is turned into the text
		// null by String.valueOf, so it lands inside the quotes.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public IQrySysPermissionValue[] qrySysPermissionI(String[] cols,
			String condition, Map parameter, int startNum, int endNum,
			boolean isShowFK, String[] extendBOAttrs) throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		// Columns, condition, parameters and the startNum/endNum paging bounds are forwarded
		// unchanged; this class applies no limits of its own.
		return iPrivilegeDAO.qrySysPermission(cols, condition, parameter,
				startNum, endNum, isShowFK, extendBOAttrs);

	}

	public void saveSysPermissionI(String type, String[] id, String moId,
			String moOper, String moPro, String moProE, String moCon,

			String moName, String strCon, String dealType, long domainId)
			throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		// If this save throws, the MO clearing below never runs, because the exception leaves the
		// method first.
		iPrivilegeDAO.saveSysPermission(type, id, moId, moOper, moPro, moProE,
				moCon, moName, strCon, dealType, domainId);

		log.debug("----------------清除MO start");
		ISecFrameMoSecurity iSecFrameMoSecurity = (ISecFrameMoSecurity) ServiceFactory
				.getService("com.ai.secframe.service.moprivilege.SecFrameMoSecurity",
						ISecFrameMoSecurity.class);
		// Runs after every successful save, whatever type or dealType was passed.
		iSecFrameMoSecurity.clearAllHistoryObjI();
		log.debug("----------------清除MO  end");
	}

	public ISysStationTypeValue[] qryStationTypeValueI(String condition)
			throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		// The condition string is forwarded unchanged to the DAO.
		return iPrivilegeDAO.qryStationTypeValue(condition);
	}

	public ISysStationValue[] qryStationValueI(String condition)
			throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		return iPrivilegeDAO.qryStationValue(condition);
	}

	public int qrySysPermissionCountI(String condition, Map parameter,
			String[] extendBOAttrs) throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		// Takes the same condition, parameter and extendBOAttrs as qrySysPermissionI, so a count
		// can be matched with a page of results.
		return iPrivilegeDAO.qrySysPermissionCount(condition, parameter,
				extendBOAttrs);
	}

	/**
	 * 查询某个物理模型完整类对应的ISysPermissionValue
	 */
	public ISysPermissionValue[] getSysPermissionValues(String pMoFullName) throws Exception {
		IPrivilegeDAO iPrivilegeDAO = (IPrivilegeDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.PrivilegeDAO",
						IPrivilegeDAO.class);
		return iPrivilegeDAO.qrySysPermByMoFullName(pMoFullName);
	}

	/**
	 * @param domainId
	 * @param orgId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public IStaffValue[] qrySysStaffByOrgId(long domainId, long orgId)
			throws Exception, RemoteException {
		try {
			IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
					.getService("com.ai.secframe.service.orgmodel.OrgModelInfo",
							IOrgModelInfo.class);
			// The argument order swaps here: this method takes domainId first, but
			// getStaffsByOrgId receives orgId first.
			return iOrgModelInfoSRV.getStaffsByOrgId(orgId, domainId);

		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			// A Throwable that is not an Exception, such as an Error, is wrapped so callers only
			// ever see Exception.
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public String getOperatorMo(String condition) throws Exception,
			RemoteException {
		try {
			// Passes on the empty-string result of getOperatorMoI unchanged.
			String strTemp = getOperatorMoI(condition);
			return strTemp;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public IQrySysPermissionValue[] qryStaffByMoId(String[] cols,
			String condition, Map parameter, int startNum, int endNum,
			boolean isShowFK, String[] extendBOAttrs) throws Exception,
			RemoteException {
		try {
			// Fetches the rows through the Privilege service from the factory instead of calling
			// this object's qrySysPermission directly.
			IPrivilege iPrivilege = (IPrivilege) ServiceFactory
					.getService("com.ai.secframe.service.sysmgr.Privilege",
							IPrivilege.class);
			IQrySysPermissionValue[] iQrySysPermissionValues = iPrivilege
					.qrySysPermission(cols, condition, parameter, startNum,
							endNum, isShowFK, extendBOAttrs);
			if (iQrySysPermissionValues != null
					&& iQrySysPermissionValues.length > 0) {
				// A staff member with several permission rows appears several times in this array;
				// the ids are passed on without removing duplicates.
				long[] staffIds = new long[iQrySysPermissionValues.length];
				for (int i = 0; i < iQrySysPermissionValues.length; i++) {
					staffIds[i] = iQrySysPermissionValues[i].getStaffId();
				}
				IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
						.getService("com.ai.secframe.service.orgmodel.OrgModelInfo",
								IOrgModelInfo.class);
				// The domain comes from the current user's session, not from the arguments, so
				// this method needs a logged-in user.
				IStaffValue[] iStaffValues = iOrgModelInfoSRV
						.getStaffsByStaffIds(staffIds, ServiceManager.getUser()
								.getDomainId());
				// fill staff details into every permission row of each staff
				for (int i = 0; i < iStaffValues.length; i++) {
					// Compares every staff value with every row; for example 3 staff and 5 rows
					// give 15 comparisons. A row whose staff id has no returned staff value keeps
					// its name, code and org name unset.
					for (int ii = 0; ii < iQrySysPermissionValues.length; ii++) {
						// Rows are matched on staff id, so each row of a staff member gets his
						// name, code and org name.
						if (iQrySysPermissionValues[ii].getStaffId() == iStaffValues[i]
								.getStaffId()) {
							iQrySysPermissionValues[ii].set("STAFF_NAME",
									iStaffValues[i].getName());
							// The ids already match here, so this call sets the same staff id
							// again.
							iQrySysPermissionValues[ii]
									.setStaffId(iStaffValues[i].getStaffId());
							iQrySysPermissionValues[ii]
									.setStaffCode(iStaffValues[i].getCode());
							iQrySysPermissionValues[ii]
									.setOrgName(iStaffValues[i]
											.getBaseOrgName());
						}
					}
				}

				return iQrySysPermissionValues;
			} else {
				// Returns an empty array, never null, when the service finds no rows.
				return new IQrySysPermissionValue[0];
			}
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public void saveSysPermission(String type, String[] id, String moId,
			String moOper, String moPro, String moProE, String moCon,
			String moName, String strCon, String dealType, long domainId)
			throws Exception, RemoteException {
		try {
			// Wraps saveSysPermissionI, so a successful call always includes the MO history
			// clearing.
			saveSysPermissionI(type, id, moId, moOper, moPro, moProE, moCon,
					moName, strCon, dealType, domainId);
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public ISysStationTypeValue[] qryStationTypeValue(String condition)
			throws Exception, RemoteException {
		try {
			// Wraps qryStationTypeValueI and adds only the logging and exception wrapping.
			ISysStationTypeValue[] iSysStationTypeValues = qryStationTypeValueI(condition);
			return iSysStationTypeValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public ISysStationValue[] qryStationValue(String condition)
			throws Exception, RemoteException {
		try {
			// Wraps qryStationValueI and adds only the logging and exception wrapping.
			ISysStationValue[] iSysStationValues = qryStationValueI(condition);
			return iSysStationValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public IQrySysPermissionValue[] qrySysPermission(String[] cols,
			String condition, Map parameter, int startNum, int endNum,
			boolean isShowFK, String[] extendBOAttrs) throws Exception,
			RemoteException {
		try {
			// This method is also the one reached through the Privilege service in qryStaffByMoId,
			// so that path uses the same DAO query.
			IQrySysPermissionValue[] iQrySysPermissionValues = qrySysPermissionI(
					cols, condition, parameter, startNum, endNum, isShowFK,
					extendBOAttrs);
			return iQrySysPermissionValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

	public int qrySysPermissionCount(String condition, Map parameter,
			String[] extendBOAttrs) throws Exception, RemoteException {
		try {
			// Wraps qrySysPermissionCountI and returns its count unchanged.
			int count = qrySysPermissionCountI(condition, parameter,
					extendBOAttrs);
			return count;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}
}
