/*
 * Service methods for organization extension data. Each method fetches the DAO from ServiceFactory
 * under ConstHn.SYS_OGRANIZE_EXT_DAO on every call and forwards to it, holding no state. The
 * lookup by org id returns the first row or null. The paged query prints and wraps failures.
 * Saving writes diagnostic text to standard output before delegating.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOrganizeExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * 
 * @ClassName: SysOrganizeExtImpl
 */
public class SysOrganizeExtImpl implements ISysOrganizeExt {
	public ISysOrganizeExtValue getOrganizeExtByOrgId(long orgId)
			throws Exception {
		ISysOrganizeExtDAO orgExt = (ISysOrganizeExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OGRANIZE_EXT_DAO, ISysOrganizeExtDAO.class);
		ISysOrganizeExtValue[] values = orgExt.getOrganizeExtByOrgId(orgId);
		// An empty result gives null; otherwise only the first row is used.
		if (values.length == 0) {
			return null;
		}
		return values[0];
	}

	/**
	 * @throws RemoteException
     *
	 */
	public ISysOrganizeExtValue[] querySysOrganizeExt(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			RemoteException {
		try {
			ISysOrganizeExtDAO orgExt = (ISysOrganizeExtDAO)ServiceFactory
					.getService(ConstHn.SYS_OGRANIZE_EXT_DAO, ISysOrganizeExtDAO.class);
			ISysOrganizeExtValue[] iSysOrgExtValue = orgExt
					.querySysOrganizeExt(attrList, aCondition, aParameterList,
							aStartNum, aEndNum, aFkFlag, aExtenBOArray);
			return iSysOrgExtValue;
		} catch (Throwable e) {
			// The stack trace goes to standard error before the wrap, so the failure shows up even
			// if a caller swallows the rethrown Exception.
			e.printStackTrace();
			throw new Exception(e);
		}

	}

	public void saveSysOrganizeExt(ISysOrganizeExtValue[] SysOrganizeExtValue)
			throws Exception, RemoteException {
		ISysOrganizeExtDAO orgExt = (ISysOrganizeExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OGRANIZE_EXT_DAO, ISysOrganizeExtDAO.class);
		// print is used rather than println, so the length, the first element and the closing
		// marker run together on one line with no trailing newline.
		System.out.print("%%%%%%%%%%%%%%%%%%%%%%%"
				+ SysOrganizeExtValue.length
				+ "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		// Index 0 is printed only when the array holds an element.
		System.out.print(SysOrganizeExtValue.length > 0 ? SysOrganizeExtValue[0].toString() : "");
		System.out.print("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		// The whole array is saved, not just the element that was printed.
		orgExt.saveSysOrganizeExt(SysOrganizeExtValue);
	}

	/**
	 * Takes no input and returns nothing; the synchronization work is done entirely by the DAO.
	 */
	public void SynchronizationOrg() throws Exception, RemoteException {
		ISysOrganizeExtDAO orgExt = (ISysOrganizeExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OGRANIZE_EXT_DAO, ISysOrganizeExtDAO.class);
		orgExt.SynchronizationOrg();

	}

	public void SynchronizationOrgRelate() throws Exception, RemoteException {
		ISysOrganizeExtDAO orgExt = (ISysOrganizeExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OGRANIZE_EXT_DAO, ISysOrganizeExtDAO.class);
		orgExt.SynchronizationOrgRelate();
	}
}
