/*
 * Resolves named variables such as User$OrganizeId or Station$Code to live values for a user, a
 * station or a station type. A static block registers each variable once in a per-family map and
 * again in the merged m_vars, keyed by the upper-cased full name. The getObjectOf* entry points
 * upper-case the name, pick a family from the text before '$', and hand off to a private resolver.
 * That resolver looks the entry up in m_vars and reads the value from the user object or through
 * the SysStation, SysOrganize or SysStationType service. getVarNames lists which variables each
 * context offers.
 */
package com.ai.secframe.service.moprivilege.impl;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.StringUtils;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysOrganize;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;

import java.util.ArrayList;
import java.util.HashMap;

public class Vars {
	/**
	 * getVarNames compares its argument against these family prefixes, and the getObjectOf*
	 * methods compare the part of a name before '$'; both comparisons ignore case.
	 */
	public static final String PARAMETER_USER_NAME = "User";
	public static final String PARAMETER_STATION_NAME = "Station";
	public static final String PARAMETER_STATIONTYPE_NAME = "StationType";
	public static final String PARAMETER_GLOBAL_NAME = "Global";
	
	/**
	 * Full names take the form Family$Property; the maps use the upper-cased form as key, so every
	 * lookup must upper-case the name first.
	 */
	private static final String S_UserID = "User$ID";
	private static final String S_UserCode = "User$Code";
	private static final String S_UserDomainId = "User$DomainId";
	private static final String S_UserName = "User$Name";
	private static final String S_UserOrganizeId = "User$OrganizeId";
	private static final String S_UserOrganizeName = "User$OrganizeName";
	private static final String S_UserStationsString = "User$StationsString";
	private static final String S_UserStationsArrayList = "User$StationsArrayList";
	private static final String S_UserDistrictId = "User$DistrictId";
	private static final String S_UserPareDistId = "User$PareDistId";
	private static final String S_UserCountyId = "User$CountyId";
	private static final String S_UserCityId = "User$CityId";
	private static final String S_UserProvinceId = "User$ProvinceId";
	
	private static final String S_StationID = "Station$ID";
	private static final String S_StationCode = "Station$Code";
	private static final String S_StationOrganizeId = "Station$OrganizeId";
	private static final String S_StationStationTypeId = "Station$StationTypeId";
	
	private static final String S_StationTypeID = "StationType$ID";
	private static final String S_StationTypeCode = "StationType$Code";
	private static final String S_StationTypeOrganizeIdsString = "StationType$OrganizeIdsString";
	private static final String S_StationTypeOrganizeIdsArrayList = "StationType$OrganizeIdsArrayList";
	
