package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * 
 * 登陆日志信息表ValueObject
 */
public interface ISysLoginLogValue extends DataStructInterface
{
	/**
	 * 状态 STATE
	 */
	public static final String S_State = "STATE";
	/**
	 * 用户代码 STAFF_CODE
	 */
	public static final String S_StaffCode = "STAFF_CODE";
	/**
	 * 会话ID SESSION_ID
	 */
	public static final String S_SessionId = "SESSION_ID";
	/**
	 * 日志ID LOG_ID
	 */
	public static final String S_LogId = "LOG_ID";
	/**
	 * 登出时间 LOGOUT_DATE
	 */
	public static final String S_LogoutDate = "LOGOUT_DATE";
	/**
	 * IP IP
	 */
	public static final String S_Ip = "IP";
	/**
	 * MAC MAC
	 */
	public static final String S_Mac = "MAC";
	/**
	 * 登录时间 LOGIN_DATE
	 */
	public static final String S_LoginDate = "LOGIN_DATE";

	/**
	 * 状态 STATE
	 */
	public long getState(); 

	/**
	 * 用户代码 STAFF_CODE
	 */
	public String getStaffCode(); 

	/**
	 * 会话ID SESSION_ID
	 */
	public String getSessionId(); 

	/**
	 * 日志ID LOG_ID
	 */
	public long getLogId(); 

	/**
	 * 登出时间 LOGOUT_DATE
	 */
	public Timestamp getLogoutDate(); 

	/**
	 * IP IP
	 */
	public String getIp(); 

	/**
	 * MAC MAC
	 */
	public String getMac(); 

	/**
	 * 登录时间 LOGIN_DATE
	 */
	public Timestamp getLoginDate(); 


	/**
	 * 状态 STATE
	 * @param state
	 */
	public void setState(long state);

	/**
	 * 用户代码 STAFF_CODE
	 * @param staffCode
	 */
	public void setStaffCode(String staffCode);

	/**
	 * 会话ID SESSION_ID
	 * @param sessionId
	 */
	public void setSessionId(String sessionId);

	/**
	 * 日志ID LOG_ID
	 * @param logId
	 */
	public void setLogId(long logId);

	/**
	 * 登出时间 LOGOUT_DATE
	 * @param logoutDate
	 */
	public void setLogoutDate(Timestamp logoutDate);

	/**
	 * IP IP
	 * @param ip
	 */
	public void setIp(String ip);

	/**
	 * MAC MAC
	 * @param mac
	 */
	public void setMac(String mac);

	/**
	 * 登录时间 LOGIN_DATE
	 * @param loginDate
	 */
	public void setLoginDate(Timestamp loginDate);

}
