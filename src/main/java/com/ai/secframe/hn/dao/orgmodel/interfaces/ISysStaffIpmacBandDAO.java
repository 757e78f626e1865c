/*
 * Declares the staff IP/MAC binding operations: paged query, count, batch save, and lookups by
 * staff and by id.
 */
package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysStaffIpmacBandDAO {
	/**
	 * aParameterList supplies values for the named parameters in aCondition.
	 */
	public ISysStaffIpmacBandValue[] querySysStaffIpmacBand(String[] attrList,String aCondition,Map aParameterList
			,int aStartNum, int aEndNum, boolean aFkFlag,String[] aExtenBOArray)throws Exception,RemoteException;
	
	/**
	 * Gives the total row count for a condition, for paging alongside the query.
	 */
	public int  querySysStaffIpmacBandCount(String aCondition, Map aParameterList,String[] aExtenBOArray)throws Exception, RemoteException;

	/**
	 * Each value is saved according to its new, modified or deleted state.
	 */
	public String saveSysStaffIpmacBand(ISysStaffIpmacBandValue[] sysStaffIpmacBandValue)throws Exception,RemoteException;

	/**
	 * Returns the active rows (STATE 1) for the staff.
	 */
	public ISysStaffIpmacBandValue[] getSysStaffIpmacBandByStaffId(long staffId) throws Exception;
	
	/**
	 * Returns one binding by its primary key; no STATE filter is applied.
	 */
	public ISysStaffIpmacBandValue getSysStaffIpmacBandById(long sysStaffIpmacBandId)throws Exception;
	
}
