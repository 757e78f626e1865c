/*
 * Declares data access for MO operations: a save of several operations under one moId and
 * domainId, a paged query with a matching count, and an unpaged query by condition and parameter
 * map.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;

import java.util.Map;

public abstract interface ISysMoOpDAO
{
  public abstract void saveMoOp(ISysMoOpValue[] moOps, String moId, long domainId)
    throws Exception;

  public abstract int getBeansCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception;

  public abstract ISysMoOpValue[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception;

  public abstract ISysMoOpValue[] qrySysMoOp(String condition, Map parameter)
    throws Exception;
}
