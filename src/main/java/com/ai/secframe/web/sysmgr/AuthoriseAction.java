/*
 * Looks up roles and saves staff-role authorization records. getRoleListByParty asks the role
 * service for a party's roles and turns each one into a map with ROLE_ID and ROLE_NAME.
 * saveAuthorRole reads authorization rows from the request body, gives each one the staff_id
 * request parameter, saves them under the session user's domain and writes a result code to the
 * response. The two methods share no state.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorBean;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysRole;
import com.ai.secframe.service.sysmgr.interfaces.ISysStaffRoleAuthor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AuthoriseAction extends BaseAction{    
    /**
     * A null party id is sent as an empty string, and any exception is printed and swallowed, so a
     * failed query returns an empty list rather than throwing.
     */
    public List getRoleListByParty(String pPartyId) throws Exception{
    	List roleList = new ArrayList();
    	if(pPartyId==null) pPartyId = "";
        try{        	
			ISysRole iSysRoleSRV =(ISysRole) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysRole",ISysRole.class);									
			ISysRoleValue[] roleValues = iSysRoleSRV.querySysRole(null, pPartyId, null, -1,  -1, false, null);
			//将数据取出放入ArrayList
			if(roleValues != null){
				for(int pos=0;pos<roleValues.length;pos++){
					HashMap roleObj = new HashMap();
					// The id is turned into a string by concatenation, so role id 12 is stored as
					// "12".
					roleObj.put("ROLE_ID", roleValues[pos].getRoleId()+"");
					roleObj.put("ROLE_NAME", roleValues[pos].getName());
					roleList.add(roleObj);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return roleList;
    }
    
    /**
     * cp carries the result: retVal "0" on success, "-2" with msg set to the cause's message when
     * the exception has a cause with a message, and "-3" otherwise. The finally block writes cp to
     * the response on every path.
     */
    public void saveAuthorRole(HttpServletRequest request,HttpServletResponse response) throws Exception{
		CustomProperty cp = CustomProperty.getInstance();
        String staffId = HttpUtil.getParameter(request,"staff_id");
        
    	try {
    		DataContainerList dcs[] = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[]{SysStaffRoleAuthorBean.class});
            // Only the first container list and its first column are read, and that column's rows
            // are cast to authorization values.
            ISysStaffRoleAuthorValue authorValues[] = (ISysStaffRoleAuthorValue[])dcs[0].getColDataContainerInterface(0);
      
            for(int pos=0;pos<authorValues.length;pos++){
            	// A missing or non-numeric staff_id throws NumberFormatException here, which has
            	// no cause, so the reply is "-3".
            	authorValues[pos].setStaffId(Long.parseLong(staffId));
            }
            
			ISysStaffRoleAuthor iSysStaffRoleAuthorSRV =(ISysStaffRoleAuthor) ServiceFactory.getService(
					"com.ai.secframe.service.sysmgr.SysStaffRoleAuthor",ISysStaffRoleAuthor.class);
			// The session user's domain id is narrowed to int before the save.
			iSysStaffRoleAuthorSRV.saveSysStaffRoleAuthor(new Long(SessionManager.getUser().getDomainId()).intValue(),authorValues);
			
			cp.set("retVal", "0");
		} catch (Exception e) {
			if(e.getCause()!=null && e.getCause().getMessage()!=null){
				cp.set("retVal", "-2");
				cp.set("msg", e.getCause().getMessage());
				e.printStackTrace();
			}else{
				cp.set("retVal", "-3");
				e.printStackTrace();
			}
		} finally{
			HttpUtil.showInfo(response,cp);
        }        
    }    
}
