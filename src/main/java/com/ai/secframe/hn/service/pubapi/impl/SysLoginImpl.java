/*
 * Authenticates operators and fills a framework user object with their staff, organization,
 * district and operator-level attributes, then records and closes login-log rows. Each login
 * variant follows the same chain: get a blank user from the configured user manager, look the
 * staff up through an org-model service, then resolve the district from the staff's district id
 * and the county id of the staff's base organization. It then copies operator-extension levels and
 * contact fields into named user attributes. Only the seven-argument loginIn and loginInByBillId
 * write a login log and keep its id under LOGIN_LOG_ID, which loginOut needs to close that row. A
 * user code longer than 18 characters that contains "@" is split into a staff code and an account
 * bill id and goes through loginInByBillId, whose stored ACCT_BILL_ID getUserMenuNodeList later
 * reads when choosing menus.
 */
package com.ai.secframe.hn.service.pubapi.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.Security;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysLoginLogBean;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.IDistrictInfo;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOpAcct;
import com.ai.secframe.ivalues.orgmodel.IDistrictValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOrganize;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import com.ai.secframe.service.pubapi.interfaces.ISysLoginExt;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One implementation serves both the framework ISysLogin contract and the hn ISysLogin contract,
 * so callers of either interface reach the same methods.
 */
