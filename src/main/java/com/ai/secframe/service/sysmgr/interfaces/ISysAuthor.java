package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.secframe.bo.sysmgr.SysAuthorBeanInfo;
import com.ai.secframe.ivalues.sysmgr.IQSysAuthorInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Map;

/** 
 * 授权的想关操作的业务接口
 */
public interface ISysAuthor {

    public ISysAuthorValue[] querySysAuthor(String[] fieldNames,
                                            String sqlWhere,
                                            Map parameter,
                                            int beginRecord,
                                            int recordCount,
                                            boolean isCacheable,
                                            String[] orderByColumns) throws Exception,RemoteException;
    
    /**
     * final on an interface parameter binds no implementation. The array contents can still be
     * changed.
     */
    public void saveSysAuthor(final ISysAuthorValue[] values) throws Exception,RemoteException;
    
    public int querySysAuthorCount(String sqlWhere,Map parameter,String[] fieldNames) throws Exception,RemoteException;
    
    /**
     * staffId comes before stationId here, but queryAuthorsByStationId takes them the other way
     * round. Both are long, so a swapped call still compiles.
     */
    public ISysAuthorValue[] queryStaffReAuthor(long staffId, long stationId)throws Exception,RemoteException;
    
    /**
     * Authorization and staff IDs are passed as strings here, not as long.
     */
    public void addReAuthorStation(String[] syssAuthorIds, String[] targetStaffId) throws Exception,RemoteException;
    
    public void drawBackReAuthorData(String[] syssAuthorIds) throws Exception,RemoteException;
    
    public SysAuthorBeanInfo[] getSysAuthorInfo(long stationTypeId, long orgId, long stationId, long partyId) throws Exception,RemoteException;
    
    public void saveBatchAuthorizationByStation(long staffId, IQSysAuthorInfoValue[] sysAuthorBeanInfoVo, DataContainerInterface[] dcs) throws Exception,RemoteException;
    
    /**
     * Overload of the method above that takes plain long IDs instead of data containers.
     */
    public void saveBatchAuthorizationByStation(long staffId, IQSysAuthorInfoValue[] authorInfos, long[] ids) throws Exception,RemoteException;
    
    public void addSysPartyRoleAuthor(long orgId, DataContainerInterface[] dcs, long stationTypeId, Timestamp beginDate, Timestamp endDate, ISysStaffRoleAuthorValue[] sysStaffRoleAuthors) throws Exception,RemoteException;
    
    /**
     * Overload that takes several station type IDs and a source station instead of an org ID and
     * data containers.
     */
    public void addSysPartyRoleAuthor(long stationId, long[] stationTypeId, long stationId_Source, Timestamp beginDate, Timestamp endDate, ISysStaffRoleAuthorValue[] sysStaffRoleAuthors) throws Exception,RemoteException;
    
    public ISysAuthorValue[] queryAuthorsByStationId(long stationId, long staffId) throws Exception,RemoteException;
}
