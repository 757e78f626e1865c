package com.ai.secframe.dao.sysmgr.impl;

import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.bo.sysmgr.SysMoOpEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoOpDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;

import java.util.Map;

/**
 * Operations of managed objects (SYS_MO_OP). Writes are logged with 1 = add, 2 = modify,
 * 3 = delete; a delete is physical.
 */
public class SysMoOpDAOImpl implements ISysMoOpDAO
{
    public SysMoOpDAOImpl(){}

    /**
     * Saves the operations of the object moId. The long is the domain (SysMoOpImpl passes the
     * user's domain). A new operation gets an OPERATE_ID, the
     * object id, the domain and STATE 1. moId is used only when it is given; otherwise the row keeps
     * its own MO_ID.
     */
    public void saveMoOp(ISysMoOpValue[] moOps, String moId, long domainId) throws Exception
    {
        Long mo = (moId == null || moId.trim().length() == 0) ? null : new Long(moId.trim());
        for (int i = 0; moOps != null && i < moOps.length; i++)
        {
            SysMoOpBean bean = SysMoOpEngine.transfer(moOps[i]);
            if (bean.isNew())
            {
                bean.set("OPERATE_ID", new Long(SysMoOpEngine.getNewId().longValue()));
                if (mo != null)
                    bean.set("MO_ID", mo);
                bean.set("DOMAIN_ID", new Long(domainId));
                if (bean.get("STATE") == null)
                    bean.set("STATE", new Long(1));
                bean.save();
                SaveOperateLog.saveSysMoOpLog(bean, 1L);
            }
            else if (bean.isModified())
            {
                if (mo != null && bean.get("MO_ID") == null)
                    bean.set("MO_ID", mo);
                SaveOperateLog.saveSysMoOpLog(bean, 2L);
                bean.save();
            }
            else if (bean.isDeleted())
            {
                SaveOperateLog.saveSysMoOpLog(bean, 3L);
                bean.save();
            }
        }
    }

    public int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception
    {
        return SysMoOpEngine.getBeansCount(condition, parameter);
    }

    public ISysMoOpValue[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
                                    boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return SysMoOpEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public ISysMoOpValue[] qrySysMoOp(String condition, Map parameter) throws Exception
    {
        return SysMoOpEngine.getBeans(condition, parameter);
    }

}
