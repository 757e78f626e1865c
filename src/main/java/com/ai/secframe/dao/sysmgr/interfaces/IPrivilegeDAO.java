/*
 * Declares data access for system permissions: a paged permission query with a matching count,
 * lookups of permissions, stations and station types by condition string, and a save that writes
 * permission ids against a managed object. qrySysPermissionCount takes the same condition,
 * parameter map and extendBOAttrs as qrySysPermission, so a caller can fetch a page with one and
 * the total with the other.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.util.Map;

public abstract interface IPrivilegeDAO
{
  public abstract IQrySysPermissionValue[] qrySysPermission(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception;

  public abstract int qrySysPermissionCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception;

  public abstract ISysPermissionValue[] getOperatorMo(String condition)
    throws Exception;

  /**
   * moId and the ids arrive as strings, so their format is fixed by the implementation and not by
   * this signature.
   */
  public abstract void saveSysPermission(String type, String[] id, String moId, String moOper, String moPro, String moProE, String moCon, String moName, String strCon, String dealType, long domainId)
    throws Exception;

  public abstract ISysStationValue[] qryStationValue(String condition)
    throws Exception;

  public abstract ISysStationTypeValue[] qryStationTypeValue(String condition)
    throws Exception;

  public abstract ISysPermissionValue[] qrySysPermByMoFullName(String moFullName)
    throws Exception;
}
