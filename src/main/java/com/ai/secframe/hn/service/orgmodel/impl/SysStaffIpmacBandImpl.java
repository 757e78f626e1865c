/*
 * Service for staff IP/MAC bindings. Most methods fetch the binding DAO from ServiceFactory under
 * ConstHn.SYS_STAFF_IPMAC_BAND_DAO on each call and return its result unchanged. checkBand builds
 * on the lookup by staff id to decide whether a given ip and mac are accepted for a staff member,
 * based on each binding's band type.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysStaffIpmacBandDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaffIpmacBand;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: SysStaffIpmacBandImpl
 */
public class SysStaffIpmacBandImpl implements ISysStaffIpmacBand {
	public ISysStaffIpmacBandValue[] getSysStaffIpmacBandByStaffId(long staff_id)
			throws Exception {
		ISysStaffIpmacBandDAO band = (ISysStaffIpmacBandDAO)ServiceFactory
				.getService(ConstHn.SYS_STAFF_IPMAC_BAND_DAO, ISysStaffIpmacBandDAO.class);
		return band.getSysStaffIpmacBandByStaffId(staff_id);
	}

	public ISysStaffIpmacBandValue[] querySysStaffIpmacBand(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			RemoteException {
		ISysStaffIpmacBandDAO band = (ISysStaffIpmacBandDAO)ServiceFactory
				.getService(ConstHn.SYS_STAFF_IPMAC_BAND_DAO, ISysStaffIpmacBandDAO.class);
		// The map is cast to HashMap for this DAO call, so callers must pass a HashMap or null, or
		// a ClassCastException is thrown.
		return band.querySysStaffIpmacBand(attrList, aCondition,
				(HashMap)aParameterList, aStartNum, aEndNum, aFkFlag,
				aExtenBOArray);
	}

	public int querySysStaffIpmacBandCount(String aCondition,
			Map aParameterList, String[] aExtenBOArray) throws Exception,
			RemoteException {
		ISysStaffIpmacBandDAO band = (ISysStaffIpmacBandDAO)ServiceFactory
				.getService(ConstHn.SYS_STAFF_IPMAC_BAND_DAO, ISysStaffIpmacBandDAO.class);
		return band.querySysStaffIpmacBandCount(aCondition, aParameterList,
				aExtenBOArray);
	}

	public String saveSysStaffIpmacBand(
			ISysStaffIpmacBandValue[] sysStaffIpmacBandValue) throws Exception,
			RemoteException {
		ISysStaffIpmacBandDAO band = (ISysStaffIpmacBandDAO)ServiceFactory
				.getService(ConstHn.SYS_STAFF_IPMAC_BAND_DAO, ISysStaffIpmacBandDAO.class);
		// The DAO's String result is returned unchanged.
		return band.saveSysStaffIpmacBand(sysStaffIpmacBandValue);
	}

	public ISysStaffIpmacBandValue getSysStaffIpmacBandById(long _SysStaffIpmacBandId)
			throws Exception {
		ISysStaffIpmacBandDAO band = (ISysStaffIpmacBandDAO)ServiceFactory
				.getService(ConstHn.SYS_STAFF_IPMAC_BAND_DAO, ISysStaffIpmacBandDAO.class);
		return band.getSysStaffIpmacBandById(_SysStaffIpmacBandId);
	}
	/**
	 * 如果没有绑定, 返回true
	 * bind =0
	 */
	public boolean checkBand(long staff_id, String ip, String mac)
			throws Exception, RemoteException {

		ISysStaffIpmacBandValue[] bands = getSysStaffIpmacBandByStaffId(staff_id);
		// A staff member with no bindings is always accepted.
		if(bands==null||bands.length==0){
			return true;
		}
		// The result starts as false, and the loop stops at the first binding that matches. Type 1
		// compares ip only, type 2 mac only, and type 3 needs both. Other types never match here.
		// For example, with bindings [type 1 ip "x", type 2 mac "m"], the call (ip "y", mac "m")
		// fails the first binding and matches the second, giving true.
		boolean result = false;
		for (int i = 0; i < bands.length; i++) {
			if(bands[i].getBandType()==1){
				// equals is called on the stored value, so a null stored ip or mac throws
				// NullPointerException, while a null argument simply fails to match.
				if(bands[i].getIp().equals(ip)){
					result = true;
					break;
				}
			}else if(bands[i].getBandType()==2){
				if(bands[i].getMac().equals(mac)){
					result = true;
					break;
				}
			}else if(bands[i].getBandType()==3){
				if(bands[i].getIp().equals(ip)&&bands[i].getMac().equals(mac)){
					result = true;
					break;
				}
			}
		}
		// A single binding of type 0 accepts any ip and mac; when there are two or more bindings,
		// a type-0 entry grants nothing by itself.
		if(bands.length==1&&bands[0].getBandType()==0){
			result=true;
		}
		
		return result;
	}

}