public class SysLoginImpl implements ISysLogin,
		com.ai.secframe.hn.service.pubapi.interfaces.ISysLogin {
	/**
	 * One class-wide logger, used by the catch blocks that log before rethrowing and by the
	 * operator-extension read in the seven-argument loginIn.
	 */
	private static transient Log log = LogFactory.getLog(SysLoginImpl.class);

	public SysLoginImpl() {
	}

	/**
	 * Full login: the org-model service checks the password and receives the client IP and MAC,
	 * the user object is built, and a login-log row is written whose id stays on the user for
	 * loginOut. Any exception from a lookup or a save reaches the caller.
	 */
	public UserInfoInterface loginIn(String userCode, String passWord,
			int curLoginNum, long domainId, String macAddr, String ipAddr,
			String sessionId) throws Exception, RemoteException {

		// The user manager class name comes from ServiceManager configuration and is instantiated
		// by reflection, so the concrete type of the user depends on that setting; it starts blank
		// and every attribute below is set on it.
		UserInfoInterface user = ((com.ai.appframe2.privilege.UserManager) Class
				.forName(ServiceManager.getUserManagerImplClass())
				.newInstance()).getBlankUserInfo();

		// Account-style codes take a separate path. Example: "staff01@12345678901" has 19
		// characters with "@" at index 7, so staff code "staff01" is loaded without a password
		// check in domain -1, and then loginInByBillId checks account "12345678901" and the
		// password and refills the same user. A code of 18 characters or fewer, or one starting
		// with "@", goes through the normal password login below.
		if (userCode.length() > 18 && userCode.indexOf("@") > 0) {
			user = loginIn(userCode.split("@")[0], -1l);
			// The limit -1 keeps trailing empty strings, so a code ending in "@" gives an empty
			// bill id instead of an out-of-range index.
			loginInByBillId(userCode.split("@")[0], userCode.split("@", -1)[1],
					passWord, domainId, macAddr, ipAddr, sessionId, user);
			// The user returned here was filled in by loginInByBillId, which writes into the
			// object passed to it rather than returning a new one.
			return user;
		}

		try {
			// 从ServiceFactory中取得应用服务接口实例
			IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
					.getService(
							"com.ai.secframe.service.orgmodel.OrgModelInfo",
							IOrgModelInfo.class);

			IDistrictInfo objDistSRV = (IDistrictInfo) ServiceFactory
					.getService(
							ConstHn.DISTRICTINFO_IMPL,
							IDistrictInfo.class);

			// Client addresses go to the org-model login under the keys IP_ADDR and MAC_ADDR; the
			// four-argument variant passes an empty map instead.
			HashMap map = new HashMap();
			map.put("IP_ADDR", ipAddr);
			map.put("MAC_ADDR", macAddr);

			// Password checking is left to this call; anything it throws leaves the user
			// unpopulated and skips the login log below.
			IStaffValue iStaffValue = iOrgModelInfoSRV.login(userCode,
					passWord, curLoginNum, map, domainId);

			ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory
					.getService(
							ConstHn.SYS_OPER_EXT_DAO,
							ISysOperatorExtDAO.class);

			// 该方法返回用户的详细信息
			user.setCode(iStaffValue.getCode()); // 用户工号
			user.setName(iStaffValue.getName()); // 操作员姓名
			user.setOrgId(iStaffValue.getBaseOrgId()); // 归属单位的组织ID
			user.setOrgName(iStaffValue.getBaseOrgName()); // 归属单位的组织名称
			user.setDomainId(domainId);
			// Only this path records the client IP on the user; the other variants leave it unset.
			user.setIP(ipAddr);
			user.setID(iStaffValue.getStaffId());
			// 地市
			String strDistrictId = iStaffValue.getDistrictId();
			// Turning null into "" keeps the attribute non-null and lets the equals checks below
			// run without a null test.
			if (strDistrictId == null)
				strDistrictId = "";

			user.set("DISTRICT_ID", strDistrictId);

			ISysOrganize iSystemManager = (ISysOrganize) ServiceFactory
					.getService(
							"com.ai.secframe.service.orgmodel.SysOrganize",
							ISysOrganize.class);
			ISysOrganizeValue[] orgV = iSystemManager
					.getSysOrgByOrgId(iStaffValue.getBaseOrgId());
			// The county id of the first organization record for the staff's base org is paired
			// with the staff's district id string to pick the district row.
			long district_id = orgV[0].getCountyId();

			IDistrictValue objDist = objDistSRV
					.getDist(strDistrictId, district_id);
			// When no district matches, none of the region attributes are set, so those keys stay
			// absent on the user.
			if (objDist != null) {
				user.set("PARE_DIST_ID", objDist.getPareDistId());
				user.set("CITY_ID", objDist.getCityId());
				user.set("COUNTY_ID", objDist.getCountyId());
				user.set("PROVINCE_ID", objDist.getProvId());
				user.set("REGION_ID", objDist.getRegionId());
				// REAL_REGION_ID starts as the district's region id and is replaced by a fixed
				// letter only for district ids "11" and "18"; every other id keeps the region id.
				user.set("REAL_REGION_ID", objDist.getRegionId());
				if (strDistrictId.equals("11")) {
					user.set("REAL_REGION_ID", "H");
				} else if (strDistrictId.equals("18")) {
					user.set("REAL_REGION_ID", "U");
				}
			}

			ISysOperatorExtValue[] operaExt = operExt
					.getOperatorExtByOperatorId(iStaffValue.getOperatorId());

			// Only the first operator-extension record is used; with none, the three level
			// attributes stay unset.
			if (operaExt != null && operaExt.length > 0) {
				// Here a failure while reading the levels is logged and login continues with
				// whatever level attributes were already set.
				try {
					user.set("OPTRBIZLVL", operaExt[0].getOptrbizlvl());
					user.set("OPTRLVL", operaExt[0].getOptrlvl());
					user.set("MANAGELVL", operaExt[0].getManagelvl());
				} catch (Exception e) {
					log.error("取操作员扩展表信息错误，数据不对头");
				}
			}

			// Email, bill id and notes fall back to "" so these three attributes are always
			// present after a successful login.
			String strEmail = iStaffValue.getEmail();
			if (strEmail == null)
				strEmail = "";
			user.set("EMAIL", strEmail);
			String strMobile = iStaffValue.getBillId();
			if (strMobile == null)
				strMobile = "";
			user.set("BILL_ID", strMobile);
			String strNotes = iStaffValue.getExtObj("NOTES");
			if (strNotes == null)
				strNotes = "";
			user.set("NOTES", strNotes);

			// 登录日志保存
			// 登录成功后将登录信息记录到数据库系统中，以便在退出时使用。
			SysLoginLogBean loginLogValue = new SysLoginLogBean();
			loginLogValue.setStaffCode(userCode);
			loginLogValue.setSessionId(sessionId);
			loginLogValue.setMac(macAddr);
			loginLogValue.setIp(ipAddr);
			// State 1 marks the session as online; loginOut writes 0 and a logout time to the same
			// row.
			loginLogValue.setLoginDate(new Timestamp(System.currentTimeMillis()));
			loginLogValue.setState(1l); // 记录在线状态；
			ISysLoginLog sysLoginLog = (ISysLoginLog) ServiceFactory
					.getService(
							ConstHn.SYS_LOGIN_LOG_IMPL,
							ISysLoginLog.class);
			sysLoginLog
					.saveSysLoginLog(new ISysLoginLogValue[] { loginLogValue });
			// 把该记录值放入userInfo中，在退出的时候好使用
			user.set("LOGIN_LOG_ID", new Long(loginLogValue.getLogId()));
			return user;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 用户登录，成功后返回UserInfoInterface
	 * 
	 * @param userCode
	 *            用户帐号代码
	 * @param passWord
	 *            用户密码
	 */

	public UserInfoInterface loginIn(String userCode, String passWord,
			int curLoginNum, long domainId) throws Exception, RemoteException {

		// Four-argument login: the same password check and profile building as the full login, but
		// with no client addresses, no IP on the user and no login-log row, so loginOut finds no
		// LOGIN_LOG_ID and only runs the service logouts.
		UserInfoInterface user = ((com.ai.appframe2.privilege.UserManager) Class
				.forName(ServiceManager.getUserManagerImplClass())
				.newInstance()).getBlankUserInfo();
		try {
			// 从ServiceFactory中取得应用服务接口实例
			IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
					.getService(
							"com.ai.secframe.service.orgmodel.OrgModelInfo",
							IOrgModelInfo.class);
			IDistrictInfo objDistSRV = (IDistrictInfo) ServiceFactory
					.getService(
							ConstHn.DISTRICTINFO_IMPL,
							IDistrictInfo.class);
			// An empty map takes the place of the IP and MAC map, so the org-model service gets no
			// client addresses from this path.
			IStaffValue iStaffValue = iOrgModelInfoSRV.login(userCode,
					passWord, curLoginNum, new HashMap(), domainId);

			ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory
					.getService(
							ConstHn.SYS_OPER_EXT_DAO,
							ISysOperatorExtDAO.class);

			com.ai.secframe.service.orgmodel.interfaces.ISysOrganize iSystemManager = (com.ai.secframe.service.orgmodel.interfaces.ISysOrganize)
			ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize",
			ISysOrganize.class);
			com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] orgV=iSystemManager.getSysOrgByOrgId(iStaffValue.getBaseOrgId());
			long district_id = orgV[0].getCountyId() ;
			
			// 该方法返回用户的详细信息
			user.setCode(iStaffValue.getCode()); // 用户工号
			user.setName(iStaffValue.getName()); // 操作员姓名
			user.setOrgId(iStaffValue.getBaseOrgId()); // 归属单位的组织ID
			user.setOrgName(iStaffValue.getBaseOrgName()); // 归属单位的组织名称
			user.setDomainId(domainId);
			user.setID(iStaffValue.getStaffId());
			// 地市
			String strDistrictId = iStaffValue.getDistrictId();
			if (strDistrictId == null)
				strDistrictId = "";
			user.set("DISTRICT_ID", strDistrictId);
			IDistrictValue objDist = objDistSRV
					.getDist(strDistrictId, district_id);
			if (objDist != null) {
				user.set("PARE_DIST_ID", objDist.getPareDistId());
				user.set("CITY_ID", objDist.getCityId());
				user.set("COUNTY_ID", objDist.getCountyId());
				user.set("PROVINCE_ID", objDist.getProvId());
				user.set("REGION_ID", objDist.getRegionId());
				user.set("REAL_REGION_ID", objDist.getRegionId());
				if (strDistrictId.equals("11")) {
					user.set("REAL_REGION_ID", "H");
				} else if (strDistrictId.equals("18")) {
					user.set("REAL_REGION_ID", "U");
				}

			}

			ISysOperatorExtValue[] operaExt = operExt
					.getOperatorExtByOperatorId(iStaffValue.getOperatorId());
			// Here an exception while reading the levels is not caught locally, so it ends the
			// whole login.
			if (operaExt != null && operaExt.length > 0) {
				user.set("OPTRBIZLVL", operaExt[0].getOptrbizlvl());
				user.set("OPTRLVL", operaExt[0].getOptrlvl());
				user.set("MANAGELVL", operaExt[0].getManagelvl());
			}

			String strEmail = iStaffValue.getEmail();
			if (strEmail == null)
				strEmail = "";
			user.set("EMAIL", strEmail);
			String strMobile = iStaffValue.getBillId();
			if (strMobile == null)
				strMobile = "";
			user.set("BILL_ID", strMobile);
			String strNotes = iStaffValue.getExtObj("NOTES");
			if (strNotes == null)
				strNotes = "";
			user.set("NOTES", strNotes);

			return user;
		} catch (Exception e) {
			throw e;
		}
	}

	public int changePassword(String userCode, String oldPassword,
			String newPassword, long domainId) throws Exception,
			RemoteException {
		try {
			// 从ServiceFactory中取得应用服务接口实例
			IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
					.getService(
							"com.ai.secframe.service.orgmodel.OrgModelInfo",
							IOrgModelInfo.class);

			// Arguments go to setPassword as code, new password, old password, true and domain;
			// keep this order if either signature changes.
			iOrgModelInfoSRV.setPassword(userCode, newPassword, oldPassword,
					true, domainId);
			// A return of 1 means setPassword did not throw; failures never return a value but are
			// logged and rethrown.
			return 1;
		} catch (Exception e) {
			log.error(e);
			throw e;
		}
	}

	/**
	 * 用户登出
	 * 
	 * @param user
	 *            要注销的用户
	 */
	public void loginOut(UserInfoInterface user) throws Exception,
			RemoteException {
		// A null user is rejected with an exception rather than ignored.
		if (user != null) {

			// 更新登录日志的退出时间和在线状态
			try {
				ISysLoginLog sysLoginLog = (ISysLoginLog) ServiceFactory
						.getService(
								ConstHn.SYS_LOGIN_LOG_IMPL,
								ISysLoginLog.class);

				// Only users built by the seven-argument loginIn or by loginInByBillId carry
				// LOGIN_LOG_ID; for others the log update is skipped but the service logouts below
				// still run.
				if (user.get("LOGIN_LOG_ID") != null) {
					// The id is read back through toString, so this works whether the attribute
					// holds the Long stored at login or a string form of it.
					ISysLoginLogValue loginLogValue = sysLoginLog
							.getSysLoginLogByLogId(Long.parseLong(user.get(
									"LOGIN_LOG_ID").toString()));
					loginLogValue
							.setLogoutDate(new Timestamp(System.currentTimeMillis()));
					// State 0 and the logout time close the row opened with state 1 at login; the
					// row is written back through the same saveSysLoginLog call that created it.
					loginLogValue.setState(0l);
					sysLoginLog
							.saveSysLoginLog(new ISysLoginLogValue[] { loginLogValue });
				}

				// 从ServiceFactory中取得应用服务接口实例
				IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
						.getService(
								"com.ai.secframe.service.orgmodel.OrgModelInfo",
								IOrgModelInfo.class);

				// The log row is closed first, then the org-model logout runs by staff code, then
				// the extension logout runs with the full user; an exception at any step is logged
				// and rethrown and skips the steps after it.
				iOrgModelInfoSRV.loginOut(user.getCode());

				ISysLoginExt objExt = (ISysLoginExt) ServiceFactory
						.getService(
								"com.ai.secframe.service.pubapi.SysLoginExt",
								ISysLoginExt.class);
				objExt.loginOut(user);
			} catch (Exception e) {
				log.error(e);
				throw e;
			}

		} else
			throw new Exception("注销用户为空！");
	}

	/**
	 * 锁定用户
	 */
	public int lockUser() throws Exception, RemoteException {
		return 1;
	}

	/**
	 * 获取当前登录用户的所有可用菜单
	 * 
	 * @param pStaffCode
	 *            用户代码
	 * @param pFuncType
	 *            菜单类型
	 * @return 用户菜单列表，元素类型为ISysFunctionValue
	 */
	public List getUserMenuNodeList(String pStaffCode, String pFuncType,
			long domainId) throws Exception, RemoteException {

		ISysLoginExt objExt = (ISysLoginExt) ServiceFactory
				.getService(
						"com.ai.secframe.service.pubapi.SysLoginExt",
						ISysLoginExt.class);

		// Before either branch runs, the extension service's loginIn is called for the user that
		// ServiceManager.getUser() returns, not for pStaffCode.
		UserInfoInterface user = ServiceManager.getUser();
		objExt.loginIn(user);

		// 如果是管理员(administrator)，那么将该系统下的所有模块全部列出
		if (!pStaffCode.toUpperCase().equals("ADMINISTRATOR")) {
			// 从ServiceFactory中取得应用服务接口实例
			IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
					.getService(
							"com.ai.secframe.service.orgmodel.OrgModelInfo",
							IOrgModelInfo.class);

			// The administrator check upper-cases the code, so "administrator" or "Administrator"
			// also takes the all-menus branch; any other code must resolve to a staff record in
			// the given domain, or "用户不存在" is thrown.
			IStaffValue staff = iOrgModelInfoSRV.getStaffByCode(pStaffCode,
					domainId);
			if (staff != null) {
				try {
					// 从ServiceFactory中取得应用服务接口实例

					ISysFunction iSysFunction = (ISysFunction) ServiceFactory
							.getService(
									"com.ai.secframe.service.sysmgr.SysFunction",
									ISysFunction.class);
					ISysFunctionValue[] iSysFunctionValues = null;

					// A non-null ACCT_VIRTUAL_STAFF attribute on the current user switches from
					// the staff's own menus to menus chosen by the account's station type.
					Object virtualStaff = user.get("ACCT_VIRTUAL_STAFF");

					if (virtualStaff == null) {
						iSysFunctionValues = iSysFunction.loginMenuList(staff
								.getStaffId(), pFuncType, false, domainId);
					} else {
						// 根据Acct_billid 取到station_type_id

						ISysOpAcct acct = (ISysOpAcct) ServiceFactory
								.getService(
										ConstHn.SYS_OP_ACCT_IMPL,
										ISysOpAcct.class);

						// The current user's ACCT_BILL_ID, set by loginInByBillId, selects the
						// account records, and the station type id of the first record drives the
						// lookup; those menus are fetched with the fixed code "H" and the current
						// user's domain id, not the domainId argument.
						long station_type_id = acct
								.getSysOpAcctByBillId(
										user.get("ACCT_BILL_ID").toString())[0]
								.getStationTypeId();

						// 根据 station_type_id 取电信acct 的菜单
						iSysFunctionValues = iSysFunction
								.getFunctionsByStationTypeId(station_type_id,
										"H", user.getDomainId());
					}
					List list = null;
					// A null or empty result becomes an empty list, so callers never get null;
					// otherwise each function value is copied in order into a new ArrayList.
					if (iSysFunctionValues == null
							|| iSysFunctionValues.length <= 0) {
						return new ArrayList();
					}
					list = new ArrayList();

					for (int i = 0; i < iSysFunctionValues.length; i++) {
						list.add(iSysFunctionValues[i]);
					}
					return list;
				} catch (Exception e) {
					log.error(e);
					throw e;
				}
			} else {
				throw new Exception("用户不存在");
			}

		} else { // 如果是管理员(administrator)，那么将该系统下的所有模块全部列出
			try {
				// 从ServiceFactory中取得应用服务接口实例
				ISysFunction iSysFunction = (ISysFunction) ServiceFactory
						.getService(
								"com.ai.secframe.service.sysmgr.SysFunction",
								ISysFunction.class);
				// The administrator branch passes staff id 0 and true where the staff branch
				// passes the real staff id and false.
				ISysFunctionValue[] iSysFunctionValues = iSysFunction
						.loginMenuList(0, pFuncType, true, domainId);
				List list = null;
				if (iSysFunctionValues == null
						|| iSysFunctionValues.length <= 0) {
					return new ArrayList();
				}
				list = new ArrayList();

				for (int i = 0; i < iSysFunctionValues.length; i++) {
					list.add(iSysFunctionValues[i]);
				}
				return list;
			} catch (Exception e) {
				log.error(e);
				throw e;
			}
		}

	}

	/**
	 * 用户登录（不校验密码），成功后返回UserInfoInterface
	 * 
	 * @param userCode
	 *            用户帐号代码
	 */

	public UserInfoInterface loginIn(String userCode, long domainId)
			throws Exception, RemoteException {

		// No-password login: the staff is resolved by code and domain only through the hn
		// org-model service registered under ConstHn.SYS_ORGANIZE_IMPL, then the same profile is
		// built as in the password variants, and no login log is written. The bill-id path in the
		// seven-argument loginIn calls this with domain -1 before the account password is checked.
		UserInfoInterface user = ((com.ai.appframe2.privilege.UserManager) Class
				.forName(ServiceManager.getUserManagerImplClass())
				.newInstance()).getBlankUserInfo();

		com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo iOrgModelInfoSRV;
		try {
			// 从ServiceFactory中取得应用服务接口实例
			iOrgModelInfoSRV = (com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory
					.getService(
							ConstHn.SYS_ORGANIZE_IMPL,
							com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo.class);
			IDistrictInfo objDistSRV = (IDistrictInfo) ServiceFactory
					.getService(
							ConstHn.DISTRICTINFO_IMPL,
							IDistrictInfo.class);
			// No password is given here, so any authentication must happen in the caller, as
			// loginInByBillId does with checkSysOpAcct.
			IStaffValue iStaffValue = iOrgModelInfoSRV.login(userCode, domainId);

			ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory
					.getService(
							ConstHn.SYS_OPER_EXT_DAO,
							ISysOperatorExtDAO.class);
			// 该方法返回用户的详细信息
			user.setCode(iStaffValue.getCode()); // 用户工号
			user.setName(iStaffValue.getName()); // 操作员姓名
			user.setOrgId(iStaffValue.getBaseOrgId()); // 归属单位的组织ID
			user.setOrgName(iStaffValue.getBaseOrgName()); // 归属单位的组织名称
			user.setDomainId(domainId);
			user.setID(iStaffValue.getStaffId());
			
			// 地市
			String strDistrictId = iStaffValue.getDistrictId();
			if (strDistrictId == null)
				strDistrictId = "";
			user.set("DISTRICT_ID", strDistrictId);

			ISysOrganize iSystemManager = (ISysOrganize)
			ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize",
			ISysOrganize.class);
			com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] orgV=iSystemManager.getSysOrgByOrgId(iStaffValue.getBaseOrgId());
			long district_id = orgV[0].getCountyId() ;
			
			IDistrictValue objDist = objDistSRV
					.getDist(strDistrictId, district_id);
			if (objDist != null) {
				user.set("PARE_DIST_ID", objDist.getPareDistId());
				user.set("CITY_ID", objDist.getCityId());
				user.set("COUNTY_ID", objDist.getCountyId());
				user.set("PROVINCE_ID", objDist.getProvId());
				user.set("REGION_ID", objDist.getRegionId());
				user.set("REAL_REGION_ID", objDist.getRegionId());
				if (strDistrictId.equals("11")) {
					user.set("REAL_REGION_ID", "H");
				} else if (strDistrictId.equals("18")) {
					user.set("REAL_REGION_ID", "U");
				}
			}

			ISysOperatorExtValue[] operaExt = operExt
					.getOperatorExtByOperatorId(iStaffValue.getOperatorId());
			if (operaExt != null && operaExt.length > 0) {
				user.set("OPTRBIZLVL", operaExt[0].getOptrbizlvl());
				user.set("OPTRLVL", operaExt[0].getOptrlvl());
				user.set("MANAGELVL", operaExt[0].getManagelvl());
			}

			String strEmail = iStaffValue.getEmail();
			if (strEmail == null)
				strEmail = "";
			user.set("EMAIL", strEmail);
			String strMobile = iStaffValue.getBillId();
			if (strMobile == null)
				strMobile = "";
			user.set("BILL_ID", strMobile);
			String strNotes = iStaffValue.getExtObj("NOTES");
			if (strNotes == null)
				strNotes = "";
			user.set("NOTES", strNotes);

			return user;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * The encoding, decoding and URL-string helpers hold no state of their own; each call goes to
	 * Security, using a new instance for the instance methods and the static methods for encrypt
	 * and decrypt.
	 */
	public String getEnCode(String str) throws Exception {
		Security sec = new Security();
		return sec.getEnCode(str);
	}

	public boolean UnCodeCheck(String code) throws Exception {
		Security sec = new Security();
		return sec.UnCodeCheck(code);
	}

	public byte[] encrypt(byte[] src, byte[] key) throws Exception {
		return Security.encrypt(src, key);
	}

	public byte[] decrypt(byte[] src, byte[] key) throws Exception {
		return Security.decrypt(src, key);
	}

	public String getUrlInfo(String code) throws Exception {
		Security sec = new Security();

		return sec.getRealStr(code);

	}

	
	/**
	 * Account login: loads the staff by code in domain -1 and checks the bill id and password
	 * against that staff through checkSysOpAcct. Only when that passes does it refill the
	 * passed-in user, store ACCT_BILL_ID and write a login-log row. Results go into the user
	 * argument, so the caller must pass the object it will return.
	 */
	public void loginInByBillId(String userCode, String bill_id,
			String passWord, long domainId, String macAddr, String ipAddr,
			String sessionId, UserInfoInterface user) throws Exception, RemoteException{
		IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		// The staff lookup uses domain -1 while the later login uses domainId; the staff id found
		// here is what checkSysOpAcct matches the bill id against.
		IStaffValue staff = service.getStaffByCode(userCode,-1);
		com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo hnService =
			(com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL);
		boolean flag = hnService.checkSysOpAcct(bill_id,staff.getStaffId(),passWord);
		if(flag){
			// ACCT_BILL_ID is kept on the user for getUserMenuNodeList, which reads it to find the
			// account's station type; the setters below then overwrite the profile fields that the
			// caller's no-password login had already filled.
			user.set("ACCT_BILL_ID",bill_id);
			try {
				// 从ServiceFactory中取得应用服务接口实例
				com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo iOrgModelInfoSRV = (com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory
						.getService(
								ConstHn.SYS_ORGANIZE_IMPL,
								com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo.class);
				IDistrictInfo objDistSRV = (IDistrictInfo) ServiceFactory
						.getService(
								ConstHn.DISTRICTINFO_IMPL,
								IDistrictInfo.class);
				// The profile is reloaded in the requested domain, which can differ from the
				// domain -1 used by the caller's first lookup.
				IStaffValue iStaffValue = iOrgModelInfoSRV.login(userCode, domainId);

				ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory
						.getService(
								ConstHn.SYS_OPER_EXT_DAO,
								ISysOperatorExtDAO.class);
				// 该方法返回用户的详细信息
				user.setCode(iStaffValue.getCode()); // 用户工号
				user.setName(iStaffValue.getName()); // 操作员姓名
				user.setOrgId(iStaffValue.getBaseOrgId()); // 归属单位的组织ID
				user.setOrgName(iStaffValue.getBaseOrgName()); // 归属单位的组织名称
				user.setDomainId(domainId);
				user.setID(iStaffValue.getStaffId());
				// 地市
				String strDistrictId = iStaffValue.getDistrictId();
				if (strDistrictId == null)
					strDistrictId = "";
				user.set("DISTRICT_ID", strDistrictId);
				
				ISysOrganize iSystemManager = (ISysOrganize)
				ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize",
				ISysOrganize.class);
				com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] orgV=iSystemManager.getSysOrgByOrgId(iStaffValue.getBaseOrgId());
				long district_id = orgV[0].getCountyId() ;
				
				
				IDistrictValue objDist = objDistSRV
						.getDist(strDistrictId, district_id);
				if (objDist != null) {
					user.set("PARE_DIST_ID", objDist.getPareDistId());
					user.set("CITY_ID", objDist.getCityId());
					user.set("COUNTY_ID", objDist.getCountyId());
					user.set("PROVINCE_ID", objDist.getProvId());
					user.set("REGION_ID", objDist.getRegionId());
					user.set("REAL_REGION_ID", objDist.getRegionId());
					if (strDistrictId.equals("11")) {
						user.set("REAL_REGION_ID", "H");
					} else if (strDistrictId.equals("18")) {
						user.set("REAL_REGION_ID", "U");
					}
				}

				ISysOperatorExtValue[] operaExt = operExt
						.getOperatorExtByOperatorId(iStaffValue.getOperatorId());

				if (operaExt != null && operaExt.length > 0) {
					user.set("OPTRBIZLVL", operaExt[0].getOptrbizlvl());
					user.set("OPTRLVL", operaExt[0].getOptrlvl());
					user.set("MANAGELVL", operaExt[0].getManagelvl());
				}

				String strEmail = iStaffValue.getEmail();
				if (strEmail == null)
					strEmail = "";
				user.set("EMAIL", strEmail);
				String strMobile = iStaffValue.getBillId();
				if (strMobile == null)
					strMobile = "";
				user.set("BILL_ID", strMobile);
				String strNotes = iStaffValue.getExtObj("NOTES");
				if (strNotes == null)
					strNotes = "";
				user.set("NOTES", strNotes);

				// 登录日志保存
				// 登录成功后将登录信息记录到数据库系统中，以便在退出时使用。
				SysLoginLogBean loginLogValue = new SysLoginLogBean();
				// The log row records only the staff code part, without the bill id.
				loginLogValue.setStaffCode(userCode);
				loginLogValue.setSessionId(sessionId);
				loginLogValue.setMac(macAddr);
				loginLogValue.setIp(ipAddr);
				loginLogValue
						.setLoginDate(new Timestamp(System.currentTimeMillis()));
				loginLogValue.setState(1l); // 记录在线状态；
				ISysLoginLog sysLoginLog = (ISysLoginLog) ServiceFactory
						.getService(ConstHn.SYS_LOGIN_LOG_IMPL,
								ISysLoginLog.class);
				sysLoginLog
						.saveSysLoginLog(new ISysLoginLogValue[] { loginLogValue });
				// 把该记录值放入userInfo中，在退出的时候好使用
				user.set("LOGIN_LOG_ID", new Long(loginLogValue.getLogId()));
				return;
			} catch (Exception e) {
				throw e;
			}
		} else {
			// Any false result from checkSysOpAcct ends in this exception; the user keeps the
			// attributes the caller's no-password login already set, but the exception passes
			// through the caller and skips its return.
			throw new Exception("密码错误");
		}
		
	}
}
