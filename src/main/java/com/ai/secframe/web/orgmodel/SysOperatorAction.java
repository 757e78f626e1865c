/*
 * Handles web requests for system operators and their staff-organization links. The two save
 * handlers parse posted data containers from the request body and pass them to the operator
 * service. They report a result code and any error message through a CustomProperty, which the
 * finally block writes to the response. The three query methods return staff or operator
 * containers found by code, name or mobile, by operator id, or by organization id, and return null
 * when nothing matches or the lookup throws. The two password handlers change a password by staff
 * id or by operator code, and the second first checks the old password and then clears the
 * reset-reminder flag.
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
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperatorExt;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request handlers here write their outcome to the response and return nothing, while the getter
 * methods return arrays for the caller to use.
 */
public class SysOperatorAction extends BaseAction{
	
    /**
     * 保存系统操作员信息和员工机构关联信息
     * @param request
     * @param response
     * @throws Exception
     */
    public void saveSysOperator(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        CustomProperty cp = CustomProperty.getInstance();
        // retVal starts at "0" so that a save that completes without an exception reports success;
        // each catch overwrites it with a negative code.
        cp.set("retVal", "0");
		final String param_staff_id="party_id";	
		String strStaffId=request.getParameter(param_staff_id);
		try
		{
			
			// The body is parsed into one DataContainerList per posted dataset, with rows built as
			// SysOperatorBean or SysStaffOrgRelatBean.
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(),
					new Class[] {SysOperatorBean.class,
								 SysStaffOrgRelatBean.class
					});			
			ISysOperatorValue[] sysOpvalues=null;	
			ISysStaffOrgRelatValue[] sysRelatvalues=null;	
			
			for (int i = 0; i < dcLists.length; i++)
			{
			   // Column 0 of each list holds its bean array, and the runtime array type decides
			   // which variable it fills, so the order of the posted datasets does not matter; if
			   // two datasets share a type, the later one wins.
			   Object[] beans = dcLists[i].getColDataContainerInterface(0);
			   if(beans instanceof SysOperatorBean[])
			   {
			       sysOpvalues = (SysOperatorBean[])beans;
			   }
			   else if(beans instanceof SysStaffOrgRelatBean[])
			   {
			       sysRelatvalues = (SysStaffOrgRelatBean[])beans;
			   }
			}			
			
	    	// Only the first operator and the first relation row are handed to the service, in one
	    	// call.
	    	ISysOperator iSystemManager = (ISysOperator) ServiceFactory.getService(
	    			 "com.ai.secframe.service.orgmodel.SysOperator", ISysOperator.class
	    		);	
	        //保存系统操作员信息和员工机构关联信息
	        iSystemManager.saveSysOperator(sysOpvalues[0], sysRelatvalues[0]);
			
		}
		catch (AddException ae)
		{
		    // Codes -1, -2 and -3 mark add, delete and update failures, and the message is taken
		    // from the exception's cause.
		    cp.set("retVal", "-1");
		    cp.set("errorMsg",ae.getCause().getMessage());
		}
		catch (DeleteException de)
		{
		    cp.set("retVal", "-2");
		    cp.set("errorMsg",de.getCause().getMessage());
		}
		catch (UpdateException ue)
		{
		    cp.set("retVal", "-3");
		    cp.set("errorMsg",ue.getCause().getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any other exception gives code -4, with the message taken from the cause if there is
			// one, else from the exception itself, else a fixed text.
			String errorMsg=e.getCause()!=null?e.getCause().getMessage():e.getMessage();
			errorMsg=errorMsg==null?"Unkonw Error":errorMsg;
			
			cp.set("retVal","-4");
			cp.set("errorMsg",errorMsg);
		}
		finally
		{
		        // The response is written on every path, so the client always gets retVal, and
		        // errorMsg on failure.
		        HttpUtil.showInfo(response,cp);
		}
    }

