/*
 * Contract for paged, conditional queries over managed object attribute values, a matching count,
 * and a save of attributes.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;

import java.util.Map;

/** Attributes of managed objects (dao.sysmgr.SysMoAttrDAO). */
public interface ISysMoAttrDAO
{
    public ISysMoAttrValue[] queryMoAttr(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK,
        String[] extendBOAttrs) throws Exception;

    /**
     * Takes the same condition, parameters and extension attributes as queryMoAttr, so a page and
     * its total can be paired.
     */
    public int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception;

    public void saveMoAttr(ISysMoAttrValue[] moAttrs, String moId, long domainId) throws Exception;
}
