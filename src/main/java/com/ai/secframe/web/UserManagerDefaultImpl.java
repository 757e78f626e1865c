/*
 * Handles user login, logout, password change and menu lookup by delegating each call to the
 * SysLogin service, which is fetched from ServiceFactory on every call. The login methods pass
 * request details such as the MAC address, client IP and session id to that service. Logout by
 * user or by session first runs the parent logic. It then stops the login in the SysLogin service
 * or closes the matching login-log rows, and tells the org model service the staff has logged out.
 * Failures are always logged: password change wraps them in a LoginException, login and menu
 * lookup rethrow them, and both logouts swallow them.
 */
package com.ai.secframe.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.LoginException;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.BaseServer;
import com.ai.appframe2.web.HttpUtil;
import com.ai.frame.loginmgr.AbstractUserManagerImpl;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserManagerDefaultImpl extends AbstractUserManagerImpl
{
	/**
	 * One static logger shared by all instances; every catch block reports the raw exception
	 * through it.
	 */
	private static transient Log log = LogFactory.getLog(UserManagerDefaultImpl.class);
	/**
	 * 修改用户密码
	 * 
	 * @param userCode
	 *            :用户标识
	 * @param oldPassword
	 *            :老密码
	 * @param newPassword
	 *            :新老密码
	 * @throws LoginException
	 */
	 public void changePassword(String userCode, String oldPassword, String newPassword) throws LoginException
	 {
		 try
		 {
			 ISysLogin iSysLoginSRV = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
			 // The domain comes from the user in the current session, not from a parameter, so
			 // this only works while a session user is bound.
			 long domainId = SessionManager.getUser().getDomainId();
			iSysLoginSRV.changePassword(userCode, oldPassword, newPassword, domainId);
		}
		catch (Exception ex)
		{
			log.error(ex);
			// Prefers the cause's message, so the caller sees the inner message when the service
			// wraps the real error.
			String strErrMsg = ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage();
			throw new LoginException(strErrMsg);
		}
	}

	/**
	 * 用户登陆
	 * 
	 * @param userCode
	 *            用户编码
	 * @param password
	 *            用户密码
	 * @param domainId
	 *            域标识
	 * @param curLoginNum
	 *            当前登陆次数
	 * @param request
	 *            http request
	 * @return UserInfoInterface :用户信息，参见 {@link com.ai.appframe2.privilege.UserInfoInterface}
	 * @throws Exception
	 */
	public UserInfoInterface loginIn(String userCode, String password, long domainId, int curLoginNum,
			HttpServletRequest request) throws Exception
	{
		try
		{
			ISysLogin iSysLoginSRV = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
			// The service takes curLoginNum before domainId, the reverse of this method's order.
			// The MAC address is read from the MAC_ADDR request parameter and the IP comes from
			// BaseServer.
			return iSysLoginSRV.loginIn(userCode, password, curLoginNum, domainId, HttpUtil.getParameter(request,
					"MAC_ADDR"), BaseServer.getIpAddr(request), request.getSession().getId());
		}
		catch (Exception ex)
		{
			log.error(ex);
			throw ex;
		}
	}
	/* (non-Javadoc)
	 * @see com.ai.frame.loginmgr.AbstractUserManagerImpl#loginInNoCertify(java.lang.String, java.lang.String, long, int, javax.servlet.http.HttpServletRequest)
	 */
	public UserInfoInterface loginInNoCertify(String userCode, String password, long domainId, int curLoginNum,HttpServletRequest request) throws Exception
	{
		try
		{
			ISysLogin iSysLoginSRV = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
			// Same service login, but with no MAC, no IP and an empty session id, so nothing is
			// read from the request.
			return iSysLoginSRV.loginIn(userCode, password, curLoginNum, domainId,null,null,"");
		}
		catch (Exception e)
		{
			log.error(e);
			throw e;
		}
	}

	/**
	 * 获得用户菜单列表
	 * 
	 * @param pStaffCode
	 *            用户标识
	 * @param pFuncType
	 *            功能类型
	 * @param domainId
	 * 
	 * @return 菜单节点列表
	 * @throws Exception
	 */
	public List getUserMenuNodeList(String pStaffCode, String pFuncType, long domainId) throws Exception
	{
		try
		{
			ISysLogin iSysLoginSRV = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
			return iSysLoginSRV.getUserMenuNodeList(pStaffCode, pFuncType, domainId);
		}
		catch (Exception e)
		{
			log.error(e);
			throw e;
		}
	}

	/**
	 * 用户登出，清些session数据
	 * 
	 * @param pUser
	 *            参见 {@link com.ai.appframe2.privilege.UserInfoInterface}
	 * @throws LoginException
	 */
	public void loginOut(UserInfoInterface pUser) throws LoginException
	{
		// The parent logout runs outside the try, so its LoginException still reaches the caller;
		// failures in the service calls below are only logged.
		super.loginOut(pUser);
		try {
			ISysLogin iSysLoginSRV = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);

			iSysLoginSRV.loginOut(pUser);		
			
			IOrgModelInfo manager=(IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// The org model service is told of the logout by the user's code.
			manager.loginOut(pUser.getCode());
		}
		catch (Exception e) 
		{
			log.error(e);

		}
	}

	/**
	 * 按会话登出，并更新登录日志的登出时间和状态
	 * 
	 * @param sessionId :
	 *            会话标识
	 * @throws LoginException
	 */
	public void loginOut(String sessionId) throws LoginException
	{
		try
		{
			// The parent call is inside the try, so if it fails, the log rows are not updated and
			// nothing is rethrown.
			super.loginOut(sessionId);
			ISysLoginLog sysLoginLog=(ISysLoginLog)ServiceFactory.getService(ConstHn.SYS_LOGIN_LOG_IMPL, ISysLoginLog.class);
			ISysLoginLogValue [] loginLogValue=sysLoginLog.getSysLoginLogByLogSessionId(sessionId);
			for(int i=0;i<loginLogValue.length;i++)
			{
				// Each log row for this session gets the current time as its logout time and state
				// 0.
				loginLogValue[i].setLogoutDate(new Timestamp(System.currentTimeMillis()));
			  	loginLogValue[i].setState(0L);
			}
			// All changed rows are saved back in one call.
			sysLoginLog.saveSysLoginLog(loginLogValue);
			IOrgModelInfo manager=(IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// Uses the staff code of the first row only. If no row matches the session, indexing
			// [0] throws, the catch just logs it, and the org model is not told.
			manager.loginOut(loginLogValue[0].getStaffCode());
		}	
		catch(Exception e)
		{
			log.error(e);
		}
	}

	/**
	 * 当App2实例的用户信息接口时才需要实现此方法. 获得一个空白的用户信息实例.
	 * 
	 * @return UserInfoInterface实例，参见 {@link com.ai.appframe2.privilege.UserInfoInterface}
	 */

	public UserInfoInterface getBlankUserInfo()
	{
		// Returns a new empty instance on each call; no state is shared.
		return new UserInfoDefaultImpl();
	}
}
