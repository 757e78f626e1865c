package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.bo.sysmgr.SysStationBeanInfo;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.rmi.RemoteException;
import java.util.Map;

/** 
 * 岗位/工单的业务接口
 */
public interface ISysStation {

    
    public ISysStationValue[] querySysStation(String[] fieldNames,
                                                String sqlWhere,
                                                Map parameter,
                                                int beginRecord,
                                                int recordCount,
                                                boolean isCacheable,
                                                String[] orderByColumns) throws Exception,RemoteException;

    /** 
     * 保存员工的岗位信息，不能用于保存工单信息
     * 提供给员工管理臃用
     */
    public void saveStation(final IQSysStationInfoExsitValue[] valueList) throws Exception,RemoteException;

    
    /**
     * final on these array parameters binds no implementation, and the array contents can still be
     * changed.
     */
    public void saveSysStation(final ISysStationValue[] values) throws Exception,RemoteException;
    
    /**
     * Same as getSysStationInfo below but also takes an org role type id.
     */
    public SysStationBeanInfo[] getSysStationInfoOfReal(long domainId, long orgId, long orgRoleTypeId) throws Exception,RemoteException;
    
    /**
     * domainId is an int here, unlike the long domain ids elsewhere. A long value must be cast,
     * and it keeps its value only within int range.
     */
    public void saveAuthorizationByStation(int domainId, ISysAuthorValue[] sysAuthorValues) throws Exception,RemoteException;
    
    public SysStationBeanInfo[] getSysStationInfo(long domainId, long orgId) throws Exception,RemoteException;
    
    /**
     * 为一个员工添加岗位信息，不能用于工单，只用于个人
     */
	public void saveStation(long domainId,IQSysStationInfoValue[] sysqStationBeanInfoVo ) throws Exception,RemoteException;
	
    /**
     * 将一个员工的岗位信息删除
     */
	public void deleteStation(long domainId, IQSysStationInfoExsitValue[] sysqStationBeanInfoExsitVo) throws Exception,RemoteException;
	
	/**
	 * 获取员工岗位
	 * @param staffId
	 * @param domainId
	 * @return
	 * @throws Exception
	 */
	public long[] getStationIdsByStaffId(long staffId, long domainId) throws Exception;
	
	/**
	 * 通过岗位id获取信息
	 * @param stationId
	 * @return
	 * @throws Exception
	 */
	public ISysStationValue getStationValue(long stationId) throws Exception;
	
	/**
	 * Argument order is staffId, stationId, domainId, as in ISysStationType.hasStationType with a
	 * station type id. All three are long, so a swapped call still compiles.
	 */
	public boolean hasStation(long staffId, long stationId, long domainId) throws Exception;
	
	/**
	 * Count counterpart of queryQSysStationInfoExsit, taking the same condition, parameters and
	 * field names.
	 */
	public int queryQSysStationInfoExsitCount(String sqlWhere,Map parameter,String[] fieldNames) throws Exception,RemoteException;
	
    public IQSysStationInfoExsitValue[] queryQSysStationInfoExsit(String[] fieldNames,
                                                            String sqlWhere,
                                                            Map parameter,
                                                            int beginRecord,
                                                            int recordCount,
                                                            boolean isCacheable,
                                                            String[] orderByColumns) throws Exception,RemoteException;
    
    /**
     * @param domainId
     * @param orgId 机构ID
     * @return ISysStationValue[] 
     * @throws Exception 
     * @throws RemoteException 
     */
    public ISysStationValue[] getSysStationByOrgId(long domainId, long orgId) throws Exception,RemoteException;
    
    /**
     * 根据ORGID，STATIONID查询岗位对象
     * @param domainId
     * @param orgId 机构ID
     * @param stationTypeId 岗位角色ORGID
     * @return ISysStationValue 
     * @throws Exception 
     * @throws RemoteException 
     */
    public ISysStationValue getSysStationByOrgStationTypeId(long domainId, long orgId, long stationTypeId) throws Exception,RemoteException;
}
