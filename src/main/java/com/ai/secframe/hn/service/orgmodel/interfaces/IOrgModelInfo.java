/*
 * Declares one service contract for lookups of organisations, org role types, staff, operator
 * accounts, agents and functions. Results come back as typed value interfaces, DataContainer
 * records or a raw ArrayList, alongside boolean checks and a few void updates. No method takes a
 * value-interface or DataContainer argument, so the signatures impose no call order. Every method
 * declares Exception, and all but four also declare RemoteException, so callers must handle
 * Exception in any case.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.appframe2.bo.DataContainer;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface IOrgModelInfo {
	public IOrgRoleTypeValue[] getOrgTypeByParent(String code, long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This is one of four checkSysOpAcct overloads, told apart by arity and by whether the second
	 * argument is String or long. A literal null in the second position resolves to this one,
	 * because a long parameter cannot take null.
	 */
	public boolean checkSysOpAcct(String operId, String operCode, String pwd)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * optCode, optValue and privType are all Strings, so passing them in the wrong order still
	 * compiles. The overload further down inserts opName before staffId.
	 */
	public boolean getOptPopedomByStaffIdAndOptCode(String optCode, String optValue, String privType, long staffId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * Both parameters are long and staffId comes first, so swapping them compiles silently.
	 */
	public IOrganizeValue[] getBrotherOrgs(long staffId, long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	public IOrganizeValue[] getChildOrgs(long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * Unlike getChildOrgs, this returns ISysOrganizeValue rather than IOrganizeValue, takes an
	 * extra isChgOrg flag and declares only Exception.
	 */
	public ISysOrganizeValue[] getAllChildOrgs(long orgId, boolean isChgOrg)throws java.lang.Exception;

	/**
	 * start and count sit next to the isPaging flag. para is a raw Map, so the compiler does not
	 * check the keys or values that go with condition.
	 */
	public IOrganizeValue[] querySysOrganize(String[] fields, String condition, Map para, int start, int count, boolean isPaging, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public boolean checkUserPassword(String loginNo, String password)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * staffId is a primitive long, so an int or long second argument selects this overload rather
	 * than the all-String one.
	 */
	public boolean checkSysOpAcct(String acctCode, long staffId, String pwd)throws java.lang.Exception, java.rmi.RemoteException;

	public boolean checkBusiPerm(String priCode, String operCode)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * The sibling ISysOpAcct interface declares the same two-String signature but names the second
	 * parameter password, not optCode.
	 */
	public boolean checkSysOpAcct(String loginNo, String optCode)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This has the same signature as ISysOrganizeExt.getOrganizeExtByOrgId and, like it, declares
	 * only Exception.
	 */
	public ISysOrganizeExtValue getOrganizeExtByOrgId(long orgId)throws java.lang.Exception;

	/**
	 * The other login overload takes (String, String, HashMap, long) and returns a String. That
	 * overload's rspMap parameter is the concrete HashMap, so other Map types will not compile
	 * there.
	 */
	public IStaffValue login(String loginNo, long domainId)throws java.lang.Exception, java.rmi.RemoteException;

	public IOrganizeValue getOrgByOrgCode(String orgCode)throws java.lang.Exception, java.rmi.RemoteException;

	public IOrganizeValue getOrgByOrgId(long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	public boolean checkSysOpAcct(String loginNo)throws java.lang.Exception, java.rmi.RemoteException;

	public IOrgRoleTypeValue getOrgTypeByCode(String positionCode, long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * positionId and orgId are both long, so a swap compiles silently; getOrgTypeByCode avoids
	 * this by taking the position as a String.
	 */
	public IOrgRoleTypeValue getOrgTypeById(long positionId, long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	public String getRegionCodeByOrgId(long orgId)throws java.rmi.RemoteException, java.lang.Exception;

	public DataContainer getAgentInfoByNum(String agentNum)throws java.lang.Exception, java.rmi.RemoteException;

	public void chgEmployeeAcct(String acctCode, String name, String nameOther, String priCode)throws java.lang.Exception, java.rmi.RemoteException;

	public DataContainer[] getRealBusiRoom(String regionCode)throws java.lang.Exception, java.rmi.RemoteException;

	public DataContainer getAgentInfoByMobileNumber(String mobileNumber)throws java.lang.Exception, java.rmi.RemoteException;

	/*
	 *根据父节点查询所有下级节点
	 */
	public ISysOrganizeValue[] getOrgRelatLine(long orgId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This returns a single value for the given level, whereas getOrgRelatLine returns an array.
	 * Both long parameters can be swapped without a compile error.
	 */
	public ISysOrganizeValue getOrgRelatLineLevel(long orgId, long level)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This looks up by code like getOrgByOrgCode but returns a DataContainer instead of
	 * IOrganizeValue.
	 */
	public com.ai.appframe2.bo.DataContainer getOrgValueByCode(String orgCode)throws java.lang.Exception,java.rmi.RemoteException;

	public DataContainer getDistrictInfoByDistrictId(String districtCode)throws java.lang.Exception, java.rmi.RemoteException;

	public DataContainer getStaffParentOrgsInfo(long staffId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * funcIds is a long array, so the call filters on several function ids at once.
	 */
	public ISysFunctionValue[] getFunctionsByStaffIdAndFuncIds(long staffId, long[] funcIds)throws java.lang.Exception, java.rmi.RemoteException;

	public int getSysOpAcctChrgLvl(String operId, long staffId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * Here priCode is a long, while checkBusiPerm and chgEmployeeAcct take priCode as a String.
	 */
	public boolean isInternet(long orgId, long priCode)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * 单点登录
	 * 
	 * @param appKey
	 * @param chkStr
	 * @param rspMap
	 * @param staffId
	 * @return
	 */
	public String login(String appKey, String chkStr, HashMap rspMap,
			long staffId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This extends getAgentInfoByMobileNumber with an orgCode; both String parameters can be
	 * swapped silently.
	 */
	public DataContainer getAgentInfoByMobileNumberAndOrgCode(String mobileNumber,
			String orgCode)throws java.lang.Exception, java.rmi.RemoteException;

	public long getProvinceOrgId()throws java.lang.Exception, java.rmi.RemoteException;

	public ISysOrganizeValue[] getOrgsByRealRegionCode(String regionCode)
			throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * The parameter is a String named realRegionLevel, and it returns one value where
	 * getOrgsByRealRegionCode returns an array.
	 */
	public ISysOrganizeValue getOrgByRealRegionId(String realRegionLevel)
		throws java.lang.Exception, java.rmi.RemoteException;

	public ISysOrganizeValue[] getOrgsTwoLvlNotCity()
			throws java.lang.Exception, java.rmi.RemoteException;
			
	//修改组织树的方法
	public void changeOrgTree(long orgId,long parentId)throws java.rmi.RemoteException,java.lang.Exception;	
	
	
	/**
	 * This returns function values rather than the boolean that the
	 * getOptPopedomByStaffIdAndOptCode methods return.
	 */
	public ISysFunctionValue[] getOptPopedomByBillId(String staffNo,long orgId) throws Exception,RemoteException;

	public ISysStationTypeValue[] getStationTypeCodeByStaffId(long staffId) throws Exception;
		
	/**
	 * The result is a raw ArrayList, so its element type is unchecked, unlike the typed array from
	 * getStationTypeCodeByStaffId.
	 */
	public ArrayList getStationTypeCodeByNum(String hnAgentNum)
		throws java.lang.Exception; 
	public boolean getOptPopedomByStaffIdAndOptCode(String optCode, String optValue,
			String privType, String opName, long staffId)
			throws java.lang.Exception, java.rmi.RemoteException;
}
