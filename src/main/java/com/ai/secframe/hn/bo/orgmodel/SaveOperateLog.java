/*
 * Builds and saves one operation-log record for each add, modify or delete of an organisation or
 * security-management row. Each public method takes the new value object and a doneCode, picks the
 * operate type from doneCode and, for some tables, the value's state. It writes a message that
 * starts with the init prefix and fills a SysOperateLogBean with a new id from
 * SysOperateLogEngine, the current time, the current user's org and id, the row key as text, the
 * key column, the live and history table names and the service done code, then hands it to
 * SysOperateLogEngine.save. Modify paths read the stored row through the table's engine and list
 * only the fields that check reports as changed, so they must run before the new values are
 * stored. Most delete paths reload the stored row so the logged fields and key reflect what is
 * being removed.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.secframe.bo.orgmodel.SysOrganizeEngine;
import com.ai.secframe.bo.orgmodel.SysStaffEngine;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatEngine;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.bo.sysmgr.SysDirectoryEngine;
import com.ai.secframe.bo.sysmgr.SysFunctionEngine;
import com.ai.secframe.bo.sysmgr.SysMoAttrEngine;
import com.ai.secframe.bo.sysmgr.SysMoEngine;
import com.ai.secframe.bo.sysmgr.SysMoOpEngine;
import com.ai.secframe.bo.sysmgr.SysPermissionEngine;
import com.ai.secframe.bo.sysmgr.SysRoleBean;
import com.ai.secframe.bo.sysmgr.SysRoleEngine;
import com.ai.secframe.bo.sysmgr.SysRoleStationTypeEngine;
import com.ai.secframe.bo.sysmgr.SysStationEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeKindEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeOrgTypeEngine;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeOrgTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.sql.Timestamp;

/**
 * Writes operation log records for changes to organize and security
 * management data.
 */
public class SaveOperateLog {

	/**
	 * History-table names. Each save method writes one of these into HTableNameOp next to the
	 * matching live-table name; for example, saveSysAuthorLog pairs SYS_AUTHOR with H_SYS_AUTHOR.
	 * These fields are only read after class initialisation.
	 */
	private static String H_SYS_AUTHOR = "H_SYS_AUTHOR";

	private static String H_SYS_DIRECTORY = "H_SYS_DIRECTORY";

	private static String H_SYS_EMPLOYEE = "H_SYS_EMPLOYEE";

	private static String H_SYS_FUNCTION = "H_SYS_FUNCTION";

	private static String H_SYS_MO_ATTR = "H_SYS_MO_ATTR";

	private static String H_SYS_MO = "H_SYS_MO";

	private static String H_SYS_MO_OP = "H_SYS_MO_OP";

	private static String H_SYS_OP_ACCT = "H_SYS_OP_ACCT";

	private static String H_SYS_OPERATOR_EXT = "H_SYS_OPERATOR_EXT";

	private static String H_SYS_OPERATOR = "H_SYS_OPERATOR";

	private static String H_SYS_ORGANIZE_EXT = "H_SYS_ORGANIZE_EXT";

	private static String H_SYS_ORGANIZE = "H_SYS_ORGANIZE";

	private static String H_SYS_PERMISSION = "H_SYS_PERMISSION";

	private static String H_SYS_ROLE = "H_SYS_ROLE";

	private static String H_SYS_ROLE_STATIONTYPE = "H_SYS_ROLE_STATIONTYPE";

	private static String H_SYS_STAFF = "H_SYS_STAFF";

	private static String H_SYS_STAFF_ORG_RELAT = "H_SYS_STAFF_ORG_RELAT";

	private static String H_SYS_STAFF_ROLE_AUTHOR = "H_SYS_STAFF_ROLE_AUTHOR";

	private static String H_SYS_STATION = "H_SYS_STATION";

	private static String H_SYS_STATION_TYPE = "H_SYS_STATION_TYPE";

	private static String H_SYS_STATION_TYPE_KIND = "H_SYS_STATION_TYPE_KIND";

	private static String H_SYS_STATIONTYPE_FUNC = "H_SYS_STATIONTYPE_FUNC";

	private static String H_SYS_STATIONTYPE_ORGROLE = "H_SYS_STATIONTYPE_ORGROLE";

	private static String H_SYS_STAFF_IPMAC_BAND = "H_SYS_STAFF_IPMAC_BAND";

	/**
	 * Live-table names written into TableNameOp. Each value equals its field name, and each method
	 * uses exactly one of them, together with the H_ constant of the same suffix.
	 */
	private static String SYS_AUTHOR = "SYS_AUTHOR";

	private static String SYS_DIRECTORY = "SYS_DIRECTORY";

	private static String SYS_EMPLOYEE = "SYS_EMPLOYEE";

	private static String SYS_FUNCTION = "SYS_FUNCTION";

	private static String SYS_MO_ATTR = "SYS_MO_ATTR";

	private static String SYS_MO = "SYS_MO";

	private static String SYS_MO_OP = "SYS_MO_OP";

	private static String SYS_OP_ACCT = "SYS_OP_ACCT";

	private static String SYS_OPERATOR_EXT = "SYS_OPERATOR_EXT";

	private static String SYS_OPERATOR = "SYS_OPERATOR";

	private static String SYS_ORGANIZE_EXT = "SYS_ORGANIZE_EXT";

	private static String SYS_ORGANIZE = "SYS_ORGANIZE";

	private static String SYS_PERMISSION = "SYS_PERMISSION";

	private static String SYS_ROLE = "SYS_ROLE";

	private static String SYS_ROLE_STATIONTYPE = "SYS_ROLE_STATIONTYPE";

	private static String SYS_STAFF = "SYS_STAFF";

	private static String SYS_STAFF_ORG_RELAT = "SYS_STAFF_ORG_RELAT";

	private static String SYS_STAFF_ROLE_AUTHOR = "SYS_STAFF_ROLE_AUTHOR";

	private static String SYS_STATION = "SYS_STATION";

	private static String SYS_STATION_TYPE = "SYS_STATION_TYPE";

	private static String SYS_STATION_TYPE_KIND = "SYS_STATION_TYPE_KIND";

	private static String SYS_STATIONTYPE_FUNC = "SYS_STATIONTYPE_FUNC";

	private static String SYS_STATIONTYPE_ORGROLE = "SYS_STATIONTYPE_ORGROLE";

	private static String SYS_STAFF_IPMAC_BAND = "SYS_STAFF_IPMAC_BAND";

	/**
	 * Operate-type codes stored on the log bean: 1 add, 2 modify, 3 delete. Methods that signal a
	 * delete as doneCode 2 with state 0 still store 3 here, so the bean's type does not always
	 * equal the doneCode passed in.
	 */
	private static long operateType_new = 1;

	/**
	 * Stored for every modify branch, whether the caller's doneCode was 2 alone or 2 with state 1.
	 */
	private static long operateType_modify = 2;

	/**
	 * Stored for every delete branch, whether the caller signalled the delete with doneCode 3 or
	 * with doneCode 2 and state 0.
	 */
	private static long operateType_delete = 3;

	/**
	 * Prefix that starts every log message, built from the current user's code on each call; code
	 * A01 gives "工号为A01的员工 ". Without a user bound to the service it is empty.
	 */
	private static String init() {
		// Called once per log at the start of the message buffer, so the prefix names whoever is
		// bound to the service at that moment.
		try {
			return "工号为" + ServiceManager.getUser().getCode() + "的员工 ";
		} catch (Exception E) {
			// Any exception from the lookup is absorbed here, including the NullPointerException
			// from calling getCode on a null user. The log still goes ahead, only without the
			// prefix.
			return "";
		}
	}

