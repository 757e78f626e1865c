/*
 * Typed view of one operator record: each S_ constant names a column, and a getter and setter pair
 * for each column reads and writes that value. Ids, counters and day counts are long, dates are
 * java.sql.Timestamp, and flags are String holding Y or N. The STATE values 1 and 0 match
 * IOrgModelConstant.STATE_NEW and STATE_DELETE. IP_ADDR and MAC_ADDR are the same keys that
 * LoginCheck puts in its login map.
 */
package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * 系统用户表;
 */
public interface ISysOperatorValue extends DataStructInterface {

	/**
	 * 密码过期时间;
	 */
	public final static String S_PasswordValidDate = "PASSWORD_VALID_DATE";

	/**
	 * 状态;1:新增的记录;0：删除的记录;
	 */
	public final static String S_State = "STATE";

	/**
	 * 用户登录电脑的IP地址;
	 */
	public final static String S_IpAddr = "IP_ADDR";

	/**
	 * 用户编号;
	 */
	public final static String S_OperatorId = "OPERATOR_ID";

	/**
	 * 密码输错次数;
	 */
	public final static String S_TryTimes = "TRY_TIMES";

	/**
	 * 最近一次登录日志号;
	 */
	public final static String S_LastLoginLogId = "LAST_LOGIN_LOG_ID";

	/**
	 * 员工编号;与员工表中的员工编号一致，如果操作员不是员工，此为空;
	 */
	public final static String S_EmployeeId = "EMPLOYEE_ID";

	/**
	 * 密码可以使用的天数;
	 */
	public final static String S_PasswdValidDays = "PASSWD_VALID_DAYS";

	/**
	 * 帐号生效时间;
	 */
	public final static String S_AcctEffectDate = "ACCT_EFFECT_DATE";

	/**
	 * Key for VALID_DATE, a Timestamp column separate from PASSWORD_VALID_DATE, ACCT_EFFECT_DATE
	 * and ACCT_EXPIRE_DATE, so code must not swap these for one another.
	 */
	public final static String S_ValidDate = "VALID_DATE";

	/**
	 * Key for DONE_CODE, read and written as a long by getDoneCode and setDoneCode.
	 */
	public final static String S_DoneCode = "DONE_CODE";

	/**
	 * 机构用户登录密码,可以用加密算法加密;
	 */
	public final static String S_Password = "PASSWORD";

	/**
	 * 可以更改密码的天数,离到期时间还有N天的情况,可以改密码,到期后不能改密码;
	 */
	public final static String S_ChgPasswdAlarmDays = "CHG_PASSWD_ALARM_DAYS";

	/**
	 * 备注;
	 */
	public final static String S_Notes = "NOTES";

	/**
	 * 操作员工号;如：管理员的工号为admin，工号有唯一性;
	 */
	public final static String S_Code = "CODE";

	/**
	 * 帐号失效时间;
	 */
	public final static String S_ExpireDate = "EXPIRE_DATE";

	/**
	 * Key for OP_ID, a long; it is a separate column from OPERATOR_ID and STAFF_ID, so the three
	 * cannot stand in for one another.
	 */
	public final static String S_OpId = "OP_ID";

	/**
	 * 近期使用密码;
	 */
	public final static String S_RecentPassword = "RECENT_PASSWORD";

	/**
	 * 操作员姓名;
	 */
	public final static String S_Name = "NAME";

	/**
	 * 是否允许更改密码;Y或N,Y表示允许更改密码;
	 */
	public final static String S_AllowChangePassword = "ALLOW_CHANGE_PASSWORD";

	/**
	 * 是否允许多次登陆;如果为是的话，则在有相同用户登陆的时候可以用该用户登陆;否则不能登陆;
	 */
	public final static String S_MultiLoginFlag = "MULTI_LOGIN_FLAG";

	/**
	 * 用户是否已经登录;
	 */
	public final static String S_IsLogin = "IS_LOGIN";

	/**
	 * 组织编号;
	 */
	public final static String S_OrgId = "ORG_ID";

	/**
	 * 用户登录电脑的MAC地址;
	 */
	public final static String S_MacAddr = "MAC_ADDR";

	/**
	 * 是否为超级用户;超级用户可以管理其它组织、员工的信息;
	 */
	public final static String S_IsSuperUser = "IS_SUPER_USER";

	/**
	 * 帐号注销时间;
	 */
	public final static String S_CancelDays = "CANCEL_DAYS";

