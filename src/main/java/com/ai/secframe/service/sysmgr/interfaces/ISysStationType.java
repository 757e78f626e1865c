package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.rmi.RemoteException;
import java.util.Map;

/** 
 * 系统角色的业务接口
 */
public interface ISysStationType {
    /**
     * 取得角色类型
     * @param fieldNames
     * @param sqlWhere
     * @param parameter
     * @param beginRecord
     * @param recordCount
     * @param isCacheable
     * @param orderByColumns
     * @return ISysStationTypeValue[]
    */
    public ISysStationTypeValue[] queryStationType(String[] fieldNames,
                                                String sqlWhere,
                                                Map parameter,
                                                int beginRecord,
                                                int recordCount,
                                                boolean isCacheable,
                                                String[] orderByColumns) throws Exception,RemoteException;

    /**
     * 添加和修改角色
     * @param orgId
     * @param values
     * @return void
     * @throws Exception
     */
    public void saveStationType(long orgId, ISysStationTypeValue values) throws Exception,RemoteException;
    
    /**
     * 查询角色类型
     * @param fieldNames
     * @param sqlWhere
     * @param parameter
     * @param beginRecord
     * @param recordCount
     * @param isCacheable
     * @param orderByColumns
     * @return ISysStationTypeKindValue[]
     */
    public ISysStationTypeKindValue[] querySysStationTypeKind(String[] fieldNames,
                                                              String sqlWhere,
                                                              Map parameter,
                                                              int beginRecord,
                                                              int recordCount,
                                                              boolean isCacheable,
                                                              String[] orderByColumns) throws Exception,RemoteException;
   
    /**
     * Takes orgId first and a single kind value, the same layout as saveStationType.
     */
    public void saveStationTypeKind(long orgId, ISysStationTypeKindValue value) throws Exception,RemoteException;
    
    /**
     * Paged query of station type to function links. getStationTypeFuncValue below fetches them by
     * station type ID alone.
     */
    public ISysStationTypeFuncValue[] querySysStationTypeFuncValue(String[] fieldNames,
                                                            String sqlWhere,
                                                            Map parameter,
                                                            int beginRecord,
                                                            int recordCount,
                                                            boolean isCacheable,
                                                            String[] orderByColumns) throws Exception,RemoteException;
    
    /**
     * Function IDs arrive as strings while the station type and org IDs are long. orgId comes last
     * here but first in saveStationType and saveStationTypeKind.
     */
    public void saveStationtypeFunc(long stationTypeId, String[] functionId, long orgId) throws Exception,RemoteException;
    
    /**
     * 取得特定组织机构 岗位角色
     */
    public SysStationKindAndTypeBeanInfo[] getSysStationKindAndTypeInfo(long stationTypeId, long roleKindId) throws Exception,RemoteException;
    
    /**
     * 保存岗位角色组织机构关联
     */
    public void saveStationTypeOrgRoleTypeRelat(long roleKindId, SysStationKindAndTypeBeanInfo[] sysStationKindAndTypeBeanInfo, long stationTypeId) throws Exception,RemoteException;
    
    /**
     * 检查岗位角色是否有效
     * @param orgId
     * @param stationId
     * @param stationTypeId
     * @return boolean
     * @throws Exception
     */
    public boolean hasStationType(long orgId, long stationId, long stationTypeId) throws Exception;
    
    /**
     * Takes stationId and orgId, both long, so a swapped call still compiles. hasStationType takes
     * orgId first.
     */
    public long[] getStationTypeIdsByStaffId(long stationId, long orgId) throws Exception,RemoteException;
    
    /**
     * @param stationTypeId
     * @return
     * @throws Exception 
     * @throws RemoteException 
     */
    public ISysStationTypeValue getStationTypeValue(long stationTypeId) throws RemoteException, Exception;
    
    /**
     * 取得所有未失效的岗位角色类型
     * @return ISysStationTypeValue[]
     * @throws RemoteException
     * @throws Exception
     */
    public ISysStationTypeValue[] getAllStationTypes() throws RemoteException, Exception;
    
    /**
     * 通过岗位角色名称来查找岗位角色信息
     * @param stationTypeName
     * @param orgId
     * @return ISysStationTypeValue[]
     * @throws RemoteException
     * @throws Exception
     */
    public ISysStationTypeValue[] getStationTypeByCode(String[] stationTypeName,long orgId) throws RemoteException, Exception;
    
    
    /**
     * 通过岗位角色id查找到相关的功能信息
     * @param stationTypeId
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public ISysStationTypeFuncValue[] getStationTypeFuncValue(long stationTypeId) throws RemoteException, Exception;
  
}
