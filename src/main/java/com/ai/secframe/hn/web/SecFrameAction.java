/*
 * Web actions for session logout and for issuing an encoded user token. loginOut closes the user's
 * login log record, then tells the organization model service the staff member has logged out.
 * getSecCode always answers through a CustomProperty, whether it succeeds, has no user or fails.
 */
package com.ai.secframe.hn.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.Security;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.sql.Timestamp;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SecFrameAction extends BaseAction {

	private static transient Log log = LogFactory.getLog(SecFrameAction.class);

	public SecFrameAction() {
	}


	/**
	 * 调用该接口，退出登录信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 *             void
	 */

	public void loginOut(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		UserInfoInterface user = SessionManager.getUser();
		ISysLoginLog sysLoginLog = (ISysLoginLog) ServiceFactory.getService(
				ConstHn.SYS_LOGIN_LOG_IMPL, ISysLoginLog.class);
		// With no session user nothing is written or changed, and no response body is produced.
		if (user != null) {
			// 设置下线时间
			ISysLoginLogValue loginLogValue = sysLoginLog
					.getSysLoginLogByLogId(Long.parseLong(user.get("LOGIN_LOG_ID")
							.toString()));
			loginLogValue.setLogoutDate(new Timestamp(System.currentTimeMillis()));
			/*状态置为0（已下线）*/
			loginLogValue.setState(0L);
			// The log record is saved before the organization model is notified, so a failed save
			// skips the notification.
			sysLoginLog.saveSysLoginLog(new ISysLoginLogValue[] { loginLogValue });
			// 通知组织模型服务注销该员工
			IOrgModelInfo manager = (IOrgModelInfo) ServiceFactory
					.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			manager.loginOut(loginLogValue.getStaffCode());
		}
	}

	/**
	 * 获取加密串(加密串为"00|用户代码|R|当前时间")
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getSecCode(HttpServletRequest request,HttpServletResponse response) throws Exception {
      CustomProperty cp = CustomProperty.getInstance();
	  String realUrl="00|";
	  try{
		  UserInfoInterface user = SessionManager.getUser();
		  if(user!=null) {
			// For user code "abc" at 1000 ms the plain string is "00|abc|R|1000", and it is
			// encoded just below.
			realUrl += user.getCode()+"|R|"+new Date().getTime();
			
			Security sec = new Security();
			// 对该串加密
			realUrl = sec.getEnCode(realUrl);
		  }
		  else {
			  // Without a user the reply is the bare, unencoded "00|".
			  log.error("取得user对象失败，对象为空!");
		  }
		  cp.set("retVal",realUrl); 
	  }catch (Exception e) {
		 // Any error replaces the result with "-1" and adds an error message.
		 cp.set("retVal","-1"); 
		 cp.set("errorMsg","获取加密串失败");
	  }finally {
		// The response is written in finally, so the client gets a reply on every path.
		HttpUtil.showInfo(response,cp); 
	  }		
	}
}