	/**
	 * Merged view of all three family maps; their prefixes differ, so no putAll overwrites another
	 * family's key.
	 */
	private static HashMap m_vars = new HashMap();
	private static HashMap m_userVars = new HashMap();
	private static HashMap m_stationVars = new HashMap();
	private static HashMap m_stationTypeVars = new HashMap();
	static {
		//用户
		m_userVars.put(S_UserID.toUpperCase(), new VarElement(S_UserID, "USER_ID", "员工编号", true));
		m_userVars.put(S_UserCode.toUpperCase(), new VarElement(S_UserCode, "CODE", "员工工号", false));
		m_userVars.put(S_UserName.toUpperCase(), new VarElement(S_UserName, "NAME", "员工名称", false));
		m_userVars.put(S_UserOrganizeId.toUpperCase(), new VarElement(S_UserOrganizeId, "ORG_ID", "员工组织编号", true));
		m_userVars.put(S_UserDomainId.toUpperCase(), new VarElement(S_UserDomainId, "DOMAIN_ID", "员工系统域编号", true));
		// Entries given "-1" are never read by shortName: getUserPropertyObject builds them from
		// the user's station ids instead.
		m_userVars.put(S_UserStationsString.toUpperCase(), new VarElement(S_UserStationsString, "-1", "员工岗位字符串", true));
		m_userVars.put(S_UserStationsArrayList.toUpperCase(), new VarElement(S_UserStationsArrayList, "-1", "员工岗位字集合", false));
		m_userVars.put(S_UserDistrictId.toUpperCase(), new VarElement(S_UserDistrictId, "DISTRICT_ID", "员工所在地区编号", false));
		m_userVars.put(S_UserPareDistId.toUpperCase(), new VarElement(S_UserPareDistId, "PARE_DIST_ID", "员工所在地区上级区域编号", false));
		m_userVars.put(S_UserCountyId.toUpperCase(), new VarElement(S_UserCountyId, "COUNTY_ID", "员工所在区县编号", false));
		m_userVars.put(S_UserCityId.toUpperCase(), new VarElement(S_UserCityId, "CITY_ID", "员工所在城市编号", false));
		m_userVars.put(S_UserProvinceId.toUpperCase(), new VarElement(S_UserProvinceId, "PROVINCE_ID", "员工所在省份编号", false));
		
		//岗位
		m_stationVars.put(S_StationID.toUpperCase(), new VarElement(S_StationID, "STATION_ID", "岗位编码", true));
		m_stationVars.put(S_StationCode.toUpperCase(), new VarElement(S_StationCode, "CODE", "岗位代码", false));
		m_stationVars.put(S_StationOrganizeId.toUpperCase(), new VarElement(S_StationOrganizeId, "ORGANIZE_ID", "岗位组织编码", true));
		m_stationVars.put(S_StationStationTypeId.toUpperCase(), new VarElement(S_StationStationTypeId, "STATION_TYPE_ID", "岗位的岗位类型编码", true));
		
		//岗位类型
		m_stationTypeVars.put(S_StationTypeID.toUpperCase(), new VarElement(S_StationTypeID, "STATION_TYPE_ID", "岗位类型编码", true));
		m_stationTypeVars.put(S_StationTypeCode.toUpperCase(), new VarElement(S_StationTypeCode, "CODE", "岗位代码", false));
		// Like the user station entries, these two are computed by getStationTypePropertyObject
		// from the organize ids of the station type.
		m_stationTypeVars.put(S_StationTypeOrganizeIdsString.toUpperCase(), new VarElement(S_StationTypeOrganizeIdsString, "-1", "岗位组织字符串", true));
		m_stationTypeVars.put(S_StationTypeOrganizeIdsArrayList.toUpperCase(), new VarElement(S_StationTypeOrganizeIdsArrayList, "-1", "岗位组织集合", false));
		
		// Must run after the three family maps are filled, because putAll copies only the entries
		// present at that moment.
		m_vars.putAll(m_userVars);
		m_vars.putAll(m_stationVars);
		m_vars.putAll(m_stationTypeVars);
	}

	/**
	 * Station and StationType contexts also get every user variable, because their getObjectOf*
	 * methods accept User$ names too. An unknown type yields an empty array, and a null type
	 * throws NullPointerException. The order follows HashMap iteration and is not fixed.
	 */
	public static VarElement[] getVarNames(String type) {
		ArrayList tmpList = new ArrayList();
		if (type.equalsIgnoreCase(PARAMETER_USER_NAME)) {
			tmpList.addAll(m_userVars.values());
		} else if (type.equalsIgnoreCase(PARAMETER_STATION_NAME)) {
			tmpList.addAll(m_userVars.values());
			tmpList.addAll(m_stationVars.values());
		} else if (type.equalsIgnoreCase(PARAMETER_STATIONTYPE_NAME)) {
			tmpList.addAll(m_userVars.values());
			tmpList.addAll(m_stationTypeVars.values());
		}
		
		return (VarElement[])tmpList.toArray(new VarElement[0]);
	}
	
	/**
	 * Checks the merged map, so a name from any family counts, whatever its case.
	 */
	static boolean hasVar(String aPropertyName){
		aPropertyName = aPropertyName.toUpperCase();
		return m_vars.containsKey(aPropertyName);
	}
	
