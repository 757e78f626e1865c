/*
 * Resolves one Permission object per manager-object name, caches it, and hands permission checks,
 * operator-name lookups and query conditions to that object. Each public wrapper registers the
 * user with ServiceManager and calls the matching ...I method on the shared singleton. It logs any
 * failure and rethrows it, wrapping throwables that are not Exceptions in Exception. The
 * Permission class comes from Security.properties, which the static initializer loads. A second
 * cache holds the manager-object/operator pairs that need checking, filled on first use from the
 * DAO.
 */
package com.ai.secframe.service.moprivilege.impl;

import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.Permission;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.moprivilege.PermissionBean;
import com.ai.secframe.dao.sysmgr.interfaces.ISysManagerPointDAO;
import com.ai.secframe.ivalues.sysmgr.ISysManagerPointValue;
import com.ai.secframe.service.moprivilege.interfaces.ISecFrameMoSecurity;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SecFrameMoSecurityImpl implements ISecFrameMoSecurity
{
	private static transient Log log = LogFactory.getLog(SecFrameMoSecurityImpl.class);

	/**
	 * Permission objects keyed by manager-object name, filled by getPermissionI and emptied by
	 * clearAllHistoryObjI; being a static map from the framework cache manager, it is shared by
	 * every instance.
	 */
	private static Map m_list = ServiceManager.getCacheManager().getMap("com.ai.secframe.Permission");
	/**
	 *缓存Mgr点信息
	 */
	private static Map m_managerPoint = ServiceManager.getCacheManager().getMap("com.ai.appframe2.privilege.ManagerPoint");
	
	/**
	 * Created on the first getInstance call; the wrappers and getPermission all route through this
	 * object.
	 */
	private static ISecFrameMoSecurity m_instance = null;
	
	/**
	 * Maps manager-object names to Permission class names and also holds the default-class key;
	 * initial() replaces it.
	 */
	private static Properties p = null;
	private static String m_configFile = "com/ai/secframe/Security.properties";
	
	/**
	 * Property key whose value names the Permission class for manager objects that have no entry
	 * of their own.
	 */
	private static final String DEFALT_PERMISSION_CLASSNAME = "com.ai.secframe.defaultpermission";
	
	static {
		// Runs at class load, so a configuration read failure surfaces as an initialization error
		// of this class.
		initial();
	}
	
	/**
	 * Loads the properties from the classpath resource; any read failure is logged and rethrown as
	 * a RuntimeException.
	 */
	public static void initial()
	{
		p = new Properties();
		// The resource is found through this class's class loader, and try-with-resources closes
		// the stream after loading.
		try(java.io.InputStream in = SecFrameMoSecurityImpl.class.getClassLoader().getResourceAsStream(m_configFile)){
			p.load(in);
		}
		catch(Exception ex)
		{
			log.error(ex.getMessage(),ex);
			throw new RuntimeException(ex);
		}
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static ISecFrameMoSecurity getInstance(){
		if(m_instance==null){
			m_instance = new SecFrameMoSecurityImpl();
		}
		return m_instance;
	}

	/**
	 * Returns the cached Permission if present; otherwise picks a class in three steps and caches
	 * the new object. Example: with no entry for "X" but a default class set, the default class is
	 * built with "X" and stored under "X", so later calls skip reflection.
	 */
	public Permission getPermissionI(String aManagerObjectName) throws Exception
	{
		Permission result = null;
		// A cached entry is returned even after the configuration changes, until
		// clearAllHistoryObjI empties the cache.
		if(m_list.containsKey(aManagerObjectName))
			return (Permission)m_list.get(aManagerObjectName);
		String classname = p.getProperty(aManagerObjectName,"");
		if(!"".equalsIgnoreCase(classname))
		{
			// The named class needs a public constructor taking one String, and it must be a
			// Permission; otherwise reflection or the cast throws.
			Constructor c = Class.forName(classname).getConstructor(new Class[]{String.class});
			result = (Permission)c.newInstance(new Object[]{aManagerObjectName});
		}
		else
		{
			classname = p.getProperty(DEFALT_PERMISSION_CLASSNAME,"");
			if(!"".equalsIgnoreCase(classname))
			{
				Constructor c = Class.forName(classname).getConstructor(new Class[]{String.class});
				result = (Permission)c.newInstance(new Object[]{aManagerObjectName});
			}
			else
			{
				log.info("DEFALT_PERMISSION_CLASSNAME(" + DEFALT_PERMISSION_CLASSNAME + ") is not set in config/secframe/Security.properties, so return new PermissionBean as Default.");
				// Used when neither a class for this name nor a default class is configured.
				result = new PermissionBean(aManagerObjectName);
			}
		}
		// The object is cached whichever of the three branches produced it.
		m_list.put(aManagerObjectName,result);
		return result;
	}

	/**
	 * 清除权限缓存信息。
	 */
	public void clearAllHistoryObjI()
	{
		m_list.clear();
		log.info("清除权限缓存信息完毕.....");
	}

	/**
	 * 检查权限。
	 * @param aManagerObject java.lang.String 管理对象名
	 * @param aOperatorName java.lang.String 资源操作名
	 * @param aUser com.ai.appframe2.privilege.UserInfoInterface 用户对象
	 * @param aObject com.ai.appframe2.common.ManagerObject 用于权限检查的数据对象
	 * @exception Exception
	 *
	 */
	public boolean checkPermissionI(String aManagerObject,String aOperatorName,UserInfoInterface aUser,ManagerObject aObject) throws Exception
	{
		// The local p shadows the static Properties field; getPermission returns the cached object
		// or creates it on first use.
		Permission p = getPermission(aManagerObject);
		return p.checkPermission(aUser,aOperatorName,aObject);
	}
	
	/**
	 * 根据DOMAINID判断是否需要进行权限检查。
	 * @param aManagerObject java.lang.String 管理对象名
	 * @param aOperatorName java.lang.String 资源操作名
	 * @param pUser com.ai.appframe2.privilege.UserInfoInterface 用户对象
	 * @return boolean
	 * @throws Exception
	 */
	public boolean isNeedPermissionCheckI(String aManagerObject,String aOperatorName,UserInfoInterface pUser) throws Exception
	{
		// The marker makes this load happen once for the whole cache: the first caller's domain
		// decides which points are stored, and later callers reuse them whatever their domain.
		if(!m_managerPoint.containsKey("$HASINITIAL$"))
		{
			try
			{
				long domainId = pUser.getDomainId();
				ISysManagerPointValue[] managerPoints = ((ISysManagerPointDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysManagerPointDAO")).getSysManagerPointValuesByDomainId(domainId);
				for(int i=0;i<managerPoints.length;i++)
				{
					// Keys join the manager object and the operator name with a hyphen, e.g.
					// "ORDER-QUERY"; the value is empty, and only the key's presence matters.
					m_managerPoint.put(managerPoints[i].getManagerObject() + "-" + managerPoints[i].getOperatorName(),"");				
				}
				// The marker is written only after every point is stored, so a failed load leaves
				// it absent and the next call tries again.
				m_managerPoint.put("$HASINITIAL$", "");
			}
			catch(Exception ex)
			{
				log.fatal(ex);
				throw new RuntimeException("装载权限控制点失败:"+ex.getMessage(),ex);
			}
		}

		String key = aManagerObject + "-" + aOperatorName;
		//只要在权限控制点表里有记录，就需要检查
		return m_managerPoint.containsKey(key);
	}
	
	/**
	 * 获取操作名(OPERATOR_NAME)数组
	 * @param aManagerObjectStr java.lang.String 管理对象名
	 * @param aUser com.ai.appframe2.privilege.UserInfoInterface
	 * @param aObject com.ai.appframe2.common.ManagerObject
	 * @return java.lang.String[]
	 */
	public String[] getOperatorNamesI(String aManagerObjectStr,UserInfoInterface aUser,ManagerObject aObject) throws Exception
	{
		// Resolves the Permission through the singleton and its cache; the Permission then
		// computes the names for this user and object.
		Permission permission = SecFrameMoSecurityImpl.getInstance().getPermission(aManagerObjectStr);
		return permission.getOperatorNames(aUser,aObject);
	}
	

	/**
	 * 获取查询条件(本用户可查询哪些范围)
	 * @param aManagerObject java.lang.String 管理对象名
	 * @param aUser com.ai.appframe2.privilege.UserInfoInterface 用户对象
	 * @param aOperatorName java.lang.String 资源操作名
	 * @return com.ai.appframe2.privilege.QueryCondition
	 * @exception Exception
	 */
	public QueryCondition getQueryConditionI(String aManagerObject,UserInfoInterface aUser,String aOperatorName) throws java.rmi.RemoteException,Exception
	{
		Permission permission = SecFrameMoSecurityImpl.getInstance().getPermission(aManagerObject);
		return permission.getQueryCondition(aUser,aOperatorName);
	} 
	
 	/**
 	 * Shared lookup for the ...I methods; it logs Exceptions and rethrows them unchanged, and logs
 	 * other Throwables such as Errors and wraps them in Exception.
 	 */
 	public Permission getPermission(String aManagerObject) throws Exception
	{
		Permission rtnValue = null;
 		try{
			rtnValue = SecFrameMoSecurityImpl.getInstance().getPermissionI(aManagerObject);
 		}
 		catch (Exception e){
 			log.error(e);
 			throw e;
 		}
 		catch (Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
 		return rtnValue;
 	}

    /**
     * 清除权限缓存信息。
     * @exception java.rmi.RemoteException and Exception
     *
     */
  public void clearAllHistoryObj() throws java.rmi.RemoteException,Exception
	{
 		 // Clears only the Permission cache; the manager-point cache keeps its entries and its
 		 // marker.
 		 SecFrameMoSecurityImpl.getInstance().clearAllHistoryObjI();
 	}

    /**
     * 检查权限。
     * @param aManagerObject java.lang.String
     * @param aOperatorName java.lang.String
     * @param aUser com.ai.appframe2.privilege.UserInfoInterface
     * @param aObject com.ai.appframe2.common.ManagerObject
     * @return boolean
     */
    public boolean checkPermission(String aManagerObject,String aOperatorName,UserInfoInterface aUser,ManagerObject aObject) throws java.rmi.RemoteException,Exception
	{
    	boolean rtnValue = false;
        // Registers the user with ServiceManager before delegating; each wrapper below does the
        // same first.
        ServiceManager.setServiceUserInfo(aUser);
		try{
			rtnValue = SecFrameMoSecurityImpl.getInstance().checkPermissionI(aManagerObject,aOperatorName,aUser,aObject);
		}
		catch (Exception e){
			log.error(e);
			throw e;
		}
		catch (Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		return rtnValue;
	}

    /**
     * 根据DOMAINID判断是否需要进行权限检查。
     * @param aManagerObject java.lang.String
     * @param aOperatorName java.lang.String
     * @param aUser com.ai.appframe2.privilege.UserInfoInterface
     * @return boolean
     * @throws Exception
     */
    public boolean isNeedPermissionCheck(String aManagerObject,String aOperatorName,UserInfoInterface aUser) throws java.rmi.RemoteException,Exception
	{
    	boolean rtnValue = false;
        ServiceManager.setServiceUserInfo(aUser);
		try{
			// The first call may load the control points from the DAO, using aUser's domain.
			rtnValue = SecFrameMoSecurityImpl.getInstance().isNeedPermissionCheckI(aManagerObject,aOperatorName,aUser);
		}
		catch (Exception e){
			log.error(e);
			throw e;
		}
		catch (Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		return rtnValue;
	}

	/**
	 * 根据权限配置，获取人员可用的操作名(OPERATOR_NAME)数组。
	 * @param aManagerObjectStr java.lang.String
	 * @param aUser com.ai.appframe2.privilege.UserInfoInterface
	 * @param aObject com.ai.appframe2.common.ManagerObject
	 * @return java.lang.String[]
	 */
	public String[] getOperatorNames(String aManagerObjectStr,UserInfoInterface aUser,ManagerObject aObject) throws java.rmi.RemoteException,Exception
	{
		String[] rtnValue = null;
        ServiceManager.setServiceUserInfo(aUser);
		try{
			rtnValue = SecFrameMoSecurityImpl.getInstance().getOperatorNamesI(aManagerObjectStr,aUser,aObject);
		}
		catch (Exception e){
			log.error(e);
			throw e;
		}
		catch (Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		return rtnValue;
	}

 	/**
	 * 获取查询条件(本用户可查询哪些范围)
	 * @param aManagerObject java.lang.String 管理对象名
	 * @param aUser com.ai.appframe2.privilege.UserInfoInterface 用户对象
	 * @param aOperatorName java.lang.String 资源操作名
	 * @return com.ai.appframe2.privilege.QueryCondition
	 */
	public QueryCondition getQueryCondition(String aManagerObject,UserInfoInterface aUser,String aOperatorName) throws java.rmi.RemoteException,Exception
	{
		QueryCondition rtnValue = null;
        ServiceManager.setServiceUserInfo(aUser);
		try{
    		rtnValue = SecFrameMoSecurityImpl.getInstance().getQueryConditionI(aManagerObject,aUser,aOperatorName);
		}
		catch (Exception e){
			log.error(e);
			throw e;
		}
		catch (Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		return rtnValue;
    } 
}