	/**
	 * 员工ID;
	 */
	public final static String S_StaffId = "STAFF_ID";

	/**
	 * 不能与近期密码重复的次数;
	 */
	public final static String S_RecentPassTimes = "RECENT_PASS_TIMES";

	/**
	 * Key for DONE_DATE, a Timestamp exchanged through getDoneDate and setDoneDate.
	 */
	public final static String S_DoneDate = "DONE_DATE";

	/**
	 * 锁定标志;Y，或者N。Y表示这个用户被锁定，不能登陆系统;
	 */
	public final static String S_LockFlag = "LOCK_FLAG";

	/**
	 * Key for CREATE_DATE, a Timestamp column; like every key here it is upper case with
	 * underscores, while the accessor names use camel case.
	 */
	public final static String S_CreateDate = "CREATE_DATE";

	/**
	 * 帐号失效时间;如果到该时间用户仍没有修改密码，则帐号过期,不能登陆;
	 */
	public final static String S_AcctExpireDate = "ACCT_EXPIRE_DATE";

	/**
	 * 最小密码长度;
	 */
	public final static String S_MinPasswdLength = "MIN_PASSWD_LENGTH";

	/**
	 * 密码过期时间;
	 */
	public java.sql.Timestamp getPasswordValidDate();

	/**
	 * 状态;1:新增的记录;0：删除的记录;
	 */
	public long getState();

	/**
	 * 用户登录电脑的IP地址;
	 */
	public String getIpAddr();

	/**
	 * 用户编号;
	 */
	public long getOperatorId();

	/**
	 * 密码输错次数;
	 */
	public long getTryTimes();

	/**
	 * 最近一次登录日志号;
	 */
	public long getLastLoginLogId();

	/**
	 * 员工编号;与员工表中的员工编号一致，如果操作员不是员工，此为空;
	 */
	public long getEmployeeId();

	/**
	 * 密码可以使用的天数;
	 */
	public long getPasswdValidDays();

	/**
	 * 帐号生效时间;
	 */
	public java.sql.Timestamp getAcctEffectDate();

	/**
	 * Returns VALID_DATE as a Timestamp reference rather than a primitive; the type permits null,
	 * so callers comparing dates should check for null first.
	 */
	public java.sql.Timestamp getValidDate();

	/**
	 * Returns DONE_CODE as a primitive long, so no null can reach the caller through this getter.
	 */
	public long getDoneCode();

	/**
	 * 机构用户登录密码,可以用加密算法加密;
	 */
	public String getPassword();

	/**
	 * 可以更改密码的天数,离到期时间还有N天的情况,可以改密码,到期后不能改密码;
	 */
	public long getChgPasswdAlarmDays();

	/**
	 * 备注;
	 */
	public String getNotes();

	/**
	 * 操作员工号;如：管理员的工号为admin，工号有唯一性;
	 */
	public String getCode();

	/**
	 * 帐号失效时间;
	 */
	public java.sql.Timestamp getExpireDate();

	/**
	 * Returns OP_ID as a long, separate from the values of getOperatorId and getStaffId.
	 */
	public long getOpId();

	/**
	 * 近期使用密码;
	 */
	public String getRecentPassword();

	/**
	 * 操作员姓名;
	 */
	public String getName();

	/**
	 * 是否允许更改密码;Y或N,Y表示允许更改密码;
	 */
	public String getAllowChangePassword();

	/**
	 * 是否允许多次登陆;如果为是的话，则在有相同用户登陆的时候可以用该用户登陆;否则不能登陆;
	 */
	public String getMultiLoginFlag();

	/**
	 * 用户是否已经登录;
	 */
	public String getIsLogin();

	/**
	 * 组织编号;
	 */
	public long getOrgId();

	/**
	 * 用户登录电脑的MAC地址;
	 */
	public String getMacAddr();

	/**
	 * 是否为超级用户;超级用户可以管理其它组织、员工的信息;
	 */
	public String getIsSuperUser();

	/**
	 * 帐号注销时间;
	 */
	public long getCancelDays();

	/**
	 * 员工ID;
	 */
	public long getStaffId();

	/**
	 * 不能与近期密码重复的次数;
	 */
	public long getRecentPassTimes();

	/**
	 * Returns DONE_DATE as a Timestamp; the type permits null.
	 */
	public java.sql.Timestamp getDoneDate();

	/**
	 * 锁定标志;Y，或者N。Y表示这个用户被锁定，不能登陆系统;
	 */
	public String getLockFlag();

