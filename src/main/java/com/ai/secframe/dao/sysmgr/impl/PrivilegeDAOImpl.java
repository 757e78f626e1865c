/*
 * Implements privilege data access mostly by passing arguments straight to engine classes for
 * permissions, stations, station types and a permission query object. saveSysPermission holds the
 * only real logic. Its dealType "1" inserts one permission per id, while "2" and "3" load the rows
 * matching an MO id plus optional extra condition text and then update or delete them. Inserts and
 * deletes are logged through SaveOperateLog, using log type 1 and 2 respectively.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.secframe.bo.sysmgr.QrySysPermissionEngine;
import com.ai.secframe.bo.sysmgr.SysPermissionBean;
import com.ai.secframe.bo.sysmgr.SysPermissionEngine;
import com.ai.secframe.bo.sysmgr.SysStationEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeEngine;
import com.ai.secframe.dao.sysmgr.interfaces.IPrivilegeDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.util.HashMap;
import java.util.Map;

public class PrivilegeDAOImpl implements IPrivilegeDAO{

	public ISysPermissionValue[] getOperatorMo(String condition)
			throws Exception {
		// The null parameter map means the condition must hold literal values and cannot rely on
		// named parameters.
		return SysPermissionEngine.getBeans(condition,null);
		
	}

	public void saveSysPermission(String type, String[] id, String moId,
			String moOper, String moPro, String moProE, String moCon,
			String moName,String strCon,String dealType,long domainId) throws Exception {
		// Lowercasing makes the target match case-insensitive, so "Station" and "STATION" both
		// reach the station branch; type and dealType must be non-null here.
		type = type.toLowerCase();
		if(dealType.equals("1")){
			// Each id yields its own row with a fresh engine id, state 1, and the given MO id,
			// domain and operator name; moId and each id must parse as long.
			for(int i=0;i<id.length;i++){
				SysPermissionBean sysPermissionBean = new SysPermissionBean();
				sysPermissionBean.setPermissionId(SysPermissionEngine.getNewId().longValue());
	            sysPermissionBean.setMoId(new Long(moId));
	            sysPermissionBean.setDomainId(new Long(domainId));
	            sysPermissionBean.setOperatorName(moOper);
	            sysPermissionBean.setState(1L);
				// A type that matches none of the three targets still saves a row, with no staff,
				// station or station type id set.
				if(type.equals("staff")){
		            sysPermissionBean.setStaffId(new Long(id[i]));
		        }else if(type.equals("station")){
		        	sysPermissionBean.setStationId(new Long(id[i]));
		        }else if(type.equals("stationtype")){
		        	sysPermissionBean.setStationTypeId(new Long(id[i]));
		        }
		        sysPermissionBean.save();
		        // The log entry is written after save so it records the stored bean; log type 1
		        // marks an insert.
		        SaveOperateLog.saveSysPermissionLog(sysPermissionBean,1L);
			}
		}else{
			// Paths "2" and "3" ignore type and id and select by MO id instead. With strCon
			// "STAFF_ID=5" the condition becomes " MO_ID=:moId and STAFF_ID=5", with moId bound as
			// the string given.
			String tempCon = "";
			Map conParams = new HashMap();
			tempCon = tempCon+" MO_ID=:moId";
			conParams.put("moId", moId);
			if(strCon!=null&&!strCon.equals("")){
	            tempCon = tempCon+" and "+strCon;
	        }
			SysPermissionBean[] sysPermissionBeans =  SysPermissionEngine.getBeans(tempCon,conParams);
			// The update path sets condition, extend object, properties and modifiable properties
			// on every matched row and writes no log. A dealType other than 1, 2 or 3 runs the
			// query and changes nothing.
			if(dealType.equals("2")){
				for(int i=0;i<sysPermissionBeans.length;i++){
					sysPermissionBeans[i].setCondition(moCon);
					sysPermissionBeans[i].setExtendObject(moName);
					sysPermissionBeans[i].setPropertys(moPro);
					sysPermissionBeans[i].setModifyPeopertys(moProE);
					sysPermissionBeans[i].save();
				}
		    }else if(dealType.equals("3")){
		    	for(int i=0;i<sysPermissionBeans.length;i++){
		    		// Log type 2 is written before delete and save, while the bean still carries
		    		// the row's values.
		    		SaveOperateLog.saveSysPermissionLog(sysPermissionBeans[i],2L);
		    		sysPermissionBeans[i].delete();
		    		sysPermissionBeans[i].save()	;
		    	}
		    }
		}
	}

	public ISysStationTypeValue[] qryStationTypeValue(String condition) throws Exception {
		// A null parameter map is passed here too, so the condition must be self-contained.
		return SysStationTypeEngine.getBeans(condition, null);
	}

	public ISysStationValue[] qryStationValue(String condition) throws Exception {
		return SysStationEngine.getBeans(condition, null);
	
	}
	public IQrySysPermissionValue[] qrySysPermission(String[] cols, String condition, Map parameter, int startNum, int endNum,
			boolean isShowFK, String[] extendBOAttrs) throws Exception {
		// Paging and column arguments pass through unchanged to the query engine.
		return QrySysPermissionEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
	}

	public int qrySysPermissionCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception {
		// For a correct total, pass the same condition, parameters and extension attributes as the
		// paged query above.
		return QrySysPermissionEngine.getBeansCount(condition, parameter, extendBOAttrs);
	}
	
	public ISysPermissionValue[] qrySysPermByMoFullName(String pMoFullName) throws Exception{
		Map map = new HashMap();
		// The full name is bound as the only parameter, dirFullName, of the named query object.
		map.put("dirFullName", pMoFullName);
		return SysPermissionEngine.getBeansFromQueryBO("com.ai.secframe.bo.sysmgr.CQryPermissionByMoFullName",map);	
	}
}