	/**
	 * Save the log operation for operator management
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1, delete when state is 0）
	 */
	public static void saveSysOperatorLog(ISysOperatorValue value,
			long doneCode) throws Exception {
		// The whole body sits inside a catch of Throwable with an empty handler. Any failure from
		// an engine, the id source or the save is swallowed: the caller gets no exception despite
		// the throws clause, and no record is written.
		try {
			SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
			// The log key is drawn before the message is known, so each call takes one id whatever
			// doneCode turns out to be.
			long operatorLogId = SysOperateLogEngine.getNewId().longValue();
			sysOperateLogBean.setOperateLogId(operatorLogId);

			// Every branch below appends to this buffer, so the prefix always comes first in the
			// content.
			StringBuffer bf = new StringBuffer(init());
			// Add branch: logs id, code and name as supplied by the caller. The password slot is a
			// fixed six-asterisk mask, so no password text from the value reaches the log.
			if (doneCode == 1) {
				bf.append("添加了操作员," + "操作员id=" + value.getOperatorId() + ";");
				bf.append(" 操作员Code=" + value.getCode() + ";");
				bf.append(" 操作员Name=" + value.getName() + ";");
				bf.append(" 操作员password=" + "******" + ";");

				sysOperateLogBean.setContent(bf.toString());
				sysOperateLogBean.setOperateType(operateType_new);

			}
			// Modify branch: the stored operator is loaded by id and each listed field is compared
			// with the new value through check. Only differing fields are appended; for example,
			// stored name A and new name B appends one name entry, while a null new name appends
			// nothing.
			if (doneCode == 2 && value.getState() == 1) {
				ISysOperatorValue temp = com.ai.secframe.bo.orgmodel.SysOperatorEngine.getBean(value
						.getOperatorId());

				bf.append("修改了操作员,操作员id为" + value.getOperatorId());
				// Each comparison appends an entry of the form label, stored value, the change
				// word, new value, ending in ';'. The order of these blocks is the order the
				// entries appear in the message.
				if (check(temp.getName(), value.getName()))
					bf.append("名称Name从" + temp.getName() + "改为"
							+ value.getName() + ";");

				if (check(temp.getLockFlag(), value.getLockFlag()))
					bf.append(" 账号锁定状态LOCK_FLAG从" + temp.getLockFlag() + "改为"
							+ value.getLockFlag() + ";");

				if (check(temp.getTryTimes(), value.getTryTimes()))
					bf.append(" 登陆尝试次数TRY_TIMES从" + temp.getTryTimes() + "改为"
							+ value.getTryTimes() + ";");

				if (check(temp.getAllowChangePassword(), value
						.getAllowChangePassword()))
					bf.append(" 是否允许修改密码ALLOW_CHANGE_PASSWORD从"
							+ temp.getAllowChangePassword() + "改为"
							+ value.getAllowChangePassword() + ";");

				if (check(temp.getAcctEffectDate(), value.getAcctEffectDate()))
					bf.append(" 账号生效日期ACCT_EFFECT_DATE从"
							+ temp.getAcctEffectDate() + "改为"
							+ value.getAcctEffectDate() + ";");

				if (check(temp.getAcctExpireDate(), value.getAcctExpireDate()))
					bf.append(" 账号失效日期ACCT_EXPIRE_DATE从"
							+ temp.getAcctExpireDate() + "改为"
							+ value.getAcctExpireDate() + ";");

				if (check(temp.getMultiLoginFlag(), value.getMultiLoginFlag()))
					bf.append(" 是否允许多人同时登录MULTI_LOGIN_FLAG从"
							+ temp.getMultiLoginFlag() + "改为"
							+ value.getMultiLoginFlag() + ";");

				if (check(temp.getChgPasswdAlarmDays(), value
						.getChgPasswdAlarmDays()))
					bf.append(" 密码修改提醒天数CHG_PASSWD_ALARM_DAYS从"
							+ temp.getChgPasswdAlarmDays() + "改为"
							+ value.getChgPasswdAlarmDays() + ";");

				if (check(temp.getRecentPassTimes(), value.getRecentPassTimes()))
					bf.append(" 密码修改校验次数RECENT_PASS_TIMES从"
							+ temp.getRecentPassTimes() + "改为"
							+ value.getRecentPassTimes() + ";");

				if (check(temp.getMinPasswdLength(), value.getMinPasswdLength()))
					bf.append(" 最小密码长度MIN_PASSWD_LENGTH从"
							+ temp.getMinPasswdLength() + "改为"
							+ value.getMinPasswdLength() + ";");

				// Notes are the last field compared; the operator code is not among the compared
				// fields, so a code change produces no entry.
				if (check(temp.getNotes(), value.getNotes()))
					bf.append(" 备注NOTES从" + temp.getNotes() + "改为"
							+ value.getNotes() + ";");
				sysOperateLogBean.setContent(bf.toString());
				sysOperateLogBean.setOperateType(operateType_modify);

			}
			// Delete branch: value is replaced by the stored row, so the logged name, and the
			// record id set further down, come from the database rather than from the caller's
			// object.
			if (doneCode == 2 && value.getState() == 0) {

				value = com.ai.secframe.bo.orgmodel.SysOperatorEngine.getBean(value.getOperatorId());
				bf.append(" 删除了操作员,操作员id=" + value.getOperatorId() + ";");

				bf.append(" 操作员Name=" + value.getName() + ";");

				sysOperateLogBean.setContent(bf.toString());
				sysOperateLogBean.setOperateType(operateType_delete);
			}
			// The done date is the time this log is built, not a date taken from the value.
			sysOperateLogBean.setDoneDate(new Timestamp(System
					.currentTimeMillis()));
			// The user lookup has its own guard: if it fails, org id and op id stay unset but the
			// record is still saved.
			try {
				UserInfoInterface operator = ServiceManager.getUser();
				sysOperateLogBean.setOrgId(operator.getOrgId());
				sysOperateLogBean.setOpId(operator.getID());
			} catch (Exception E) {

			}
			// Record id is the key as decimal text; for example, operator id 1001 is stored as
			// "1001".
			sysOperateLogBean.setRecordId(new StringBuffer().append(
					value.getOperatorId()).append("").toString());
			// Names the key column that the record id refers to, so a reader can find the row in
			// the live or history table.
			sysOperateLogBean.setClumId(new StringBuffer().append("OPERATOR_ID")
					.append("").toString());
			// The live and history table pair tells which table the record id belongs to.
			sysOperateLogBean.setTableNameOp(SYS_OPERATOR);
			sysOperateLogBean.setHTableNameOp(H_SYS_OPERATOR);
			// 从doneCode中传过来orderid
			sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
			// Save runs last, after every field is set; an exception here is also absorbed by the
			// outer catch.
			SysOperateLogEngine.save(sysOperateLogBean);
		} catch (Throwable E) {
		}
	}

