/*
 * Declares data access for stations: paged queries over stations and over existing-station info,
 * each with a count, several saveStation overloads, deletion by domain, authorization by station,
 * and lookups by id, staff or organization. getStationValue and getSysStationByOrgStationTypeId
 * return one ISysStationValue, and the other lookups return arrays.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.bo.sysmgr.SysStationBeanInfo;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.rmi.RemoteException;
import java.util.Map;

public abstract interface ISysStationDAO
{
  public abstract ISysStationValue[] queryStation(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  public abstract int queryStationCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * The two single-argument saveStation forms differ only in array type, so a call such as
   * saveStation(null) is ambiguous and needs a cast to pick one.
   */
  public abstract String saveStation(ISysStationValue[] stations)
    throws Exception, RemoteException;

  public abstract String saveStation(IQSysStationInfoExsitValue[] stations)
    throws Exception, RemoteException;

  /**
   * Unlike getSysStationInfo, this form also narrows by orgRoleTypeId.
   */
  public abstract SysStationBeanInfo[] getSysStationInfoOfReal(long domainId, long orgId, long orgRoleTypeId)
    throws Exception, RemoteException;

  public abstract String saveAuthorizationByStation(ISysAuthorValue[] authors)
    throws Exception, RemoteException;

  /**
   * This and getStationValuesByStaffId declare only Exception, not RemoteException.
   */
  public abstract ISysStationValue getStationValue(long stationId)
    throws Exception;

  public abstract ISysStationValue[] getStationValuesByStaffId(long staffId, long domainId)
    throws Exception;

  public abstract SysStationBeanInfo[] getSysStationInfo(long domainId, long orgId)
    throws Exception, RemoteException;

  public abstract ISysStationValue[] getSysStationByOrgId(long domainId, long orgId)
    throws Exception, RemoteException;

  /**
   * Returns one value for the domainId, orgId and stationTypeId triple rather than an array.
   */
  public abstract ISysStationValue getSysStationByOrgStationTypeId(long domainId, long orgId, long stationTypeId)
    throws Exception, RemoteException;

  /**
   * queryQSysStationInfoExsitCount takes the same condition, parameter map and extendBOAttrs, so a
   * page and its total can share one filter.
   */
  public abstract IQSysStationInfoExsitValue[] queryQSysStationInfoExsit(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  public abstract int queryQSysStationInfoExsitCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * This overload takes domainId first, as deleteStation does, so it takes two arguments and
   * does not clash with the single-array forms.
   */
  public abstract String saveStation(long domainId, IQSysStationInfoValue[] stations)
    throws Exception, RemoteException;

  public abstract String deleteStation(long domainId, IQSysStationInfoExsitValue[] stations)
    throws Exception, RemoteException;
}
