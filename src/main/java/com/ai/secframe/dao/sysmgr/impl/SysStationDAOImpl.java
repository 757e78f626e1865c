/*
 * Data access for stations in a security framework, built on appframe2 engines and the data store.
 * It covers paged queries, counts, single lookups, organization-based lookups and batch saves that
 * build a comma-separated "id|operation" report. Deletes are soft: the row is reloaded and its
 * state is set to 0, and active rows are those with state 1. Station inserts and updates are
 * checked for duplicates by ifCouldSaveStation before they are written, and most station writes
 * also record an operation log (1 for add, 2 for modify or delete).
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.bo.sysmgr.SysStationBean;
import com.ai.secframe.bo.sysmgr.SysStationBeanInfo;
import com.ai.secframe.bo.sysmgr.SysStationEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysStationDAOImpl implements ISysStationDAO
{

    /**
     *
     * @param attrList String[]
     * @param aCondition String
     * @param aParameterList HashMap
     * @param aStartNum int
     * @param aEndNum int
     * @param aFkFlag boolean
     * @param aExtenBOArray String[]
     * @throws Exception
     * @throws RemoteException
     * @return ISysStationValue[]
     */
    public ISysStationValue[] queryStation(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
                                           boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException
    {
        // Delegates straight to the engine; the Map argument must really be a HashMap at runtime,
        // otherwise the cast throws ClassCastException before any query runs.
        return SysStationEngine.getBeans(attrList, aCondition, (HashMap) aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
    }

    /**
     *
     * @param aCondition String
     * @param aParameterList HashMap
     * @param aExtenBOArray String[]
     * @throws RemoteException
     * @return int
     */
    public int queryStationCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException
    {
        // The count is built from the condition and parameters alone, so it matches queryStation
        // only when both receive the same condition and map.
        return SysStationEngine.getBeansCount(aCondition, (HashMap) aParameterList);
    }

    /**
     *
     * @param StationValue ISysStationValue[]
     * @throws Exception
     * @throws RemoteException
     * @return String
     */
    public String saveStation(ISysStationValue[] StationValue) throws Exception, RemoteException
    {
        // Each handled bean appends one "id|op," token, e.g. a new bean given id 101 followed by a
        // modified bean 7 yields "101|add,7|modified,"; an empty array, or beans that are neither
        // new, modified nor deleted, leave it as "".
        String returnValue = "";
        for (int n = 0; n < StationValue.length; n++)
        {
            // transfer turns the incoming value into a bean whose new/modified/deleted status
            // picks the branch below; the checks are exclusive and tested in that order.
            SysStationBean sysStationBean = SysStationEngine.transfer(StationValue[n]);

            if (sysStationBean.isNew())
            {
                // The key is taken from the engine's sequence before saving, so the returned
                // report can contain it.
                long Stationid = SysStationEngine.getNewId().longValue(); //权限点表主键
                returnValue = returnValue + Stationid + "|add" + ",";
                sysStationBean.setStationId(Stationid);
                // New stations always start active (state 1), whatever state the caller supplied.
                sysStationBean.setState(1);
                sysStationBean.save();
                /*
                 *调用接口保存日志
                 */
                SaveOperateLog.saveSysStationLog(sysStationBean, 1L);
            }
            else if (sysStationBean.isModified())
            {
                // For an update the caller's own key is kept and the log entry is written before
                // the bean is saved.
                long Stationid = sysStationBean.getStationId(); //权限点表主键
                returnValue = returnValue + Stationid + "|modified" + ",";
                /*
                 *调用接口保存日志
                 */
                SaveOperateLog.saveSysStationLog(sysStationBean, 2L);
                sysStationBean.save();
            }
            else if (sysStationBean.isDeleted())
            {
                //删除操作修改状态位，不进行物理删除。
                SysStationBean bean = SysStationEngine.getBean(sysStationBean.getStationId());
                returnValue = returnValue + sysStationBean.getStationId() + "|delete" + ",";
                bean.setState(0);
                bean.save();
                /*
                 *调用接口保存日志
                 */
                SaveOperateLog.saveSysStationLog(bean, 2L);
            }
        }
        return returnValue;
    }

    /**获取组织对应的岗位
     */
    public com.ai.secframe.bo.sysmgr.SysStationBeanInfo[] getSysStationInfoOfReal(final long domainId, final long partyId,
                      final long partyRoleTypeId)
    throws Exception, java.rmi.RemoteException{
      // Every parameter is passed as a String; the keys must match the named parameters in the
      // mapped SQL of CSysStationInfo.
      java.util.HashMap parameter = new java.util.HashMap();
      parameter.put("orgId",java.lang.Long.toString(partyId));
      parameter.put("domainId",java.lang.Long.toString(domainId));
      parameter.put("orgRoleTypeId",java.lang.Long.toString(partyRoleTypeId));
      java.sql.Connection conn = null;
      java.sql.ResultSet resultset = null;
      SysStationBeanInfo[] list = null;
      try {
          // The connection comes from the current session and is closed in the finally block
          // below, after the result set.
          conn = ServiceManager.getSession().getConnection();

          // The SQL text is not written here; it is read from the mapping entity of the named
          // object type, so changing the query means changing that mapping.
          String sql = ServiceManager.
                        getObjectTypeFactory().getInstance("com.ai.secframe.bo.sysmgr.CSysStationInfo").
                        getMapingEnty();
          resultset = ServiceManager.getDataStore().retrieve(conn,sql,parameter);
          // The result is cast to
          // SysStationBeanInfo[], so the container class must be SysStationBeanInfo.
          list = (SysStationBeanInfo[]) ServiceManager.getDataStore().crateDtaContainerFromResultSet(
              SysStationBeanInfo.class,
              SysStationBeanInfo.getObjectTypeStatic(),
              resultset,
              null, true);
      }
      finally {
          if (resultset != null)
              resultset.close();
          if (conn != null)
              conn.close();
      }
      return list;
    }

    /**
     * 根据岗位进行授权，返回各记录的主键和操作类型；删除时将状态置为无效
     * @return String
     * @param sysauthors ISysAuthorValue[]
     */
    public String saveAuthorizationByStation(ISysAuthorValue[] sysauthors) throws Exception, RemoteException{
        // Follows the same "id|op," report format as saveStation, but writes authorizations and
        // records no operation log.
        String returnValue = "";
        for (int n = 0; n < sysauthors.length; n++){
            SysAuthorBean sysAuthorBean = SysAuthorEngine.transfer(sysauthors[n]);
            if (sysAuthorBean.isNew()){
                // The key for a new authorization is allocated before the save so that it can go
                // into the returned report.
                long authorid = SysAuthorEngine.getNewId().longValue(); //员工权限点关系表主键
                returnValue = returnValue + authorid + "|add" + ",";
                sysAuthorBean.setAuthorId(authorid);
                sysAuthorBean.save();
            }
            else if (sysAuthorBean.isModified()){
                long authorid = sysAuthorBean.getAuthorId();
                returnValue = returnValue + authorid + "|modified" + ",";
                sysAuthorBean.save();
            }
            else if (sysAuthorBean.isDeleted()){
                long authorid = sysAuthorBean.getAuthorId();
                returnValue = returnValue + authorid + "|delete" + ",";
                //修改位变为无效
                SysAuthorBean bean = SysAuthorEngine.getBean(authorid);
                bean.setState(0L);
                bean.save();
            }
        }
        return returnValue;
    }

    /***
     * 通过权限点的主键，获得对应的权限点对象
     * @param pStationId long
     * @return ISysStationValue
     */
    public ISysStationValue getStationValue(long pStationId) throws Exception{
        // Returns the engine bean for the key directly as the value interface.
        return SysStationEngine.getBean(pStationId);
    }

    /**
     * 获取员工指定域内对应的拥有的权限点
     * @return ISysStationValue
     * @param pDomainId long
     * @param pStaffId long
     */
    public ISysStationValue[] getStationValuesByStaffId(long pStaffId , long pDomainId) throws Exception{
        Map paraMap = new HashMap();
        // The base SQL comes from the CQSysStationByStaffId mapping; the optional domain filter
        // below is appended to its end, so that text must leave the statement open for an "and
        // a.domain_id" clause.
        String sql = ServiceManager.getObjectTypeFactory().getInstance("com.ai.secframe.bo.sysmgr.CQSysStationByStaffId").getMapingEnty();
        paraMap.put("staff_id",new Long(pStaffId));
        StringBuffer sBuff = new StringBuffer();
        // A domainId of -1 means all domains: no clause is added and no domain_id parameter is
        // bound.
        if (pDomainId != -1){
            sBuff.append(" and a.domain_id = :domain_id ");
            paraMap.put("domain_id",new Long(pDomainId));
        }
        if (sBuff.length() > 0) sql = sql + sBuff.toString();
        return SysStationEngine.getBeansFromSql(sql,paraMap);
    }
    /***
     * 获取指定域内组织对应的拥有的岗位
     */
    public com.ai.secframe.bo.sysmgr.SysStationBeanInfo[] getSysStationInfo(final long domainId, final long orgId)
        throws Exception, java.rmi.RemoteException{
        java.sql.Connection conn = null;
        try {
            // The connection is used only for the retrieve below and is always closed in finally,
            // even if the organization lookup fails.
            conn = ServiceManager.getSession().getConnection();
            //1。根据组织id获取组织
            com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo orgInfoSV = (com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory.getService(
                "com.ai.secframe.service.orgmodel.OrgModelInfo");
            // The organization's role type is read from the org model service; if getOrgByOrgId
            // returns null, the next line throws NullPointerException.
            com.ai.secframe.ivalues.orgmodel.IOrganizeValue orgValue = orgInfoSV.getOrgByOrgId(orgId, -1L,domainId);
            long orgRoleTypeId = orgValue.getOrgRoleTypeId();
            java.util.HashMap map = new java.util.HashMap();
            // These lowercase keys differ from those in getSysStationInfoOfReal, so they must
            // match the parameter names of SysStationBeanInfo's own object type.
            map.put("orgid",String.valueOf(orgId));
            map.put("domainid",String.valueOf(domainId));
            map.put("orgroletypeid",String.valueOf(orgRoleTypeId));
            SysStationBeanInfo[] list = (SysStationBeanInfo[]) ServiceManager.getDataStore().retrieve(
                conn, SysStationBeanInfo.class, SysStationBeanInfo.getObjectTypeStatic(), null, "", map, -1, -1, true, false, null);
            //用带层次的树屏蔽多余的部分
            com.ai.appframe2.util.SortTreeNode root = com.ai.appframe2.util.SortTreeNode.buildTree(list);
            // The rows are returned in the order and selection produced by the sorted tree, not as
            // the raw retrieve result.
            SysStationBeanInfo[] result = (SysStationBeanInfo[]) root.toArrayOfData(new SysStationBeanInfo[0]);
            return result;
        }
        finally {
            if(conn != null)
                conn.close();
        }

    }

    /**
     * 查询当前用户所在域下的岗位信息
     * @param attrList String[]
     * @param aCondition String
     * @param aParameterList HashMap
     */
    public com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue[] queryQSysStationInfoExsit(String[] attrList, String aCondition, Map aParameterList,
            int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException{
        // The domain always comes from the logged-in user, and any domainId the caller put in the
        // map is overwritten.
        long domainId  = ServiceManager.getUser().getDomainId();
        //添加域
        HashMap map = (HashMap) aParameterList;
        // This writes into the caller's own map, so the caller sees the added domainId after the
        // call.
        map.put("domainId",String.valueOf(domainId));
        //取出岗位列表
        return com.ai.secframe.bo.sysmgr.QSysStationInfoExsitEngine.getBeans(attrList, aCondition,
            map, aStartNum, aEndNum, aFkFlag, aExtenBOArray);

    }

    /**
     *
     * @param aCondition String
     * @param aParameterList HashMap
     * @param aExtenBOArray String[]
     * @throws RemoteException
     * @return int
     */
    public int queryQSysStationInfoExsitCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException{
        // Applies the same domain injection as queryQSysStationInfoExsit, so count and page use
        // identical parameters.
        long domainId  = ServiceManager.getUser().getDomainId();
        //添加域
        HashMap map = (HashMap) aParameterList;
        map.put("domainId",String.valueOf(domainId));
        return com.ai.secframe.bo.sysmgr.QSysStationInfoExsitEngine.getBeansCount(aCondition, map);
    }

    /**
     * 保存岗位
     * @param domainId long
     * @param stationTypeValue IQSysStationInfoValue[]
     */
    public String saveStation(final long domainId, final com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue[] stationTypeValue)
        throws Exception, java.rmi.RemoteException{
        String returnValue = "";

        for (int i = 0; i < stationTypeValue.length; i++) {
            // getFl carries "TYPE[,FLAG]": "STATION_TYPE" gives flag "", "STATION_TYPE,DELETE"
            // gives flag "DELETE", and only the first of these is processed; any other first token
            // is ignored.
            String fl[] = stationTypeValue[i].getFl().split(",");
            String flag = "";
            if (fl.length > 1) {
                flag = fl[1];
            }
            if (fl[0].equals("STATION_TYPE") && !flag.equals("DELETE")) {
                //新增
                if (stationTypeValue[i].getStationId() == -1) {
                    // The id is allocated and added to the report before validation; if
                    // ifCouldSaveStation throws, the exception ends the whole batch and this row
                    // is not written.
                    long stationId = SysStationEngine.getNewId().longValue();
                    returnValue = returnValue + stationId + "|add" + ",";
                    //同一个组织下，不能有相同的岗位类型
                    this.ifCouldSaveStation(stationId,
                                            stationTypeValue[i].getOrganizeId(),
                                            stationTypeValue[i].getStationTypeId(),
                                            stationTypeValue[i].getStationCode(), stationTypeValue[i].getStationName(),
                                            domainId, "add");
                    SysStationBean stationBean = new SysStationBean();
                    stationBean.setStationId(stationId);
                    stationBean.setCode(stationTypeValue[i].getStationCode());
                    stationBean.setName(stationTypeValue[i].getStationName());
                    stationBean.setOrganizeId(stationTypeValue[i].getOrganizeId());
                    stationBean.setStationTypeId(stationTypeValue[i].getStationTypeId());
                    stationBean.setWorkDesc(stationTypeValue[i].getWorkDesc());
                    // setDomainId takes an int, so the long domainId is narrowed by intValue and
                    // values outside the int range would wrap.
                    stationBean.setDomainId(new Long(domainId).intValue());
                    // Inserts always start active; workDesc and notes are copied as given.
                    stationBean.setState(1);
                    stationBean.setNotes(stationTypeValue[i].getNotes());
                    stationBean.save();
                    //日志
                    SaveOperateLog.saveSysStationLog(stationBean, 1L);
                }
                else {
                  //修改
                  long stationId = stationTypeValue[i].getStationId();
                  returnValue = returnValue + stationId + "|modified" + ",";
                  //校验相同的CODE、NAME
                  this.ifCouldSaveStation(stationId,
                                          stationTypeValue[i].getOrganizeId(),
                                          stationTypeValue[i].getStationTypeId(),
                                          stationTypeValue[i].getStationCode(), stationTypeValue[i].getStationName(),
                                          domainId,"modify");
                  // The stored row is reloaded and every editable field is overwritten, and state
                  // is forced back to 1, so an update also reactivates a soft-deleted station.
                  SysStationBean stationBean = SysStationEngine.getBean(stationId);
                  stationBean.setCode(stationTypeValue[i].getStationCode());
                  stationBean.setName(stationTypeValue[i].getStationName());
                  stationBean.setOrganizeId(stationTypeValue[i].getOrganizeId());
                  stationBean.setStationTypeId(stationTypeValue[i].getStationTypeId());
                  stationBean.setWorkDesc(stationTypeValue[i].getWorkDesc());
                  stationBean.setNotes(stationTypeValue[i].getNotes());
                  stationBean.setDomainId(new Long(domainId).intValue());
                  stationBean.setState(1);
                  //日志操作
                  SaveOperateLog.saveSysStationLog(stationBean, 2L);
                  stationBean.save();
                }
            }
        }

        return returnValue;
    }

    /**
     * 有关联的岗位不能删除
     * @param domainId long
     * @param stationTypeValue IQSysStationInfoExsitValue[]
     */
    public String deleteStation(final long domainId, final com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue[] stationTypeValue)
        throws Exception, java.rmi.RemoteException{
        String returnValue = "";
        String cond = "";
        for (int i = 0; i < stationTypeValue.length; i++) {
            SysStationBean sysStationBean = null;
            // Only entries flagged as deleted are handled; the others add nothing to the report,
            // which here lists bare ids such as "12,15," with no operation tag.
            if (stationTypeValue[i].isDeleted()) {
                long stationId = stationTypeValue[i].getStationId();
                //检查是否有关联，有关联不能删除
                sysStationBean = SysStationEngine.getBean(stationId);
                // A station counts as in use when any active authorization (state 1) in the same
                // domain refers to it.
                cond = "station_id = :stationId and domain_id = :domainId and state = 1";
                HashMap map = new HashMap();
                map.put("stationId",Long.toString(stationId));
                map.put("domainId", Long.toString(domainId));
                //检查权限，
                int count = SysAuthorEngine.getBeansCount(cond,map);
                // The exception stops the loop, so stations earlier in the array may already have
                // been set to state 0 and saved by then.
                if(count > 0){
                    throw new DeleteException("权限点--"+sysStationBean.getName()+"--已经被授权，不能删除");
                }
                //只是存有岗位的关系，也可以删除
                returnValue = returnValue + stationId + ",";
                // The soft delete keeps the row and saves only the state change, followed by a
                // modify-type (2) log entry.
                sysStationBean.setState(0);
                sysStationBean.save();
                //保存操作日志
                SaveOperateLog.saveSysStationLog(sysStationBean, 2L);
            }
        }
        return returnValue;
    }

    /**
     * 判断同一域内不能有相同的CODE、NAME，新增时同一组织下不能有相同的岗位类型
     * @throws Exception
     */
    private void ifCouldSaveStation(long stationId,
                                    long organizeId,
                                    long stationTypeId,
                                    String code,
                                    String name,
                                    long domainId,
                                    String flag) throws Exception {
        //先判断是否有相同的CODE
        HashMap codeMap = new HashMap();
        // Code and name are trimmed before comparison, so a null code or name throws
        // NullPointerException here.
        codeMap.put("code", code.trim());
        // Matches other active stations in the same domain; excluding stationId keeps a row from
        // colliding with itself on update, and for an add the freshly allocated id matches nothing
        // yet.
        String cond = "CODE = :code" +
                      " and STATE = 1 and STATION_ID !=" + stationId + " and DOMAIN_ID = " + domainId;
        SysStationBean[] stationBeans = SysStationEngine.getBeans(cond,codeMap);
        if(stationBeans.length > 0){
            throw new AddException("已经存在相同CODE的权限点，保存失败!");
        }

      //先判断是否有相同的NAME
      HashMap nameMap = new HashMap();
      // Name uniqueness uses the same domain-wide, active-only scope as the code check.
      nameMap.put("name", name.trim());
      cond = "NAME = :name" +
             " and STATE = 1 and STATION_ID !=" + stationId + " and DOMAIN_ID = " + domainId;
      stationBeans = SysStationEngine.getBeans(cond,nameMap);
      if (stationBeans.length > 0) {
          throw new AddException("已经存在相同NAME的权限点，保存失败!");
      }
      /*新增权限点才会做校验，修改权限点不做校验，因为允许多个岗位选择**/
      if (flag.equals("add")) {
          cond = "ORGANIZE_ID=" + organizeId + " AND STATION_TYPE_ID=" +
                 stationTypeId + " and STATE = 1 and DOMAIN_ID = " +
                 domainId;
          stationBeans = SysStationEngine.getBeans(cond,
                  null);
          if (stationBeans.length > 0) {
              throw new AddException("已经存在相同岗位类型的权限点，新增失败!");
          }
      }
    }
    /**
     * 获取某个组织下所挂的权限点列表
     * @param domainId long
     * @param orgId long
     * @throws Exception
     * @throws RemoteException
     * @return ISysStationValue[]
     */
    public ISysStationValue[] getSysStationByOrgId(long domainId, long orgId) throws Exception,RemoteException{
    	Map paraMap = new HashMap();
    	// Only active stations (state = 1) of the organization are returned.
    	String condition = "ORGANIZE_ID" + " = :org_id and state =1 ";
        paraMap.put("org_id",new Long(orgId));
        // A domainId of -1 leaves the domain unrestricted; any other value adds a DOMAIN_ID
        // filter.
        if (domainId != -1){
            condition += " AND " + "DOMAIN_ID" + " = :domain_id";
            paraMap.put("domain_id",new Long(domainId));
        }
        return SysStationEngine.getBeans(condition,paraMap);
    }

    /**
     * 获取某个组织和岗位类型的权限点
     * @param domainId long
     * @param orgId long
     * @param stationTypeId long
     * @return ISysStationValue
     */
    public ISysStationValue getSysStationByOrgStationTypeId(long domainId,long orgId,long stationTypeId) throws Exception,RemoteException{
        Map paraMap = new HashMap();
        String condition = "ORGANIZE_ID" + " = :org_id and state=1 ";
        paraMap.put("org_id",new Long(orgId));
        condition += " and " + "STATION_TYPE_ID" + " = :stationtype_id ";
        paraMap.put("stationtype_id",new Long(stationTypeId));
        if (domainId != -1){
            condition += " AND " + "DOMAIN_ID" + " = :domain_id";
            paraMap.put("domain_id",new Long(domainId));
        }
        // Organization, station type and state are all filtered; if several rows match, only the
        // first from the engine is returned.
        ISysStationValue[] rets = SysStationEngine.getBeans(condition,paraMap);
        ISysStationValue ret = null;
        // Returns null, not an exception, when nothing matches.
        if (rets != null && rets.length > 0)
            ret = rets[0];
        return ret;
    }

    /**
     * 只改变岗位的日期
     * @param StationValue IQSysStationInfoExsitValue[]
     * @throws Exception
     * @throws RemoteException
     * @return String
     */
    public String saveStation(IQSysStationInfoExsitValue[] StationValue) throws Exception, RemoteException{
        // Only validDate and expireDate are taken from the incoming values; every other field
        // comes from the stored row.
        ISysStationValue[] sysValues = new ISysStationValue[StationValue.length];
        for (int i = 0; i < sysValues.length; i++)
        {
            // Each stored row is reloaded by key, so an unknown station id surfaces here rather
            // than in the save.
            sysValues[i] = SysStationEngine.getBean(StationValue[i].getStationId());
            sysValues[i].setExpireDate(StationValue[i].getExpireDate());
            sysValues[i].setValidDate(StationValue[i].getValidDate());
        }
        // Reuses the bean-based saveStation, where a reloaded row reaches the modified branch and
        // its log when the date setters mark it changed; that method's report is discarded and
        // null is always returned.
        saveStation(sysValues);
        return null;
    }

	
}