	/**
	 * Returns CREATE_DATE as a Timestamp; the type permits null.
	 */
	public java.sql.Timestamp getCreateDate();

	/**
	 * 帐号失效时间;如果到该时间用户仍没有修改密码，则帐号过期,不能登陆;
	 */
	public java.sql.Timestamp getAcctExpireDate();

	/**
	 * 最小密码长度;
	 */
	public long getMinPasswdLength();

	/**
	 * 密码过期时间;
	 */
	public void setPasswordValidDate(java.sql.Timestamp value);

	/**
	 * 状态;1:新增的记录;0：删除的记录;
	 */
	public void setState(long value);

	/**
	 * 用户登录电脑的IP地址;
	 */
	public void setIpAddr(String value);

	/**
	 * 用户编号;
	 */
	public void setOperatorId(long value);

	/**
	 * 密码输错次数;
	 */
	public void setTryTimes(long value);

	/**
	 * 最近一次登录日志号;
	 */
	public void setLastLoginLogId(long value);

	/**
	 * 员工编号;与员工表中的员工编号一致，如果操作员不是员工，此为空;
	 */
	public void setEmployeeId(long value);

	/**
	 * 密码可以使用的天数;
	 */
	public void setPasswdValidDays(long value);

	/**
	 * 帐号生效时间;
	 */
	public void setAcctEffectDate(java.sql.Timestamp value);

	/**
	 * Counterpart of getValidDate; it takes java.sql.Timestamp, so a java.util.Date must be
	 * converted first, for example with new Timestamp(date.getTime()).
	 */
	public void setValidDate(java.sql.Timestamp value);

	/**
	 * Counterpart of getDoneCode; it takes a primitive long, so passing a Long unboxes it, and a
	 * null Long would throw NullPointerException.
	 */
	public void setDoneCode(long value);

	/**
	 * 机构用户登录密码,可以用加密算法加密;
	 */
	public void setPassword(String value);

	/**
	 * 可以更改密码的天数,离到期时间还有N天的情况,可以改密码,到期后不能改密码;
	 */
	public void setChgPasswdAlarmDays(long value);

	/**
	 * 备注;
	 */
	public void setNotes(String value);

	/**
	 * 操作员工号;如：管理员的工号为admin，工号有唯一性;
	 */
	public void setCode(String value);

	/**
	 * 帐号失效时间;
	 */
	public void setExpireDate(java.sql.Timestamp value);

	/**
	 * Counterpart of getOpId; it takes a primitive long.
	 */
	public void setOpId(long value);

	/**
	 * 近期使用密码;
	 */
	public void setRecentPassword(String value);

	/**
	 * 操作员姓名;
	 */
	public void setName(String value);

	/**
	 * 是否允许更改密码;Y或N,Y表示允许更改密码;
	 */
	public void setAllowChangePassword(String value);

	/**
	 * 是否允许多次登陆;如果为是的话，则在有相同用户登陆的时候可以用该用户登陆;否则不能登陆;
	 */
	public void setMultiLoginFlag(String value);

	/**
	 * 用户是否已经登录;
	 */
	public void setIsLogin(String value);

	/**
	 * 组织编号;
	 */
	public void setOrgId(long value);

	/**
	 * 用户登录电脑的MAC地址;
	 */
	public void setMacAddr(String value);

	/**
	 * 是否为超级用户;超级用户可以管理其它组织、员工的信息;
	 */
	public void setIsSuperUser(String value);

	/**
	 * 帐号注销时间;
	 */
	public void setCancelDays(long value);

	/**
	 * 员工ID;
	 */
	public void setStaffId(long value);

	/**
	 * 不能与近期密码重复的次数;
	 */
	public void setRecentPassTimes(long value);

	/**
	 * Counterpart of getDoneDate; it takes a java.sql.Timestamp, which may be null by type.
	 */
	public void setDoneDate(java.sql.Timestamp value);

	/**
	 * 锁定标志;Y，或者N。Y表示这个用户被锁定，不能登陆系统;
	 */
	public void setLockFlag(String value);

	/**
	 * Counterpart of getCreateDate; it takes a java.sql.Timestamp, which may be null by type.
	 */
	public void setCreateDate(java.sql.Timestamp value);

	/**
	 * 帐号失效时间;如果到该时间用户仍没有修改密码，则帐号过期,不能登陆;
	 */
	public void setAcctExpireDate(java.sql.Timestamp value);

	/**
	 * 最小密码长度;
	 */
	public void setMinPasswdLength(long value);

}
