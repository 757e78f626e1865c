/*
 * Station (post) service calls that fetch a DAO through ServiceFactory on every call and hand
 * saves, deletes and queries to it, keeping no state between calls. Most methods catch Throwable
 * and rethrow it wrapped in a plain Exception, while the save and delete paths first rethrow
 * AddException, UpdateException or DeleteException unchanged; the staff, single-value and
 * by-organization lookups have no try block. getSysStationInfo adds a filter after the DAO read:
 * it compares each station's organization relation line with that of the current user's
 * organization and keeps only matching stations.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.sysmgr.SysStationBeanInfo;
import com.ai.secframe.dao.sysmgr.interfaces.ISysAuthorDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of callers; every method resolves its DAO by
 * service name at call time.
 */
public class SysStationImpl implements ISysStation
{
    /**
     * 保存岗位信息
     */
    public void saveSysStation(ISysStationValue[] sysStation) throws Exception, RemoteException
    {
        ISysStationDAO dao;
        try
        {
            // The DAO is looked up by its registered name and cast to ISysStationDAO, so a name
            // that maps to another type fails with ClassCastException, which the Throwable catch
            // wraps.
            dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
                ISysStationDAO.class);

            dao.saveStation(sysStation);
        }
        catch (AddException ae)
        {
            // Add, update and delete exceptions are rethrown unchanged so callers can tell them
            // apart. Any other failure is wrapped in a plain
            // Exception. These catches must stay before the Throwable catch.
            throw ae;
        }
        catch (UpdateException ue)
        {
            throw ue;
        }
        catch (DeleteException de)
        {
            throw de;
        }
        catch (Throwable e)
        {
            // Catching Throwable also turns Errors into a checked Exception, with the original
            // kept as the cause.
            throw new Exception(e);
        }
    }

    /**
     * 返回实体岗位信息类
     */
    public SysStationBeanInfo[] getSysStationInfoOfReal(long domainId,long orgId,long orgRoleTypeId) throws Exception, RemoteException
    {
        try
        {
            ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
                ISysStationDAO.class);
            // The three filters go to the DAO as given; nothing here checks or defaults them.
            SysStationBeanInfo[] sysStationBeanInfo = dao.getSysStationInfoOfReal(domainId,orgId,orgRoleTypeId);
 
            return sysStationBeanInfo;
        }
        catch (Throwable e)
        {
            throw new Exception(e);
        }

    }

    /**
     * Stamps the given domain onto every authorization and saves them in one DAO call, with the
     * same exception handling as saveSysStation.
     */
    public void saveAuthorizationByStation(int domainId, ISysAuthorValue[] sysauthors)
        throws Exception, RemoteException
    {
        try
        {
            ISysAuthorDAO iSystemManagerdao = (ISysAuthorDAO) ServiceFactory.getService(
                "com.ai.secframe.dao.sysmgr.SysAuthorDAO",
                ISysAuthorDAO.class);
            // The domain is overwritten on each element before saving, so any domain already set
            // on the values is lost; a null array fails here with NullPointerException, which
            // reaches the caller wrapped.
            for (int i = 0; i < sysauthors.length; i++)
            {
                sysauthors[i].setDomainId(domainId);
            }
            iSystemManagerdao.saveAuthor(sysauthors);

        }
        catch (AddException e)
        {
            throw e;
        }
        catch (UpdateException e)
        {
            throw e;
        }
        catch (DeleteException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new Exception(e);

        }
    }
