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
     * @param domainId
     * @param values
     * @return void
     * @throws Exception
     */
    public void saveStationType(long domainId, ISysStationTypeValue values) throws Exception,RemoteException;
    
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
     * Takes domainId first and a single kind value, the same layout as saveStationType.
     */
    public void saveStationTypeKind(long domainId, ISysStationTypeKindValue value) throws Exception,RemoteException;
    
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
     * Function IDs arrive as strings while the station type and domain IDs are long. domainId comes
     * last here but first in saveStationType and saveStationTypeKind.
     */
    public void saveStationtypeFunc(long stationTypeId, String[] functionId, long domainId) throws Exception,RemoteException;
    
    /**
     * 取得特定组织机构 岗位角色
     */
    public SysStationKindAndTypeBeanInfo[] getSysStationKindAndTypeInfo(long domainId, long orgRoleTypeId) throws Exception,RemoteException;
    
    /**
     * 保存岗位角色组织机构关联
     */
    public void saveStationTypeOrgRoleTypeRelat(long domainId, SysStationKindAndTypeBeanInfo[] sysStationKindAndTypeBeanInfo, long orgRoleTypeId) throws Exception,RemoteException;
    
    /**
     * 检查岗位角色是否有效
     * @param staffId
     * @param stationTypeId
     * @param domainId
     * @return boolean
     * @throws Exception
     */
    public boolean hasStationType(long staffId, long stationTypeId, long domainId) throws Exception;
    
    /**
     * Takes staffId and domainId, both long, so a swapped call still compiles. hasStationType takes
     * a station type id between them.
     */
    public long[] getStationTypeIdsByStaffId(long staffId, long domainId) throws Exception,RemoteException;
    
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
     * @param codes
     * @param domainId
     * @return ISysStationTypeValue[]
     * @throws RemoteException
     * @throws Exception
     */
    public ISysStationTypeValue[] getStationTypeByCode(String[] codes,long domainId) throws RemoteException, Exception;
    
    
    /**
     * 通过岗位角色id查找到相关的功能信息
     * @param stationTypeId
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public ISysStationTypeFuncValue[] getStationTypeFuncValue(long stationTypeId) throws RemoteException, Exception;
  
}
