/*
 * Returns URL lists by looking up a manager-object type through the SysMo service and reading its
 * property names. getAllUncheckUrls reads the type under the unchecked-URL name and getValidUrls
 * the type under the permission-URL name. Each throws if the lookup returns null, and logs any
 * failure before rethrowing it. The lookup itself takes only the type name.
 */
package com.ai.secframe.service.moprivilege.impl;

import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.IUrlPermissionSRV;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UrlPermissionImpl implements IUrlPermissionSRV{
	
	/**
	 * Type name read by getAllUncheckUrls; URLPERMISSION_FULLNAME is read by getValidUrls.
	 */
	private final String UNCHECK_URL_MO_FULLNAME = "com.ai.secframe.moprivilege.UnCheckUrl";
	private final String URLPERMISSION_FULLNAME = "com.ai.secframe.moprivilege.PermissionUrl";
	
	private static transient Log log = LogFactory.getLog(UrlPermissionImpl.class);
    
    public String[] getAllUncheckUrls() throws RemoteException,Exception{	
    	String[] reVal = null;
    	try { 
            ISysMo moImpl = (ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo");
            // 取到对应mo的类型实例
            ManagerObjectType mo = moImpl.getManagerObjectType(UNCHECK_URL_MO_FULLNAME);
            if (mo==null) {
            	throw new Exception("UNCHECK_URL_MO_FULLNAME is null!");
            }
            // The type's property names are returned as the URL array.
            reVal = mo.getPropertyNames();
        } catch (Exception e) { 
            log.error(e); 
			throw e;
        } catch (Throwable ex) { 
            log.error(ex); 
            // Throwables that are not Exceptions, such as Errors, are wrapped so that callers only
            // see Exception.
            throw new Exception(ex); 
        } 
        return reVal; 	
    }
	
	public String[] getValidUrls(UserInfoInterface userInfo, long domainId) throws RemoteException,Exception{
		String[] reVal = null;					
		// Registers the user with ServiceManager before the lookup; neither userInfo nor domainId
		// is otherwise used in this method.
		ServiceManager.setServiceUserInfo(userInfo);				
        try { 
            ISysMo moImpl = (ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo");
            // 取到对应mo的类型实例
            ManagerObjectType mo = moImpl.getManagerObjectType(URLPERMISSION_FULLNAME);
            if (mo==null) {
            	throw new Exception("URLPERMISSION_FULLNAME is null!");
            }
            reVal = mo.getPropertyNames();
                        
        } catch (Exception e) { 
            log.error(e); 
			throw e;
        } catch (Throwable ex) { 
            log.error(ex); 
            throw new Exception(ex); 
        } 
        return reVal; 	   		
    }
    
    /**
     * Manual run: builds a user with ID 1, code ADMINISTRATOR and domain 1, then prints each URL
     * that getValidUrls returns.
     */
    public static void main(String[] args) 
    {
        UrlPermissionImpl x = new UrlPermissionImpl();
        try{
        	UserInfoInterface user = new UserInfoDefaultImpl();
        	user.setID(1);
        	user.setCode("ADMINISTRATOR");
        	user.setDomainId(1);
        	String[] y = x.getValidUrls(user,1);
        	for (int i = 0; i < y.length; i++) {
        		System.out.println(y[i]);
        	}
        }catch(RemoteException e){
        	e.printStackTrace();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
}
