package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.util.Map;

public abstract interface IPrivilegeDAO
{
  /**
   * Returns one page of permissions. Give qrySysPermissionCount the same condition, parameter map
   * and extendBOAttrs, so the total agrees with the page.
   */
  public abstract IQrySysPermissionValue[] qrySysPermission(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception;

  public abstract int qrySysPermissionCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception;

  public abstract ISysPermissionValue[] getOperatorMo(String operatorId)
    throws Exception;

  /**
   * validDate and expireDate arrive as strings, so their format is fixed by the implementation and
   * not by this signature.
   */
  public abstract void saveSysPermission(String targetId, String[] moIds, String targetType, String operatorId, String permissionType, String validDate, String expireDate, String notes, String state, String extendValue, long opStaffId)
    throws Exception;

  public abstract ISysStationValue[] qryStationValue(String condition)
    throws Exception;

  public abstract ISysStationTypeValue[] qryStationTypeValue(String condition)
    throws Exception;

  public abstract ISysPermissionValue[] qrySysPermByMoFullName(String moFullName)
    throws Exception;
}