    /**
     * 批量保存系统操作员信息
     * @param request
     * @param response
     * @throws Exception
     */
    public void saveSysOperators(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        CustomProperty cp = CustomProperty.getInstance();
        cp.set("retVal", "0");
		final String param_staff_id="party_id";	
		String strStaffId=request.getParameter(param_staff_id);
		try
		{
			
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(),
					new Class[] {SysOperatorBean.class
					});			
			// Only column 0 of the first list is read, and the whole operator array goes to the
			// service in one batch call.
			ISysOperatorValue[] sysOpvalues=(ISysOperatorValue[])dcLists[0].getColDataContainerInterface(0);
			
	    	ISysOperator iSystemManager = (ISysOperator) ServiceFactory.getService(
	    			 "com.ai.secframe.service.orgmodel.SysOperator", ISysOperator.class
	    		);	
	        //批量保存系统操作员信息
	        iSystemManager.saveSysOperators(sysOpvalues);
			
		}
		catch (AddException ae)
		{
		    // Error codes match saveSysOperator: -1 add, -2 delete, -3 update, -4 anything else.
		    cp.set("retVal", "-1");
		    cp.set("errorMsg",ae.getCause().getMessage());
		}
		catch (DeleteException de)
		{
		    cp.set("retVal", "-2");
		    cp.set("errorMsg",de.getCause().getMessage());
		}
		catch (UpdateException ue)
		{
		    cp.set("retVal", "-3");
		    cp.set("errorMsg",ue.getCause().getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			String errorMsg=e.getCause()!=null?e.getCause().getMessage():e.getMessage();
			errorMsg=errorMsg==null?"Unkonw Error":errorMsg;
			
			cp.set("retVal","-4");
			cp.set("errorMsg",errorMsg);
		}
		finally
		{
		        HttpUtil.showInfo(response,cp);
		}
    }

	/**
	 * 获取操作员信息
	 * @param strCode 工号
	 * @param strName 姓名
	 * @param mobile 手机号
	 * @return DataContainerInterface[]
	 * @throws Exception
	 */
		public DataContainerInterface[] getOperator(String strCode, String strName, String mobile) throws Exception
		{
			DataContainerInterface[] reVal = null;
			try
			{
				IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
				UserInfoInterface userInfo = SessionManager.getUser();
				// The search is limited to the domain of the user in the current session.
				IStaffValue[] objStaffs = service.getStaffByCodeOrName(strCode, strName, mobile, userInfo.getDomainId());
				if(objStaffs != null && objStaffs.length > 0 ){
				    for(int i = 0; i < objStaffs.length;i++){
				        // Notes become "name|code", so a staff member named Li with code A01 gets
				        // "Li|A01".
				        objStaffs[i].setNotes(objStaffs[i].getName()+"|"+objStaffs[i].getCode());
				    }
	                // The staff array is returned as is; reVal stays null when the search finds
	                // nothing.
	                reVal = (DataContainerInterface[])objStaffs;
				}				
			} 
			catch (Exception ex) {
				ex.printStackTrace();
			}
			return reVal;
		}	
		
