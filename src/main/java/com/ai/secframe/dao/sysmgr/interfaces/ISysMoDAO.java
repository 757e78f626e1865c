package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.appframe2.common.ManagerObjectType;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;

import java.util.Map;

/**
 * getBeans has a no-argument form and a form taking a directory id. getBean returns a single value
 * for an MO id rather than an array.
 */
public abstract interface ISysMoDAO
{
  public abstract ISysMoValue saveMo(ISysMoValue mo)
    throws Exception;

  public abstract int queryByeDirFullName(ISysMoValue mo)
    throws Exception;

  public abstract ISysMoValue[] getBeans(String dirId)
    throws Exception;

  public abstract void delSysMo(ISysMoValue[] mos)
    throws Exception;

  /**
   * Returns one page of results. Pair it with getBeansCount using the same condition, parameter
   * map and extendBOAttrs.
   */
  public abstract ISysMoValue[] querySysMo(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception;

  public abstract int getBeansCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception;

  public abstract ManagerObjectType[] getManagerObjectBean()
    throws Exception;

  public abstract ISysMoValue getBean(String moId)
    throws Exception;

  public abstract ISysMoValue[] getBeans()
    throws Exception;
}
