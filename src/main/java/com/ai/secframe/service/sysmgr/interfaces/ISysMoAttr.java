/*
 * Single-call contract that saves a batch of managed-object attributes under one object id and one
 * domain.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;

/** Attributes of managed objects (service.sysmgr.SysMoAttr). */
public interface ISysMoAttr
{
    public void saveMoAttr(ISysMoAttrValue[] iSysMoAttrValues, String moId, long domainId) throws Exception;
}