	/**
	 * 通过操作员ID获取操作员信息
	 * @param operator_id	操作员ID
	 * @return DataContainerInterface[]
	 * @throws Exception
	 */
		public DataContainerInterface[] getOperator(java.lang.Long operator_id) throws Exception
		{
			DataContainerInterface[] reVal = null;
			try
			{
				
				// Exceptions are printed and swallowed, so callers see null rather than an error.
				ISysOperator service_obj = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
				
				reVal = (DataContainerInterface[])service_obj.getOperatorByOperatorId(operator_id);
				
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return reVal;
		}
		
	/**
	 * 通过机构ID获取操作员信息
	 * @param org_id	机构ID
	 * @return DataContainerInterface[]
	 * @throws Exception
	 */
		public DataContainerInterface[] getOperatorByOrgId(Long org_id) throws Exception
		{
			DataContainerInterface[] reVal = null;
			try
			{
			    HashMap map = new HashMap();
			    // The id is bound as a string; for a Long, toUpperCase leaves it unchanged, so
			    // 1001 binds as "1001".
			    map.put("org_id",org_id.toString().toUpperCase());
			    // The query keeps operators whose ORGANIZE_ID equals the bound id and whose state
			    // is 1.
			    String condition = "ORGANIZE_ID= :org_id and state =1 ";
				
				ISysOperator service_obj = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
				
				reVal = (DataContainerInterface[])service_obj.getOperatorsWithOrgInfo(condition,map);
				
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return reVal;
		}
		

    /**
     * 重置密码
     * @param request
     * @param response
     * @throws Exception
     */
    public void setSysOperatorPassword(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // staff_id must parse as a long; a missing or non-numeric value throws inside the try and
        // takes the failure path.
        String staff_id = request.getParameter("staff_id");
        String pwd = request.getParameter("password");   
        CustomProperty cp = CustomProperty.getInstance();
        try{
            ISysOperatorValue sysOpvalue = new SysOperatorBean() ; 
            sysOpvalue.setStaffId(Long.parseLong(staff_id));
            sysOpvalue.setPassword(pwd);
            
            ISysOperator iSystemManager = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator", ISysOperator.class);
            iSystemManager.setSysOperatorPassword(sysOpvalue);
            // Success is reported as "1" here, unlike the "0" used by the save handlers.
            cp.set("retVal", "1");
        }
        catch(Exception e)
        {
            // Every failure gets the same message, which says the new password may not match any
            // of the previous three; the finally block still writes the response after this
            // return.
            cp.set("retVal","-1");
            cp.set("msg", "密码重置失败，不能与前三次密码一样");
        	return ;
        }
        finally
        {
        	HttpUtil.showInfo(response,cp);
        }
    }
    
    /**
     * 根据用户编号重置密码,同时修改重置密码提醒标志
     * @param request request parameter:code(操作工号)；old(原密码)；password(新密码)
     * @param response
     * @throws Exception
     */
    public void setSysOperatorPasswordByCode(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String code = request.getParameter("code"); //操作工号 
        String old = request.getParameter("old"); //原密码 
    	String pwd = request.getParameter("password"); //新密码
    	 
        CustomProperty cp = CustomProperty.getInstance(); 
		try {
			//原密码校验
			com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo orgInfoHn = (com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL, IOrgModelInfo.class);
			// The old password is checked before anything changes; if the check fails, no update
			// is made.
			if (orgInfoHn.checkUserPassword(code, old)) {
				IOrgModelInfo orgInfo = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);			
				// The staff record is found by code with -1L as the second argument, and its
				// operator id keys both the password update and the extension record.
				IStaffValue staffValue = orgInfo.getStaffByCode(code, -1L);

				ISysOperatorValue sysOpvalue = new SysOperatorBean();
				sysOpvalue.setOperatorId(staffValue.getOperatorId());
				sysOpvalue.setPassword(pwd);
				
				//重置密码
				ISysOperator iSystemManager = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator", ISysOperator.class);
				iSystemManager.setSysOperatorPassword(sysOpvalue);
				
				//修改重置密码提醒标志
				ISysOperatorExt operExt = (ISysOperatorExt) ServiceFactory.getService(ConstHn.SYS_OPER_EXT_IMPL, ISysOperatorExt.class);			
				ISysOperatorExtValue value = operExt.getOperatorByOperatorExtId(staffValue.getOperatorId());
				// After the new password is stored, the change-password reminder flag is set to 0
				// and saved back.
				value.setAlertChangePassword(0L);
				operExt.saveSysOperatorExt(value);
								
				cp.set("retVal", "1");
			}
			else {
				// A wrong old password gives retVal -1 with its own message, separate from the
				// message for exceptions.
				cp.set("retVal", "-1");
				cp.set("msg", "密码重置失败，原密码错误");				
			}
		} catch(Exception e) {
			// Any exception in the lookup, the update or the flag save gets the message about
			// reusing one of the previous three passwords.
			cp.set("retVal", "-1");
			cp.set("msg", "密码重置失败，不能与前三次密码一样");
			return;
		} finally {
			// The result is written whether the check passed, failed or threw.
			HttpUtil.showInfo(response, cp);
		}
	}

}
