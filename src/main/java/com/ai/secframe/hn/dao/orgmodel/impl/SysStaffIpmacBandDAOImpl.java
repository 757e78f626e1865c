/*
 * Reads and saves staff IP/MAC binding rows through SysStaffIpmacBandEngine. Queries pass
 * conditions and parameter maps straight to the engine. Save turns each value into a bean and
 * writes STATE 1 for added or changed rows and 0 for removed ones.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBandBean;
import com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBandEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysStaffIpmacBandDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysStaffIpmacBandDAOImpl implements ISysStaffIpmacBandDAO {

	public ISysStaffIpmacBandValue[] getSysStaffIpmacBandByStaffId(long staff_id)
			throws Exception {
		// Only active bindings with STATE 1 are returned, so rows that save wrote with STATE 0
		// drop out.
		String condition = "STAFF_ID=:staff_id and STATE=1";
		HashMap paraMap = new HashMap();
		paraMap.put("staff_id",new Long(staff_id));
		return SysStaffIpmacBandEngine.getBeans(condition,paraMap);
	}

	public ISysStaffIpmacBandValue[] querySysStaffIpmacBand(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum,
			int aEndNum, boolean aFkFlag, String[] aExtenBOArray)
			throws Exception, RemoteException {
		// aParameterList is cast to HashMap, so any other Map type throws ClassCastException.
		return SysStaffIpmacBandEngine.getBeans(attrList,aCondition,(HashMap)aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
	}

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysStaffIpmacBandDAO#querySysStaffIpmacBandCount(java.lang.String, java.util.Map, java.lang.String[])
	 */
	public int querySysStaffIpmacBandCount(String aCondition, Map aParameterList,
			String[] aExtenBOArray) throws Exception, RemoteException {
		// Only the condition and parameters reach the engine; aExtenBOArray plays no part in the
		// count.
		return SysStaffIpmacBandEngine.getBeansCount(aCondition,(HashMap)aParameterList);
	}

	public String saveSysStaffIpmacBand(
			ISysStaffIpmacBandValue[] sysStaffIpmacBandValue) throws Exception,
			RemoteException {
		for(int n =0;n<sysStaffIpmacBandValue.length;n++){
		 SysStaffIpmacBandBean sysStaffIpmacBandBean = SysStaffIpmacBandEngine.transfer(sysStaffIpmacBandValue[n]);

			if(sysStaffIpmacBandBean.isNew()){
				// New rows take their key from the engine's id source before save.
				long id = SysStaffIpmacBandEngine.getNewId().longValue();
				sysStaffIpmacBandBean.setSysStaffIpmacBandId(id);
				sysStaffIpmacBandBean.setState(1L);	
				sysStaffIpmacBandBean.save();
			
			}else if(sysStaffIpmacBandBean.isModified()){
				// A modified bean is saved with STATE 1 even if its STATE was set to 0, because
				// this branch is checked before the STATE 0 test.
				sysStaffIpmacBandBean.setState(1L);
				sysStaffIpmacBandBean.save();	  

			}else if(sysStaffIpmacBandBean.isDeleted() || sysStaffIpmacBandBean.getAsLong("STATE") == 0)
			{
				
				// A deleted bean, or an unchanged one whose STATE the caller set to 0, is saved
				// with STATE 0; other unchanged beans are left as they are.
				sysStaffIpmacBandBean.setState(0L);
				sysStaffIpmacBandBean.save();
				
			}
		}
		// Returns null on every path; callers get no per-row result.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysStaffIpmacBandDAO#getSysStaffIpmacBandById(long)
	 */
	public ISysStaffIpmacBandValue getSysStaffIpmacBandById(long sysStaffIpmacBandId) throws Exception{
			// Looks up one row by its primary key through the engine.
			return SysStaffIpmacBandEngine.getBean(sysStaffIpmacBandId);
	}

}
