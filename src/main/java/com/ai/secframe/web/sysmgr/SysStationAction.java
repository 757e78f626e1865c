/*
 * Web action handlers for station maintenance. saveStation and deleteStation parse the request
 * body into station value arrays and pass them, with the session user's domain, to the station
 * service. They reply through CustomProperty: retVal 0 on success, -1 with the message for add or
 * delete exceptions, -2 with the message for other exceptions, and -3 when the message is null.
 * getStationTypes returns the domain's org types as data containers, or null. save parses
 * exist-station beans from the body and reports its outcome as text through HttpUtil.showError.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.sysmgr.QSysStationInfoBean;
import com.ai.secframe.bo.sysmgr.QSysStationInfoExsitBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;
import com.ai.secframe.web.ExceptionHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SysStationAction extends BaseAction {
	/**
	 * 保存岗位
	 * 
	 * @param request
	 * @param response
	 */
	public void saveStation(HttpServletRequest request,
                            HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		// retVal starts as 0 and stays 0 only if the service call returns normally.
		cp.set("retVal", "0");
		try {

			DataContainerList dcLists[] = HttpUtil
					.getDataContainerLists(
							request.getInputStream(),
							new Class[] { QSysStationInfoBean.class });

			// Only the first column of the first parsed list is used, so a body without any list
			// throws and is reported by the generic catch.
			IQSysStationInfoValue[] stationValue = (IQSysStationInfoValue[]) dcLists[0]
					.getColDataContainerInterface(0);

			ISysStation service = (ISysStation) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysStation",
					ISysStation.class);
			long domainId = SessionManager.getUser().getDomainId();
			SessionManager.getUser();
			service.saveStation(domainId, stationValue);
		} catch (AddException ae) {
			cp.set("retVal", "-1");
			cp.set("msg", ae.getMessage());
		} catch (DeleteException de) {
			cp.set("retVal", "-1");
			cp.set("msg", de.getMessage());		
		} catch (Exception e) {
			
			// An exception with a null message yields -3 and no msg key, and only this case prints
			// the stack trace.
			if(e.getMessage()!=null){
				cp.set("retVal", "-2");
				cp.set("msg", e.getMessage());
			}else{
				cp.set("retVal", "-3");
				e.printStackTrace();	
			}
		} finally {

			// The reply is written in finally, so exactly one retVal goes back whatever happened
			// in the try.
			HttpUtil.showInfo(response, cp);

		}
	}

	/**
	 * 删除岗位
	 * 
	 * @param request
	 * @param response
	 */
	public void deleteStation(HttpServletRequest request,
                              HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		cp.set("retVal", "0");
		try {
			DataContainerList dcLists[] = HttpUtil
					.getDataContainerLists(
							request.getInputStream(),
							new Class[] { QSysStationInfoExsitBean.class });

			// Deletion parses the exist-station bean type, not the station info bean that
			// saveStation uses.
			IQSysStationInfoExsitValue[] stationValue = (IQSysStationInfoExsitValue[]) dcLists[0]
					.getColDataContainerInterface(0);

			ISysStation service = (ISysStation) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysStation",
					ISysStation.class);
			long domainId = SessionManager.getUser().getDomainId();
			SessionManager.getUser();
			service.deleteStation(domainId, stationValue);
			
		}catch (DeleteException de) {
			cp.set("retVal", "-1");
			cp.set("msg", de.getMessage());
		}
		catch (Exception e) {
			if(e.getMessage()!=null){
				cp.set("retVal", "-2");
				cp.set("msg", e.getMessage());
			}else{
				cp.set("retVal", "-3");
				e.printStackTrace();	
			}
			
		} finally {

			HttpUtil.showInfo(response, cp);

		}
	}

	/**
	 * 取业务层类型
	 * 
	 * @return
	 */
	public DataContainerInterface[] getStationTypes() throws Exception {
		// reVal stays null when the service finds no org types or when any step throws, because
		// the exception is only printed.
		DataContainerInterface[] reVal = null;
		try {
			IOrgModelInfo service = (IOrgModelInfo) ServiceFactory
					.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			SessionManager.getUser();
			long domainId = SessionManager.getUser().getDomainId();
			IOrgRoleTypeValue[] objTypes = service.getAllOrgTypes(domainId);
			if (objTypes != null && objTypes.length > 0) {
				// The array cast succeeds only if the returned array's runtime type is a
				// DataContainerInterface array.
				reVal = (DataContainerInterface[]) objTypes;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return reVal;
	}

	public void save(HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {

			DataContainerList dcLists[] = HttpUtil
					.getDataContainerLists(
							request.getInputStream(),
							new Class[] { QSysStationInfoExsitBean.class });
			ISysStation service = (ISysStation) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysStation",
					ISysStation.class);

			QSysStationInfoExsitBean[] beans = null;
			String moId = request.getParameter("MO_ID");
			System.out.println("*************************************");
			System.out.println("dcLists.length="+dcLists.length);
			System.out.println("moId="+moId);

			//循环取得转换数据
			for (int i = 0; i < dcLists.length; i++) {
				if (beans == null) {

					beans = (QSysStationInfoExsitBean[]) dcLists[i]
							.getColDataContainerInterface("com.ai.secframe.bo.sysmgr.QSysStationInfoExsit");

				}
			}
			// If no list has that column the service is not called, yet the success text is still
			// shown.
			if(beans!=null){
				service.saveStation(beans);
			}
			// Success and failure both go out through showError and differ only in the text.
			HttpUtil.showError(response,"保存成功！");
		} catch (IOException e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		} catch (Exception e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}
	}
}
