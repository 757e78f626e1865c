package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.ManagerObjectType;
import com.ai.secframe.bean.moprivilege.ManagerObjectTypeBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrEngine;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.bo.sysmgr.SysMoEngine;
import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.bo.sysmgr.SysMoOpEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Managed objects (SYS_MO). Writes are logged with 1 = add, 2 = modify, 3 = delete; a delete is
 * physical and also removes the object's attributes (SYS_MO_ATTR) and operations (SYS_MO_OP), as
 * SysDirectoryDAOImpl.deleteSysDirAndMo does.
 */
public class SysMoDAOImpl implements ISysMoDAO
{
    public SysMoDAOImpl(){}

    /**
     * Inserts a new object with a new MO_ID, or writes the changes of an existing one; a deleted
     * row is removed. The saved bean is returned, so the caller sees the new id.
     */
    public ISysMoValue saveMo(ISysMoValue mo) throws Exception
    {
        SysMoBean bean = SysMoEngine.transfer(mo);
        if (bean.isNew())
        {
            bean.set("MO_ID", new Long(SysMoEngine.getNewId().longValue()));
            bean.save();
            SaveOperateLog.saveSysMoLog(bean, 1L);
        }
        else if (bean.isModified())
        {
            SaveOperateLog.saveSysMoLog(bean, 2L);
            bean.save();
        }
        else if (bean.isDeleted())
        {
            delSysMo(new ISysMoValue[]{bean});
        }
        return bean;
    }

    /**
     * The number of other objects with the same DIR_FULL_NAME (the directory path plus the name).
     * The object itself is not counted, so saving an existing object under its own name passes.
     */
    public int queryByeDirFullName(ISysMoValue mo) throws Exception
    {
        HashMap map = new HashMap();
        map.put("dirFullName", mo.getDirFullName());
        String cond = "DIR_FULL_NAME = :dirFullName";
        Object moId = mo.get("MO_ID");
        if (moId != null && moId.toString().trim().length() > 0)
        {
            cond += " and MO_ID <> :moId";
            map.put("moId", new Long(moId.toString().trim()));
        }
        return SysMoEngine.getBeansCount(cond, map);
    }

    /** The objects of a directory (the argument is the directory id, as SysMoImpl passes it). */
    public ISysMoValue[] getBeans(String dirId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("dirId", dirId);
        return SysMoEngine.getBeans("DIR_ID = :dirId ORDER BY MO_ID", map);
    }

    /** Physically deletes the objects with their attributes and operations, logging each row first. */
    public void delSysMo(ISysMoValue[] mos) throws Exception
    {
        for (int i = 0; mos != null && i < mos.length; i++)
        {
            Object moId = mos[i].get("MO_ID");
            if (moId == null)
                continue;
            HashMap moMap = new HashMap();
            moMap.put("moId", new Long(moId.toString()));

            SysMoAttrBean[] attrs = SysMoAttrEngine.getBeans("MO_ID = :moId", moMap);
            for (int j = 0; attrs != null && j < attrs.length; j++)
            {
                SaveOperateLog.saveSysMoAttrLog(attrs[j], 3L);
                attrs[j].delete();
                attrs[j].save();
            }
            SysMoOpBean[] ops = SysMoOpEngine.getBeans("MO_ID = :moId", moMap);
            for (int j = 0; ops != null && j < ops.length; j++)
            {
                SaveOperateLog.saveSysMoOpLog(ops[j], 3L);
                ops[j].delete();
                ops[j].save();
            }
            SysMoBean bean = SysMoEngine.getBean(Long.parseLong(moId.toString()));
            if (bean != null)
            {
                SaveOperateLog.saveSysMoLog(bean, 3L);
                bean.delete();
                bean.save();
            }
        }
    }

    public ISysMoValue[] querySysMo(String[] cols, String condition, Map parameter, int startNum, int endNum,
                                    boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return SysMoEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception
    {
        return SysMoEngine.getBeansCount(condition, parameter);
    }

    /**
     * One ManagerObjectTypeBean per managed object, filled with the object's attributes and its
     * active operations (STATE 1). The array is a ManagerObjectTypeBean[], which SysMoImpl casts to.
     */
    public ManagerObjectType[] getManagerObjectBean() throws Exception
    {
        SysMoBean[] mos = SysMoEngine.getBeans("1 = 1 ORDER BY MO_ID", null);
        SysMoAttrBean[] attrs = SysMoAttrEngine.getBeans("1 = 1 ORDER BY ATTR_ID", null);
        SysMoOpBean[] ops = SysMoOpEngine.getBeans("STATE = 1 ORDER BY OPERATE_ID", null);

        Map attrsOfMo = new HashMap();
        for (int i = 0; attrs != null && i < attrs.length; i++)
            listOf(attrsOfMo, attrs[i].get("MO_ID")).add(attrs[i]);
        Map opsOfMo = new HashMap();
        for (int i = 0; ops != null && i < ops.length; i++)
            listOf(opsOfMo, ops[i].get("MO_ID")).add(ops[i]);

        ManagerObjectTypeBean[] result = new ManagerObjectTypeBean[mos == null ? 0 : mos.length];
        for (int i = 0; i < result.length; i++)
        {
            ManagerObjectTypeBean type = new ManagerObjectTypeBean(mos[i]);
            List moAttrs = (List) attrsOfMo.get(key(mos[i].get("MO_ID")));
            for (int j = 0; moAttrs != null && j < moAttrs.size(); j++)
                type.addPropertyName((SysMoAttrBean) moAttrs.get(j));
            List moOps = (List) opsOfMo.get(key(mos[i].get("MO_ID")));
            for (int j = 0; moOps != null && j < moOps.size(); j++)
                type.addOp((SysMoOpBean) moOps.get(j));
            result[i] = type;
        }
        return result;
    }

    /** The object with this MO id (the argument is the id, as SysMoImpl passes it), or null. */
    public ISysMoValue getBean(String moId) throws Exception
    {
        if (moId == null || moId.trim().length() == 0)
            return null;
        return SysMoEngine.getBean(Long.parseLong(moId.trim()));
    }

    /** Every managed object. */
    public ISysMoValue[] getBeans() throws Exception
    {
        return SysMoEngine.getBeans("1 = 1 ORDER BY MO_ID", null);
    }

    private static String key(Object id)
    {
        return id == null ? "" : id.toString();
    }

    private static List listOf(Map map, Object id)
    {
        String k = key(id);
        List list = (List) map.get(k);
        if (list == null)
        {
            list = new ArrayList();
            map.put(k, list);
        }
        return list;
    }

}
