package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.rmi.RemoteException;
import java.util.Map;

/** 
 * 权限的业务接口
 */
public interface IPrivilege {

    /**
     * 取得操作员
     * @param operatorID 操作员长编码
     * @return 操作员mo ID
     * @throws Exception
     */
    public String getOperatorMo(String operatorID) throws Exception;
    
    /**
     * Paged query. qrySysPermissionCount takes the same condition, parameter map and field names,
     * so a page and its total can be built from one set of arguments.
     */
    public IQrySysPermissionValue[] qrySysPermission(String[] fieldNames,
                                                     String sqlWhere,
                                                     Map parameter,
                                                     int beginRecord,
                                                     int pageSize,
                                                     boolean isCacheable,
                                                     String[] orderByColumns) throws Exception;
    
    /**
     * id is an array while every other field is single, and domainId is a long.
     */
    public void saveSysPermission(String type, String[] id, String moId, String moOper, 
            String moPro, String moProE, String moCon, String moName, String strCon, String dealType,long domainId) throws Exception;
    
    /**
     * Takes a where condition as a String, as qryStationValue does.
     */
    public ISysStationTypeValue[] qryStationTypeValue(String condition) throws Exception;
    
    public ISysStationValue[] qryStationValue(String condition) throws Exception;
    
    public int qrySysPermissionCount(String sqlWhere,Map parameter,String[] fieldNames) throws Exception;
    
    /**
     * Takes the full name of a managed object type.
     */
    public ISysPermissionValue[] getSysPermissionValues(String moFullName) throws Exception;
    
    /**
     * Takes a domain ID besides the org ID. Both are long and must be passed in this order.
     */
    public IStaffValue[] qrySysStaffByOrgId(long domainId, long orgId) throws Exception,RemoteException;
    
    public IQrySysPermissionValue[] qryStaffByMoId(String[] fieldName,
                                                   String whereClause,
                                                   Map parameter,
                                                   int beginIndex,
                                                   int size,
                                                   boolean isNeedTotal,
                                                   String[] order) throws Exception,RemoteException;
    
}
