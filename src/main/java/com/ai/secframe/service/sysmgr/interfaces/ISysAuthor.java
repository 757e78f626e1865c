/*
 * Declares authorization operations: paged query and count of author records, saving them,
 * re-authorizing author records to other staff and drawing them back, and batch authorization by
 * station or by party role. Every method declares RemoteException besides Exception.
 */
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

    /**
     * beginRecord and recordCount select a page. querySysAuthorCount takes the same sqlWhere,
     * parameter and fieldNames, so one filter can give both a page and its total.
     */
    public ISysAuthorValue[] querySysAuthor(String[] fieldNames,
                                            String sqlWhere,
                                            Map parameter,
                                            int beginRecord,
                                            int recordCount,
                                            boolean isCacheable,
                                            String[] orderByColumns) throws Exception,RemoteException;
    
    public void saveSysAuthor(final ISysAuthorValue[] values) throws Exception,RemoteException;
    
    public int querySysAuthorCount(String sqlWhere,Map parameter,String[] fieldNames) throws Exception,RemoteException;
    
    /**
     * staffId comes before domainId here, as stationId does in queryAuthorsByStationId. Both are
     * long, so a swapped call still compiles.
     */
    public ISysAuthorValue[] queryStaffReAuthor(long staffId, long domainId)throws Exception,RemoteException;
    
    /**
     * Author and target staff IDs arrive as string arrays, not longs. drawBackReAuthorData takes
     * author IDs in the same string form.
     */
    public void addReAuthorStation(String[] syssAuthorIds, String[] targetStaffId) throws Exception,RemoteException;
    
    public void drawBackReAuthorData(String[] syssAuthorIds) throws Exception,RemoteException;
    
    /**
     * All four IDs are long and must be passed in the order domainId, orgId, orgRoleTypeId,
     * staffId; a swapped call still compiles.
     */
    public SysAuthorBeanInfo[] getSysAuthorInfo(long domainId, long orgId, long orgRoleTypeId, long staffId) throws Exception,RemoteException;
    
    public void saveBatchAuthorizationByStation(long domainId, IQSysAuthorInfoValue[] sysAuthorBeanInfoVo, DataContainerInterface[] dcs) throws Exception,RemoteException;
    
    /**
     * This overload of the method above takes the targets as long IDs instead of data containers.
     * addSysPartyRoleAuthor offers the same pair of forms.
     */
    public void saveBatchAuthorizationByStation(long domainId, IQSysAuthorInfoValue[] authorInfos, long[] ids) throws Exception,RemoteException;
    
    public void addSysPartyRoleAuthor(long domainId, DataContainerInterface[] dcs, long authorPartyId, Timestamp beginDate, Timestamp endDate, ISysStaffRoleAuthorValue[] sysStaffRoleAuthors) throws Exception,RemoteException;
    
    /**
     * Overload that takes the staff IDs as plain longs instead of data containers.
     */
    public void addSysPartyRoleAuthor(long domainId, long[] staffIds, long authorPartyId, Timestamp beginDate, Timestamp endDate, ISysStaffRoleAuthorValue[] sysStaffRoleAuthors) throws Exception,RemoteException;
    
    public ISysAuthorValue[] queryAuthorsByStationId(long stationId, long domainId) throws Exception,RemoteException;
}
