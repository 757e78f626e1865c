/*
 * Implements the login extension hooks with empty bodies, so logging in and out do no extra work
 * here, and carries a main method that fetches one staff through the org model service as a manual
 * check.
 */
package com.ai.secframe.service.pubapi.impl;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.service.pubapi.interfaces.ISysLoginExt;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysLoginExtImpl implements ISysLoginExt {
	private static transient Log log = LogFactory.getLog(SysLoginExtImpl.class);
	
    public void loginIn(UserInfoInterface parameter)  throws Exception, RemoteException {
        //add your business logic after login successful.
        //UserInfoInterface 是用户的详细信息，您可以在这里记录一下登录的操作记录

    }

    public void loginOut(UserInfoInterface parameter)  throws Exception, RemoteException {
        //add your business logic when user logout
        //UserInfoInterface 是要退出的用户，您可以在这里记录一下退出的操作记录
    }
    
    
    /**
     * Looks up the org model service by name and interface class, fetches the staff with code
     * demo_staff in domain 0 and prints its name; a null staff raises NullPointerException, which
     * the catch prints like any other failure.
     */
    public static void main(String[] args) {
    	try {
			com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo iOrgModelInfoSRV = (com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo",com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo.class);
			com.ai.secframe.ivalues.orgmodel.IStaffValue staff = iOrgModelInfoSRV.getStaffByCode("demo_staff", 0);
			System.out.println("staffName = "+ staff.getName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
}
