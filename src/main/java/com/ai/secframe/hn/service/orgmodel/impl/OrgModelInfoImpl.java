package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.privilege.LoginException;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOrganizeDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationTypeDAO;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOpAcctDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt;
import com.ai.secframe.ivalues.orgmodel.IOrgModelConstant;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;
import com.asiainfo.boss.common.ivalues.IDistrictValue;
import com.asiainfo.boss.common.util.DistrictUtil;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Hainan organisation-model service (id com.ai.secframe.hn.service.orgmodel.OrgModelInfo).
 * It sits beside the plain OrgModelInfo and works over the same DAOs: organisations
 * (SYS_ORGANIZE, read through the organisation DAO), organisation role types
 * (SYS_ORG_ROLE_TYPE), operators (SYS_OPERATOR, passwords kept as U.e digests), staff
 * (QOrgModStaff rows through the staff DAO), operator accounts (SYS_OP_ACCT) and districts
 * (BS_DISTRICT). Data kept by other modules is read from their tables: agents from AGENT_INFO
 * (AGENT_NUM, MOBILE_NUMBER, ORG_CODE, STATION_TYPE_CODE, STATE), business rooms from BUSI_ROOM
 * (REGION_CODE, IS_REAL, STATE).
 *
 * An organisation's relation line is the path from the top organisation down to it (top first);
 * level 1 is the top organisation (the province), level 2 a city company, and so on.
 */
public class OrgModelInfoImpl implements IOrgModelInfo {

	/** The text login(String, String, HashMap, long) answers for accepted credentials. */
	public static final String LOGIN_OK = "SUCCESS";

	private static final long DAY = 24L * 60 * 60 * 1000;

	// ------------------------------------------------------------------ organisation role types

