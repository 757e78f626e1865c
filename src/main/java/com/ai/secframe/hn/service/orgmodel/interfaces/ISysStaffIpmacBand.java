/*
 * Declares paged query, count, batch save and lookups by staffId or by id for staff IP/MAC band
 * values, plus a boolean checkBand.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;

import java.util.Map;

public interface ISysStaffIpmacBand {
	public ISysStaffIpmacBandValue[] querySysStaffIpmacBand(String[] fields, String condition, Map para, int start, int count, boolean isPageing, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public int querySysStaffIpmacBandCount(String where,Map para,String[] fields )throws java.lang.Exception, java.rmi.RemoteException;

	public String saveSysStaffIpmacBand(ISysStaffIpmacBandValue[] val)throws java.lang.Exception, java.rmi.RemoteException;

	public ISysStaffIpmacBandValue[] getSysStaffIpmacBandByStaffId(long staffId)throws java.lang.Exception;

	public ISysStaffIpmacBandValue getSysStaffIpmacBandById(long id)throws java.lang.Exception;

	/**
	 * ip and mac are both Strings, so passing them in the wrong order compiles silently.
	 */
	public boolean checkBand(long staffId,String ip,String mac)throws java.lang.Exception, java.rmi.RemoteException;

}