	/**
	 * An unknown name raises SecurityException instead of returning false, so callers can check
	 * hasVar first.
	 */
	static boolean isSimpleDataType(String aPropertyName) throws Exception{
		aPropertyName = aPropertyName.toUpperCase();
		VarElement var = (VarElement)m_vars.get(aPropertyName);
		if (var == null){
			throw new SecurityException("不能解析全局对象属性: " + aPropertyName);
		}
		return var.isSimpleDataType;
	}
	
	/**
	 * Expects aPropertyName already upper-cased, since the lookup in m_vars is case-sensitive; the
	 * getObjectOf* callers do this.
	 */
	private static Object getUserPropertyObject(String aPropertyName, UserInfoInterface aUser) throws Exception{
		VarElement var = (VarElement)m_vars.get(aPropertyName);
		Object result = null;
		if (var == null){
			throw new SecurityException("不能解析全局对象属性: " + aPropertyName);
		}
		// Both station variants query the staff's station ids for the user's domain and refuse a
		// user with none rather than return an empty value.
		if (var.fullname.equalsIgnoreCase(S_UserStationsString)){
			long[] stations = ((ISysStation)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationIdsByStaffId(aUser.getID(), aUser.getDomainId());
			if (stations == null || stations.length == 0){
				throw new SecurityException("员工" + aUser.getCode() + "没有设置岗位");
			}
			// Joins the ids with commas, no trailing comma: ids 10, 20, 30 become "10,20,30".
			String str = "";
			for(int i =0; i < stations.length; i++){
				if (i > 0){
					str = str + ",";
				}
				str = str + stations[i];
			}
			result = str;
		}
		else if (var.fullname.equalsIgnoreCase(S_UserStationsArrayList)){
			long[] stations = ((ISysStation)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationIdsByStaffId(aUser.getID(), aUser.getDomainId());
			if (stations == null || stations.length == 0){
				throw new SecurityException("员工" + aUser.getCode() + "没有设置岗位");
			}
			ArrayList list = new ArrayList();
			for(int i =0; i < stations.length; i++){
				list.add(new Long(stations[i]));
			}
			result = list;
		}
		else{
			// Any other user variable is read from the user object under the entry's shortName,
			// e.g. "ORG_ID" for User$OrganizeId.
			result = aUser.get(var.shortName);
		}
		return result;
	}
	
	private static Object getStationPropertyObject(long stationId, String aPropertyName, UserInfoInterface aUser) throws Exception{
		VarElement var = (VarElement)m_vars.get(aPropertyName);
		if (var == null){
			throw new SecurityException("不能解析全局对象属性: " + aPropertyName);
		}
		
		// Loads the station by id on each call, then reads the column named by shortName, e.g.
		// "STATION_TYPE_ID".
		ISysStationValue station = ((ISysStation)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation")).getStationValue(stationId);
		return station.get(var.shortName);
	}
	
	private static Object getStationTypePropertyObject(long stationTypeId, String aPropertyName, UserInfoInterface aUser) throws Exception{
		VarElement var = (VarElement)m_vars.get(aPropertyName);
		if (var == null){
			throw new SecurityException("不能解析全局对象属性: " + aPropertyName);
		}
		Object result = null;
		// The organize ids of the station type are joined or listed the same way as user stations.
		// An empty result raises SecurityException naming the user code and the station type id.
		if (var.fullname.equalsIgnoreCase(S_StationTypeOrganizeIdsString)){
			long[] organizeIds = ((ISysOrganize)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysOrganize")).getOrganizeIdsOfStationType(stationTypeId);
			if (organizeIds == null || organizeIds.length == 0){
				throw new SecurityException("员工" + aUser.getCode() + "没有设置岗位类型" + stationTypeId);
			}
			String str = "";
			for(int i =0; i < organizeIds.length; i++){
				if (i > 0){
					str = str + ",";
				}
				str = str + organizeIds[i];
			}
			result = str;
		}
		else if (var.fullname.equalsIgnoreCase(S_StationTypeOrganizeIdsArrayList)){
			long[] organizeIds = ((ISysOrganize)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysOrganize")).getOrganizeIdsOfStationType(stationTypeId);
			if (organizeIds == null || organizeIds.length == 0){
				throw new SecurityException("员工" + aUser.getCode() + "没有设置岗位类型" + stationTypeId);
			}
			ArrayList list = new ArrayList();
			for(int i =0; i < organizeIds.length; i++){
				list.add(new Long(organizeIds[i]));
			}
			result = list;
		}
		else{
			// Other station type variables are read from the loaded station type value by
			// shortName.
			ISysStationTypeValue stationType = ((ISysStationType)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType")).getStationTypeValue(stationTypeId);
			result = stationType.get(var.shortName);
		}
		
		return result;
	}
	
	/**
	 * Only User$ names resolve here, and Global$ names are rejected as not handled. For example
	 * "User$Name" becomes "USER$NAME", splits to "USER", matches the User prefix and is read as
	 * "NAME" from the user.
	 */
	static Object getObjectOfUser(String aPropertyName, UserInfoInterface aUser) throws Exception{
		aPropertyName = aPropertyName.toUpperCase();
		String[] tmpStrs = StringUtils.split(aPropertyName, '$');
		if (tmpStrs[0].equalsIgnoreCase(PARAMETER_USER_NAME)){
			return getUserPropertyObject(aPropertyName, aUser);
		}
		else if (tmpStrs[0].equalsIgnoreCase(PARAMETER_GLOBAL_NAME)){
			throw new SecurityException("还没有实现对Global对象的处理");
		}
		else{
			throw new SecurityException("不能通过Var.getObjectOfUser()获取对象属性: " + aPropertyName);
		}
	}
	

	/**
	 * Accepts User$ and Station$ names. "StationType$ID" splits to "STATIONTYPE", which does not
	 * equal "Station", so it falls to the final exception.
	 */
	static Object getObjectOfStation(String aPropertyName, long stationId, UserInfoInterface aUser) throws Exception{
		aPropertyName = aPropertyName.toUpperCase();
		String[] tmpStrs = StringUtils.split(aPropertyName, '$');
		if (tmpStrs[0].equalsIgnoreCase(PARAMETER_USER_NAME)){
			return getUserPropertyObject(aPropertyName, aUser);
		}
		else if (tmpStrs[0].equalsIgnoreCase(PARAMETER_STATION_NAME)){
			return getStationPropertyObject(stationId, aPropertyName, aUser);
		}
		else if (tmpStrs[0].equalsIgnoreCase(PARAMETER_GLOBAL_NAME)){
			throw new SecurityException("还没有实现对Global对象的处理");
		}
		else{
			throw new SecurityException("不能通过Var.getObjectOfStation()获取对象属性: " + aPropertyName);
		}
	}

	/**
	 * Accepts User$ and StationType$ names; Station$ names end in the final exception. The
	 * stationTypeId is passed unchanged to the station type resolver.
	 */
	static Object getObjectOfStationType(String aPropertyName, long stationTypeId, UserInfoInterface aUser) throws Exception{
		aPropertyName = aPropertyName.toUpperCase();
		String[] tmpStrs = StringUtils.split(aPropertyName, '$');
		if (tmpStrs[0].equalsIgnoreCase(PARAMETER_USER_NAME)){
			return getUserPropertyObject(aPropertyName, aUser);
		}
		else if (tmpStrs[0].equalsIgnoreCase(PARAMETER_STATIONTYPE_NAME)){
			return getStationTypePropertyObject(stationTypeId, aPropertyName, aUser);
		}
		else if (tmpStrs[0].equalsIgnoreCase(PARAMETER_GLOBAL_NAME)){
			throw new SecurityException("还没有实现对Global对象的处理");
		}
		else{
			throw new SecurityException("不能通过Var.getObjectOfStationType()获取对象属性: " + aPropertyName);
		}
	}
}
