package com.ai.secframe.dao.sysmgr.impl;

import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoAttrDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;

import java.util.Map;

/**
 * Attributes of managed objects (SYS_MO_ATTR). Writes are logged with 1 = add, 2 = modify,
 * 3 = delete; a delete is physical.
 */
public class SysMoAttrDAOImpl implements ISysMoAttrDAO
{
    public SysMoAttrDAOImpl(){}

    public ISysMoAttrValue[] queryMoAttr(String[] cols, String condition, Map parameter, int startNum, int endNum,
                                         boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return SysMoAttrEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception
    {
        return SysMoAttrEngine.getBeansCount(condition, parameter);
    }

    /**
     * Saves the attributes of the object moId. A new attribute gets an ATTR_ID and the object id
     * (moId only when it is given; otherwise the row keeps its own MO_ID). The domain is put on the
     * row too; the data store skips it when SYS_MO_ATTR has no DOMAIN_ID column.
     */
    public void saveMoAttr(ISysMoAttrValue[] moAttrs, String moId, long domainId) throws Exception
    {
        Long mo = (moId == null || moId.trim().length() == 0) ? null : new Long(moId.trim());
        for (int i = 0; moAttrs != null && i < moAttrs.length; i++)
        {
            SysMoAttrBean bean = SysMoAttrEngine.transfer(moAttrs[i]);
            if (bean.isNew())
            {
                bean.set("ATTR_ID", new Long(SysMoAttrEngine.getNewId().longValue()));
                if (mo != null)
                    bean.set("MO_ID", mo);
                bean.set("DOMAIN_ID", new Long(domainId));
                bean.save();
                SaveOperateLog.saveSysMoAttrLog(bean, 1L);
            }
            else if (bean.isModified())
            {
                if (mo != null && bean.get("MO_ID") == null)
                    bean.set("MO_ID", mo);
                SaveOperateLog.saveSysMoAttrLog(bean, 2L);
                bean.save();
            }
            else if (bean.isDeleted())
            {
                SaveOperateLog.saveSysMoAttrLog(bean, 3L);
                bean.save();
            }
        }
    }

}
