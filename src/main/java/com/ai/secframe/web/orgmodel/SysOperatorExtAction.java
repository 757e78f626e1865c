/*
 * Handles operator-management requests. Two save endpoints decode beans from the request body and
 * pass them to the SysOperator service, then report the result through a CustomProperty whose
 * retVal is 0 on success and -1 to -4 by failure kind. Three lookup methods fetch staff or
 * operator records through the OrgModelInfo and SysOperator services and return them as data
 * containers, giving null when nothing is found or a call fails. The password method writes a bare
 * 0 or -1 straight to the response. Every method looks up its service from ServiceFactory on each
 * call, so the action keeps no state between requests.
 */
package com.ai.secframe.web.orgmodel;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @description : 操作员管理Action
 */
public class SysOperatorExtAction extends BaseAction 
{
	/**
	 *  保存或更新操作员
	 */
	public void saveSysOperator(HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		// retVal starts at 0, so the finally block reports success unless a catch block overwrites
		// it.
		CustomProperty cp = CustomProperty.getInstance();
		cp.set("retVal", "0");
		String party_id = request.getParameter("party_id");
		//声明异常返回值
		String re = "0";
		
		try{
			//将parameter数组绑定为dataContainer数组容器
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(),
					new Class[]{SysOperatorBean.class,SysStaffOrgRelatBean.class});
			ISysOperatorValue[] sysOpvalues =null;
			ISysStaffOrgRelatValue[] sysRelatvalues =null;
			
			// Each list's first column is matched by its runtime array type. When two lists hold
			// the same bean type, the later one wins, and a type that never appears leaves its
			// array null.
			for(int i=0;i<dcLists.length;i++){
				Object[] beans = dcLists[i].getColDataContainerInterface(0);
				
			    if(beans instanceof com.ai.secframe.bo.orgmodel.SysOperatorBean[]){
			    	sysOpvalues = (SysOperatorBean[])beans;
				}
				else if(beans instanceof com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean[]){
					sysRelatvalues = (SysStaffOrgRelatBean[])beans;	
				}
			}
			
			ISysOperator iSystemManager = (ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator",ISysOperator.class);
			// Only the first operator and the first relation are saved. If either type was missing
			// or empty in the body, indexing it throws and the generic handler reports -4.
			iSystemManager.saveSysOperator(sysOpvalues[0],sysRelatvalues[0]);
		}catch(AddException ae){
			// The three specific exceptions map to -1 for add, -2 for delete and -3 for update,
			// and the message is taken from the wrapped cause.
			re="-1";
			cp.set("retVal",re);
			cp.set("errorMsg",ae.getCause().getMessage());
			return;
		}catch(DeleteException de){
			re="-2";
			cp.set("retVal",re);
			cp.set("errorMsg",de.getCause().getMessage());
			return;
		}catch(UpdateException ue){
			re="-3";
			cp.set("retVal",re);
			cp.set("errorMsg",ue.getCause().getMessage());
			return;
		}
		catch(Exception e){
			e.printStackTrace();
            // Prefers the cause's message, then the exception's own message, then a fixed text, so
            // errorMsg is never null when it is stored.
            String errorMsg = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
            errorMsg = errorMsg == null?"Unkonw Error":errorMsg;
			re = "-4";
			cp.set("retVal",re);
			cp.set("errorMsg",errorMsg);
			return;
		}
		finally
		{
		    // Runs on every exit, including the returns inside the catch blocks, so each call
		    // writes one response carrying the last retVal and errorMsg that were set.
		    HttpUtil.showInfo(response,cp);
		}  
		
	}
	/**
	 * Batch form of saveSysOperator. The whole operator array goes to the service in one call, and
	 * the error codes and response handling are the same as in the single-record method.
	 */
	public void saveSysOperators(HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		CustomProperty cp = CustomProperty.getInstance();
		cp.set("retVal", "0");
		String party_id = request.getParameter("party_id");
		//声明异常返回值
		String re = "0";
		
		try{
			//将parameter数组绑定为dataContainer数组容器
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(),
					new Class[]{SysOperatorBean.class});
			ISysOperatorValue[] sysOpvalues =null;
			// Only the first decoded list is read. If no list is decoded, indexing dcLists[0]
			// throws, and the failure is reported as -4.
			sysOpvalues=(ISysOperatorValue[])dcLists[0].getColDataContainerInterface(0);
			ISysOperator iSystemManager = (ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator",ISysOperator.class);
			iSystemManager.saveSysOperators(sysOpvalues);
		}catch(AddException ae){
			re="-1";
			cp.set("retVal",re);
			cp.set("errorMsg",ae.getCause().getMessage());
			return;
		}catch(DeleteException de){
			re="-2";
			cp.set("retVal",re);
			cp.set("errorMsg",de.getCause().getMessage());
			return;
		}catch(UpdateException ue){
			re="-3";
			cp.set("retVal",re);
			cp.set("errorMsg",ue.getCause().getMessage());
			return;
		}
		catch(Exception e){
			e.printStackTrace();
            String errorMsg = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
            errorMsg = errorMsg == null?"Unkonw Error":errorMsg;
			re = "-4";
			cp.set("retVal",re);
			cp.set("errorMsg",errorMsg);
			return;
		}
		finally
		{
		    HttpUtil.showInfo(response,cp);
		}  
		
	}
		
