package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysFunctionDAO;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 函数接口的实现
 */
public class SysFunctionImpl implements ISysFunction 
{

	private static transient Log log = LogFactory.getLog(SysFunctionImpl.class);

	public SysFunctionImpl()
    {
    }
    
	/**
     * 查询函数信息
     * @param attrList 要查询的字段数组
     * @param aCondition 查询条件
     * @param aParameterList 查询参数
     * @param aStartNum 起始记录数
     * @param aEndNum 结束纪录数
     * @param aFkFlag 是否显示外键
     * @param aExtenBOArray 扩展属性
     * @return ISysFunctionValue[]
     * @throws Exception
     * @throws RemoteException
     */
	public ISysFunctionValue[] querySysFunction(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException
	{
		try
		{
			// The DAO is looked up on each call without an interface class, unlike the later
			// methods. Every failure is logged here. Checked exceptions pass through unchanged,
			// and only non-Exception throwables such as Errors are wrapped, so callers see the
			// original type for ordinary failures.
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			// The paging bounds, condition and parameters are passed to the DAO unchanged, and
			// this layer adds no validation.
			ISysFunctionValue[] value=dao.querySysFunction(attrList,aCondition,aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
			return value;
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
	}


	/**
     * 根据条件查询函数表的函数数量
     * @param aCondition 查询条件
     * @param aParameterList 查询条件里面所带的参数列表
     * @param aExtenBOArray 查询类型属性数组
     * @throws Exception
     * @throws RemoteException
     * @return int
     */
	public int querySysFunctionCount(String aCondition, Map aParameterList,
			String[] aExtenBOArray) throws Exception, RemoteException 
	{
		try
		{		
			// Handling matches querySysFunction: Exceptions are rethrown as they are after
			// logging, and other throwables are wrapped.
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			int value=dao.querySysFunctionCount(aCondition,aParameterList,aExtenBOArray);
			return value;
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
	}


    /**
     * 删除函数
     * @param func_id 函数id
     * @throws Exception
     * @throws RemoteException
     */
	public void deleteSysFunction(long func_id) throws Exception,
			RemoteException 
	{
		try
		{
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			// Nothing here checks that the id exists, so what happens for a missing id is up to
			// the DAO.
			dao.deleteSysFunction(func_id);
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		
	}
	
    /**
     * 增加函数
     * @param sysfunctionValue 函数接口值对象
     * @throws Exception
     * @throws RemoteException
     */
	public void addSysFunction(ISysFunctionValue sysfunctionValue)
			throws Exception, RemoteException
	{
		try
		{
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			// The value object is passed as given, so a null reaches the DAO unchanged.
			dao.addSysFunction(sysfunctionValue);
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}		
	}
	
    /**
     * 修改函数
     * @param sysfunctionValue 函数接口值对象
     * @throws Exception
     * @throws RemoteException
     */
	public void updateSysFunction(ISysFunctionValue sysfunctionValue)
			throws Exception, RemoteException 
	{
		try
		{
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			// The update goes straight to the DAO, and no existence check is made here.
			dao.updateSysFunction(sysfunctionValue);
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		
	}
	
    /**
     * 获取父节点下的全部子函数信息
     * @param parentId 父节点ID
     * @param domain_id 域ID
     * @throws Exception
     * @throws RemoteException
     * @return 父节点下子函数信息的对象数组
     */
	public ISysFunctionValue[] getAllSubSysFunctions(long parentId,
			long domain_id) throws Exception, RemoteException 
	{
		try
		{
			ISysFunctionDAO dao= (ISysFunctionDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO");
			ISysFunctionValue[] values=dao.getAllSubSysFunctions(parentId,domain_id);
			return values;
		}catch(Exception e)
		{
			log.error(e);
			throw e;
		}catch(Throwable ex)
		{
			log.error(ex);
			throw new Exception(ex);
		}
		
	}

    /*********************************************************************************
     * 获取用户的菜单信息。
     * @param staff_id 员工ID
     * @param menuType 菜单类型
     * @param isNeedDomain 是否一定需要把登陆员工的域ID和小区的域ID作为查询条件
     * @param belongZoneId 域ID
     * @throws Exception
     * @return 用户的菜单信息
    **********************************************************************************/
	public ISysFunctionValue[] loginMenuList(long staff_id,String menuType,boolean isNeedDomain, long belongZoneId) throws Exception{
		// From here on the methods have no try/catch, so failures reach the caller unlogged and
		// unwrapped.
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.loginMenuList(staff_id, menuType,isNeedDomain,belongZoneId);
	}
	/**
     * 获取用户的菜单信息。
     * @param staff_id 员工ID
     * @throws Exception
     * @return 用户的菜单信息
    **/
	public ISysFunctionValue[] loginMenuList(long staff_id) throws Exception{
		// This single-argument variant calls the DAO's own one-argument overload rather than
		// filling in defaults for the four-argument one.
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.loginMenuList(staff_id);
	}
	
	
	/**     
     * 根据站点类型获取站点拥有的菜单功能
     * @param station_type_id 站点类型ID
     * @param menuType 菜单类型
     * @param belongZoneId 域ID
     * @throws Exception   
     * @return 站点拥有的菜单功能信息
    **/
	public ISysFunctionValue[] getFunctionsByStationTypeId(long station_type_id,String menuType, long belongZoneId) throws Exception{
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.getFunctionsByStationTypeId(station_type_id, menuType,belongZoneId);
	}
	
	/**     
     * 根据SQL语句查询功能信息。
     * @param sql SQL语句
     * @param map 查询参数
     * @throws Exception
     * @return 功能信息
    **/
	public ISysFunctionValue[] getFunctionsBySql(String sql,HashMap map) throws Exception, RemoteException {
		// The SQL text and the map are handed to the DAO unchanged, and this method adds no checks
		// on either.
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.getFunctionsBySql(sql, map);
	}
	
	
	/**     
     * 根据函数代码获取函数ID。
     * @param code 函数代码
     * @throws Exception
     * @return 函数ID
    **/
	public long getFunctionIdByCode(String code) throws Exception,RemoteException {
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		// The result is a primitive long, so this method never returns null.
		return iSysFunction.getFunctionIdByCode(code);
	}


	/**     
     * 获取全部菜单功能信息
     * @throws Exception   
     * @return 全部菜单功能信息
    **/
	public ISysFunctionValue[] getAllSysFunctions() throws Exception,RemoteException {
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.getAllSysFunctions();
	}

	/**
	 * All access entries come back as a raw HashMap whose keys and values are whatever the DAO
	 * puts in.
	 */
	public HashMap getAllAccess() throws Exception,RemoteException{
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.getAllAccess();
	}

	/**
	 * The result has the same shape as getAllAccess but is limited to one staff member.
	 */
	public HashMap getStaffAccessByStaffId(long staff_id) throws Exception,RemoteException{
		ISysFunctionDAO iSysFunction = (ISysFunctionDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysFunctionDAO", ISysFunction.class);
		return iSysFunction.getStaffAccessByStaffId(staff_id);
	}
}