	/**
	 * Logs staff station authorisations keyed by AUTHOR_ID. doneCode 1 adds; 2 with state 1
	 * modifies; 2 with state 0 deletes. Nothing is caught here, so a failure getting the user, an
	 * id or the stored bean propagates to the caller and no record is saved.
	 */
	public static void saveSysAuthorLog(ISysAuthorValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		// The user is fetched first and used later without a guard for org and op id; if this
		// throws, no log id has been drawn yet.
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		StringBuffer bf = new StringBuffer(init());
		sysOperateLogBean.setOperateLogId(operatorLogId);
		// Add branch: logs the staff id, then station id, re-author flag, author type and
		// real-operation flag, each field ending in ';'.
		if (doneCode == 1) {
			// 授权岗位添加内容
			bf
					.append(new StringBuffer().append("为员工编号STAFF_ID为").append(
							value.getStaffId()).append("的员工新增了岗位 ").toString());

			bf.append(new StringBuffer().append("授权岗位编号STATION_ID=").append(
					value.getStationId()).append(";").toString());

			bf.append(new StringBuffer().append("是否允许再授权IS_AUTHOR=").append(
					value.getIsAuthor()).append(";").toString());

			bf.append(new StringBuffer().append("权限类型AUTHOR_TYPE=").append(
					value.getAuthorType()).append(";").toString());

			bf
					.append(new StringBuffer().append("是否拥有该权限的实际操作权限IS_REAL_OPERATION=")
							.append(value.getIsRealOperation()).append(";")
							.toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}

		// Modify branch: reads the stored SysAuthorBean by author id and compares only the
		// re-author flag, the real-operation flag and the author type; a change of station id is
		// not listed.
		if (doneCode == 2 && value.getState() == 1) {

			// 授权岗位修改内容
			SysAuthorBean temp = SysAuthorEngine.getBean(value.getAuthorId());
			bf.append(new StringBuffer().append("为员工编号STAFF_ID为").append(
					value.getStaffId()).append("的员工修改了授权岗位信息: ").toString());

			if (check(temp.getIsAuthor(), value.getIsAuthor()))
				bf.append(new StringBuffer().append("是否允许再授权IS_AUTHOR从")
						.append(temp.getIsAuthor()).append("改为").append(value.getIsAuthor())
						.append(";").toString());

			if (check(temp.getIsRealOperation(), value.getIsRealOperation()))
				bf.append(new StringBuffer().append(
						"是否拥有该权限的实际操作权限IS_REAL_OPERATION从").append(
						temp.getIsRealOperation()).append("改为").append(
						value.getIsRealOperation()).append(";").toString());

			if (check(temp.getAuthorType(), value.getAuthorType()))
				bf.append(new StringBuffer().append("权限类型AUTHOR_TYPE从").append(
						temp.getAuthorType()).append("改为").append(
						value.getAuthorType()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored row, so the staff id, station id and record id
		// come from the database.
		if (doneCode == 2 && value.getState() == 0) {
			// 授权岗位删除内容
			value = SysAuthorEngine.getBean(value.getAuthorId());
			bf.append(new StringBuffer().append("删除了员工编号STAFF_ID为").append(
					value.getStaffId()).append("的岗位:").toString());
			bf.append(new StringBuffer().append("授权岗位编号STATION_ID=").append(
					value.getStationId()).toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		// Done date, user ids, key, column and tables are filled the same way for all three
		// branches once content and type are chosen.
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete, value is the reloaded row, so this is the stored author id; in the other
		// branches it is the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getAuthorId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("AUTHOR_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_AUTHOR);
		sysOperateLogBean.setHTableNameOp(H_SYS_AUTHOR);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs MO permission rows keyed by PERMISSION_ID. There are two cases only: doneCode 1 is an
	 * add, and doneCode 2 is a delete whatever the value's state. No modify path exists, so
	 * operate type 2 is not produced here.
	 */
	public static void saveSysPermissionLog(ISysPermissionValue value,
			long doneCode) throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());

		// Add branch: lists operation name, MO id, permission id, staff id, station id and station
		// type id from the caller's value, each ending in ';'.
		if (doneCode == 1) {
			bf
					.append(new StringBuffer().append(" 添加了Mo授权:操作名称=")
							.append(value.getOperatorName()).append(";")
							.toString());
			bf.append(new StringBuffer().append(" MO_ID=").append(
					value.getMoId()).append(";").toString());
			bf.append(new StringBuffer().append(" 授权编号=").append(
					value.getPermissionId()).append(";").toString());
			bf.append(new StringBuffer().append(" 员工ID=")
					.append(value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位ID=").append(
					value.getStationId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型ID=").append(
					value.getStationTypeId()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}

		// Delete branch: reloads the stored permission by id and logs the same six fields from it.
		// The bean gets operate type 3 even though doneCode is 2.
		if (doneCode == 2) {
			value = SysPermissionEngine.getBean(value.getPermissionId());
			bf
					.append(new StringBuffer().append(" 删除了Mo授权:操作名称=")
							.append(value.getOperatorName()).append(";")
							.toString());
			bf.append(new StringBuffer().append(" MO_ID=").append(
					value.getMoId()).append(";").toString());
			bf.append(new StringBuffer().append(" 授权编号=").append(
					value.getPermissionId()).append(";").toString());
			bf.append(new StringBuffer().append(" 员工ID=")
					.append(value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位ID=").append(
					value.getStationId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型ID=").append(
					value.getStationTypeId()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete, this is the reloaded permission id; after an add, the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getPermissionId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("PERMISSION_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_PERMISSION);
		sysOperateLogBean.setHTableNameOp(H_SYS_PERMISSION);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs MO directory changes. doneCode 1 is an add, 2 a modify and 3 a delete.
	 */
	public static void saveSysDirectoryLog(ISysDirectoryValue value,
			long doneCode) throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs name, directory id and parent id. The id labels carry no '=', so each
		// number follows its label directly.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("添加了Mo目录:Name=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 目录编号DIR_ID").append(
					value.getDirId()).append(";").toString());
			bf.append(new StringBuffer().append(" 父目录编号PARENT_ID").append(
					value.getParentId()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// doneCode 2 means modify: the stored directory is read before the update is written.
		if (doneCode == 2) {
			ISysDirectoryValue temp = SysDirectoryEngine.getBean(value.getDirId());
			bf.append(new StringBuffer().append("修改了Mo目录:目录编号DIR_ID=").append(
					value.getDirId()).append(";").toString());
			// Only the name is compared, so a change of parent directory leaves no entry in the
			// modify message.
			if (check(temp.getName(), value.getName()))
				bf.append(new StringBuffer().append(" 名称Name从").append(temp.getName())
						.append("改为").append(value.getName()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// doneCode 3 means delete. The stored directory is reloaded so its name and parent are
		// logged as saved.
		if (doneCode == 3) {
			value = SysDirectoryEngine.getBean(value.getDirId());
			bf.append(new StringBuffer().append("删除了Mo目录:Name=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 目录编号DIR_ID").append(
					value.getDirId()).append(";").toString());
			bf.append(new StringBuffer().append(" 父目录编号PARENT_ID").append(
					value.getParentId()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// For doneCode 3, value is the reloaded directory, so the record id is the stored dir id.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getDirId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("DIR_ID").append(
				"").toString());
		sysOperateLogBean.setTableNameOp(SYS_DIRECTORY);
		sysOperateLogBean.setHTableNameOp(H_SYS_DIRECTORY);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for operator extension
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1, delete when state is 0）
	 */
	public static void saveSysOperatorExtLog(ISysOperatorExtValue value,
			long doneCode) throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		// Unlike most methods here, the user is not fetched up front; it is read later inside a
		// guard, so a missing user does not stop this log.
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs operator id, manage level, operator level, business level and the
		// change-password alert flag. The id has no trailing ';', so the next label follows it
		// directly.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("添加了操作员，操作员编号OPERATOR_ID=")
					.append(value.getOperatorId()).toString());
			bf.append(new StringBuffer().append("操作员类型MANAGELVL=").append(
					value.getManagelvl()).append(";").toString());
			bf.append(new StringBuffer().append("操作员级别OPTRLVL=").append(
					value.getOptrlvl()).append(";").toString());
			bf.append(new StringBuffer().append("业务级别OPTRBIZLVL=").append(
					value.getOptrbizlvl()).append(";").toString());
			bf.append(new StringBuffer().append("登陆修改密码提示ALERT_CHANGE_PASSWORD=")
					.append(value.getAlertChangePassword()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored SysOperatorExtBean by operator id and compares the four
		// level and alert fields; only changed ones are appended.
		if (doneCode == 2&&value.getState()==1) {
			SysOperatorExtBean temp = SysOperatorExtEngine.getBean(value.getOperatorId());
			bf.append(new StringBuffer().append("修改了操作员，操作员编号OPERATOR_ID=")
					.append(value.getOperatorId()).append(":").toString());
			if (check(temp.getManagelvl(), value.getManagelvl()))
				bf.append(new StringBuffer().append("操作员类型MANAGELVL从").append(
						temp.getManagelvl()).append("改为").append(
						value.getManagelvl()).append(";").toString());
			if (check(temp.getOptrlvl(), value.getOptrlvl()))
				bf.append(new StringBuffer().append("操作员级别OPTRLVL从").append(
						temp.getOptrlvl()).append("改为").append(
						value.getOptrlvl()).append(";").toString());
			if (check(temp.getOptrbizlvl(), value.getOptrbizlvl()))
				bf.append(new StringBuffer().append("业务级别OPTRBIZLVL从").append(
						temp.getOptrbizlvl()).append("改为").append(
						value.getOptrbizlvl()).append(";").toString());
			if (check(temp.getAlertChangePassword(), value
					.getAlertChangePassword()))
				bf.append(new StringBuffer().append("登陆修改密码提示ALERT_CHANGE_PASSWORD从")
						.append(temp.getAlertChangePassword()).append("改为")
						.append(value.getAlertChangePassword()).append(";")
						.toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored extension row, so the four logged fields and the
		// record id come from the database.
		if (doneCode == 2&&value.getState()==0) {
			value = SysOperatorExtEngine.getBean(value
					.getOperatorId());
			bf.append(new StringBuffer().append("删除了操作员，操作员编号OPERATOR_ID=")
					.append(value.getOperatorId()).append(":").toString());
			bf.append(new StringBuffer().append("操作员类型MANAGELVL=").append(
					value.getManagelvl()).append(";").toString());
			bf.append(new StringBuffer().append("操作员级别OPTRLVL=").append(
					value.getOptrlvl()).append(";").toString());
			bf.append(new StringBuffer().append("业务级别OPTRBIZLVL=").append(
					value.getOptrbizlvl()).append(";").toString());
			bf.append(new StringBuffer().append("登陆修改密码提示ALERT_CHANGE_PASSWORD=")
					.append(value.getAlertChangePassword()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		// Only this user lookup is guarded; a failure anywhere else in the method propagates,
		// unlike saveSysOperatorLog, which absorbs everything.
		try {
			UserInfoInterface operator = ServiceManager.getUser();
			sysOperateLogBean.setOrgId(operator.getOrgId());
			sysOperateLogBean.setOpId(operator.getID());
		} catch (Exception E) {

		}
		// Record id is the operator id as decimal text, shared as key with the operator log.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getOperatorId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("OPERATOR_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_OPERATOR_EXT);
		sysOperateLogBean.setHTableNameOp(H_SYS_OPERATOR_EXT);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys employee
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1, delete when state is 0）
	 */
	public static void saveSysEmployeeLog(ISysEmployeeValue value, long doneCode)
			throws Exception {
		// The buffer is created before the bean and the user lookup, so init runs first; its
		// result does not depend on that order.
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		// Fetched unguarded; a failure here propagates and stops the log before an id is taken.
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		// Add branch: logs every employee field in turn, from id and names through card, personal,
		// job and contact data to notes, each ending in ';'. Content is not set here but once
		// after all branches.
		if (doneCode == 1) {
			bf.append(" 添加雇员：");
			bf.append(new StringBuffer().append(" 雇员ID=").append(
					value.getEmployeeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 名称=").append(
					value.getStaffName()).append(";").toString());
			bf.append(new StringBuffer().append(" 简称=").append(
					value.getShortName()).append(";").toString());
			bf.append(new StringBuffer().append(" 证件类型=").append(
					value.getCardTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 证件号码=").append(
					value.getCardNo()).append(";").toString());
			bf.append(new StringBuffer().append(" 出生日期=").append(
					value.getBirthday()).append(";").toString());
			bf.append(new StringBuffer().append(" 婚姻状况=").append(
					value.getMarryStatus()).append(";").toString());
			bf.append(new StringBuffer().append(" 性别=").append(
					value.getGender()).append(";").toString());
			bf.append(new StringBuffer().append(" 民族=").append(
					value.getNationalType()).append(";").toString());
			bf.append(new StringBuffer().append(" 学历=").append(
					value.getEducationLevel()).append(";").toString());
			bf.append(new StringBuffer().append(" 政治面貌=").append(
					value.getPoliticsFace()).append(";").toString());
			bf.append(new StringBuffer().append(" 职位=").append(
					value.getJobPosition()).append(";").toString());
			bf.append(new StringBuffer().append(" 职责说明=").append(
					value.getJobDesc()).append(";").toString());
			bf.append(new StringBuffer().append(" 家庭电话=").append(
					value.getHomeTel()).append(";").toString());
			bf.append(new StringBuffer().append(" 办公电话=").append(
					value.getOfficeTel()).append(";").toString());
			bf.append(new StringBuffer().append(" 移动电话=").append(
					value.getBillId()).append(";").toString());
			bf.append(new StringBuffer().append(" EMAIL=").append(
					value.getEmail()).append(";").toString());
			bf.append(new StringBuffer().append(" 联系地址=").append(
					value.getContactAddress()).append(";").toString());
			bf.append(new StringBuffer().append(" 备注=").append(
					value.getNotes()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored employee by id and appends one entry per changed field.
		// Entries here carry no ';', so they run on, split only by the label text.
		if (doneCode == 2&&value.getState()==1) {
			ISysEmployeeValue temp = SysEmployeeEngine.getBean(value
					.getEmployeeId());
			bf.append(" 修改雇员：");
			if (check(temp.getStaffName(), value.getStaffName()))
				bf.append(new StringBuffer().append(" 员工名称从").append(
						temp.getStaffName()).append("改为").append(
						value.getStaffName()).toString());
			if (check(temp.getShortName(), value.getShortName()))
				bf.append(new StringBuffer().append(" 简称从").append(
						temp.getShortName()).append("改为").append(
						value.getShortName()).toString());
			if (check(temp.getCardTypeId(), value.getCardTypeId()))
				bf.append(new StringBuffer().append(" 证件类型从 ").append(
						temp.getCardTypeId()).append("改为").append(
						value.getCardTypeId()).toString());
			if (check(temp.getCardNo(), value.getCardNo()))
				bf.append(new StringBuffer().append(" 证件号码从").append(
						temp.getCardNo()).append("改为").append(value.getCardNo())
						.toString());
			if (check(temp.getBirthday(), value.getBirthday()))
				bf.append(new StringBuffer().append(" 出生日期从").append(
						temp.getBirthday()).append("改为").append(
						value.getBirthday()).toString());
			if (check(temp.getMarryStatus(), value.getMarryStatus()))
				bf.append(new StringBuffer().append(" 婚姻状况从 ").append(
						temp.getMarryStatus()).append("改为").append(
						value.getMarryStatus()).toString());
			if (check(temp.getGender(), value.getGender()))
				bf
						.append(new StringBuffer().append(" 性别 ").append(
								temp.getGender()).append("改为").append(
								value.getGender()).toString());
			if (check(temp.getNationalType(), value.getNationalType()))
				bf.append(new StringBuffer().append(" 民族 ").append(
						temp.getNationalType()).append("改为").append(
						value.getNationalType()).toString());
			if (check(temp.getEducationLevel(), value.getEducationLevel()))
				bf.append(new StringBuffer().append(" 学历 ").append(
						temp.getEducationLevel()).append("改为").append(
						value.getEducationLevel()).toString());
			if (check(temp.getPoliticsFace(), value.getPoliticsFace()))
				bf.append(new StringBuffer().append(" 政治面貌 ").append(
						temp.getPoliticsFace()).append("改为").append(
						value.getPoliticsFace()).toString());
			if (check(temp.getJobPosition(), value.getJobPosition()))
				bf.append(new StringBuffer().append(" 职位").append(
						temp.getJobPosition()).append("改为").append(
						value.getJobPosition()).toString());
			// From the job description onward the labels have no leading space, so these entries
			// sit directly after the previous one.
			if (check(temp.getJobDesc(), value.getJobDesc()))
				bf.append(new StringBuffer().append("职责说明").append(
						temp.getJobDesc()).append("改为").append(
						value.getJobDesc()).toString());
			if (check(temp.getHomeTel(), value.getHomeTel()))
				bf.append(new StringBuffer().append("家庭电话").append(
						temp.getHomeTel()).append("改为").append(
						value.getHomeTel()).toString());
			if (check(temp.getOfficeTel(), value.getOfficeTel()))
				bf.append(new StringBuffer().append("办公电话").append(
						temp.getOfficeTel()).append("改为").append(
						value.getOfficeTel()).toString());
			if (check(temp.getBillId(), value.getBillId()))
				bf.append(new StringBuffer().append("移动电话").append(
						temp.getBillId()).append("改为").append(value.getBillId())
						.toString());
			if (check(temp.getEmail(), value.getEmail()))
				bf.append(new StringBuffer().append("EMAIL").append(
						temp.getEmail()).append("改为").append(value.getEmail())
						.toString());
			if (check(temp.getContactAddress(), value.getContactAddress()))
				bf.append(new StringBuffer().append("联系地址").append(
						temp.getContactAddress()).append("改为").append(
						value.getContactAddress()).toString());
			if (check(temp.getNotes(), value.getNotes()))
				bf.append(new StringBuffer().append("备注").append(temp.getNotes())
						.append("改为").append(value.getNotes()).toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: uses the caller's value as passed and logs only its employee id; no
		// stored row is read, so the record id is the caller's id.
		if (doneCode == 2&&value.getState()==0) {
			bf.append(new StringBuffer().append("删除雇员:编号=")
					.append(value.getEmployeeId()).append("").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		// Content is set once for every doneCode, so even a doneCode that matches no branch saves
		// the bare prefix with no operate type.
		sysOperateLogBean.setContent(bf.toString());
		// Order id comes from the service's current done code. Setting it before the other fields
		// has no effect on the result, since save runs last.
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getEmployeeId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("EMPLOYEE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_EMPLOYEE);
		sysOperateLogBean.setHTableNameOp(H_SYS_EMPLOYEE);

		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys function
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update；3 delete）
	 */
	public static void saveSysFunctionLog(ISysFunctionValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs id, code, name, parent, view name, type, level and notes. The notes
		// label has no '=', so the text follows it directly.
		if (doneCode == 1) {
			bf.append("添加了系统功能：");
			bf.append(new StringBuffer().append("功能编号FUNC_ID=").append(
					value.getFuncId()).append(";").toString());
			bf.append(new StringBuffer().append("功能代号FUNC_CODE=").append(
					value.getFuncCode()).append(";").toString());
			bf.append(new StringBuffer().append("功能名称NAME=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append("上级模块PARENT_ID=").append(
					value.getParentId()).append(";").toString());
			bf.append(new StringBuffer().append("链接地址VIEWNAME=").append(
					value.getViewname()).append(";").toString());
			bf.append(new StringBuffer().append("模块类型FUNC_TYPE=").append(
					value.getFuncType()).append(";").toString());
			bf.append(new StringBuffer().append("模块等级FUNC_LEVEL=").append(
					value.getFuncLevel()).append(";").toString());
			bf.append(new StringBuffer().append("功能备注NOTES").append(
					value.getNotes()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored function and compares code, name, view name, type and
		// notes; parent and level changes are not listed.
		if (doneCode == 2) {
			ISysFunctionValue temp = SysFunctionEngine.getBean(value.getFuncId());
			bf.append(new StringBuffer().append("修改了系统功能，功能编号FUNC_ID=").append(
					value.getFuncId()).append("：").toString());
			if (check(temp.getFuncCode(),value.getFuncCode()))
				bf.append(new StringBuffer().append("功能代号FUNC_CODE从").append(
						temp.getFuncCode()).append("改为").append(
						value.getFuncCode()).append(";").toString());
			if (check(temp.getName(),value.getName()))
				bf.append(new StringBuffer().append("功能名称NAME从").append(
						temp.getName()).append("改为").append(value.getName())
						.append(";").toString());
			if (check(temp.getViewname(),value.getViewname()))
				bf.append(new StringBuffer().append("链接地址VIEWNAME从").append(
						temp.getViewname()).append("改为").append(
						value.getViewname()).append(";").toString());
			if (check(temp.getFuncType(),value.getFuncType()))
				bf.append(new StringBuffer().append("模块类型FUNC_TYPE从").append(
						temp.getFuncType()).append("改为").append(
						value.getFuncType()).append(";").toString());
			if (check(temp.getNotes(),value.getNotes()))
				bf.append(new StringBuffer().append("功能备注NOTES").append(
						temp.getNotes()).append("改为").append(value.getNotes())
						.append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);

		}
		// Delete branch: value becomes the stored function, and its id, code and name are logged.
		if (doneCode == 3) {
			value = SysFunctionEngine.getBean(value.getFuncId());
			bf.append(new StringBuffer().append("删除了系统功能，功能编号FUNC_ID=").append(
					value.getFuncId()).append("：").toString());
			bf.append(new StringBuffer().append("功能代号FUNC_CODE=").append(
					value.getFuncCode()).append(";").toString());
			bf.append(new StringBuffer().append("功能名称NAME=").append(
					value.getName()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);

		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete, this is the stored function id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getFuncId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("FUNC_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_FUNCTION);
		sysOperateLogBean.setHTableNameOp(H_SYS_FUNCTION);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys mo
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update；3 delete）
	 */
	public static void saveSysMoLog(ISysMoValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: appends id, name, directory id, type and remarks without any separator, so
		// each label follows the previous value directly; for example, MO id 7 is followed at once
		// by the name label.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("添加了MO对象：MO_ID=").append(
					value.getMoId()).toString());
            bf
					.append(new StringBuffer().append("MO名称NAME=").append(value.getName())
							.toString());
			bf
					.append(new StringBuffer().append("DIR_ID=").append(value.getDirId())
							.toString());
			bf
					.append(new StringBuffer().append("MO类型MO_TYPE=").append(
							value.getMoType()).toString());
			bf
					.append(new StringBuffer().append("备注REMARKS=").append(
							value.getRemarks()).toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored MO and compares name, type and remarks; a directory
		// change is not listed. The id heading has no ';', so the first change entry follows it
		// directly.
		if (doneCode == 2) {
			ISysMoValue temp = SysMoEngine.getBean(value.getMoId());
			bf.append(new StringBuffer().append("修改了MO对象：MO_ID=").append(value.getMoId())
					.toString());
			if (check(temp.getName(),value.getName()))
				bf.append(new StringBuffer().append("MO名称NAME从").append(
						temp.getName()).append("改为").append(value.getName())
						.append(";").toString());
			if (check(temp.getMoType(),value.getMoType()))
				bf.append(new StringBuffer().append("MO类型MO_TYPE从").append(
						temp.getMoType()).append("改为").append(value.getMoType())
						.append(";").toString());
			if (check(temp.getRemarks(),value.getRemarks()))
				bf.append(new StringBuffer().append("备注REMARKS从").append(
						temp.getRemarks()).append("改为").append(value.getRemarks())
						.append(";").toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);

		}
		// Delete branch: value becomes the stored MO, so the logged id and name and the record id
		// come from the database.
		if (doneCode == 3) {
			value = SysMoEngine.getBean(value.getMoId());
			bf.append(new StringBuffer().append("删除了MO对象：MO_ID=").append(
					value.getMoId()).toString());
			bf.append(new StringBuffer().append(" MO名称NAME=").append(
					value.getName()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is the MO id as decimal text, with MO_ID as its column.
		sysOperateLogBean.setRecordId(new StringBuffer().append(value.getMoId())
				.append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("MO_ID").append(
				"").toString());
		sysOperateLogBean.setTableNameOp(SYS_MO);
		sysOperateLogBean.setHTableNameOp(H_SYS_MO);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys mo attribution
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update；3 delete）
	 */
	public static void saveSysMoAttrLog(ISysMoAttrValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs attribute id, MO id, title, type and remarks, each ending in ';'.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("添加了MO属性,MO属性编号ATTR_ID=")
					.append(value.getAttrId()).append(";").toString());
			bf.append(new StringBuffer().append(
					"MO_ID=").append(value.getMoId()).append(";").toString());
			bf.append(new StringBuffer().append("名称TITLE=").append(
					value.getTitle()).append(";").toString());
			bf.append(new StringBuffer().append("类型ATTR_TYPE=").append(
					value.getAttrType()).append(";").toString());
			bf.append(new StringBuffer().append("备注REMARKS=").append(
					value.getRemarks()).append(";").toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored attribute by attribute id and compares title, type and
		// remarks; the owning MO id is not compared.
		if (doneCode == 2) {
			ISysMoAttrValue temp = SysMoAttrEngine
					.getBean(value.getAttrId());
			bf.append(new StringBuffer().append("修改了MO属性,MO属性编号ATTR_ID=").append(
					value.getAttrId()).append(":").toString());
			if (check(temp.getTitle(),value.getTitle()))
				bf.append(new StringBuffer().append("名称TITLE从").append(
						temp.getTitle()).append("改为").append(value.getTitle())
						.append(";").toString());
			if (check(temp.getAttrType(),value.getAttrType()))
				bf.append(new StringBuffer().append("类型ATTR_TYPE从").append(
						temp.getAttrType()).append("改为").append(
						value.getAttrType()).append(";").toString());
			if (check(temp.getRemarks(),value.getRemarks()))
				bf.append(new StringBuffer().append("备注REMARKS从").append(
						temp.getRemarks()).append("改为").append(value.getRemarks())
						.append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);

		}
		// Delete branch: value becomes the stored attribute; its id, MO id and title are logged.
		if (doneCode == 3) {
			value = SysMoAttrEngine.getBean(value.getAttrId());
			bf.append(new StringBuffer().append("删除了MO属性,MO属性编号ATTR_ID=").append(
					value.getAttrId()).append(":").toString());
			bf.append(new StringBuffer().append("MO_ID=").append(value.getMoId())
					.append(";").toString());
			bf.append(new StringBuffer().append("名称TITLE=").append(
					value.getTitle()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);

		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored attribute id, otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getAttrId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("ATTR_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_MO_ATTR);
		sysOperateLogBean.setHTableNameOp(H_SYS_MO_ATTR);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys mo operation
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update；3 delete）
	 */
	public static void saveSysMoOpLog(ISysMoOpValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs operation id, MO id, name, title and the query flag, each ending in
		// ';'.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("添加了MO操作,MO操作编号OPERATE_ID=")
					.append(value.getOperateId()).append(";").toString());
			bf.append(new StringBuffer().append("MO_ID=").append(value.getMoId())
					.append(";").toString());
			bf.append(new StringBuffer().append("名称Name=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append("标题TITLE=").append(
					value.getTitle()).append(";").toString());
			bf.append(new StringBuffer().append("是否查询IS_QUERY=").append(
					value.getIsQuery()).append(";").toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored operation by operate id and compares title, name and the
		// query flag, in that order.
		if (doneCode == 2) {
			ISysMoOpValue temp = SysMoOpEngine
					.getBean(value.getOperateId());
			bf.append(new StringBuffer().append("修改了MO操作,MO操作编号OPERATE_ID=").append(
					value.getOperateId()).append(";").toString());

			if (check(temp.getTitle(),value.getTitle()))
				bf.append(new StringBuffer().append("名称TITLE从").append(
						temp.getTitle()).append("改为").append(value.getTitle())
						.append(";").toString());
			if (check(temp.getName(),value.getName()))
				bf.append(new StringBuffer().append("名称Name从").append(
						temp.getName()).append("改为").append(value.getName())
						.append(";").toString());
			if (check(temp.getIsQuery(),value.getIsQuery()))
				bf.append(new StringBuffer().append("是否查询IS_QUERY从").append(
						temp.getIsQuery()).append("改为").append(
						value.getIsQuery()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);

		}
		// Delete branch: value becomes the stored operation; its id, MO id, name and title are
		// logged.
		if (doneCode == 3) {
			value = SysMoOpEngine.getBean(value.getOperateId());
			bf.append(new StringBuffer().append("删除了MO操作,MO操作编号OPERATE_ID=").append(
					value.getOperateId()).append(";").toString());
			bf.append(new StringBuffer().append("MO_ID=").append(value.getMoId())
					.append(";").toString());
			bf.append(new StringBuffer().append("名称Name=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append("标题TITLE=").append(
					value.getTitle()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is the operate id as decimal text, with OPERATE_ID as its column.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getOperateId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("OPERATE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_MO_OP);
		sysOperateLogBean.setHTableNameOp(H_SYS_MO_OP);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys op acct
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1；3 delete when state is 0）
	 */
	public static void saveSysOpAcctLog(ISysOpAcctValue value, long doneCode)
			throws Exception {
		// The body is wrapped in a catch of Exception with an empty handler, so any ordinary
		// failure ends the call quietly with no record saved. Errors that are not Exceptions still
		// propagate.
		try {
			SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
			long operatorLogId = SysOperateLogEngine.getNewId().longValue();
			sysOperateLogBean.setOperateLogId(operatorLogId);
			StringBuffer bf = new StringBuffer(init());
			// Add branch: logs account id, staff id, bill id and level. Content is assigned later,
			// together with the user fields.
			if (doneCode == 1) {
				bf.append(new StringBuffer().append("添加了代销商：ACCT_ID=").append(
						value.getOpAcctId()).append(";").toString());
				bf
						.append(new StringBuffer().append("STAFF_ID=").append(
								value.getStaffId()).append(";").toString());
				bf
						.append(new StringBuffer().append("BILL_ID=").append(
								value.getBillId()).append(";").toString());
				bf.append(new StringBuffer().append("级别=").append(
						value.getChrgLvl()).append(";").toString());
				sysOperateLogBean.setOperateType(operateType_new);
			}
			// Modify branch: loads the stored account and compares level and password. A password
			// change is written with both sides masked, so the log shows only that it changed.
			if (doneCode == 2&&value.getState()==1) {
				ISysOpAcctValue temp = SysOpAcctEngine.getBean(value
						.getOpAcctId());
				bf.append(new StringBuffer().append("修改了代销商ACCT_ID=").append(
						value.getOpAcctId()).append(";").toString());
				if (check(temp.getChrgLvl(),value.getChrgLvl()))
					bf.append(new StringBuffer().append("级别从").append(
							temp.getChrgLvl()).append("改为").append(
							value.getChrgLvl()).append(";").toString());
				if (check(temp.getPassword(),value.getPassword()))
					bf.append(new StringBuffer().append("密码从").append(
							"******").append("改为").append(
							"******").append(";").toString());
				sysOperateLogBean.setOperateType(operateType_modify);
			}
			// A delete comes as doneCode 3, or as doneCode 2 with state 0.
			if ((doneCode == 3 || doneCode == 2)&&value.getState()==0) {
				// Reloading replaces value, so the logged ids and level and the record id come
				// from the stored account. doneCode 3 with a state other than 0 matches no branch,
				// which leaves the bare prefix and no operate type.
				value = SysOpAcctEngine.getBean(value.getOpAcctId());
				bf.append(new StringBuffer().append("删除了代销商：ACCT_ID=").append(
						value.getOpAcctId()).append(";").toString());
				bf
						.append(new StringBuffer().append("STAFF_ID=").append(
								value.getStaffId()).append(";").toString());
				bf
						.append(new StringBuffer().append("BILL_ID=").append(
								value.getBillId()).append(";").toString());
				bf.append(new StringBuffer().append("级别=").append(
						value.getChrgLvl()).append(";").toString());
				sysOperateLogBean.setOperateType(operateType_delete);
			}
			sysOperateLogBean.setDoneDate(new Timestamp(System
					.currentTimeMillis()));
			// Content, user ids and order id share one guard. If getUser fails, org id, op id and
			// order id all stay unset, but content is already assigned and the record is still
			// saved.
			try {
				sysOperateLogBean.setContent(bf.toString());
				UserInfoInterface operator = ServiceManager.getUser();
				sysOperateLogBean.setOrgId(operator.getOrgId());
				sysOperateLogBean.setOpId(operator.getID());
				sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
			} catch (Exception E) {

			}
			// Record id is the account id as decimal text; the column recorded is OP_ACCT_ID.
			sysOperateLogBean.setRecordId(new StringBuffer().append(
					value.getOpAcctId()).append("").toString());
			sysOperateLogBean.setClumId(new StringBuffer().append("OP_ACCT_ID")
					.append("").toString());
			sysOperateLogBean.setTableNameOp(SYS_OP_ACCT);
			sysOperateLogBean.setHTableNameOp(H_SYS_OP_ACCT);

			SysOperateLogEngine.save(sysOperateLogBean);
		} catch (Exception E) {

		}
	}

	/**
	 * Save the log operation for organize management module
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1, delete when state is 0）
	 */
	public static void saveSysOrganizeLog(ISysOrganizeValue value, long doneCode)
			throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		StringBuffer bf = new StringBuffer(init());
		sysOperateLogBean.setOperateLogId(operatorLogId);
		// Add branch: logs the organisation id, parent, name, code and the full set of name,
		// contact, postal, notes and address fields from the caller's value, each ending in ';'.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("新增了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append("上级组织ID PARENT_ORGANIZE_ID=")
					.append(value.getParentOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append("组织名称ORGANIZE_NAME").append(
					value.getOrganizeName()).append(";").toString());
			bf.append(new StringBuffer().append("代码CODE=").append(
					value.getCode()).append(";").toString());
			bf.append(new StringBuffer().append("简称 SHORT_NAME=").append(
					value.getShortName()).append(";").toString());
			bf.append(new StringBuffer().append("英文名称 ENGLISH_NAME=").append(
					value.getEnglishName()).append(";").toString());
			bf.append(new StringBuffer().append("人数 MEMBER_NUM=").append(
					value.getMemberNum()).append(";").toString());
			bf.append(new StringBuffer().append("负责人名称 MANAGER_NAME=")
					.append(value.getManagerName()).append(";").toString());
			bf.append(new StringBuffer().append("EMAIL=").append(
					value.getEmail()).append(";").toString());
			bf.append(new StringBuffer().append("联系电话PHONE_ID= ").append(
					value.getPhoneId()).append(";").toString());
			bf.append(new StringBuffer().append("传真FAX_ID= ").append(
					value.getFaxId()).append(";").toString());
			bf
					.append(new StringBuffer().append("联系人名称CONTACT_NAME= ")
							.append(value.getContactName()).append(";")
							.toString());
			bf.append(new StringBuffer().append("联系人手机CONTACT_BILL_ID= ")
					.append(value.getContactBillId()).append(";").toString());
			bf.append(new StringBuffer().append("联人证类型CONTACT_CARD_TYPE= ")
					.append(value.getContactCardType()).append(";").toString());
			bf.append(new StringBuffer().append("联系人证件号码CONTACT_CARD_ID= ")
					.append(value.getContactCardId()).append(";").toString());
			bf.append(new StringBuffer().append("邮寄省POST_PROVINCE= ").append(
					value.getPostProvince()).append(";").toString());
			bf.append(new StringBuffer().append("邮寄地市POST_CITY= ").append(
					value.getPostCity()).append(";").toString());
			bf.append(new StringBuffer().append("邮寄地址POST_ADDRESS= ").append(
					value.getPostAddress()).append(";").toString());
			bf.append(new StringBuffer().append("邮寄邮编POST_POSTCOD= ").append(
					value.getPostPostcod()).append(";").toString());
			bf.append(new StringBuffer().append("备注NOTES= ").append(
					value.getNotes()).append(";").toString());
			bf.append(new StringBuffer().append("组织地址ORG_ADDRESS=").append(
					value.getOrgAddress()).append(";").toString());
			bf
					.append(new StringBuffer().append("邮编 POSTCODE=").append(
							value.getPostcode()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}

		// Modify branch: loads the stored organisation and compares names, member count, manager,
		// contact, postal, notes and address fields one by one. Organisation code and parent are
		// not compared, so changes to them leave no entry.
		if (doneCode == 2&&value.getState()==1) {
			ISysOrganizeValue temp = SysOrganizeEngine
					.getBean(value.getOrganizeId());
			bf.append(new StringBuffer().append("修改了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append("：").toString());

			if (check(temp.getOrganizeName(),value.getOrganizeName()))
				bf.append(new StringBuffer().append("组织名称ORGANIZE_NAME从").append(
						temp.getOrganizeName()).append("改为").append(
						value.getOrganizeName()).append(";").toString());
			if (check(temp.getShortName(),value.getShortName()))
				bf.append(new StringBuffer().append("简称 SHORT_NAME从").append(
						temp.getShortName()).append("改为").append(
						value.getShortName()).append(";").toString());
			if (check(temp.getEnglishName(), value.getEnglishName()))
				bf.append(new StringBuffer().append("英文名称 ENGLISH_NAME从")
						.append(temp.getEnglishName()).append("改为").append(
								value.getEnglishName()).append(";").toString());
			if (check(temp.getMemberNum(),value.getMemberNum()))
				bf.append(new StringBuffer().append("人数 MEMBER_NUM从").append(
						temp.getMemberNum()).append("改为").append(
						value.getMemberNum()).append(";").toString());
			if (check(temp.getManagerName(), value.getManagerName()))
				bf.append(new StringBuffer().append("负责人名称 MANAGER_NAME从")
						.append(temp.getManagerName()).append("改为").append(
								value.getManagerName()).append(";").toString());
			if (check(temp.getEmail(),value.getEmail()))
				bf.append(new StringBuffer().append("EMAIL从").append(
						temp.getEmail()).append("改为").append(value.getEmail())
						.append(";").toString());
			if (check(temp.getPhoneId(),value.getPhoneId()))
				bf.append(new StringBuffer().append("联系电话PHONE_ID从 ").append(
						temp.getPhoneId()).append("改为").append(
						value.getPhoneId()).append(";").toString());
			if (check(temp.getFaxId(),value.getFaxId()))
				bf.append(new StringBuffer().append("传真FAX_ID从 ").append(
						temp.getFaxId()).append("改为").append(value.getFaxId()).append(
						";").toString());
			if (check(temp.getContactName(), value.getContactName()))
				bf.append(new StringBuffer().append("联系人名称CONTACT_NAME从 ")
						.append(temp.getContactName()).append("改为").append(
								value.getContactName()).append(";").toString());
			if (check(temp.getContactBillId(),value.getContactBillId()))
				bf.append(new StringBuffer().append("联系人手机CONTACT_BILL_ID从 ")
						.append(temp.getContactBillId()).append("改为").append(
								value.getContactBillId()).append(";").toString());
			if (check(temp.getContactCardType(),value.getContactCardType()))
				bf.append(new StringBuffer().append("联人证类型CONTACT_CARD_TYPE从 ").append(
						temp.getContactCardType()).append("改为").append(
						value.getContactCardType()).append(";").toString());
			if (check(temp.getContactCardId(), value.getContactCardId()))
				bf.append(new StringBuffer().append("联系人证件号码CONTACT_CARD_ID= ")
						.append(temp.getContactCardId()).append("改为").append(
								value.getContactCardId()).append(";").toString());
			if (check(temp.getPostProvince(),value.getPostProvince()))
				bf.append(new StringBuffer().append("邮寄省POST_PROVINCE= ").append(
						temp.getPostProvince()).append("改为").append(
						value.getPostProvince()).append(";").toString());
			if (check(temp.getPostCity(), value.getPostCity()))
				bf.append(new StringBuffer().append("邮寄地市POST_CITY从 ").append(
						temp.getPostCity()).append("改为").append(
						value.getPostCity()).append(";").toString());
			if (check(temp.getPostAddress(), value.getPostAddress()))
				bf.append(new StringBuffer().append("邮寄地址POST_ADDRESS从 ")
						.append(temp.getPostAddress()).append("改为").append(
								value.getPostAddress()).append(";").toString());
			if (check(temp.getPostPostcod(), value.getPostPostcod()))
				bf.append(new StringBuffer().append("邮寄邮编POST_POSTCOD从 ").append(
						temp.getPostPostcod()).append("改为").append(
						value.getPostPostcod()).append(";").toString());
			if (check(temp.getNotes(), value.getNotes())) 
				bf.append(new StringBuffer().append("备注NOTES从 ").append(temp.getNotes())
						.append("改为").append(value.getNotes()).append(";")
						.toString());
			if (check(temp.getOrgAddress(), value.getOrgAddress()))
				bf.append(new StringBuffer().append("组织地址ORG_ADDRESS从").append(
						temp.getOrgAddress()).append("改为").append(
						value.getOrgAddress()).append(";").toString());
			if (check(temp.getPostcode(), value.getPostcode()))
				bf.append(new StringBuffer().append("邮编 POSTCODE从").append(
						temp.getPostcode()).append("改为").append(
						value.getPostcode()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored organisation; only its id, parent, name and code
		// are logged.
		if (doneCode == 2&&value.getState()==0) {
			value = SysOrganizeEngine.getBean(value.getOrganizeId());
			bf.append(new StringBuffer().append("删除了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append("：").toString());
			bf.append(new StringBuffer().append("上级组织ID PARENT_ORGANIZE_ID=")
					.append(value.getParentOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append("组织名称ORGANIZE_NAME").append(
					value.getOrganizeName()).append(";").toString());
			bf.append(new StringBuffer().append("代码CODE=").append(
					value.getCode()).append(";").toString());

			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored organisation id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getOrganizeId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("ORGANIZE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_ORGANIZE);
		sysOperateLogBean.setHTableNameOp(H_SYS_ORGANIZE);
		// 从doneCode中传过来orderid
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Save the log operation for sys organize ext
	 * 
	 * @param value
	 *            the value of current object
	 * @param doneCode
	 *            operation ID（1 add；2 update when state is 1, delete when state is 0）
	 */
	public static void saveSysOrganizeExtLog(ISysOrganizeExtValue value,
			long doneCode) throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		StringBuffer bf = new StringBuffer(init());
		// Add branch: logs organisation id, level id, type and internet flag. Only the id ends in
		// ';', so the last three run together.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append("新增了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append("组织级别ORG_LEV_ID=").append(
					value.getOrgLevId()).toString());
			bf.append(new StringBuffer().append("组织类型 ORG_TYPE=").append(
					value.getOrgType()).toString());
			bf.append(new StringBuffer().append("是否入网INTERNET_FLAG=").append(
					value.getInternetFlag()).toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}

		// Modify branch: loads the stored extension by organisation id and compares level id, type
		// and internet flag.
		if (doneCode == 2&&value.getState()==1) {
			ISysOrganizeExtValue temp = SysOrganizeExtEngine
					.getBean(value.getOrganizeId());
			bf.append(new StringBuffer().append("修改了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append("：").toString());
			if (check(temp.getOrgLevId(),value.getOrgLevId()))
				bf.append(new StringBuffer().append("组织级别ORG_LEV_ID从").append(
						temp.getOrgLevId()).append("改为").append(
						value.getOrgLevId()).append(";").toString());
			if (check(temp.getOrgType(),value.getOrgType()))
				bf.append(new StringBuffer().append("组织类型 ORG_TYPE从").append(
						temp.getOrgType()).append("改为").append(
						value.getOrgType()).append(";").toString());
			if (check(temp.getInternetFlag(),value.getInternetFlag()))
				bf.append(new StringBuffer().append("是否入网INTERNET_FLAG从").append(
						temp.getInternetFlag()).append("改为").append(
						value.getInternetFlag()).append(";").toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored extension, and its id and the three flags are
		// logged.
		if (doneCode == 2&&value.getState()==0) {
			value = SysOrganizeExtEngine
					.getBean(value.getOrganizeId());
			bf.append(new StringBuffer().append("删除了组织,ORGANIZE_ID=").append(
					value.getOrganizeId()).append("：").toString());
			bf.append(new StringBuffer().append("组织级别ORG_LEV_ID=").append(
					value.getOrgLevId()).toString());
			bf.append(new StringBuffer().append("组织类型 ORG_TYPE=").append(
					value.getOrgType()).toString());
			bf.append(new StringBuffer().append("是否入网INTERNET_FLAG=").append(
					value.getInternetFlag()).toString());
			sysOperateLogBean.setContent(bf.toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// The extension shares ORGANIZE_ID as key, so its record id matches the base
		// organisation's log.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getOrganizeId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("ORGANIZE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_ORGANIZE_EXT);
		sysOperateLogBean.setHTableNameOp(H_SYS_ORGANIZE_EXT);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs role rows keyed by ROLE_ID. doneCode 1 adds, 2 modifies and 3 deletes; the value's
	 * state is not consulted. Content is set once after the branches, so a doneCode outside 1 to 3
	 * saves the bare prefix with no operate type.
	 */
	public static void saveSysRoleLog(ISysRoleValue value, long doneCode)
			throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs name, role id, code and notes from the caller's value.
		if (doneCode == 1) {
			bf.append(" 新增角色：");
			bf.append(new StringBuffer().append(" 名称=").append(value.getName())
					.append(";").toString());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getRoleId()).append(";").toString());
			bf
					.append(new StringBuffer().append(" CODE=").append(
							value.getCode()).append(";").toString());
			bf.append(new StringBuffer().append(" 备注=").append(value.getNotes())
					.append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: reads the stored SysRoleBean by role id and compares name, code and
		// notes.
		if (doneCode == 2) {
			bf.append(" 修改角色：");
			SysRoleBean temp = SysRoleEngine.getBean(value.getRoleId());
			if (check(temp.getName(),value.getName()))
				bf.append(new StringBuffer().append(" 名称从").append(temp.getName())
						.append("改为").append(value.getName()).append(";")
						.toString());
			if (check(temp.getCode(),value.getCode()))
				bf.append(new StringBuffer().append(" CODE从").append(temp.getCode())
						.append("改为").append(value.getCode()).append(";")
						.toString());
			if (check(temp.getNotes(),value.getNotes()))
				bf.append(new StringBuffer().append(" 备注从").append(temp.getNotes())
						.append("改为").append(value.getNotes()).append(";")
						.toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: the heading is appended before the reload, then value becomes the stored
		// role, whose name, id, code and notes are logged.
		if (doneCode == 3) {
			bf.append(" 删除角色：");
			value = SysRoleEngine.getBean(value.getRoleId());
			bf.append(new StringBuffer().append(" 名称=").append(value.getName())
					.append(";").toString());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getRoleId()).append(";").toString());
			bf
					.append(new StringBuffer().append(" CODE=").append(
							value.getCode()).append(";").toString());
			bf.append(new StringBuffer().append(" 备注=").append(value.getNotes())
					.append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored role id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getRoleId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("ROLE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_ROLE);
		sysOperateLogBean.setHTableNameOp(H_SYS_ROLE);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs role to station-type relations keyed by ROLE_STATIONTYPE_RELAT_ID. doneCode 1 adds; 2
	 * with state 1 modifies; 2 with state 0 deletes. Failures propagate, since nothing here is
	 * guarded.
	 */
	public static void saveSysRoleStationTypeLog(ISysRoleStationTypeValue value,long doneCode) throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs the station type id, the relation id and the role id from the caller's
		// value.
		if (doneCode == 1) {
			bf.append(" 新增角色岗位类型关系：");
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getRoleStationtypeRelatId()).append(";").toString());
			bf
					.append(new StringBuffer().append(" 角色编号=").append(
							value.getRoleId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: only the heading is appended. No stored row is read and no fields are
		// compared, so the message names no changes.
		if (doneCode == 2&&value.getState()==1) {
			bf.append(" 修改角色岗位类型关系：");
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored relation, whose station type, relation id and
		// role id are logged.
		if (doneCode == 2&&value.getState()==0) {
			value = SysRoleStationTypeEngine.getBean(value
					.getRoleStationtypeRelatId());
			bf.append(" 删除角色岗位类型关系：");
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getRoleStationtypeRelatId()).append(";").toString());
			bf
					.append(new StringBuffer().append(" 角色编号=").append(
							value.getRoleId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is the relation id; in the delete case it comes from the reloaded row.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getRoleStationtypeRelatId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append(
				"ROLE_STATIONTYPE_RELAT_ID").append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_ROLE_STATIONTYPE);
		sysOperateLogBean.setHTableNameOp(H_SYS_ROLE_STATIONTYPE);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);

	}
	
	/**
	 * Logs staff rows keyed by STAFF_ID. doneCode 1 adds; 2 with state 1 modifies; 2 with state 0
	 * deletes. Content is set once after the branches.
	 */
	public static void saveSysStaffLog(ISysStaffValue value, long doneCode)
			throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs every staff field from id and names through card, personal, job and
		// contact data to notes, each ending in ';'.
		if (doneCode == 1) {
			bf.append(" 添加员工：");
			bf.append(new StringBuffer().append(" 员工ID=").append(
					value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 名称=").append(
					value.getStaffName()).append(";").toString());
			bf.append(new StringBuffer().append(" 简称=").append(
					value.getShortName()).append(";").toString());
			bf.append(new StringBuffer().append(" 证件类型=").append(
					value.getCardTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 证件号码=").append(
					value.getCardNo()).append(";").toString());
			bf.append(new StringBuffer().append(" 出生日期=").append(
					value.getBirthday()).append(";").toString());
			bf.append(new StringBuffer().append(" 婚姻状况=").append(
					value.getMarryStatus()).append(";").toString());
			bf.append(new StringBuffer().append(" 性别=").append(
					value.getGender()).append(";").toString());
			bf.append(new StringBuffer().append(" 民族=").append(
					value.getNationalType()).append(";").toString());
			bf.append(new StringBuffer().append(" 学历=").append(
					value.getEducationLevel()).append(";").toString());
			bf.append(new StringBuffer().append(" 政治面貌=").append(
					value.getPoliticsFace()).append(";").toString());
			bf.append(new StringBuffer().append(" 职位=").append(
					value.getJobPosition()).append(";").toString());
			bf.append(new StringBuffer().append(" 职责说明=").append(
					value.getJobDesc()).append(";").toString());
			bf.append(new StringBuffer().append(" 家庭电话=").append(
					value.getHomeTel()).append(";").toString());
			bf.append(new StringBuffer().append(" 办公电话=").append(
					value.getOfficeTel()).append(";").toString());
			bf.append(new StringBuffer().append(" 移动电话=").append(
					value.getBillId()).append(";").toString());
			bf.append(new StringBuffer().append(" EMAIL=").append(
					value.getEmail()).append(";").toString());
			bf.append(new StringBuffer().append(" 联系地址=").append(
					value.getContactAddress()).append(";").toString());
			bf.append(new StringBuffer().append(" 备注=").append(
					value.getNotes()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored staff row and appends an entry for each changed field.
		// These entries carry no ';' and, from the job description on, no leading space.
		if (doneCode == 2&&value.getState()==1) {
			ISysStaffValue temp = SysStaffEngine.getBean(value
					.getStaffId());
			bf.append(" 修改员工：");
			if (check(temp.getStaffName(),value.getStaffName()))
				bf.append(new StringBuffer().append(" 员工名称从")
						.append(temp.getStaffName()).append("改为").append(
								value.getStaffName()).toString());
			if (check(temp.getShortName(),value.getShortName()))
				bf.append(new StringBuffer().append(" 简称从").append(
						temp.getShortName()).append("改为").append(
						value.getShortName()).toString());
			if (check(temp.getCardTypeId(),value.getCardTypeId()))
				bf.append(new StringBuffer().append(" 证件类型从 ").append(
						temp.getCardTypeId()).append("改为").append(
						value.getCardTypeId()).toString());
			if (check(temp.getCardNo(),value.getCardNo()))
				bf.append(new StringBuffer().append(" 证件号码从").append(
						temp.getCardNo()).append("改为").append(value.getCardNo())
						.toString());
			if (check(temp.getBirthday(),value.getBirthday()))
				bf.append(new StringBuffer().append(" 出生日期从").append(
						temp.getBirthday()).append("改为").append(
						value.getBirthday()).toString());
			if (check(temp.getMarryStatus(), value.getMarryStatus()))
				bf.append(new StringBuffer().append(" 婚姻状况从 ").append(
						temp.getMarryStatus()).append("改为").append(
						value.getMarryStatus()).toString());
			if (check(temp.getGender(), value.getGender()))
				bf
						.append(new StringBuffer().append(" 性别 ").append(
								temp.getGender()).append("改为").append(
								value.getGender()).toString());
			if (check(temp.getNationalType(),value.getNationalType()))
				bf.append(new StringBuffer().append(" 民族 ").append(
						temp.getNationalType()).append("改为").append(
						value.getNationalType()).toString());
			if (check(temp.getEducationLevel(),value.getEducationLevel()))
				bf.append(new StringBuffer().append(" 学历 ").append(
						temp.getEducationLevel()).append("改为").append(
						value.getEducationLevel()).toString());
			if (check(temp.getPoliticsFace(), value.getPoliticsFace()))
				bf.append(new StringBuffer().append(" 政治面貌 ").append(
						temp.getPoliticsFace()).append("改为").append(
						value.getPoliticsFace()).toString());
			if (check(temp.getJobPosition(), value.getJobPosition()))
				bf.append(new StringBuffer().append(" 职位").append(
						temp.getJobPosition()).append("改为").append(
						value.getJobPosition()).toString());
			if (check(temp.getJobDesc(), value.getJobDesc()))
				bf.append(new StringBuffer().append("职责说明").append(
						temp.getJobDesc()).append("改为").append(
						value.getJobDesc()).toString());
			if (check(temp.getHomeTel(), value.getHomeTel()))
				bf.append(new StringBuffer().append("家庭电话").append(
						temp.getHomeTel()).append("改为").append(
						value.getHomeTel()).toString());
			if (check(temp.getOfficeTel(), value.getOfficeTel()))
				bf.append(new StringBuffer().append("办公电话").append(
						temp.getOfficeTel()).append("改为").append(
						value.getOfficeTel()).toString());
			if (check(temp.getBillId(), value.getBillId()))
				bf.append(new StringBuffer().append("移动电话").append(
						temp.getBillId()).append("改为").append(value.getBillId())
						.toString());
			if (check(temp.getEmail(), value.getEmail()))
				bf.append(new StringBuffer().append("EMAIL").append(
						temp.getEmail()).append("改为").append(value.getEmail())
						.toString());
			if (check(temp.getContactAddress(),value.getContactAddress()))
				bf.append(new StringBuffer().append("联系地址").append(
						temp.getContactAddress()).append("改为").append(
						value.getContactAddress()).toString());
			if (check(temp.getNotes(), value.getNotes()))
				bf.append(new StringBuffer().append("备注").append(temp.getNotes())
						.append("改为").append(value.getNotes()).toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored staff row; only its id, name and short name are
		// logged.
		if (doneCode == 2&&value.getState()==0) {
			value = SysStaffEngine.getBean(value
					.getStaffId());
			bf.append(" 删除员工：");
			bf.append(new StringBuffer().append(" 员工ID=").append(
					value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 名称=").append(
					value.getStaffName()).append(";").toString());
			bf.append(new StringBuffer().append(" 简称=").append(
					value.getShortName()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored staff id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStaffId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("STAFF_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STAFF);
		sysOperateLogBean.setHTableNameOp(H_SYS_STAFF);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs staff to organisation relations keyed by STAFF_ORG_RELAT_ID. doneCode 1 adds; 2 with
	 * state 1 modifies; 2 with state 0 deletes.
	 */
	public static void saveSysStaffOrgRelatLog(ISysStaffOrgRelatValue value,
			long doneCode) throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs relation id, staff id and organisation id from the caller's value.
		if (doneCode == 1) {
			bf.append(" 添加员工组织关系：");
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStaffOrgRelatId()).append(";").toString());
			bf.append(new StringBuffer().append(" 员工ID=").append(
					value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 组织ID=").append(
					value.getOrganizeId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored relation and compares only the admin-staff and
		// base-organisation flags; the heading id has no trailing separator.
		if (doneCode == 2&&value.getState()==1) {
			ISysStaffOrgRelatValue temp = SysStaffOrgRelatEngine.getBean(value
					.getStaffOrgRelatId());
			bf
					.append(new StringBuffer().append(
							"修改员工组织关系:STAFF_ORG_RELAT_ID=").append(
							value.getStaffOrgRelatId()).toString());
			if (check(temp.getIsAdminStaff(), value.getIsAdminStaff()))
				bf.append(new StringBuffer().append("是否被管组织IS_ADMIN_STAFF从")
						.append(temp.getIsAdminStaff()).append("改为").append(
								value.getIsAdminStaff()).append(";")
						.toString());
			if (check(temp.getIsBaseOrg(),value.getIsBaseOrg()))
				bf.append(new StringBuffer().append("是否直属组织IS_BASE_ORG从")
						.append(temp.getIsBaseOrg()).append("改为").append(
								value.getIsBaseOrg()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: the heading comes first, then value becomes the stored relation, whose
		// three ids are logged.
		if (doneCode == 2&&value.getState()==0) {
			bf.append(" 删除员工组织关系：");
			value = SysStaffOrgRelatEngine.getBean(value
					.getStaffOrgRelatId());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStaffOrgRelatId()).append(";").toString());
			bf.append(new StringBuffer().append(" 员工ID=").append(
					value.getStaffId()).append(";").toString());
			bf.append(new StringBuffer().append(" 组织ID=").append(
					value.getOrganizeId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is the relation id; after a delete it is the stored one.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStaffOrgRelatId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append(
				"STAFF_ORG_RELAT_ID").append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STAFF_ORG_RELAT);
		sysOperateLogBean.setHTableNameOp(H_SYS_STAFF_ORG_RELAT);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);

	}

	/**
	 * Logs stations keyed by STATION_ID. doneCode 1 adds; 2 with state 1 modifies; 2 with state 0
	 * deletes.
	 */
	public static void saveSysStationLog(ISysStationValue value, long doneCode)
			throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs station id, name, station type id, organisation id and code.
		if (doneCode == 1) {
			bf.append(" 添加岗位：");
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStationId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位名称=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 组织编号=").append(
					value.getOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位代码=").append(
					value.getCode()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored station and compares only the valid and expire dates; a
		// change of name, code, type or organisation is not listed.
		if (doneCode == 2&&value.getState()==1) {
			ISysStationValue temp = SysStationEngine.getBean(value.getStationId());
			bf.append(" 修改岗位：");
			if (check(temp.getValidDate(),value.getValidDate()))
				bf.append(new StringBuffer().append("生效期从").append(
						temp.getValidDate()).append("改为").append(
						value.getValidDate()).toString());
			if (check(temp.getExpireDate(), value.getExpireDate()))
				bf.append(new StringBuffer().append("失效期从").append(
						temp.getExpireDate()).append("改为").append(
						value.getExpireDate()).toString());
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored station, and its seven fields, including both
		// dates, are logged.
		if (doneCode == 2&&value.getState()==0) {
			bf.append(" 删除岗位：");
			value = SysStationEngine.getBean(value.getStationId());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStationId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位名称=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 组织编号=").append(
					value.getOrganizeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位代码=").append(
					value.getCode()).append(";").toString());
			bf.append(new StringBuffer().append(" 生效期=").append(
					value.getValidDate()).append(";").toString());
			bf.append(new StringBuffer().append(" 失效期=").append(
					value.getExpireDate()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored station id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStationId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("STATION_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STATION);
		sysOperateLogBean.setHTableNameOp(H_SYS_STATION);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs station-type to function grants keyed by STATIONTYPE_FUNC_RELAT_ID. doneCode 1 adds, 2
	 * modifies, 3 deletes. Only the add branch logs field values; modify and delete write just a
	 * heading, and no stored row is read.
	 */
	public static void saveSysStationTypeFuncLog(ISysStationTypeFuncValue value,
			long doneCode) throws Exception {
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		StringBuffer bf = new StringBuffer(init());
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs the station type id and the function id granted to it.
		if (doneCode == 1) {
			bf.append(" 添加岗位类型授权：");
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 菜单编号=").append(
					value.getFuncId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify heading only; the record id below still comes from the caller's value.
		if (doneCode == 2) {
			bf.append(" 岗位类型授权修改：");
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete heading only; because nothing is reloaded, the caller's value must carry the
		// relation id.
		if (doneCode == 3) {
			bf.append(" 岗位类型授权删除：");
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is always taken from the caller's value here, since no branch replaces it.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStationtypeFuncRelatId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append(
				"STATIONTYPE_FUNC_RELAT_ID").append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STATIONTYPE_FUNC);
		sysOperateLogBean.setHTableNameOp(H_SYS_STATIONTYPE_FUNC);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);

	}

	/**
	 * Logs organisation-role to station-type relations keyed by STATIONTYPE_PARTYROLE_RELAT_ID.
	 * doneCode 1 adds, 2 modifies, 3 deletes; the state is not consulted.
	 */
	public static void saveSysStationTypeOrgRoleRelateLog(
			ISysStationTypeOrgTypeValue value, long doneCode) throws Exception {
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);

		// Add branch: logs the relation id, the organisation role type id and the station type id
		// from the caller's value.
		if (doneCode == 1) {
			bf.append(" 添加组织角色与岗位类型的关系：");
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStationtypePartyroleRelatId()).append(";")
					.toString());
			bf.append(new StringBuffer().append(" 组织角色编号=").append(
					value.getOrgRoleTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: heading only, with no stored row read and no fields compared.
		if (doneCode == 2) {
			bf.append(" 修改组织角色与岗位类型的关系：");
			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored relation, and its three ids are logged.
		if (doneCode == 3) {
			bf.append(" 删除组织角色与岗位类型的关系：");
			value = SysStationTypeOrgTypeEngine.getBean(value
					.getStationtypePartyroleRelatId());
			bf.append(new StringBuffer().append(" 编号=").append(
					value.getStationtypePartyroleRelatId()).append(";")
					.toString());
			bf.append(new StringBuffer().append(" 组织角色编号=").append(
					value.getOrgRoleTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 岗位类型编号=").append(
					value.getStationTypeId()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);
		}
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// After a delete this is the stored relation id; otherwise the caller's.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStationtypePartyroleRelatId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append(
				"STATIONTYPE_PARTYROLE_RELAT_ID").append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STATIONTYPE_ORGROLE);
		sysOperateLogBean.setHTableNameOp(H_SYS_STATIONTYPE_ORGROLE);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs station types keyed by STATION_TYPE_ID. doneCode 1 adds; 2 with state 1 modifies; 2
	 * with state 0 deletes.
	 */
	public static void saveSysStationTypeLog(ISysStationTypeValue value,
			long doneCode) throws Exception {

		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		UserInfoInterface operator = ServiceManager.getUser();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		// Add branch: logs type id, name and code from the caller's value.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append(" 添加岗位类型：类型 ID=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 类型名称=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 类型CODE=").append(
					value.getCode()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_new);
		}
		// Modify branch: loads the stored station type and compares name and code. The entries
		// carry no separators and follow the heading directly.
		if (doneCode == 2&&value.getState()==1) {
			ISysStationTypeValue temp = SysStationTypeEngine
					.getBean(value.getStationTypeId());
			bf.append("修改岗位类型：");
			if (check(temp.getName(),value.getName()))
				bf.append(
						new StringBuffer().append("名称从").append(temp.getName())
								.append("改为").append(value.getName())
								.toString());
			if (check(temp.getCode(),value.getCode()))
				bf.append(
						new StringBuffer().append("编码从").append(temp.getCode())
								.append("改为").append(value.getCode())
								.toString());

			sysOperateLogBean.setOperateType(operateType_modify);
		}
		// Delete branch: value becomes the stored station type, and its id, name and code are
		// logged.
		if (doneCode == 2&&value.getState()==0) {
			value = SysStationTypeEngine.getBean(value.getStationTypeId());
			bf.append(new StringBuffer().append(" 删除岗位类型：类型 ID=").append(
					value.getStationTypeId()).append(";").toString());
			bf.append(new StringBuffer().append(" 类型名称=").append(
					value.getName()).append(";").toString());
			bf.append(new StringBuffer().append(" 类型CODE=").append(
					value.getCode()).append(";").toString());
			sysOperateLogBean.setOperateType(operateType_delete);

		}
		// Order id from the current service's done code; it is read again just before save, so
		// both reads set the same field.
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getStationTypeId()).append("").toString());
		sysOperateLogBean.setClumId(new StringBuffer().append("STATION_TYPE_ID")
				.append("").toString());
		sysOperateLogBean.setTableNameOp(SYS_STATION_TYPE);
		sysOperateLogBean.setHTableNameOp(H_SYS_STATION_TYPE);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Logs station-type kinds keyed by KIND_ID. doneCode 1 adds, 2 modifies, 3 deletes. The
	 * message is chosen in one else-if chain, and the operate type in a separate set of checks on
	 * the same codes.
	 */
	public static void saveSysStationTypeKindLog(ISysStationTypeKindValue value,long doneCode) throws Exception {
		UserInfoInterface operator = ServiceManager.getUser();
		StringBuffer bf = new StringBuffer(init());
		SysOperateLogBean sysOperateLogBean = new SysOperateLogBean();
		long operatorLogId = SysOperateLogEngine.getNewId().longValue();
		sysOperateLogBean.setOperateLogId(operatorLogId);
		// Add branch: logs kind id, kind name and parent kind id from the caller's value.
		if (doneCode == 1) {
			bf.append(new StringBuffer().append(" 添加岗位类型分类：分类ID=")
					.append(value.getKindId()).append(";").toString());
			bf.append(new StringBuffer().append(" 分类名称=")
					.append(value.getKindName()).append(";").toString());
			bf.append(new StringBuffer().append(" 分类父节点ID=").append(value.getParentKindId())
					.append(";").toString());
		} else if (doneCode == 2) {
			// Modify branch: loads the stored kind by id and compares only the kind name.
			ISysStationTypeKindValue temp = SysStationTypeKindEngine.getBean(value.getKindId());
			bf.append(" 修改岗位类型分类： ");
			if (check(temp.getKindName(),value.getKindName()))
				bf.append(new StringBuffer().append("分类名称从")
						.append(temp.getKindName()).append("改为").append(value
								.getKindName()).append(";").toString());

		} else if (doneCode == 3) {
			// Delete branch: value becomes the stored kind, whose name and id are logged.
			value = SysStationTypeKindEngine.getBean(value.getKindId());
			bf.append(
					new StringBuffer().append("删除岗位类型分类：分类名称=").append(value
							.getKindName()).append(";").toString());
			bf.append(new StringBuffer().append(" 分类id=").append(
					value.getKindId()).append(";").toString());
		}
		// Types follow doneCode directly; a doneCode outside 1 to 3 leaves the type unset and the
		// content as the bare prefix.
		if (doneCode == 1)
			sysOperateLogBean.setOperateType(operateType_new);

		if (doneCode == 2)
			sysOperateLogBean.setOperateType(operateType_modify);

		if (doneCode == 3)
			sysOperateLogBean.setOperateType(operateType_delete);

		sysOperateLogBean.setDoneDate(new Timestamp(System.currentTimeMillis()));

		sysOperateLogBean.setContent(bf.toString());
		sysOperateLogBean.setOrgId(operator.getOrgId());
		sysOperateLogBean.setOpId(operator.getID());
		// Record id is the kind id as decimal text; after a delete it is the stored one.
		sysOperateLogBean.setRecordId(new StringBuffer().append(
				value.getKindId()).append("").toString());
		// The column name is set as a plain literal, which gives the same stored text as the
		// StringBuffer form used elsewhere.
		sysOperateLogBean.setClumId("KIND_ID");
		sysOperateLogBean.setTableNameOp(SYS_STATION_TYPE_KIND);
		sysOperateLogBean.setHTableNameOp(H_SYS_STATION_TYPE_KIND);
		sysOperateLogBean.setOrderId(ServiceManager.getDoneCode());
		SysOperateLogEngine.save(sysOperateLogBean);
	}

	/**
	 * Returns true when the second argument, taken as the new value, is set and differs from the
	 * first, the stored one. A new value of null never counts as a change. So ("a","b") and
	 * (null,"b") give true, while ("a",null) and ("a","a") give false.
	 */
	private static boolean check(String temp, String value) {
		if ((value != null && temp == null)
				|| (value != null && temp != null && !temp.equals(value)))
			return true;
		return false;
	}

	/**
	 * Same rule as the String version, with equality by Timestamp.equals, which also compares
	 * nanoseconds. Two timestamps for the same instant give false, while a null stored date and a
	 * set new date give true.
	 */
	private static boolean check(Timestamp temp, Timestamp value) {
		if ((value != null && temp == null)
				|| (value != null && temp != null && !temp.equals(value)))
			return true;
		return false;
	}


	/**
	 * Reports a change only when the values differ and the new value is positive. For example,
	 * (3,5) and (0,5) give true, while (3,0) and (5,-1) give false, so a change to zero or below
	 * leaves no entry in the message.
	 */
	private static boolean check(long temp, long value) {
		if (temp != value&&value>0)
			return true;
		return false;
	}
}
