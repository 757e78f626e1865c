/*
 * Service methods for operator extension data. Each method fetches the DAO from ServiceFactory
 * under ConstHn.SYS_OPER_EXT_DAO on every call and delegates to it, so the class holds no state
 * between calls. The lookup by operator id keeps only the first row. The paged query wraps
 * failures. The staff listing by timestamp rewrites each returned record using the org-model
 * service.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperatorExt;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Map;

public class SysOperatorExtImpl implements ISysOperatorExt {
	public ISysOperatorExtValue getOperatorByOperatorExtId(long lOpId)
			throws Exception {
		ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
		ISysOperatorExtValue[] values = operExt
				.getOperatorExtByOperatorId(lOpId);
		// Only the first matching row is returned and any further rows are ignored; an empty array
		// yields null.
		if (values.length > 0) {
			return values[0];

		} else {
			return null;
		}

	}
	/***************************************************************************
	 * 分页查找SysOperatorExt
	 * 
	 * @throws RemoteException
	 */
	public ISysOperatorExtValue[] querySysOperatorExt(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			RemoteException {
		try {
			ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory
					.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
			ISysOperatorExtValue[] iSysOperatorValue = operExt
					.querySysOperatorExt(attrList, aCondition, aParameterList,
							aStartNum, aEndNum, aFkFlag, aExtenBOArray);
			return iSysOperatorValue;
		} catch (Throwable e) {
			// Any Throwable, Errors included, is rethrown as a checked Exception carrying the
			// original as its cause.
			throw new Exception(e);
		}
	}

	public IBoss2AdcStaffValue[] getBoss2AdcStaffsByDateTime(Timestamp tamp)
			throws Exception, RemoteException {
		ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
		IBoss2AdcStaffValue[] value = operExt.getBoss2AdcStaffsByDateTime(tamp);
		// A null DAO result is passed through as null, not turned into an empty array.
		if (value == null) {
			return null;
		}
		for (int i = 0; i < value.length; i++) {
			// The org-model service is looked up by name inside the loop, once per record.
			IOrgModelInfo service = (IOrgModelInfo)ServiceFactory
					.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");

			// The staff code read from the DAO must hold a numeric staff id, because
			// Long.parseLong throws NumberFormatException for anything else.
			long staff_id = Long.parseLong(value[i].getStaffCode());
			// Both queries pass -1L as the second argument. A record whose staff code is "1001"
			// ends up holding the code of staff 1001 and the code of that staff's base org as its
			// org id.
			value[i].setStaffCode(service.getStaffByStaffId(staff_id, -1L)
					.getCode());
			value[i].setOrgId(service.getBaseOrgByStaffId(staff_id, -1L)
					.getCode());
		}
		return value;
	}

	public void delBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception,
			RemoteException {
		ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory
				.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
		operExt.delBoss2AdcStaffsByDateTime(tamp);
	}
	public void saveSysOperatorExt(ISysOperatorExtValue v) throws Exception,
	RemoteException {
		ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory
		.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
		// The DAO saves arrays, so the single value is wrapped in a one-element array.
		operExt.saveSysOperatorExt(new ISysOperatorExtValue[] { v });
		
	}

}
