/*
 * Implements permission checks for one managed-object type. The constructor looks the type up
 * through the SysMo service and wraps each of its permission records from the Privilege service as
 * a PermissionConfig. For each request, getPermissions asks SecFrameQuery for the user's station
 * ids and station type ids and keeps the configs that name the user's id, one of those stations or
 * one of those station types. Non-query operations go through checkPermission, which grants access
 * if any kept config accepts the object. Query operations go through getQueryCondition, which
 * merges the kept configs' conditions and property lists. When the type is not found,
 * checkPermission returns true, getQueryCondition returns an empty condition and getOperatorNames
 * returns no names.
 */
package com.ai.secframe.bean.moprivilege;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.Permission;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.service.moprivilege.impl.PermissionConfig;
import com.ai.secframe.service.pubapi.interfaces.ISecFrameQuery;
import com.ai.secframe.service.sysmgr.interfaces.IPrivilege;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermissionBean implements Permission
{
	private static transient Log log = LogFactory
	.getLog(PermissionBean.class);
	/**
	 * Set once in the constructor and read by every check; it is an empty array when the type is
	 * missing.
	 */
	protected PermissionConfig[] m_permissionConfigs;
	/**
	 * 对应的被管理对象
	 */
	protected ManagerObjectType m_managerObject;

	protected String m_managerObjectName;

	/**
	 * Exceptions from either service lookup propagate, so construction fails rather than yielding
	 * a half-built bean.
	 */
	public PermissionBean(String managerObjectType) throws Exception
	{
		m_managerObjectName = managerObjectType; 
		m_managerObject = ((ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo")).getManagerObjectType(managerObjectType);
		if(m_managerObject == null)
		{
			log.error("没有找到mo对象："+managerObjectType);
			m_permissionConfigs = new PermissionConfig[0];
			return;
		}
		// Only reached when the type exists, which is why the config array is left empty on the
		// branch above.
		ISysPermissionValue[] beans = ((IPrivilege)ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege")).getSysPermissionValues(managerObjectType);
		if(beans.length == 0 && log.isDebugEnabled())
		{
			log.debug("还没有为对象 "+ managerObjectType +"配置权限控制信息");
		}
		m_permissionConfigs = new PermissionConfig[beans.length];
		for(int i=0;i < beans.length;i++)
		{
			m_permissionConfigs[i] = new PermissionConfig(beans[i]);
		}
	}
	public boolean isQueryOperator(String aOperatorName) throws Exception
	{
		if(m_managerObject == null)
			throw new AIException("没有查找到MO对象："+this.m_managerObjectName);
		return m_managerObject.isQueryOperator(aOperatorName);
	}
	
	public ManagerObjectType getManagerObject()
	{
		return m_managerObject;
	}

	public void checkPermissionByException(
		UserInfoInterface aUser,
		String aOperatorName,
		ManagerObject aManagerObject)
		throws Exception
	{
		if (!checkPermission(aUser, aOperatorName, aManagerObject))
		{
			throw new SecurityException(
				"对不起，" + aUser.getName() + "不具有执行操作权限");
		}
	}

	/**
	 * Returns false, not an exception, when the user holds no matching config;
	 * checkPermissionByException turns that false into a SecurityException.
	 */
	public boolean checkPermission(
		UserInfoInterface aUser,
		String aOperatorName,
		ManagerObject aManagerObject)
		throws Exception
	{
		//允许被管理对象不存在
		if(m_managerObject == null)
		{
        	return true;
		}
		// Query operations are refused here and must use getQueryCondition instead.
		if(m_managerObject.isQueryOperator(aOperatorName))
		{
			throw new SecurityException(aOperatorName+"是一个查询操作，不能调用PermissionImpl.checkPermission()方法");
		}
		PermissionConfig[] configs = getPermissions(aUser, aOperatorName);
		if(configs == null || configs.length == 0) return false;
		if (m_managerObject.isQueryOperator(aOperatorName))
		{
			return true;
		}
		boolean result = false;
		// Configs are alternatives: the first one whose checkPermission accepts the object grants
		// access.
		for(int i=0;i < configs.length;i++)
		{
			if (configs[i].checkPermission(aUser, aManagerObject))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Unlike getPermissions, this scans every config regardless of operator and returns the
	 * distinct operator names the user may perform on aManagerObject.
	 */
	public String[] getOperatorNames(UserInfoInterface aUser,ManagerObject aManagerObject) throws Exception
	{
		if(m_managerObject == null)
		{
			return new String[0];
			
		}
		// Used as a set, so an operator granted by several configs appears once, in no fixed
		// order.
		HashMap list = new HashMap();
		long[] allStationIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationIdsByStaffId(aUser.getID(),aUser.getDomainId());
		long[] allStationTypeIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationTypeIdsBytaffId(aUser.getID(),aUser.getDomainId());
		for(int i=0;i < m_permissionConfigs.length;i++)
		{
			PermissionConfig tmpConfig = m_permissionConfigs[i];
			boolean b = false;
			if(aUser.getID() ==  tmpConfig.getPartyId())
			{
				b = true;
			}else if(ArrayUtils.contains(allStationIds,tmpConfig.getStationId()))
			{
				b = true;
			}else if(ArrayUtils.contains(allStationTypeIds,tmpConfig.getStationTypeId()))
			{
				b = true;
			}
			if(b)
			{
				b = false;
				
				// A query operation, or a null aManagerObject, grants the name without the
				// per-object check; otherwise the config must accept the object.
				if (m_managerObject.isQueryOperator(tmpConfig.getOperatorName()))
				{
					b = true;
				}else if(aManagerObject == null )
				{
					b = true;
				}else if(tmpConfig.checkPermission(aUser,aManagerObject))
				{
					b = true;
				}
				if(b)
				{
					list.put(tmpConfig.getOperatorName(),null);
				}
			}
		}
		return (String[])list.keySet().toArray(new String[0]);
	}

    public QueryCondition getQueryCondition(
            UserInfoInterface aUser,
            String aOperatorName) throws Exception
	{
        //允许被管理对象不存在
		if(m_managerObject == null)
        	return new QueryCondition();
		if (!m_managerObject.isQueryOperator(aOperatorName))
		{
			throw new SecurityException(
				aOperatorName
					+ "不是一个查询操作，不能调用PermissionImpl.getQueryCondition()方法");
		}
		PermissionConfig[] configs = getPermissions(aUser, aOperatorName);
		// Having no config for a query operation throws, whereas checkPermission returns false.
		if(configs == null || configs.length == 0)
		{
			throw new SecurityException("对不起，" + aUser.getName() + "不具有执行操作权限");
		}
		QueryCondition result = new QueryCondition();
		// The configs' conditions are joined with " or ", each config writing its own part after
		// the joiner. A config with a null or blank condition clears everything gathered so far
		// and stops the loop, so with conditions [A, blank, B] the result carries no condition at
		// all.
		for(int i=0;i < configs.length;i++)
		{
			if(configs[i].getCondition() == null || configs[i].getCondition().trim().equalsIgnoreCase(""))
			{
				result.getConditionBuffer().setLength(0);
				result.getObjectTypeNameList().clear();
				break;
			}
			if(i>0) result.getConditionBuffer().append(" or ");
			configs[i].getQueryCondition(aUser,result);
		}
		// Property names are added from each config in turn, duplicates kept; the first config
		// with no names empties the list and stops, dropping names from earlier configs.
		for(int i=0;i < configs.length;i++)
		{
			String[] l = configs[i].getPropertyNames();
			if(l == null || l.length == 0)
			{
				result.getPropertyNameList().clear();
				break;
			}
			for(int j=0;j < l.length;j++)
			{
				result.getPropertyNameList().add(l[j]);
			}
		}
		// Modifiable property names follow the same rule as the list above.
		for(int i=0;i < configs.length;i++)
		{
			String[] l = configs[i].getCanModifyPropertyNames();
			if(l == null || l.length == 0)
			{
				result.getModifyPropertyNameList().clear();
				break;
			}
			for(int j=0;j < l.length;j++)
			{
				result.getModifyPropertyNameList().add(l[j]);
			}
		}
		return result;
	}

    /**
     * Keeps the configs whose operator name equals aOperatorName ignoring case and that name the
     * user's id, station or station type; a config with a null operator name is skipped. Any
     * exception is logged and swallowed, and the configs collected so far are returned, possibly
     * none, so checkPermission then returns false and getQueryCondition throws.
     */
    private PermissionConfig[] getPermissions (UserInfoInterface aUser,String aOperatorName) throws Exception
	{
		ArrayList list = new ArrayList();
		try{
			long[] allStationIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationIdsByStaffId(aUser.getID(),aUser.getDomainId());
			long[] allStationTypeIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationTypeIdsBytaffId(aUser.getID(),aUser.getDomainId());
			for(int i=0;i < m_permissionConfigs.length;i++)
			{
				PermissionConfig tmpConfig = m_permissionConfigs[i];
				if(tmpConfig.getOperatorName() != null
						&& tmpConfig.getOperatorName().equalsIgnoreCase(aOperatorName))
				{
					if(aUser.getID() ==  tmpConfig.getPartyId())
					{
						list.add(tmpConfig);
					}else if(ArrayUtils.contains(allStationIds,tmpConfig.getStationId()))
					{
						list.add(tmpConfig);
					}else if(ArrayUtils.contains(allStationTypeIds,tmpConfig.getStationTypeId()))
					{
						list.add(tmpConfig);
					}
				}
			}
		}catch(Exception e)
		{
			log.error("MO=" +this.m_managerObjectName+" Operator= "
					+aOperatorName+e.getMessage(),e);

		}
		
		return (PermissionConfig[])list.toArray(new PermissionConfig[0]);
	}


	/**
	 * Its name keeps it from being a program entry point; it runs a check on the "URL" type with
	 * an empty operator and null user and object, and prints any exception.
	 */
	public static void main1(String[] args) {
		  try
        {
 
            ServiceManager.getSecurityFactory().checkPermission("URL","",null,null);

        }catch(Exception e)
        {
            e.printStackTrace();
        }   

	 }

}