	/** The active organisation role types under a parent type (code is the parent's id as the tree's node value; "-1" = top). */
	public IOrgRoleTypeValue[] getOrgTypeByParent(String code, long orgId) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("parent_type_id", code == null || code.trim().length() == 0 ? "-1" : code.trim());
		return orgDao().queryOrgRoleType("PARENT_TYPE_ID = :parent_type_id and state =1 order by ORG_ROLE_TYPE_ID", map);
	}

	/** The active organisation role type with this code (SYS_ORG_ROLE_TYPE.CODE), or null. */
	public IOrgRoleTypeValue getOrgTypeByCode(String positionCode, long orgId) throws Exception, RemoteException {
		if (positionCode == null || positionCode.trim().length() == 0) {
			return null;
		}
		HashMap map = new HashMap();
		map.put("code", positionCode.trim());
		return first(orgDao().queryOrgRoleType("CODE = :code and state =1", map));
	}

	public IOrgRoleTypeValue getOrgTypeById(long positionId, long orgId) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("org_role_type_id", new Long(positionId));
		return first(orgDao().queryOrgRoleType("ORG_ROLE_TYPE_ID = :org_role_type_id and state =1", map));
	}

	// ------------------------------------------------------------------ organisations

	public IOrganizeValue getOrgByOrgId(long orgId) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("org_id", new Long(orgId));
		return first(orgDao().querySysOrganize("ORGANIZE_ID = :org_id", map));
	}

	public IOrganizeValue getOrgByOrgCode(String orgCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("code", orgCode);
		return first(orgDao().querySysOrganize("CODE = :code and state =1", map));
	}

	/** The active organisation with this code as a plain DataContainer (all SYS_ORGANIZE columns), or null. */
	public DataContainer getOrgValueByCode(String orgCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("code", orgCode);
		return (DataContainer) first(orgDao().getSysOrganize("CODE = :code and STATE = 1", map));
	}

	public IOrganizeValue[] getChildOrgs(long orgId) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("org_id", new Long(orgId));
		return orgDao().querySysOrganize("PARENT_ORGANIZE_ID = :org_id and state =1 ORDER BY CODE ASC", map);
	}

	/**
	 * The other active organisations under the same parent as orgId. When orgId is not given
	 * (0 or less) the staff member's base organisation is used.
	 */
	public IOrganizeValue[] getBrotherOrgs(long staffId, long orgId) throws Exception, RemoteException {
		long id = orgId;
		if (id <= 0) {
			IStaffValue staff = staffById(staffId);
			if (staff == null) {
				return new IOrganizeValue[0];
			}
			id = staff.getBaseOrgId();
		}
		ISysOrganizeValue org = sysOrg(id);
		if (org == null) {
			return new IOrganizeValue[0];
		}
		HashMap map = new HashMap();
		map.put("parent_id", new Long(org.getParentOrganizeId()));
		map.put("org_id", new Long(id));
		return orgDao().querySysOrganize(
				"PARENT_ORGANIZE_ID = :parent_id and ORGANIZE_ID <> :org_id and state =1 ORDER BY CODE ASC", map);
	}

	/**
	 * Every active organisation below orgId, level by level. With isChgOrg (the list of
	 * organisations one may change to) the organisation itself comes first.
	 */
	public ISysOrganizeValue[] getAllChildOrgs(long orgId, boolean isChgOrg) throws Exception {
		List result = new ArrayList();
		if (isChgOrg) {
			ISysOrganizeValue self = sysOrg(orgId);
			if (self != null) {
				result.add(self);
			}
		}
		Set seen = new HashSet();
		seen.add(new Long(orgId));
		List level = new ArrayList();
		level.add(new Long(orgId));
		while (!level.isEmpty()) {
			List next = new ArrayList();
			for (int i = 0; i < level.size(); i++) {
				ISysOrganizeValue[] children = activeChildren(((Long) level.get(i)).longValue());
				for (int j = 0; j < children.length; j++) {
					Long id = new Long(children[j].getOrganizeId());
					if (seen.add(id)) {
						result.add(children[j]);
						next.add(id);
					}
				}
			}
			level = next;
		}
		return (ISysOrganizeValue[]) result.toArray(new ISysOrganizeValue[0]);
	}

	/**
	 * Organisations matching a condition over the organisation query BO (ORGANIZE_ID, CODE,
	 * ORGANIZE_NAME, PARENT_ORGANIZE_ID, ORG_ROLE_TYPE_ID, DISTRICT_ID, STATE ...), ordered by
	 * orderFields; with isPaging only count rows from row start (counted from 1).
	 */
	public IOrganizeValue[] querySysOrganize(String[] fields, String condition, Map para, int start, int count,
			boolean isPaging, String[] orderFields) throws Exception, RemoteException {
		String cond = condition == null ? "" : condition.trim();
		if (orderFields != null && orderFields.length > 0) {
			StringBuffer order = new StringBuffer();
			for (int i = 0; i < orderFields.length; i++) {
				if (orderFields[i] != null && orderFields[i].trim().length() > 0) {
					order.append(order.length() == 0 ? "" : ",").append(orderFields[i].trim());
				}
			}
			if (order.length() > 0) {
				cond = cond + (cond.length() == 0 ? "ORDER BY " : " ORDER BY ") + order;
			}
		}
		IOrganizeValue[] all = orgDao().querySysOrganize(cond, para == null ? new HashMap() : para);
		if (!isPaging || all == null) {
			return all;
		}
		int from = Math.max(start, 1) - 1;
		int to = count < 0 ? all.length : Math.min(all.length, from + count);
		List page = new ArrayList();
		for (int i = from; i < to; i++) {
			page.add(all[i]);
		}
		return (IOrganizeValue[]) page.toArray(new IOrganizeValue[0]);
	}

	/*
	 * 根据父节点查询所有下级节点: here the line from the top organisation down to orgId (top
	 * first, orgId last); callers compare a station's line with the user's line.
	 */
	public ISysOrganizeValue[] getOrgRelatLine(long orgId) throws Exception, RemoteException {
		List line = new ArrayList();
		Set seen = new HashSet();
		ISysOrganizeValue org = sysOrg(orgId);
		while (org != null && seen.add(new Long(org.getOrganizeId()))) {
			line.add(0, org);
			if (org.getParentOrganizeId() <= 0 || org.getParentOrganizeId() == org.getOrganizeId()) {
				break;
			}
			org = sysOrg(org.getParentOrganizeId());
		}
		return (ISysOrganizeValue[]) line.toArray(new ISysOrganizeValue[0]);
	}

	/** The organisation at this level (1 = top) of orgId's line, or null when the line is shorter. */
	public ISysOrganizeValue getOrgRelatLineLevel(long orgId, long level) throws Exception, RemoteException {
		ISysOrganizeValue[] line = getOrgRelatLine(orgId);
		if (level < 1 || level > line.length) {
			return null;
		}
		return line[(int) level - 1];
	}

	/** Moves an organisation under another parent (refused when the new parent lies below it). */
	public void changeOrgTree(long orgId, long parentId) throws RemoteException, Exception {
		ISysOrganizeValue org = sysOrg(orgId);
		if (org == null) {
			throw new Exception("组织不存在: " + orgId);
		}
		if (parentId == orgId) {
			throw new Exception("不能把组织挂到它自己下面");
		}
		if (parentId > 0) {
			ISysOrganizeValue[] line = getOrgRelatLine(parentId);
			if (line.length == 0) {
				throw new Exception("上级组织不存在: " + parentId);
			}
			for (int i = 0; i < line.length; i++) {
				if (line[i].getOrganizeId() == orgId) {
					throw new Exception("不能把组织挂到它的下级组织下面");
				}
			}
		}
		if (org.getParentOrganizeId() == parentId) {
			return;
		}
		org.set("PARENT_ORGANIZE_ID", new Long(parentId));
		orgDao().saveSysOrganize(new ISysOrganizeValue[] {org});
	}

	/** The id of the top (province) organisation, or -1 when there is none. */
	public long getProvinceOrgId() throws Exception, RemoteException {
		ISysOrganizeValue top = topOrg();
		return top == null ? -1 : top.getOrganizeId();
	}

	/**
	 * The region code of an organisation: the region (BS_DISTRICT.REGION_ID) of the district of
	 * the organisation, or of its nearest ancestor that has one; the district id itself when the
	 * district carries no region; "" when no organisation on the line has a district.
	 */
	public String getRegionCodeByOrgId(long orgId) throws RemoteException, Exception {
		ISysOrganizeValue[] line = getOrgRelatLine(orgId);
		for (int i = line.length - 1; i >= 0; i--) {
			String district = districtOf(line[i]);
			if (district != null) {
				String region = regionOfDistrict(district);
				return region != null ? region : district;
			}
		}
		return "";
	}

	/**
	 * The active organisations whose district belongs to this real region code. The real region
	 * is the district's REGION_ID, except for districts 11 and 18, whose real regions are "H"
	 * and "U" (the rule of the log-in's REAL_REGION_ID).
	 */
	public ISysOrganizeValue[] getOrgsByRealRegionCode(String regionCode) throws Exception, RemoteException {
		HashMap params = new HashMap();
		String ids = districtIdsOfRealRegion(regionCode, params);
		if (ids.length() == 0) {
			return new ISysOrganizeValue[0];
		}
		return orgDao().getSysOrganize("DISTRICT_ID in (" + ids + ") and STATE = 1 order by CODE", params);
	}

	/** The organisation heading a real region: the one of its organisations nearest the top. */
	public ISysOrganizeValue getOrgByRealRegionId(String realRegionLevel) throws Exception, RemoteException {
		ISysOrganizeValue[] orgs = getOrgsByRealRegionCode(realRegionLevel);
		ISysOrganizeValue best = null;
		int bestDepth = Integer.MAX_VALUE;
		for (int i = 0; i < orgs.length; i++) {
			int depth = getOrgRelatLine(orgs[i].getOrganizeId()).length;
			if (depth < bestDepth) {
				best = orgs[i];
				bestDepth = depth;
			}
		}
		return best;
	}

	/**
	 * The active second-level organisations that are not city companies: children of the top
	 * organisation that have no district of their own or share the top organisation's district.
	 */
	public ISysOrganizeValue[] getOrgsTwoLvlNotCity() throws Exception, RemoteException {
		ISysOrganizeValue top = topOrg();
		if (top == null) {
			return new ISysOrganizeValue[0];
		}
		String topDistrict = districtOf(top);
		ISysOrganizeValue[] children = activeChildren(top.getOrganizeId());
		List list = new ArrayList();
		for (int i = 0; i < children.length; i++) {
			String d = districtOf(children[i]);
			if (d == null || d.equals(topDistrict)) {
				list.add(children[i]);
			}
		}
		return (ISysOrganizeValue[]) list.toArray(new ISysOrganizeValue[0]);
	}

	public ISysOrganizeExtValue getOrganizeExtByOrgId(long orgId) throws Exception {
		ISysOrganizeExt ext = (ISysOrganizeExt) ServiceFactory.getService(ConstHn.SYS_OGRANIZE_EXT_IMPL, ISysOrganizeExt.class);
		return ext.getOrganizeExtByOrgId(orgId);
	}

	/** Whether the organisation is an internet channel: its active SYS_ORGANIZE_EXT row has INTERNET_FLAG 1 (priCode is not used). */
	public boolean isInternet(long orgId, long priCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("org_id", new Long(orgId));
		DataContainer[] rows = rows("select INTERNET_FLAG from SYS_ORGANIZE_EXT where ORGANIZE_ID = :org_id and STATE = 1", map);
		if (rows.length == 0 || rows[0].get("INTERNET_FLAG") == null) {
			return false;
		}
		return "1".equals(rows[0].get("INTERNET_FLAG").toString().trim());
	}

	/**
	 * A staff member's base organisation and the organisations above it, in one container:
	 * STAFF_ID, ORG_ID, ORG_CODE, ORG_NAME (the base organisation), ORG_LEVEL (its level),
	 * ORG_ID_n / ORG_CODE_n / ORG_NAME_n for each level n from 1 (top), and PARENT_ORG_IDS /
	 * PARENT_ORG_NAMES (the organisations above it, top first, joined with "," and "/").
	 * Null when the staff member is unknown.
	 */
	public DataContainer getStaffParentOrgsInfo(long staffId) throws Exception, RemoteException {
		IStaffValue staff = staffById(staffId);
		if (staff == null) {
			return null;
		}
		ISysOrganizeValue[] line = getOrgRelatLine(staff.getBaseOrgId());
		DataContainer dc = new DataContainer();
		dc.set("STAFF_ID", new Long(staffId));
		dc.set("ORG_ID", new Long(staff.getBaseOrgId()));
		dc.set("ORG_NAME", staff.getBaseOrgName());
		dc.set("ORG_LEVEL", new Long(line.length));
		StringBuffer ids = new StringBuffer();
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < line.length; i++) {
			dc.set("ORG_ID_" + (i + 1), new Long(line[i].getOrganizeId()));
			dc.set("ORG_CODE_" + (i + 1), line[i].getCode());
			dc.set("ORG_NAME_" + (i + 1), line[i].getOrganizeName());
			if (i == line.length - 1) {
				dc.set("ORG_CODE", line[i].getCode());
			} else {
				ids.append(ids.length() == 0 ? "" : ",").append(line[i].getOrganizeId());
				names.append(names.length() == 0 ? "" : "/").append(line[i].getOrganizeName());
			}
		}
		dc.set("PARENT_ORG_IDS", ids.toString());
		dc.set("PARENT_ORG_NAMES", names.toString());
		dc.setStsToOld();
		return dc;
	}

	// ------------------------------------------------------------------ districts, agents, rooms

	/** The BS_DISTRICT row with this id (all its columns), or null. */
	public DataContainer getDistrictInfoByDistrictId(String districtCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("district_id", districtCode == null ? null : districtCode.trim());
		return first(rows("select * from BS_DISTRICT where DISTRICT_ID = :district_id", map));
	}

	/** The active agent with this agent number (a row of AGENT_INFO, by AGENT_NUM), or null. */
	public DataContainer getAgentInfoByNum(String agentNum) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("agent_num", agentNum == null ? null : agentNum.trim());
		return first(rows("select * from AGENT_INFO where AGENT_NUM = :agent_num and STATE = 1", map));
	}

	/** The active agent with this mobile number (AGENT_INFO.MOBILE_NUMBER), or null. */
	public DataContainer getAgentInfoByMobileNumber(String mobileNumber) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("mobile_number", mobileNumber == null ? null : mobileNumber.trim());
		return first(rows("select * from AGENT_INFO where MOBILE_NUMBER = :mobile_number and STATE = 1", map));
	}

	/** The active agent with this mobile number in this organisation (AGENT_INFO.MOBILE_NUMBER and ORG_CODE), or null. */
	public DataContainer getAgentInfoByMobileNumberAndOrgCode(String mobileNumber, String orgCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("mobile_number", mobileNumber == null ? null : mobileNumber.trim());
		map.put("org_code", orgCode == null ? null : orgCode.trim());
		return first(rows("select * from AGENT_INFO where MOBILE_NUMBER = :mobile_number and ORG_CODE = :org_code and STATE = 1", map));
	}

	/** The real (IS_REAL = 1), active business rooms (halls) of a region: rows of BUSI_ROOM with this REGION_CODE. */
	public DataContainer[] getRealBusiRoom(String regionCode) throws Exception, RemoteException {
		HashMap map = new HashMap();
		map.put("region_code", regionCode == null ? null : regionCode.trim());
		return rows("select * from BUSI_ROOM where REGION_CODE = :region_code and IS_REAL = 1 and STATE = 1 order by BUSI_ROOM_ID", map);
	}

	// ------------------------------------------------------------------ passwords and accounts

	/** Whether an active operator with this code has this password. */
	public boolean checkUserPassword(String loginNo, String password) throws Exception, RemoteException {
		ISysOperatorValue op = operatorByCode(loginNo, false);
		return op != null && password != null && op.getPassword() != null && op.getPassword().equals(U.e(password));
	}

	/** Whether the staff member (operCode is its id as text) has the active account billId with this password. */
	public boolean checkSysOpAcct(String operId, String operCode, String pwd) throws Exception, RemoteException {
		long staffId;
		try {
			staffId = Long.parseLong(operCode == null ? "" : operCode.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		return checkSysOpAcct(operId, staffId, pwd);
	}

	/**
	 * Whether the staff member has the active account acctCode (SYS_OP_ACCT.BILL_ID) with this
	 * password. The long is the staff id: the only caller (SysLoginImpl.loginInByBillId) passes
	 * staff.getStaffId().
	 */
	public boolean checkSysOpAcct(String acctCode, long staffId, String pwd) throws Exception, RemoteException {
		if (acctCode == null || pwd == null) {
			return false;
		}
		return opAcctDao().checkSysOpAcct(acctCode.trim(), staffId, U.e(pwd));
	}

	/** Whether the account loginNo (SYS_OP_ACCT.BILL_ID) is active and belongs to the operator with code optCode. */
	public boolean checkSysOpAcct(String loginNo, String optCode) throws Exception, RemoteException {
		IStaffValue staff = staffByCode(optCode);
		if (staff == null || loginNo == null || loginNo.trim().length() == 0) {
			return false;
		}
		ISysOpAcctValue[] accts = opAcctDao().getSysOpAcctByStaffIdAndBillId(staff.getStaffId(), loginNo.trim());
		return accts != null && accts.length > 0;
	}

	/** Whether an active account with this bill id exists. */
	public boolean checkSysOpAcct(String loginNo) throws Exception, RemoteException {
		if (loginNo == null || loginNo.trim().length() == 0) {
			return false;
		}
		return opAcctDao().checkSysOpAcctBillId(loginNo.trim());
	}

	/** The charge level (SYS_OP_ACCT.CHRG_LVL) of the staff member's account operId, or -1 when there is none. */
	public int getSysOpAcctChrgLvl(String operId, long staffId) throws Exception, RemoteException {
		if (operId == null || operId.trim().length() == 0) {
			return -1;
		}
		ISysOpAcctValue[] accts = opAcctDao().getSysOpAcctByStaffIdAndBillId(staffId, operId.trim());
		if (accts == null || accts.length == 0 || accts[0].getChrgLvl() == null) {
			return -1;
		}
		try {
			return Integer.parseInt(accts[0].getChrgLvl().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Changes the names of the operator acctCode: the staff name and the operator name become
	 * name, the staff's English (other) name becomes nameOther (when given). When priCode is
	 * given, the current user must hold that business permission (see checkBusiPerm).
	 */
	public void chgEmployeeAcct(String acctCode, String name, String nameOther, String priCode) throws Exception, RemoteException {
		if (priCode != null && priCode.trim().length() > 0) {
			UserInfoInterface user = ServiceManager.getUser();
			if (user == null || !checkBusiPerm(priCode.trim(), user.getCode())) {
				throw new Exception("没有权限修改员工帐号: " + priCode);
			}
		}
		if (name == null || name.trim().length() == 0) {
			throw new Exception("员工名称不能为空");
		}
		ISysOperatorValue op = operatorByCode(acctCode, false);
		if (op == null) {
			throw new Exception(IOrgModelConstant.USER_LOGIN_USERNOTFOUND + ": " + acctCode);
		}
		ISysStaffValue staff = staffDao().getSysStaffById(op.getStaffId());
		if (staff != null) {
			staff.setStaffName(name.trim());
			if (nameOther != null && nameOther.trim().length() > 0) {
				staff.setEnglishName(nameOther.trim());
			}
			staffDao().saveSysStaff(new ISysStaffValue[] {staff});
		}
		op.setName(name.trim());
		operatorDao().saveSysOperator(new ISysOperatorValue[] {op});
	}

	// ------------------------------------------------------------------ privileges

	/**
	 * Whether the staff member holds the operation optCode: one of its functions (through its
	 * stations, roles and admin organisations) has FUNC_CODE optCode, and, when given, function
	 * type privType and function argument optValue.
	 */
	public boolean getOptPopedomByStaffIdAndOptCode(String optCode, String optValue, String privType, long staffId)
			throws Exception, RemoteException {
		if (optCode == null || optCode.trim().length() == 0) {
			return false;
		}
		ISysFunctionValue[] funcs = function().loginMenuList(staffId);
		for (int i = 0; funcs != null && i < funcs.length; i++) {
			if (!optCode.trim().equalsIgnoreCase(funcs[i].getFuncCode())) {
				continue;
			}
			if (privType != null && privType.trim().length() > 0 && !privType.trim().equalsIgnoreCase(funcs[i].getFuncType())) {
				continue;
			}
			if (optValue != null && optValue.trim().length() > 0 && !optValue.trim().equals(funcs[i].getFuncArg())) {
				continue;
			}
			return true;
		}
		return false;
	}

	/** As the four-argument form; opName (the asking operator's name) only labels the check. */
	public boolean getOptPopedomByStaffIdAndOptCode(String optCode, String optValue, String privType, String opName, long staffId)
			throws Exception, RemoteException {
		return getOptPopedomByStaffIdAndOptCode(optCode, optValue, privType, staffId);
	}

	/** Whether the active operator operCode holds the business permission (function code) priCode. */
	public boolean checkBusiPerm(String priCode, String operCode) throws Exception, RemoteException {
		IStaffValue staff = staffByCode(operCode);
		if (staff == null) {
			return false;
		}
		return getOptPopedomByStaffIdAndOptCode(priCode, null, null, staff.getStaffId());
	}

	/** The staff member's functions whose ids are in funcIds (all of them when funcIds is null). */
	public ISysFunctionValue[] getFunctionsByStaffIdAndFuncIds(long staffId, long[] funcIds) throws Exception, RemoteException {
		ISysFunctionValue[] funcs = function().loginMenuList(staffId);
		if (funcs == null || funcIds == null) {
			return funcs;
		}
		Set wanted = new HashSet();
		for (int i = 0; i < funcIds.length; i++) {
			wanted.add(new Long(funcIds[i]));
		}
		List list = new ArrayList();
		for (int i = 0; i < funcs.length; i++) {
			if (wanted.contains(new Long(funcs[i].getFuncId()))) {
				list.add(funcs[i]);
			}
		}
		return (ISysFunctionValue[]) list.toArray(new ISysFunctionValue[0]);
	}

	/**
	 * The functions of an operator account: the active functions of the station types of the
	 * active SYS_OP_ACCT rows with this bill id (orgId is not used).
	 */
	public ISysFunctionValue[] getOptPopedomByBillId(String staffNo, long orgId) throws Exception, RemoteException {
		ISysOpAcctValue[] accts = acctsByBillId(staffNo);
		List list = new ArrayList();
		Set seen = new HashSet();
		for (int i = 0; i < accts.length; i++) {
			HashMap map = new HashMap();
			map.put("station_type_id", new Long(accts[i].getStationTypeId()));
			ISysFunctionValue[] funcs = function().getFunctionsBySql(
					"SELECT C.* FROM SYS_FUNCTION C, SYS_STATIONTYPE_FUNC R WHERE R.STATION_TYPE_ID = :station_type_id"
							+ " AND R.STATE = 1 AND C.FUNC_ID = R.FUNC_ID AND C.STATE = 1 ORDER BY C.PARENT_ID, C.FUN_SEQ", map);
			for (int j = 0; funcs != null && j < funcs.length; j++) {
				if (seen.add(new Long(funcs[j].getFuncId()))) {
					list.add(funcs[j]);
				}
			}
		}
		return (ISysFunctionValue[]) list.toArray(new ISysFunctionValue[0]);
	}

	/** The station types of the staff member's stations. */
	public ISysStationTypeValue[] getStationTypeCodeByStaffId(long staffId) throws Exception {
		ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", ISysStationTypeDAO.class);
		return dao.getStationTypeByStaffId(staffId);
	}

	/**
	 * The station-type codes (String) of an agent number, each once: the active agent's
	 * AGENT_INFO.STATION_TYPE_CODE, then the codes of the station types of the active operator
	 * accounts (SYS_OP_ACCT) with this number.
	 */
	public ArrayList getStationTypeCodeByNum(String hnAgentNum) throws Exception {
		ArrayList codes = new ArrayList();
		DataContainer agent = getAgentInfoByNum(hnAgentNum);
		if (agent != null && agent.get("STATION_TYPE_CODE") != null && agent.get("STATION_TYPE_CODE").toString().trim().length() > 0) {
			codes.add(agent.get("STATION_TYPE_CODE").toString().trim());
		}
		ISysOpAcctValue[] accts = acctsByBillId(hnAgentNum);
		ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", ISysStationTypeDAO.class);
		for (int i = 0; i < accts.length; i++) {
			ISysStationTypeValue type = dao.getStationType(accts[i].getStationTypeId());
			if (type != null && type.getCode() != null && !codes.contains(type.getCode())) {
				codes.add(type.getCode());
			}
		}
		return codes;
	}

	// ------------------------------------------------------------------ log-ins

	/**
	 * Logs in without a password (token or single sign-on): the operator must be active, in its
	 * account dates, not locked and not expired. Answers the staff member (with NOTES
	 * "alarm days|minimum password length" as the password log-in gives) and registers the
	 * operator as logged in, like the password log-in does.
	 */
	public IStaffValue login(String loginNo, long domainId) throws Exception, RemoteException {
		ISysOperatorValue op = operatorByCode(loginNo, true);
		if (op == null) {
			throw new LoginException(IOrgModelConstant.USER_LOGIN_USERNOTFOUND);
		}
		long now = System.currentTimeMillis();
		if ("Y".equalsIgnoreCase(op.getLockFlag())) {
			throw new LoginException(IOrgModelConstant.USER_LOGIN_LOCKED);
		}
		if (op.getExpireDate() != null && now > op.getExpireDate().getTime()) {
			throw new LoginException(IOrgModelConstant.USER_LOGIN_EXPIREDATEERROR);
		}
		HashMap map = new HashMap();
		map.put("operator_id", new Long(op.getOperatorId()));
		IStaffValue staff = first(staffDao().querySysStaff("OPERATOR_ID = :operator_id and state =1", map));
		if (staff == null) {
			throw new LoginException(IOrgModelConstant.USER_LOGIN_GETUSERFROMDBERROR);
		}
		long alarmDays = 0;
		if (op.getChgPasswdAlarmDays() != -1 && op.getPasswordValidDate() != null) {
			alarmDays = (now - op.getPasswordValidDate().getTime()) / DAY - op.getChgPasswdAlarmDays();
		}
		staff.setExtObj("NOTES", alarmDays + "|" + op.getMinPasswdLength());
		com.ai.secframe.service.orgmodel.impl.OrgModelInfoImpl.m_loginUserHashMap.put(new Long(op.getOperatorId()), op);
		return staff;
	}

	/**
	 * Checks a code and password sent over HTTP (LoginCheck) without logging in. Answers
	 * LOGIN_OK ("SUCCESS") when they are accepted, else the reason in words (用户不存在,
	 * 密码错误, 用户被锁定, 用户已经失效, 用户绑定的IP地址不符, ...). rspMap, when given, receives
	 * RESULT ("0" accepted, "1" refused) and MESSAGE, and on success STAFF_ID, STAFF_CODE,
	 * STAFF_NAME, ORG_ID and ORG_NAME. The map of the check holds IP_ADDR and MAC_ADDR. The long
	 * is the domain (LoginCheck passes 1); it does not narrow the check.
	 */
	public String login(String appKey, String chkStr, HashMap rspMap, long staffId) throws Exception, RemoteException {
		String reason = checkLogin(appKey, chkStr, rspMap);
		if (rspMap != null) {
			rspMap.put("RESULT", reason == null ? "0" : "1");
			rspMap.put("MESSAGE", reason == null ? LOGIN_OK : reason);
		}
		return reason == null ? LOGIN_OK : reason;
	}

	private String checkLogin(String code, String password, HashMap rspMap) throws Exception {
		if (code == null || code.trim().length() == 0) {
			return IOrgModelConstant.USER_LOGIN_USERNOTFOUND;
		}
		ISysOperatorValue op = operatorByCode(code, true);
		if (op == null) {
			return IOrgModelConstant.USER_LOGIN_USERNOTFOUND;
		}
		Object ip = rspMap == null ? null : rspMap.get("IP_ADDR");
		Object mac = rspMap == null ? null : rspMap.get("MAC_ADDR");
		if (ip != null && ip.toString().length() > 0 && op.getIpAddr() != null && op.getIpAddr().length() > 0
				&& !op.getIpAddr().equals(ip.toString())) {
			return "用户绑定的IP地址不符";
		}
		if (mac != null && mac.toString().length() > 0 && op.getMacAddr() != null && op.getMacAddr().length() > 0
				&& !op.getMacAddr().equals(mac.toString())) {
			return "用户绑定的MAC地址不符";
		}
		if (password == null || op.getPassword() == null || !op.getPassword().equals(U.e(password))) {
			return IOrgModelConstant.USER_LOGIN_PWDERROR;
		}
		long now = System.currentTimeMillis();
		if ("Y".equalsIgnoreCase(op.getLockFlag())) {
			return IOrgModelConstant.USER_LOGIN_LOCKED;
		}
		if (op.getExpireDate() != null && now > op.getExpireDate().getTime()) {
			return IOrgModelConstant.USER_LOGIN_EXPIREDATEERROR;
		}
		if (op.getPasswdValidDays() != -1 && op.getPasswordValidDate() != null) {
			long days = op.getPasswdValidDays() <= 0 ? 90 : op.getPasswdValidDays();
			if (now > op.getPasswordValidDate().getTime() + days * DAY) {
				return "对不起，您的密码已过期，请重新修改密码后再登陆系统！";
			}
		}
		HashMap map = new HashMap();
		map.put("operator_id", new Long(op.getOperatorId()));
		IStaffValue staff = first(staffDao().querySysStaff("OPERATOR_ID = :operator_id and state =1", map));
		if (staff == null) {
			return IOrgModelConstant.USER_LOGIN_GETUSERFROMDBERROR;
		}
		if (rspMap != null) {
			rspMap.put("STAFF_ID", new Long(staff.getStaffId()));
			rspMap.put("STAFF_CODE", staff.getCode());
			rspMap.put("STAFF_NAME", staff.getName());
			rspMap.put("ORG_ID", new Long(staff.getBaseOrgId()));
			rspMap.put("ORG_NAME", staff.getBaseOrgName());
		}
		return null;
	}

	// ------------------------------------------------------------------ helpers

	/** The active operator with this code (upper-cased); inDates also asks ACCT_EFFECT_DATE <= now <= ACCT_EXPIRE_DATE. */
	private ISysOperatorValue operatorByCode(String code, boolean inDates) throws Exception {
		if (code == null || code.trim().length() == 0) {
			return null;
		}
		HashMap map = new HashMap();
		map.put("code", code.trim().toUpperCase());
		String cond = "CODE = :code and state =1";
		if (inDates) {
			cond = cond + " AND ACCT_EFFECT_DATE<=SYSDATE AND ACCT_EXPIRE_DATE>= SYSDATE";
		}
		return first(operatorDao().queryOperator(cond, map));
	}

	private IStaffValue staffByCode(String code) throws Exception {
		if (code == null || code.trim().length() == 0) {
			return null;
		}
		HashMap map = new HashMap();
		map.put("staff_code", code.trim().toUpperCase());
		return first(staffDao().querySysStaff("CODE= :staff_code and state =1", map));
	}

	private IStaffValue staffById(long staffId) throws Exception {
		HashMap map = new HashMap();
		map.put("staff_id", new Long(staffId));
		return first(staffDao().querySysStaff("STAFF_ID= :staff_id and state =1", map));
	}

	private ISysOrganizeValue sysOrg(long orgId) throws Exception {
		return first(orgDao().getSysOrgByOrgId(orgId));
	}

	private ISysOrganizeValue topOrg() throws Exception {
		return first(orgDao().getSysOrganize("PARENT_ORGANIZE_ID = -1 and STATE = 1 order by ORGANIZE_ID", new HashMap()));
	}

	private ISysOrganizeValue[] activeChildren(long orgId) throws Exception {
		HashMap map = new HashMap();
		map.put("org_id", new Long(orgId));
		ISysOrganizeValue[] children = orgDao().getSysOrganize("PARENT_ORGANIZE_ID = :org_id and STATE = 1 order by CODE", map);
		return children == null ? new ISysOrganizeValue[0] : children;
	}

	private ISysOpAcctValue[] acctsByBillId(String billId) throws Exception {
		if (billId == null || billId.trim().length() == 0) {
			return new ISysOpAcctValue[0];
		}
		ISysOpAcctValue[] accts = opAcctDao().querySysOpAcct(null, "BILL_ID = :bill_id and STATE = 1",
				mapOf("bill_id", billId.trim()), -1, -1, false, null);
		return accts == null ? new ISysOpAcctValue[0] : accts;
	}

	/** The organisation's district id (SYS_ORGANIZE.DISTRICT_ID), or null when it has none. */
	private static String districtOf(ISysOrganizeValue org) {
		Object d = org.get("DISTRICT_ID");
		if (d == null || d.toString().trim().length() == 0 || "-1".equals(d.toString().trim()) || "0".equals(d.toString().trim())) {
			return null;
		}
		return d.toString().trim();
	}

	private static String regionOfDistrict(String districtId) throws Exception {
		IDistrictValue[] all = DistrictUtil.getAllDistrict();
		for (int i = 0; i < all.length; i++) {
			if (String.valueOf(all[i].getDistrictId()).equals(districtId)) {
				String r = all[i].getRegionId();
				return r == null || r.trim().length() == 0 ? null : r.trim();
			}
		}
		return null;
	}

	/** Parameters (:d0,:d1) for the ids of the districts whose real region is regionCode, put in params, or "". */
	private static String districtIdsOfRealRegion(String regionCode, Map params) throws Exception {
		if (regionCode == null || regionCode.trim().length() == 0) {
			return "";
		}
		String code = regionCode.trim();
		IDistrictValue[] all = DistrictUtil.getAllDistrict();
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < all.length; i++) {
			String id = String.valueOf(all[i].getDistrictId());
			String real = all[i].getRegionId() == null ? null : all[i].getRegionId().trim();
			if ("11".equals(id)) {
				real = "H";
			} else if ("18".equals(id)) {
				real = "U";
			}
			if (code.equalsIgnoreCase(real)) {
				ids.append(ids.length() == 0 ? ":d" : ",:d").append(params.size());
				params.put("d" + params.size(), id);
			}
		}
		return ids.toString();
	}

	/** Rows of any select as plain DataContainers. */
	private static DataContainer[] rows(String sql, Map params) throws Exception {
		Connection conn = ServiceManager.getSession().getConnection();
		try {
			return (DataContainer[]) ServiceManager.getDataStore().retrieve(conn, DataContainer.class, null, sql, params);
		} finally {
			conn.close();
		}
	}

	private static HashMap mapOf(String key, Object value) {
		HashMap map = new HashMap();
		map.put(key, value);
		return map;
	}

	private static IOrganizeValue first(IOrganizeValue[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static ISysOrganizeValue first(ISysOrganizeValue[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static IOrgRoleTypeValue first(IOrgRoleTypeValue[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static IStaffValue first(IStaffValue[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static ISysOperatorValue first(ISysOperatorValue[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static DataContainer first(DataContainer[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}

	private static ISysOrganizeDAO orgDao() {
		return (ISysOrganizeDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO", ISysOrganizeDAO.class);
	}

	private static ISysStaffDAO staffDao() {
		return (ISysStaffDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO", ISysStaffDAO.class);
	}

	private static ISysOperatorDAO operatorDao() {
		return (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO", ISysOperatorDAO.class);
	}

	private static ISysOpAcctDAO opAcctDao() {
		return (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
	}

	private static ISysFunction function() {
		return (ISysFunction) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction", ISysFunction.class);
	}
}
