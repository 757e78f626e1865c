/*
 * Declares operations on system function records: access maps for one staff member or for all,
 * paged query and count, add, update and delete, lookups by code, parent, station type or custom
 * SQL, and building login menus for a staff member.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/** 
 * 系统功能的业务接口
 */
public interface ISysFunction {

    /**
     * 根据操作员id获取权限
     * @param staffId 操作员ID
     * @return HashMap
     * @throws Exception
     */
    public HashMap getStaffAccessByStaffId(long staffId) throws Exception,RemoteException;
   
    /**
     * 获得所有的access，服务器端用来装入全局map
     * @return HashMap
     * @throws Exception
     */
    public HashMap getAllAccess() throws Exception,RemoteException;
    
    /**
     * beginRecord and recordCount select a page. querySysFunctionCount takes the same sqlWhere,
     * parameter and fieldNames, so one filter gives a page and its total.
     */
    public ISysFunctionValue[] querySysFunction(String[] fieldNames,
                                            String sqlWhere,
                                            Map parameter,
                                            int beginRecord,
                                            int recordCount,
                                            boolean isCacheable,
                                            String[] orderByColumns) throws Exception,RemoteException;
    
    public int querySysFunctionCount(String sqlWhere,Map parameter,String[] fieldNames) throws Exception,RemoteException;  
    
    /**
     * Delete takes only the long id, while add and update take a whole value object.
     */
    public void deleteSysFunction(long functionId) throws Exception,RemoteException; 
    
    public void addSysFunction(ISysFunctionValue sysFunctionBean) throws Exception,RemoteException;

    public void updateSysFunction(ISysFunctionValue sysFunctionBean) throws Exception,RemoteException;

    public long getFunctionIdByCode(String functionCode) throws Exception,RemoteException;
    
    /**
     * parentId and domainId are both long, so a swapped call still compiles.
     */
    public ISysFunctionValue[] getAllSubSysFunctions(long parentId,long domainId) throws Exception,RemoteException;
    
    /**
     * 取得所有功能记录
     * @return
	 * @throws Exception 
	 * @throws RemoteException 
     */
    public ISysFunctionValue[] getAllSysFunctions() throws Exception, RemoteException;
    
    /**
     * The one-argument overload below takes only the staff ID, with no menu type, domain flag or
     * zone ID.
     */
    public ISysFunctionValue[] loginMenuList(long staffId, String menuType, boolean isNeedDomain, long belongZoneId) throws Exception;
    
    public ISysFunctionValue[] loginMenuList(long staffId) throws Exception;
    
    public ISysFunctionValue[] getFunctionsByStationTypeId(long stationTypeId, String menuType, long belongZoneId) throws Exception;
    
    /**
     * Takes a whole SQL statement with a HashMap of parameters, unlike querySysFunction, which
     * takes only a where clause.
     */
    public ISysFunctionValue[] getFunctionsBySql(String sql,HashMap params) throws Exception,RemoteException;

}
