package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * 
 * 操作员信息表ValueObject
 */
public interface ISysOperatorValue extends DataStructInterface
{
	/**
	 * 密码有效日期 PASSWORD_VALID_DATE
	 */
	public static final String S_PasswordValidDate = "PASSWORD_VALID_DATE";
	/**
	 * 状态 STATE
	 */
	public static final String S_State = "STATE";
	/**
	 * 是否在登陆 IS_LOGIN
	 */
	public static final String S_IsLogin = "IS_LOGIN";
	/**
	 * 员工ID STAFF_ID
	 */
	public static final String S_StaffId = "STAFF_ID";
	/**
	 * 上次登陆日志ID LAST_LOGIN_LOG_ID
	 */
	public static final String S_LastLoginLogId = "LAST_LOGIN_LOG_ID";
	/**
	 * 完成时间 DONE_DATE
	 */
	public static final String S_DoneDate = "DONE_DATE";
	/**
	 * 备注 NOTES
	 */
	public static final String S_Notes = "NOTES";
	/**
	 * 创建时间 CREATE_DATE
	 */
	public static final String S_CreateDate = "CREATE_DATE";
	/**
	 * 完成代码 DONE_CODE
	 */
	public static final String S_DoneCode = "DONE_CODE";
	/**
	 * 是否是超级用户 IS_SUPER_USER
	 */
	public static final String S_IsSuperUser = "IS_SUPER_USER";
	/**
	 * 操作员ID OP_ID
	 */
	public static final String S_OpId = "OP_ID";
	/**
	 * 最近历史密码个数 RECENT_PASS_TIMES
	 */
	public static final String S_RecentPassTimes = "RECENT_PASS_TIMES";
	/**
	 * 锁定标识位 LOCK_FLAG
	 */
	public static final String S_LockFlag = "LOCK_FLAG";
	/**
	 * 帐号失效日期 ACCT_EXPIRE_DATE
	 */
	public static final String S_AcctExpireDate = "ACCT_EXPIRE_DATE";
	/**
	 * 是否允许多点登陆 MULTI_LOGIN_FLAG
	 */
	public static final String S_MultiLoginFlag = "MULTI_LOGIN_FLAG";
	/**
	 * 有效日期 VALID_DATE
	 */
	public static final String S_ValidDate = "VALID_DATE";
	/**
	 * 密码最小长度 MIN_PASSWD_LENGTH
	 */
	public static final String S_MinPasswdLength = "MIN_PASSWD_LENGTH";
	/**
	 * 操作员ID OPERATOR_ID
	 */
	public static final String S_OperatorId = "OPERATOR_ID";
	/**
	 * 密码 PASSWORD
	 */
	public static final String S_Password = "PASSWORD";
	/**
	 * 尝试次数 TRY_TIMES
	 */
	public static final String S_TryTimes = "TRY_TIMES";
	/**
	 * 组织ID ORG_ID
	 */
	public static final String S_OrgId = "ORG_ID";
	/**
	 * 停机天数 CANCEL_DAYS
	 */
	public static final String S_CancelDays = "CANCEL_DAYS";
	/**
	 * 密码修改提醒天数 CHG_PASSWD_ALARM_DAYS
	 */
	public static final String S_ChgPasswdAlarmDays = "CHG_PASSWD_ALARM_DAYS";
	/**
	 * 帐号生效日期 ACCT_EFFECT_DATE
	 */
	public static final String S_AcctEffectDate = "ACCT_EFFECT_DATE";
	/**
	 * 过期时间 EXPIRE_DATE
	 */
	public static final String S_ExpireDate = "EXPIRE_DATE";
	/**
	 * 代码 CODE
	 */
	public static final String S_Code = "CODE";
	/**
	 * 员工ID EMPLOYEE_ID
	 */
	public static final String S_EmployeeId = "EMPLOYEE_ID";
	/**
	 * 操作员名称 NAME
	 */
	public static final String S_Name = "NAME";
	/**
	 * 密码有效天数 PASSWD_VALID_DAYS
	 */
	public static final String S_PasswdValidDays = "PASSWD_VALID_DAYS";
	/**
	 * 最近密码 RECENT_PASSWORD
	 */
	public static final String S_RecentPassword = "RECENT_PASSWORD";
	/**
	 * 是否允许修改密码 ALLOW_CHANGE_PASSWORD
	 */
	public static final String S_AllowChangePassword = "ALLOW_CHANGE_PASSWORD";

