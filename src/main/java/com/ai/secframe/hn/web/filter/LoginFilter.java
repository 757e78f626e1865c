/*
 * Logs a user in from a request parameter, then always passes the request on down the chain.
 * doFilter calls login first. login acts only when the parameter bossForCspSecurityCoder is
 * non-empty. It sets up SessionManager and reuses the user whose serial id the session already
 * holds. Otherwise it checks the parameter through the ISysLogin service, logs in, saves a
 * login-log row, stores the user's serial id in the session and sets the SessionManager user. Any
 * failure on that path is thrown as ServletException, so the chain is never reached.
 */
package com.ai.secframe.hn.web.filter;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.BaseServer;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysLoginLogBean;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;
import com.ai.secframe.hn.service.pubapi.interfaces.ISysLogin;

import java.io.IOException;
import java.sql.Timestamp;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class LoginFilter implements Filter{

	public void destroy() {
		
	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
		
		// login runs before the chain, so when it throws the request stops here and nothing
		// further in the chain runs.
		login(servletRequest, servletResponse);
		filterChain.doFilter(servletRequest, servletResponse);

	}

	public void init(FilterConfig filterConfig) throws ServletException {
		
	}
	
	public void login(ServletRequest servletRequest, ServletResponse servletResponse) throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest) servletRequest;
		UserInfoInterface userInfo = null;
		
		// Without this parameter (null or empty) login does nothing, and the request passes
		// through untouched.
		String code = request.getParameter("bossForCspSecurityCoder");
		if (code != null && !code.equals(""))
		{
			// SessionManager gets the context name and request for this thread before any user
			// lookup or login service call is made.
			SessionManager.setContextName(request.getContextPath());
			SessionManager.setRequest(request);
			
			//取用户信息
			String serialID=(String)request.getSession().getAttribute("USERINFO_ATTR");
			// Only a non-blank serial id in the session leads to a lookup; a failing lookup is
			// wrapped in a ServletException.
			if (StringUtils.isNotBlank(serialID)){
				try {
					userInfo=BaseServer.getCurUser(request);
				} catch (Exception e1) {
					throw new ServletException(e1);
				}
			}
			
			// A user that was found and has a non-empty code is kept as is; only a missing user or
			// one without a code goes through a new login.
			if(userInfo == null || userInfo.getCode() == null ||userInfo.getCode().equals(""))
			{
				try
				{
		            ISysLogin sysLogin =(ISysLogin) ServiceFactory.getService(ConstHn.SYS_LOGIN_IMPL,ISysLogin.class);
		            boolean loginFlag=sysLogin.UnCodeCheck(code);
		            if(!loginFlag){
		            	// This exception is caught by the catch below and replaced by the general
		            	// message.
		            	throw new ServletException("URL登陆验证没通过!");
		            }
		            // Takes the second '|'-separated field of getUrlInfo's result, e.g. "x|y|z"
		            // gives "y"; with fewer than two fields the index fails and ends in the
		            // general ServletException.
		            userInfo=sysLogin.loginIn(sysLogin.getUrlInfo(code).split("\\|")[1],1L);
		            
		            UserManagerFactory.getUserManager().setLogined(userInfo);
		            
		            userInfo.setIP(BaseServer.getIpAddr(request));
					userInfo.setSessionID(request.getSession().getId());
					// As the password log-in does, a login-log row is written and its id kept for
					// the log-out.
					SysLoginLogBean loginLog = new SysLoginLogBean();
					loginLog.setStaffCode(userInfo.getCode());
					loginLog.setSessionId(userInfo.getSessionID());
					loginLog.setIp(BaseServer.getIpAddr(request));
					loginLog.setLoginDate(new Timestamp(System.currentTimeMillis()));
					loginLog.setState(1L);
					((ISysLoginLog) ServiceFactory.getService(ConstHn.SYS_LOGIN_LOG_IMPL)).saveSysLoginLog(new ISysLoginLogValue[] { loginLog });
					// The log id is read only after saveSysLoginLog has been called.
					userInfo.set("LOGIN_LOG_ID", new Long(loginLog.getLogId()));
					// Storing the serial id lets the session check above find this user on later
					// requests.
					request.getSession().setAttribute("USERINFO_ATTR",userInfo.getSerialID());
					SessionManager.setUser(userInfo);
					
				}
				catch(Exception ex)
				{
					// Every failure in the login path ends in this one message, and the cause is
					// not attached.
					throw new ServletException("登陆验证没通过!");
				}

			}
		}
		
	}


}