/**
 * 返回实体岗位信息类，按当前用户的机构权限过滤
 */
    public SysStationBeanInfo[] getSysStationInfo(long domainId, long orgId)
        throws Exception, RemoteException
    {
        try
        {
            ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService(
                "com.ai.secframe.dao.sysmgr.SysStationDAO",
                ISysStationDAO.class);
            // This is the unfiltered list; the loop below decides which entries the caller sees.
            SysStationBeanInfo[] sysStationBeanInfo = dao.getSysStationInfo(domainId, orgId);
            
            //添加用户的机构权限过滤
            IOrgModelInfo serv = (IOrgModelInfo) ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL);
            // The organization of the user bound to the current ServiceManager session, against
            // which every station is tested.
            long userOrg = ServiceManager.getUser().getOrgId();//用户的机构
            
            //返回的岗位数据
            ArrayList list = new ArrayList();
            
            //逐个判断
            for(int j=0;j<sysStationBeanInfo.length;j++){
                //如果发现一个为真,就匹配成功
                boolean flag=false;
                
                long org_id = sysStationBeanInfo[j].getOrganizeId();
                // A station whose organization id is negative is kept without any hierarchy check.
                if(org_id>-1){
                    ISysOrganizeValue[] v = serv.getOrgRelatLine(org_id);
                    // Both relation lines are fetched again for each station in the loop.
                    ISysOrganizeValue[] v1 = serv.getOrgRelatLine(userOrg);
                    // If the station's line is longer, the station is kept when the user's
                    // organization appears anywhere in it; for example, line lengths 4 and 2 with
                    // userOrg found at index 1 keep the station. Equal lengths keep it only when
                    // both ids are the same, and a shorter station line always leaves flag false,
                    // so the station is dropped.
                    if(v.length>v1.length){
                        for(int s=0;s<v.length;s++){
                            if(v[s].getOrganizeId()==userOrg){
                                flag=true;
                                break;
                            }
                        }
                    }else if(v.length==v1.length){
                        if(userOrg==org_id){
                            flag=true;
                        }
                    }
                }else{
                    flag = true;
                }
                
                //如果是符合的数据则加入
                if(flag){
                    list.add(sysStationBeanInfo[j]);
                }
            }
            // The typed zero-length array makes toArray return SysStationBeanInfo[]; if nothing
            // matched, the result is an empty array, not null.
            return (SysStationBeanInfo []) list.toArray(new SysStationBeanInfo[0]);
        }
        catch (Throwable e)
        {

            throw new Exception(e);
        }

    }
/**
 * Passes the column list, bound-parameter condition, range bounds and extension BOs to the DAO
 * untouched and returns its rows.
 */
public IQSysStationInfoExsitValue[] queryQSysStationInfoExsit(String[] attrList,
                                                        String aCondition,
                                                        Map aParameterList,
                                                        int aStartNum,
                                                        int aEndNum,
                                                        boolean aFkFlag,
                                                        String[] aExtenBOArray)
    throws Exception, RemoteException
{
    try
    {

        ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
            ISysStationDAO.class);
        IQSysStationInfoExsitValue[] sysStationValue = dao.queryQSysStationInfoExsit(attrList,
            aCondition,
            aParameterList,
            aStartNum,
            aEndNum,
            aFkFlag,
            aExtenBOArray);

        return sysStationValue;
    }
    catch (Throwable e)
    {
        throw new Exception(e);
    }

}
/**
 * Count for the same condition, parameters and extension BOs as queryQSysStationInfoExsit, without
 * range bounds, so callers can size paged results.
 */
public int queryQSysStationInfoExsitCount(String aCondition,
                                    Map aParameterList,
                                    String[] aExtenBOArray)
    throws Exception, RemoteException
{
    try
    {

        ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
            ISysStationDAO.class);
        int count = dao.queryQSysStationInfoExsitCount(aCondition, aParameterList, aExtenBOArray);

        return count;
    }
    catch (Throwable e)
    {
        throw new Exception(e);
    }

}
    /**
     * Saves station rows for a domain; there is no UpdateException catch here, unlike
     * saveSysStation.
     */
    public void saveStation(long domainId, IQSysStationInfoValue[] stationTypeValue) throws Exception, RemoteException
    {
        ISysStationDAO dao;

        try
        {
            dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
                ISysStationDAO.class);
            dao.saveStation(domainId, stationTypeValue);
        }
        catch (AddException ae)
        {
            throw ae;
        }
        catch (DeleteException de)
        {
            throw de;
        }
        catch (Throwable e)
        {
            // The stack trace is printed to standard error before wrapping, so the failure is
            // visible even if the caller swallows the exception.
            e.printStackTrace();
            throw new Exception(e);
        }

    }
/**
 * Overload without a domain id that declares only Exception; its error handling matches the
 * overload above.
 */
