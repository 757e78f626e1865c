/*
 * Servlet that checks a login: it reads the user code, password and MAC from request parameters
 * and takes the client IP from BaseServer. It passes these to the IOrgModelInfo login call and
 * prints whatever string that call returns as the response body. GET and POST are handled the same
 * way.
 */
package com.ai.secframe.hn.web.serverlet;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.BaseServer;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginCheck extends HttpServlet {
	@Override
	public void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException {
		// Must run before any getParameter call, because the container ignores a request encoding
		// set after the parameters are parsed.
		request.setCharacterEncoding("gb2312");
		// 用户名
		String userCode = request.getParameter("user_code");
		// 密码
		String userPass = request.getParameter("user_password");
		// 用户登陆电脑的MAC地址
		String mac = request.getParameter("mac");
		// 用户登陆电脑的IP地址
		String ip = BaseServer.getIpAddr(request);
		// Keys match ISysOperatorValue's IP_ADDR and MAC_ADDR column names; a missing mac
		// parameter is stored as a null value.
		HashMap map = new HashMap();
		map.put("IP_ADDR", ip);
		map.put("MAC_ADDR", mac);
		
		IOrgModelInfo orgModelInfo = (IOrgModelInfo)ServiceFactory
		.getService(ConstHn.SYS_ORGANIZE_IMPL);
		
		// Set before getWriter so that the writer encodes the reply as GBK.
		response.setContentType("text/html; charset=GBK");
		
		PrintWriter write = response.getWriter();
		String result = "";
		try{
			result = orgModelInfo.login(userCode, userPass, map, 1L);
		} catch(Exception e){
			e.printStackTrace();
			result = "登陆错误";
		}
		
		

		write.print(result);
	}

	@Override
	public void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException {
       doGet(request,response);
	}

}
