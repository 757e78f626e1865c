/*
 * Declares data access for station types, their kinds and their function links: paged queries,
 * saves, lookups by id, code or staff, and reading and writing the kind-and-type set tied to an
 * org role type. The methods from getStationType onward declare only Exception.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.rmi.RemoteException;
import java.util.Map;

public abstract interface ISysStationTypeDAO
{
  public abstract ISysStationTypeValue[] queryStationType(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  public abstract int queryStationTypeCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * Saves one station type per call, whereas the saves in ISysStationDAO take arrays.
   */
  public abstract void saveStationType(ISysStationTypeValue stationType)
    throws Exception, RemoteException;

  public abstract ISysStationTypeKindValue[] querySysStationTypeKind(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * Takes domainId ahead of the value and declares only Exception, unlike the other saves in this
   * interface.
   */
  public abstract void saveStationTypeKind(long domainId, ISysStationTypeKindValue stationTypeKind)
    throws Exception;

  public abstract ISysStationTypeFuncValue[] querySysStationTypeFuncValue(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * funcIds are strings while stationTypeId and domainId are longs, so callers holding numeric
   * function ids must convert them first.
   */
  public abstract void saveStationtypeFunc(long stationTypeId, String[] funcIds, long domainId)
    throws Exception, RemoteException;

  /**
   * Reads the kind-and-type infos for a domainId and orgRoleTypeId.
   * saveStationTypeOrgRoleTypeRelat takes the same two ids with an array of the same type, so a
   * result read here can be edited and written back.
   */
  public abstract SysStationKindAndTypeBeanInfo[] getSysStationKindAndTypeInfo(long domainId, long orgRoleTypeId)
    throws Exception, RemoteException;

  public abstract void saveStationTypeOrgRoleTypeRelat(long domainId, SysStationKindAndTypeBeanInfo[] kindAndTypeInfos, long orgRoleTypeId)
    throws Exception, RemoteException;

  public abstract ISysStationTypeValue getStationType(long stationTypeId)
    throws Exception;

  public abstract ISysStationTypeValue[] getAllStationTypes()
    throws Exception;

  /**
   * Returns the function links of one station type by id, without the paged column and condition
   * arguments of querySysStationTypeFuncValue.
   */
  public abstract ISysStationTypeFuncValue[] getStationTypeFuncValue(long stationTypeId)
    throws Exception;

  /**
   * codes is an array, so one call can look up several station types within a single
   * domainId.
   */
  public abstract ISysStationTypeValue[] getStationTypeByCode(String[] codes, long domainId)
    throws Exception;

  public abstract ISysStationTypeValue[] getStationTypeByStaffId(long staffId)
    throws Exception;
}