public void saveStation(IQSysStationInfoExsitValue[] values) throws Exception
{
    ISysStationDAO dao;

    try
    {
        dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
            ISysStationDAO.class);
        dao.saveStation(values);
    }
    catch (AddException ae)
    {
        throw ae;
    }
    catch (DeleteException de)
    {
        throw de;
    }
    catch (Throwable e)
    {
        e.printStackTrace();
        throw new Exception(e);
    }

}
    /**
     * Only DeleteException passes through unwrapped; any other failure becomes a plain Exception.
     */
    public void deleteStation(long domainId, IQSysStationInfoExsitValue[] stationTypeValue) throws Exception, RemoteException
    {
        ISysStationDAO dao;

        try
        {
            dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
                ISysStationDAO.class);
            dao.deleteStation(domainId, stationTypeValue);
        }
        catch (DeleteException de)
        {
            throw de;
        }
        catch (Throwable e)
        {
            throw new Exception(e);
        }

    }
    /**
     * 取员工对应的岗位Id列表
     * 
     * @param pStaffId 员工Id
     * @param pDomainId 域Id
     * @return 岗位Id列表
     * @throws Exception
     */
    public long[] getStationIdsByStaffId( long pStaffId,long pDomainId ) throws Exception{
        // Starting from an empty array means a null or empty DAO result yields a zero-length
        // array, never null.
        long[] reVal = new long[0];
        // This lookup passes only the service name, without the interface class used in the
        // methods above.
        ISysStationDAO dao = 
            (ISysStationDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO");
        ISysStationValue[] vals = dao.getStationValuesByStaffId(pStaffId, pDomainId);
        if ( vals != null && vals.length > 0 ){
            reVal = new long[vals.length];
            for ( int i=0; i<vals.length; i++ ){
                // Ids keep the order in which the DAO returned the station values.
                reVal[i] = vals[i].getStationId();
            }
        }
        return reVal;
    }
    
    /**
     * 获取岗位实体值对象
     * 
     * @param pStationId 岗位Id
     * @return 岗位值对象
     * @throws Exception
     */
    public ISysStationValue getStationValue( long pStationId ) throws Exception{
        return 
        ((ISysStationDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO")).
        getStationValue(pStationId);
    }
    
    /**
     * 判读员工是否具有指定岗位
     * 
     * 
     * @param pStaffId 员工Id
     * @param pStationId 岗位Id
     * @param pDomainId 域Id
     * @return 真-有此岗位，假-无此岗位
     * @throws Exception
     */
    public boolean hasStation( long pStaffId, long pStationId,long pDomainId ) throws Exception{
        boolean reVal = false;
        ISysStationDAO dao = 
            (ISysStationDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO");
        // Loads all stations of the staff member in the domain, the same DAO call used by
        // getStationIdsByStaffId.
        ISysStationValue[] vals = dao.getStationValuesByStaffId(pStaffId, pDomainId);
        if ( vals != null && vals.length > 0 ){
            for ( int i=0; i<vals.length; i++ ){
                // Linear scan that stops at the first match; for stations [10, 25] and pStationId
                // 25 it returns true at i = 1, and with no stations it stays false.
                if ( vals[i].getStationId() == pStationId ){
                    reVal = true;
                    break;
                }
            }
        }
        return reVal;
    }
    
    /**
     * 直接查询StationValue
     * 
     * @param attrList 需要查询的属性名列表
     * @param aCondition  查询的条件 eg (STAFF_ID=30) AND(USER_NAME='sample_user')
     * @param aParameterList 查询参数绑定变量的值，条件中用?代替 key=1 value=30
     *                 key=2 value='sample_user' ,这样aCondition=(STAFF_ID=?) AND(USER_NAME=?)
     * @param aStartNum 查询起始的位置
     * @param aEndNum   查询到的位置
     * @param aFkFlag   查询标志
     * @param aExtenBOArray 扩展的BO
     * @return 查询到的ISysStationValue[]
     */
    public ISysStationValue[] querySysStation(String[] attrList,
                                               String aCondition,
                                               Map aParameterList,
                                               int aStartNum,
                                               int aEndNum,
                                               boolean aFkFlag,
                                               String[] aExtenBOArray) throws Exception
    {
        // aStartNum and aEndNum reach the DAO as given, with no range check here.
        ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO",
            ISysStationDAO.class);

        // No try block here, so DAO exceptions reach the caller unwrapped.
        return dao.queryStation(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
    }

    /**
     * 根据单位关键字查找出当前单位所有岗位列表
     */
    public ISysStationValue[] getSysStationByOrgId( long domainId, long orgId) throws Exception, RemoteException
    {
        // Without a try block, DAO failures reach the caller as thrown rather than wrapped.
        return ((ISysStationDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO")).getSysStationByOrgId(domainId, orgId);
    }

    /**
     * 按单位组织(机构)和岗位类型查找岗位
     */
    public ISysStationValue getSysStationByOrgStationTypeId(long domainId, long orgId,long stationTypeId) throws Exception, RemoteException {
        // Returns a single value for the organization and station type; failures propagate
        // unwrapped as in getSysStationByOrgId.
        return ((ISysStationDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO")).getSysStationByOrgStationTypeId(domainId, orgId, stationTypeId);
    }

}