	/**
	 * Finds staff by code or name within the session user's domain and writes name|code into each
	 * record's notes. For example, name Ops and code 1001 give Ops|1001.
	 */
	public DataContainerInterface[] getOperator(String strCode,String strName) throws Exception 
	{
		DataContainerInterface[] reVal = null;
		try {
			IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// Any failure, including a missing session user, is printed and swallowed, so callers
			// get null both for no match and for an error.
			UserInfoInterface userInfo = SessionManager.getUser();
			IStaffValue[] objStaffs = service.getStaffByCodeOrName(strCode,strName,"",userInfo.getDomainId());
                        if(objStaffs != null && objStaffs.length > 0)
                        {
                                for(int i=0;i<objStaffs.length;i++){
                                    objStaffs[i].setNotes(objStaffs[i].getName() + "|" + objStaffs[i].getCode());    
                                }                                
                                // The staff array is returned as is, so the notes set above reach
                                // the caller.
                                reVal = (DataContainerInterface[])objStaffs;
                       }
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	   return reVal;
	}
	
	/**
	 * Fetches an operator's records by id through the SysOperator service. Failures are printed
	 * and yield null.
	 */
	public DataContainerInterface[] getOperator(Long operator_id) throws Exception 
	{
		DataContainerInterface[] reVal = null;
		try {
			ISysOperator service_obj = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
                                
			reVal = (DataContainerInterface[])service_obj.getOperatorByOperatorId(operator_id);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	   return reVal;
	}
	/**
	 * Selects operators of one organization with state 1. The id is bound through the :org_id
	 * parameter rather than written into the condition text.
	 */
	public DataContainerInterface[] getOperatorByOrgId(Long org_id) throws Exception 
	{
		DataContainerInterface[] reVal = null;
		try {
			HashMap map = new HashMap();
			// A null org_id throws here and the method returns null. For a numeric id such as
			// 1001, upper-casing leaves 1001 unchanged.
			map.put("org_id",org_id.toString().toUpperCase());
			
			String condition = "ORGANIZE_ID= :org_id and state =1 ";
			ISysOperator service_obj = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
			reVal = (DataContainerInterface[])service_obj.getOperatorsWithOrgInfo(condition,map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	  return reVal;
	}

	/**
	 *  set the account password
	 */
	public void setSysOperatorPassword(HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		String operatorid = request.getParameter("operator_id");
		String pwd = request.getParameter("password");
		try {
			// The fresh bean carries only the id and the password, so these are the only fields
			// the service receives.
			ISysOperatorValue sysOpvalue = new SysOperatorBean();
			// A missing or non-numeric operator_id makes parseLong throw, which, like a service
			// failure, is answered with -1.
			sysOpvalue.setOperatorId(Long.parseLong(operatorid));
			sysOpvalue.setPassword(pwd);
			ISysOperator iSystemManager = (ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator",ISysOperator.class);
			iSystemManager.setSysOperatorPassword(sysOpvalue);
			// The reply is the bare text 0, not the CustomProperty format the save methods use.
			response.getWriter().write("0");
		} catch (Exception ae) {
			ae.printStackTrace();
			response.getWriter().write("-1");

		}
	}
	
}
