package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.DataType;
import com.ai.secframe.bo.sysmgr.SysRoleBean;
import com.ai.secframe.bo.sysmgr.SysRoleEngine;
import com.ai.secframe.bo.sysmgr.SysRoleStationTypeBean;
import com.ai.secframe.bo.sysmgr.SysRoleStationTypeEngine;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Roles (SYS_ROLE) and the station types each role carries (SYS_ROLE_STATIONTYPE). Deletes are
 * soft (STATE 0). Role logs use 1 = add, 2 = modify, 3 = delete; role to station-type logs use
 * 1 = add and 2 = modify or delete (told apart by STATE).
 */
public class SysRoleDAOImpl implements ISysRoleDAO
{
    public SysRoleDAOImpl(){}

    public ISysRoleValue[] querySysRole(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
                                        boolean aFkFlag, String[] aExtenBOArray) throws Exception
    {
        return SysRoleEngine.getBeans(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
    }

    public int querySysRoleCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception
    {
        return SysRoleEngine.getBeansCount(aCondition, aParameterList);
    }

    public ISysRoleStationTypeValue[] querySysRoleStationType(String[] attrList, String aCondition, Map aParameterList,
                                                              int aStartNum, int aEndNum, boolean aFkFlag,
                                                              String[] aExtenBOArray) throws Exception
    {
        return SysRoleStationTypeEngine.getBeans(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag,
                                                 aExtenBOArray);
    }

    public int querySysRoleStationTypeCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception
    {
        return SysRoleStationTypeEngine.getBeansCount(aCondition, aParameterList);
    }

    /**
     * A new role gets a ROLE_ID and STATE 1. A modified role with STATE 0 (SysRoleAction's delete),
     * or a deleted row, is a soft delete that also sets STATE 0 on the role's station-type links.
     * Otherwise the changes are written. Each log is written before the save it describes.
     */
    public void saveSysRole(ISysRoleValue value) throws Exception
    {
        SysRoleBean bean = SysRoleEngine.transfer(value);
        if (bean.isNew())
        {
            bean.setRoleId(SysRoleEngine.getNewId().longValue());
            bean.setState(1);
            bean.save();
            SaveOperateLog.saveSysRoleLog(bean, 1L);
        }
        else if (bean.isDeleted())
        {
            SysRoleBean stored = SysRoleEngine.getBean(bean.getRoleId());
            if (stored == null)
                return;
            SaveOperateLog.saveSysRoleLog(stored, 3L);
            stored.setState(0);
            stored.save();
            closeRoleStationTypes(stored.getRoleId());
        }
        else if (bean.isModified())
        {
            boolean delete = bean.get("STATE") != null && DataType.getAsLong(bean.get("STATE")) == 0;
            SaveOperateLog.saveSysRoleLog(bean, delete ? 3L : 2L);
            bean.save();
            if (delete)
                closeRoleStationTypes(bean.getRoleId());
        }
    }

    /**
     * A new link gets an id, the domain and STATE 1, unless the role already has an active link to
     * that station type (then it is skipped). A deleted row, or a modified one with STATE 0, gets
     * STATE 0. Other modified rows are written as they are.
     */
    public void saveSysRoleStationtype(long domainId, ISysRoleStationTypeValue[] values) throws Exception
    {
        for (int i = 0; values != null && i < values.length; i++)
        {
            SysRoleStationTypeBean bean = SysRoleStationTypeEngine.transfer(values[i]);
            if (bean.isNew())
            {
                HashMap map = new HashMap();
                map.put("roleId", new Long(bean.getRoleId()));
                map.put("stationTypeId", new Long(bean.getStationTypeId()));
                if (SysRoleStationTypeEngine.getBeansCount(
                        "ROLE_ID = :roleId and STATION_TYPE_ID = :stationTypeId and STATE = 1", map) > 0)
                    continue;
                bean.set("ROLE_STATIONTYPE_RELAT_ID", new Long(SysRoleStationTypeEngine.getNewId().longValue()));
                bean.set("DOMAIN_ID", new Long(domainId));
                bean.set("STATE", new Long(1));
                bean.save();
                SaveOperateLog.saveSysRoleStationTypeLog(bean, 1L);
            }
            else if (bean.isDeleted())
            {
                SysRoleStationTypeBean stored = SysRoleStationTypeEngine.getBean(bean.getRoleStationtypeRelatId());
                if (stored == null)
                    continue;
                stored.set("STATE", new Long(0));
                SaveOperateLog.saveSysRoleStationTypeLog(stored, 2L);
                stored.save();
            }
            else if (bean.isModified())
            {
                SaveOperateLog.saveSysRoleStationTypeLog(bean, 2L);
                bean.save();
            }
        }
    }

    /**
     * true when active staff grants (SYS_STAFF_ROLE_AUTHOR, STATE 1) use the role, so it must not
     * be deleted.
     */
    public boolean checkSysRoleIsUsed(long roleId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("roleId", new Long(roleId));
        return SysStaffRoleAuthorEngine.getBeansCount("ROLE_ID = :roleId and STATE = 1", map) > 0;
    }

    /** Sets STATE 0 on the active station-type links of a deleted role. */
    private void closeRoleStationTypes(long roleId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("roleId", new Long(roleId));
        SysRoleStationTypeBean[] links = SysRoleStationTypeEngine.getBeans("ROLE_ID = :roleId and STATE = 1", map);
        for (int i = 0; links != null && i < links.length; i++)
        {
            links[i].set("STATE", new Long(0));
            SaveOperateLog.saveSysRoleStationTypeLog(links[i], 2L);
            links[i].save();
        }
    }

}
