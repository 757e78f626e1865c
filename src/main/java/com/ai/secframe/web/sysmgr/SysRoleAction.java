/*
 * Web action handlers for role maintenance. Each one reads request data, builds or parses beans,
 * passes them to the role service looked up from ServiceFactory, and writes a short text result.
 * Saving a role and saving its station-type links both take the domain from the session user.
 * Failures are written back as the exception message in place of OK, and the usage check answers 1
 * or 0.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.sysmgr.SysRoleBean;
import com.ai.secframe.bo.sysmgr.SysRoleStationTypeBean;
import com.ai.secframe.service.sysmgr.interfaces.ISysRole;
import com.ai.secframe.web.ExceptionHelper;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SysRoleAction  extends BaseAction { 
	//保存角色信息
	public void saveSysRole(HttpServletRequest request, 
                HttpServletResponse response) throws Exception {
		try {
			// The content type is set before anything is written, so both the OK text and any
			// error text go out as GBK XML.
			response.setContentType("text/xml; charset=GBK");
			
			UserInfoInterface userInfo = SessionManager.getUser();
			long domainId = userInfo.getDomainId();
			
			// id and oper are decoded without a null check, so if either is absent the decode
			// throws and the catch writes the error message instead of OK.
			String id = URLDecoder.decode(request.getParameter("id"), "UTF-8");
			String name = "";
			String code = "";
			String notes = "";
			
			// name, code and notes are optional and stay empty strings when their parameters are
			// absent.
			String temp = "";
			temp = request.getParameter("name");
			if (temp != null) 
				name = URLDecoder.decode(request.getParameter("name"), "UTF-8");
			temp = request.getParameter("code");
			if (temp != null) 
				code = URLDecoder.decode(request.getParameter("code"), "UTF-8");
			temp = request.getParameter("notes");
			if (temp != null) 
				notes = URLDecoder.decode(request.getParameter("notes"), "UTF-8");	
			String oper = URLDecoder.decode(request.getParameter("oper"), "UTF-8");
			SysRoleBean bean = new SysRoleBean();
			// Delete sets only the role id, the old-row status and state 0; name, code, notes and
			// domain stay unset on the bean.
			if("delete".equals(oper)){
				bean.setRoleId(Long.parseLong(id));
				bean.setStsToOld();
				bean.setState(0);
			}else{
				// An empty id creates a role in the caller's domain with state 1; for example id
				// "" with name Admin saves a new active role named Admin.
				if ("".equals(id)) {// 如果id为空，则执行新增操作
					bean.setName(name);
					bean.setCode(code);
					bean.setNotes(notes);
					bean.setDomainId(domainId);
					bean.setState(1);
				} else {// id不为空，则执行更新操作
					// An update sets state 1 again and leaves the domain unset; a non-numeric id
					// makes parseLong throw into the catch.
					bean.setRoleId(Long.parseLong(id));
					bean.setStsToOld();
					bean.setName(name);
					bean.setCode(code);
					bean.setNotes(notes);
					bean.setState(1);
				}
			}
			ISysRole service = (ISysRole) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysRole", ISysRole.class);
			service.saveSysRole(bean);
			response.getWriter().write("OK");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().write(ExceptionHelper.getExceptionMessage(e));
		}
	}

	/**
	 * 保存角色拥有的业务的功能关系
	 *  
	 */
	public void saveSysRoleStationType(HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		try {
			// The body is parsed as SysRoleStationTypeBean lists, and only the first column of the
			// first list is used, so the body must carry at least one list.
			DataContainerList dcLists[] = HttpUtil.getDataContainerLists(request.getInputStream(),
																		 new Class[]{SysRoleStationTypeBean.class});
			SysRoleStationTypeBean[] beans = (SysRoleStationTypeBean[])dcLists[0].getColDataContainerInterface(0);

			ISysRole service = (ISysRole) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysRole", ISysRole.class);
			
			UserInfoInterface userInfo = SessionManager.getUser();
			long domainId = userInfo.getDomainId();
			// All beans go to the service in one call, scoped to the caller's domain.
			service.saveSysRoleStationtype(domainId,beans);

			cp.set("retVal", "OK");
		} catch (Exception e) {
			e.printStackTrace();
			cp.set("retVal", ExceptionHelper.getExceptionMessage(e));
		} finally {
			// The reply is sent in finally, so retVal goes back whether it holds OK or the error
			// message.
			HttpUtil.showInfo(response, cp);
		}
	}
	
	/**
	 * 判断是否可以删除角色<br>
	 * 若是该角色已关联了组织机构，则不能删除
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void checkSysRoleIsUsed(HttpServletRequest request,HttpServletResponse response) throws Exception{

		
		 String roleid=HttpUtil.getParameter(request,"roleid");
		 
		 
		// An empty roleid returns without writing any response body.
		if("".equals(roleid)) return; 
		ISysRole service = (ISysRole) ServiceFactory.getService(
		"com.ai.secframe.service.sysmgr.SysRole", ISysRole.class);
		SessionManager.getUser();
		// A true result from the service is sent as 1 and false as 0.
		boolean result = service.checkSysRoleIsUsed(Long.parseLong(roleid));
		if(result){
			HttpUtil.showInfo(response, "1");
			
		}else{
			HttpUtil.showInfo(response, "0");
		}
		 
	}

	
}
