/*
 * Builds login sessions, changes passwords, logs users out and lists permitted menu functions by
 * calling org-model, district, system-function and login-extension services that ServiceFactory
 * looks up by name. Both loginIn overloads get a blank user object from the configured
 * UserManager, authenticate through the org-model login, then copy staff fields and district
 * hierarchy ids onto that user as typed fields and named attributes. getUserMenuNodeList first
 * hands the current session user to the login extension, then chooses an administrator or
 * per-staff menu query. The class keeps no instance state; only a static logger is shared.
 */
package com.ai.secframe.service.pubapi.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.orgmodel.IDistrictValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.service.orgmodel.interfaces.IDistrictInfo;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import com.ai.secframe.service.pubapi.interfaces.ISysLoginExt;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 登录信息
 * 
 */
public class SysLoginImpl implements ISysLogin  {
    /**
     * Shared by all instances; changePassword, loginOut and getUserMenuNodeList log through it
     * before rethrowing, while the loginIn overloads rethrow without logging.
     */
    private static transient Log log = LogFactory.getLog(SysLoginImpl.class);

    public SysLoginImpl() {
    }

    /**
     * 登录验证
     * @param userCode 
     * @param passWord
     * @param curLoginNum 当前用户登录数
     * @param domainId
     * @param macAddr
     * @param ipAddr
     * @param sessionId 会话ID
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public UserInfoInterface loginIn(String userCode,
                              String passWord,
                              int curLoginNum,
                              long domainId,
                              String macAddr,
                              String ipAddr,
                              String sessionId) throws Exception,RemoteException {
        // The UserManager class name comes from ServiceManager configuration and is instantiated
        // by reflection on every call; an unknown or non-instantiable class throws here, before
        // the try block is entered.
        UserInfoInterface user = ((UserManager)Class.forName(ServiceManager.getUserManagerImplClass()).newInstance()).getBlankUserInfo();
    	try {
            
            IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);

            IDistrictInfo objDistSRV = (IDistrictInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.DistrictInfo", IDistrictInfo.class);
            
            // Client addresses reach the org-model login as extra attributes under the keys
            // IP_ADDR and MAC_ADDR; the four-argument overload passes an empty map instead.
            HashMap map = new HashMap();
            map.put("IP_ADDR", ipAddr);         
            map.put("MAC_ADDR", macAddr);
            
            // Authentication happens inside this call; any exception it throws leaves the method
            // through the catch below, and no user fields are filled.
            IStaffValue iStaffValue = iOrgModelInfoSRV.login(userCode, passWord, curLoginNum, map , domainId);

            user.setCode(iStaffValue.getCode());
            user.setName(iStaffValue.getName());
            user.setOrgId(iStaffValue.getBaseOrgId());
            user.setOrgName(iStaffValue.getBaseOrgName());
            user.setDomainId(domainId);  
            user.setID(iStaffValue.getStaffId());
            user.setIP(ipAddr);
            
            String strDistrictId = iStaffValue.getDistrictId();
            // A null district id becomes "", so the equals tests below and getDist get a non-null
            // string; DISTRICT_ID is set even when no district record matches.
            if( strDistrictId == null) strDistrictId = "";
            user.set("DISTRICT_ID",strDistrictId);
                        
            // When getDist returns null, PARE_DIST_ID, CITY_ID, COUNTY_ID, PROVINCE_ID, REGION_ID
            // and REAL_REGION_ID are all left unset on the user.
            IDistrictValue objDist = objDistSRV.getDist(strDistrictId);
            if( objDist != null)
            {
                user.set("PARE_DIST_ID",objDist.getPareDistId());
                user.set("CITY_ID",objDist.getCityId());
                user.set("COUNTY_ID",objDist.getCountyId());
                user.set("PROVINCE_ID",objDist.getProvId());
                user.set("REGION_ID",objDist.getRegionId());
                // REAL_REGION_ID starts as the district's region id and is replaced for two
                // district codes; for example district "18" ends with REAL_REGION_ID "U" whatever
                // getRegionId returned.
                user.set("REAL_REGION_ID",objDist.getRegionId());
                
                //特定地区编码对应的实际地区
                if( strDistrictId.equals("11")){
                	user.set("REAL_REGION_ID", "H");
                }
                else if( strDistrictId.equals("18")){
                	user.set("REAL_REGION_ID", "U");
                }
            }
            
            
            // Email, bill id and notes are each turned from null into "", so readers of these
            // attributes get a non-null string.
            String strEmail = iStaffValue.getEmail();
            if( strEmail == null) strEmail = "";
            user.set("EMAIL",strEmail);
            
            String strMobile = iStaffValue.getBillId();
            if( strMobile == null) strMobile = "";
            user.set("BILL_ID",strMobile);
            
            // Notes are read through the staff extension object by key rather than through a typed
            // getter.
            String strNotes = iStaffValue.getExtObj("NOTES");
            if( strNotes == null) strNotes = "";
            user.set("NOTES",strNotes);
                        
            return user;
        }
        catch(Exception e) {
            // The exception is rethrown unchanged and not logged.
            throw e;
        }
    }  
    
    /**
     * @param userCode 
     * @param passWord
     * @param curLoginNum 当前用户登录数
     * @param domainId
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public UserInfoInterface loginIn(String userCode, String passWord, int curLoginNum,
    		long domainId) throws Exception, RemoteException {
        // Same steps as the seven-argument overload, except that no IP or MAC attributes are sent
        // to login and setIP is not called, so the user carries no IP value.
        UserInfoInterface user = ((UserManager)Class.forName(ServiceManager.getUserManagerImplClass()).newInstance()).getBlankUserInfo();
        try {
            
            IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);

            IDistrictInfo objDistSRV = (IDistrictInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.DistrictInfo", IDistrictInfo.class);
            
            // The map stays empty, so login receives no client address attributes.
            HashMap map = new HashMap();       
            IStaffValue iStaffValue = iOrgModelInfoSRV.login( userCode, passWord, curLoginNum, map , domainId);
            
            user.setCode(iStaffValue.getCode());
            user.setName(iStaffValue.getName());
            user.setOrgId(iStaffValue.getBaseOrgId());
            user.setOrgName(iStaffValue.getBaseOrgName());
            user.setDomainId(domainId);  
            user.setID(iStaffValue.getStaffId());
            
            String strDistrictId = iStaffValue.getDistrictId();
            if( strDistrictId == null) strDistrictId = "";
            user.set("DISTRICT_ID",strDistrictId);
                        
            // An empty district id from the null check above is still passed to getDist; the
            // region attributes are set only if a record comes back.
            IDistrictValue objDist = objDistSRV.getDist(strDistrictId);
            if( objDist != null)
            {
                user.set("PARE_DIST_ID",objDist.getPareDistId());
                user.set("CITY_ID",objDist.getCityId());
                user.set("COUNTY_ID",objDist.getCountyId());
                user.set("PROVINCE_ID",objDist.getProvId());
                user.set("REGION_ID",objDist.getRegionId());
                user.set("REAL_REGION_ID",objDist.getRegionId());
                
                //特定地区编码对应的实际地区
                if( strDistrictId.equals("11")){
                	user.set("REAL_REGION_ID", "H");
                }
                else if( strDistrictId.equals("18")){
                	user.set("REAL_REGION_ID", "U");
                }
            }
            
            String strEmail = iStaffValue.getEmail();
            if( strEmail == null) strEmail = "";
            user.set("EMAIL",strEmail);
            
            String strMobile = iStaffValue.getBillId();
            if( strMobile == null) strMobile = "";
            user.set("BILL_ID",strMobile);
            
            String strNotes = iStaffValue.getExtObj("NOTES");
            if( strNotes == null) strNotes = "";
            user.set("NOTES",strNotes);
                        
            return user;
        }
        catch(Exception e)
        {
            throw e;
        }
    }     
  
    
    /**
     * 修改登录密码
     * @param userCode    用户代码
     * @param oldPassword 原登录密码
     * @param newPassword 新登录密码
     * @param domainId
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public int changePassword(String userCode,String oldPassword,String newPassword, long domainId) throws Exception,java.rmi.RemoteException {
        try  {
            IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);
            // setPassword takes the new password before the old one; the true flag is passed as
            // given. On success the method returns 1, and a failure is logged and rethrown, so
            // callers never receive any other return value.
            iOrgModelInfoSRV.setPassword(userCode, newPassword, oldPassword,true,domainId);
            return 1;
        }
        catch(Exception e) {
            log.error(e);
            throw e;
        }    
    }
    
    /**
     * 用户注销
     * @param user
     * @throws Exception
     * @throws RemoteException
     */
    public void loginOut(UserInfoInterface user) throws Exception,java.rmi.RemoteException {
        // A null user is rejected with an exception before any service lookup.
        if( user != null)
        {
            try  {
                IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);
                // The org-model logout by user code runs first; if it throws, the extension's
                // loginOut below is not reached.
                iOrgModelInfoSRV.loginOut(user.getCode());
                
                //外部系统鉴权，根据配置处理
                ISysLoginExt objExt = (ISysLoginExt)ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLoginExt", ISysLoginExt.class);
                // The extension receives the whole user object rather than only the code.
                objExt.loginOut(user);
            }
            catch(Exception e) {
                log.error(e);
                throw e;
            }
        }
        else
        {
            throw new Exception("注销用户为空！");
        }
    }
    
    /**
     * 用户状态锁定，暂时不用
     * @return
     * @throws Exception
     * @throws java.rmi.RemoteException
     */
    public int lockUser() throws Exception,RemoteException {
        // Does nothing and returns 1 for every call.
        return 1;
    }
    
    /**
     * 根据员工工号和功能号获取该员工有权限的功能
     * @param pStaffCode 员工工号
     * @param pFuncType 功能号
     * @return
     * @throws Exception
     * @throws java.rmi.RemoteException
     */
    public List getUserMenuNodeList(String pStaffCode,String pFuncType,long domainId) throws Exception,java.rmi.RemoteException {
        ISysLoginExt objExt = (ISysLoginExt) ServiceFactory.getService(
                "com.ai.secframe.service.pubapi.SysLoginExt", ISysLoginExt.class);
        // The session user from ServiceManager, not pStaffCode, is handed to the extension's
        // loginIn, and this happens before either menu branch runs.
        UserInfoInterface user = ServiceManager.getUser();
        objExt.loginIn(user);
        // The code is upper-cased before comparing, so "administrator" or "Administrator" also
        // take the administrator branch; a null pStaffCode throws NullPointerException here.
        if (!pStaffCode.toUpperCase().equals("ADMINISTRATOR")) {
            IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.OrgModelInfo",
                            IOrgModelInfo.class);
            // Staff are looked up by code within domainId; a null result leads to the "用户不存在"
            // exception below.
            IStaffValue staff = iOrgModelInfoSRV.getStaffByCode(pStaffCode,
                    domainId);
            if (staff != null) {
                try {
                    ISysFunction iSysFunction = (ISysFunction) ServiceFactory.getService(
                            "com.ai.secframe.service.sysmgr.SysFunction",ISysFunction.class);
                    // The per-staff query passes the staff id with the false flag; the
                    // administrator branch passes 0 with the true flag.
                    ISysFunctionValue[] iSysFunctionValues = iSysFunction
                            .loginMenuList(staff.getStaffId(), pFuncType,false,
                                    domainId);
                    // The result array is copied element by element into a new list; a null or
                    // empty array yields a new empty list, so this branch never returns null.
                    if (iSysFunctionValues != null
                            && iSysFunctionValues.length > 0) {
                        List list = new ArrayList();
                        for (int i = 0; i < iSysFunctionValues.length; i++) {
                            list.add(iSysFunctionValues[i]);
                        }
                        return list;
                    } else {
                        return new ArrayList();
                    }
                } catch (Exception e) {
                    log.error(e);
                    throw e;
                }
            } else {
                // Thrown outside the try block, so this exception is not logged.
                throw new Exception("用户不存在");
            }
        } else {
            try {
                ISysFunction iSysFunction = (ISysFunction) ServiceFactory
                        .getService("com.ai.secframe.service.sysmgr.SysFunction",ISysFunction.class);
                // Staff id 0 and the true flag are passed for the administrator code without any
                // staff lookup.
                ISysFunctionValue[] iSysFunctionValues = iSysFunction
                        .loginMenuList(0, pFuncType,true, domainId);
                // Same copy as the per-staff branch: null or zero-length results become an empty
                // list.
                if (iSysFunctionValues != null && iSysFunctionValues.length > 0) {
                    List list = new ArrayList();
                    for (int i = 0; i < iSysFunctionValues.length; i++) {
                        list.add(iSysFunctionValues[i]);
                    }
                    return list;
                } else {
                    return new ArrayList();
                }
            } catch (Exception e) {
                log.error(e);
                throw e;
            }
        }
    }
    
    /**
     * Looks up staff "demo_user" in domain 0 and prints the name, then requests menus for function
     * type "H" in domain 100; the menu list is discarded and any exception is printed with its
     * stack trace.
     */
    public static void main(String[] args) {
        SysLoginImpl obj = new SysLoginImpl();
        try{
            IOrgModelInfo iOrgModelInfoSRV = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo", IOrgModelInfo.class);
            // A null staff result makes getName throw NullPointerException, which the catch
            // prints.
            IStaffValue staff = iOrgModelInfoSRV.getStaffByCode("demo_user",0);
            System.out.println("staffName = "+staff.getName());
            obj.getUserMenuNodeList("demo_user", "H",100);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