	/**
	 * 密码有效日期 PASSWORD_VALID_DATE
	 */
	public Timestamp getPasswordValidDate(); 

	/**
	 * 状态 STATE
	 */
	public long getState(); 

	/**
	 * 是否在登陆 IS_LOGIN
	 */
	public String getIsLogin(); 

	/**
	 * 员工ID STAFF_ID
	 */
	public long getStaffId(); 

	/**
	 * 上次登陆日志ID LAST_LOGIN_LOG_ID
	 */
	public long getLastLoginLogId(); 

	/**
	 * 完成时间 DONE_DATE
	 */
	public Timestamp getDoneDate(); 

	/**
	 * 备注 NOTES
	 */
	public String getNotes(); 

	/**
	 * 创建时间 CREATE_DATE
	 */
	public Timestamp getCreateDate(); 

	/**
	 * 完成代码 DONE_CODE
	 */
	public long getDoneCode(); 

	/**
	 * 是否是超级用户 IS_SUPER_USER
	 */
	public String getIsSuperUser(); 

	/**
	 * 操作员ID OP_ID
	 */
	public long getOpId(); 

	/**
	 * 最近历史密码个数 RECENT_PASS_TIMES
	 */
	public long getRecentPassTimes(); 

	/**
	 * 锁定标识位 LOCK_FLAG
	 */
	public String getLockFlag(); 

	/**
	 * 帐号失效日期 ACCT_EXPIRE_DATE
	 */
	public Timestamp getAcctExpireDate(); 

	/**
	 * 是否允许多点登陆 MULTI_LOGIN_FLAG
	 */
	public String getMultiLoginFlag(); 

	/**
	 * 有效日期 VALID_DATE
	 */
	public Timestamp getValidDate(); 

	/**
	 * 密码最小长度 MIN_PASSWD_LENGTH
	 */
	public long getMinPasswdLength(); 

	/**
	 * 操作员ID OPERATOR_ID
	 */
	public long getOperatorId(); 

	/**
	 * 密码 PASSWORD
	 */
	public String getPassword(); 

	/**
	 * 尝试次数 TRY_TIMES
	 */
	public long getTryTimes(); 

	/**
	 * 组织ID ORG_ID
	 */
	public long getOrgId(); 

	/**
	 * 停机天数 CANCEL_DAYS
	 */
	public long getCancelDays(); 

	/**
	 * 密码修改提醒天数 CHG_PASSWD_ALARM_DAYS
	 */
	public long getChgPasswdAlarmDays(); 

	/**
	 * 帐号生效日期 ACCT_EFFECT_DATE
	 */
	public Timestamp getAcctEffectDate(); 

	/**
	 * 过期时间 EXPIRE_DATE
	 */
	public Timestamp getExpireDate(); 

	/**
	 * 代码 CODE
	 */
	public String getCode(); 

	/**
	 * 员工ID EMPLOYEE_ID
	 */
	public long getEmployeeId(); 

	/**
	 * 操作员名称 NAME
	 */
	public String getName(); 

	/**
	 * 密码有效天数 PASSWD_VALID_DAYS
	 */
	public long getPasswdValidDays(); 

	/**
	 * 最近密码 RECENT_PASSWORD
	 */
	public String getRecentPassword(); 

	/**
	 * 是否允许修改密码 ALLOW_CHANGE_PASSWORD
	 */
	public String getAllowChangePassword(); 


	/**
	 * 密码有效日期 PASSWORD_VALID_DATE
	 * @param passwordValidDate
	 */
	public void setPasswordValidDate(Timestamp passwordValidDate);

	/**
	 * 状态 STATE
	 * @param state
	 */
	public void setState(long state);

	/**
	 * 是否在登陆 IS_LOGIN
	 * @param isLogin
	 */
	public void setIsLogin(String isLogin);

	/**
	 * 员工ID STAFF_ID
	 * @param staffId
	 */
	public void setStaffId(long staffId);

	/**
	 * 上次登陆日志ID LAST_LOGIN_LOG_ID
	 * @param lastLoginLogId
	 */
	public void setLastLoginLogId(long lastLoginLogId);

	/**
	 * 完成时间 DONE_DATE
	 * @param doneDate
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * 备注 NOTES
	 * @param notes
	 */
	public void setNotes(String notes);

	/**
	 * 创建时间 CREATE_DATE
	 * @param createDate
	 */
	public void setCreateDate(Timestamp createDate);

	/**
	 * 完成代码 DONE_CODE
	 * @param doneCode
	 */
	public void setDoneCode(long doneCode);

	/**
	 * 是否是超级用户 IS_SUPER_USER
	 * @param isSuperUser
	 */
	public void setIsSuperUser(String isSuperUser);

	/**
	 * 操作员ID OP_ID
	 * @param opId
	 */
	public void setOpId(long opId);

	/**
	 * 最近历史密码个数 RECENT_PASS_TIMES
	 * @param recentPassTimes
	 */
	public void setRecentPassTimes(long recentPassTimes);

	/**
	 * 锁定标识位 LOCK_FLAG
	 * @param lockFlag
	 */
	public void setLockFlag(String lockFlag);

	/**
	 * 帐号失效日期 ACCT_EXPIRE_DATE
	 * @param acctExpireDate
	 */
	public void setAcctExpireDate(Timestamp acctExpireDate);

	/**
	 * 是否允许多点登陆 MULTI_LOGIN_FLAG
	 * @param multiLoginFlag
	 */
	public void setMultiLoginFlag(String multiLoginFlag);

	/**
	 * 有效日期 VALID_DATE
	 * @param validDate
	 */
	public void setValidDate(Timestamp validDate);

	/**
	 * 密码最小长度 MIN_PASSWD_LENGTH
	 * @param minPasswdLength
	 */
	public void setMinPasswdLength(long minPasswdLength);

	/**
	 * 操作员ID OPERATOR_ID
	 * @param operatorId
	 */
	public void setOperatorId(long operatorId);

	/**
	 * 密码 PASSWORD
	 * @param password
	 */
	public void setPassword(String password);

	/**
	 * 尝试次数 TRY_TIMES
	 * @param tryTimes
	 */
	public void setTryTimes(long tryTimes);

	/**
	 * 组织ID ORG_ID
	 * @param orgId
	 */
	public void setOrgId(long orgId);

	/**
	 * 停机天数 CANCEL_DAYS
	 * @param cancelDays
	 */
	public void setCancelDays(long cancelDays);

	/**
	 * 密码修改提醒天数 CHG_PASSWD_ALARM_DAYS
	 * @param chgPasswdAlarmDays
	 */
	public void setChgPasswdAlarmDays(long chgPasswdAlarmDays);

	/**
	 * 帐号生效日期 ACCT_EFFECT_DATE
	 * @param acctEffectDate
	 */
	public void setAcctEffectDate(Timestamp acctEffectDate);

	/**
	 * 过期时间 EXPIRE_DATE
	 * @param expireDate
	 */
	public void setExpireDate(Timestamp expireDate);

	/**
	 * 代码 CODE
	 * @param code
	 */
	public void setCode(String code);

	/**
	 * 员工ID EMPLOYEE_ID
	 * @param employeeId
	 */
	public void setEmployeeId(long employeeId);

	/**
	 * 操作员名称 NAME
	 * @param name
	 */
	public void setName(String name);

	/**
	 * 密码有效天数 PASSWD_VALID_DAYS
	 * @param passwdValidDays
	 */
	public void setPasswdValidDays(long passwdValidDays);

	/**
	 * 最近密码 RECENT_PASSWORD
	 * @param recentPassword
	 */
	public void setRecentPassword(String recentPassword);

	/**
	 * 是否允许修改密码 ALLOW_CHANGE_PASSWORD
	 * @param allowChangePassword
	 */
	public void setAllowChangePassword(String allowChangePassword);

}
