package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.bo.orgmodel.SysOrganizeBean;
import com.ai.secframe.bo.orgmodel.SysOrganizeEngine;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.bo.orgmodel.SysOrganizeExtBean;
import com.ai.secframe.hn.bo.orgmodel.SysOrganizeExtEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOrganizeExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.IBass2BossOrganizeValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * The Hainan organisation extension (SYS_ORGANIZE_EXT, one row per SYS_ORGANIZE row, key
 * ORGANIZE_ID), and the two synchronisation steps that apply the organisations staged by BASS
 * (BO com.ai.secframe.hn.bo.orgmodel.Bass2BossOrganize, columns of IBass2BossOrganizeValue) to
 * SYS_ORGANIZE and SYS_ORGANIZE_EXT.
 *
 * DONE_STATE of a staged row: 0 (or empty) = waiting; 1 = the organisation and its extension are
 * applied, its parent link is still to be set; 2 = done. SynchronizationOrg takes rows from 0 to 1
 * (or straight to 2 for a removed organisation), SynchronizationOrgRelate from 1 to 2. Because the
 * parent link is set in the second step, organisations staged together may come in any order.
 *
 * A staged row is matched to an organisation by OLD_CODE (a code change) and then by CODE. STATE 0
 * on a staged row removes the organisation (STATE 0 on it and its extension). PARENT_CODE names
 * the parent organisation; when it is empty, PARENT_ORGANIZE_ID is taken if positive, else the
 * organisation becomes a top one (-1). A parent code not found yet leaves the row at 1, so a later
 * run tries again.
 */
public class SysOrganizeExtDAOImpl implements ISysOrganizeExtDAO
{
    /** BO name of the staged BASS organisations. */
    public static final String BASS_ORGANIZE_BO = "com.ai.secframe.hn.bo.orgmodel.Bass2BossOrganize";

    public static final long DONE_STATE_WAIT = 0;

    public static final long DONE_STATE_ORG_APPLIED = 1;

    public static final long DONE_STATE_DONE = 2;

    /** Staged columns copied onto SYS_ORGANIZE when they hold a value. */
    private static final String[] ORG_COLUMNS = {
        IBass2BossOrganizeValue.S_OrganizeName, IBass2BossOrganizeValue.S_ShortName, IBass2BossOrganizeValue.S_EnglishName,
        IBass2BossOrganizeValue.S_MemberNum, IBass2BossOrganizeValue.S_ManagerName, IBass2BossOrganizeValue.S_Email,
        IBass2BossOrganizeValue.S_PhoneId, IBass2BossOrganizeValue.S_FaxId, IBass2BossOrganizeValue.S_ContactName,
        IBass2BossOrganizeValue.S_ContactBillId, IBass2BossOrganizeValue.S_ContactCardType,
        IBass2BossOrganizeValue.S_ContactCardId, IBass2BossOrganizeValue.S_PostProvince, IBass2BossOrganizeValue.S_PostCity,
        IBass2BossOrganizeValue.S_PostAddress, IBass2BossOrganizeValue.S_PostPostcod, IBass2BossOrganizeValue.S_Notes,
        IBass2BossOrganizeValue.S_OrgAddress, IBass2BossOrganizeValue.S_Postcode, IBass2BossOrganizeValue.S_OrgRoleTypeId,
        IBass2BossOrganizeValue.S_DistrictId, IBass2BossOrganizeValue.S_ValidDate, IBass2BossOrganizeValue.S_ExpireDate
    };

    /** Staged columns copied onto SYS_ORGANIZE_EXT when they hold a value. */
    private static final String[] EXT_COLUMNS = {
        IBass2BossOrganizeValue.S_OrgLevId, IBass2BossOrganizeValue.S_OrgType, IBass2BossOrganizeValue.S_InternetFlag
    };

    public SysOrganizeExtDAOImpl(){}

    /** The extension row of the organisation (at most one, since ORGANIZE_ID is its key). */
    public ISysOrganizeExtValue[] getOrganizeExtByOrgId(long orgId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("orgId", new Long(orgId));
        return SysOrganizeExtEngine.getBeans("ORGANIZE_ID = :orgId", map);
    }

    public ISysOrganizeExtValue[] querySysOrganizeExt(String[] attrList, String aCondition, Map aParameterList, int aStartNum,
                                                      int aEndNum, boolean aFkFlag, String[] aExtenBOArray)
            throws Exception, RemoteException
    {
        return SysOrganizeExtEngine.getBeans(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag,
                                             aExtenBOArray);
    }

    /**
     * Saves extension rows; ORGANIZE_ID must be set (SysOrganizeImpl sets it from the saved
     * organisation). A new row for an organisation that already has one, and a modified row for one
     * that has none, are written as the stored state requires. A deleted row gets STATE 0. Logs use
     * 1 = add and 2 = modify or delete (by STATE).
     */
    public void saveSysOrganizeExt(ISysOrganizeExtValue[] values) throws Exception, RemoteException
    {
        for (int i = 0; values != null && i < values.length; i++)
        {
            SysOrganizeExtBean bean = SysOrganizeExtEngine.transfer(values[i]);
            if (bean.isDeleted())
            {
                ISysOrganizeExtValue stored = SysOrganizeExtEngine.getBean(bean.getOrganizeId());
                if (stored.isNew())
                    continue;
                SysOrganizeExtBean storedBean = SysOrganizeExtEngine.transfer(stored);
                storedBean.setState(0L);
                SaveOperateLog.saveSysOrganizeExtLog(storedBean, 2L);
                storedBean.save();
                continue;
            }
            if (!bean.isNew() && !bean.isModified())
                continue;
            if (bean.get("STATE") == null)
                bean.setState(1L);
            ISysOrganizeExtValue stored = SysOrganizeExtEngine.getBean(bean.getOrganizeId());
            if (stored.isNew())
            {
                bean.setStsToNew();
                bean.save();
                SaveOperateLog.saveSysOrganizeExtLog(bean, 1L);
            }
            else if (bean.isNew())
            {
                SysOrganizeExtBean storedBean = SysOrganizeExtEngine.transfer(stored);
                String[] names = bean.getPropertyNames();
                for (int j = 0; j < names.length; j++)
                    storedBean.set(names[j], bean.get(names[j]));
                SaveOperateLog.saveSysOrganizeExtLog(storedBean, 2L);
                storedBean.save();
            }
            else
            {
                SaveOperateLog.saveSysOrganizeExtLog(bean, 2L);
                bean.save();
            }
        }
    }

    /**
     * Applies the waiting staged rows (DONE_STATE 0 or empty) to SYS_ORGANIZE and
     * SYS_ORGANIZE_EXT. A new organisation gets a new id, STATE 1 and, when its parent is already
     * known, its parent; an existing one gets the staged values and its new code. The staged row
     * gets the organisation id and DONE_STATE 1 (2 for a removal).
     */
    public void SynchronizationOrg() throws Exception, RemoteException
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            DataContainer[] rows = stagedRows(conn,
                    "(DONE_STATE = :doneState or DONE_STATE is null) ORDER BY CREATE_DATE", DONE_STATE_WAIT);
            for (int i = 0; i < rows.length; i++)
            {
                DataContainer row = rows[i];
                String code = str(row.get(IBass2BossOrganizeValue.S_Code));
                String oldCode = str(row.get(IBass2BossOrganizeValue.S_OldCode));
                SysOrganizeBean org = null;
                if (oldCode != null)
                    org = findOrgByCode(oldCode);
                if (org == null && code != null)
                    org = findOrgByCode(code);
                Timestamp now = new Timestamp(System.currentTimeMillis());
                boolean remove = row.get(IBass2BossOrganizeValue.S_State) != null
                        && DataType.getAsLong(row.get(IBass2BossOrganizeValue.S_State)) == 0;

                if (remove)
                {
                    if (org != null && org.getState() != 0)
                    {
                        org.setState(0L);
                        org.set("DONE_DATE", now);
                        org.save();
                        logOrg(org, 2L);
                        SaveBean.saveToBoss2KfOrganizeBean(org, 2);
                        SaveBean.saveToBoss2ZsOrganizeBean(org, 2);
                        SaveBean.saveToTGpOrganizationTableBean(org);
                        closeExt(org.getOrganizeId());
                    }
                    markRow(conn, row, org == null ? -1 : org.getOrganizeId(), DONE_STATE_DONE, now);
                    continue;
                }
                if (code == null && org == null)
                    continue;

                if (org == null)
                {
                    org = new SysOrganizeBean();
                    org.setOrganizeId(SysOrganizeEngine.getNewId().longValue());
                    org.set("CODE", code);
                    copyColumns(row, org, ORG_COLUMNS);
                    Long parent = resolveParent(row);
                    org.set("PARENT_ORGANIZE_ID", parent == null ? new Long(-1) : parent);
                    org.setState(1L);
                    org.setCreateDate(now);
                    org.set("DONE_DATE", now);
                    org.save();
                    logOrg(org, 1L);
                    SaveBean.saveToBoss2KfOrganizeBean(org, 1);
                    SaveBean.saveToBoss2ZsOrganizeBean(org, 1);
                }
                else
                {
                    if (code != null)
                        org.set("CODE", code);
                    copyColumns(row, org, ORG_COLUMNS);
                    org.setState(1L);
                    if (org.isModified())
                    {
                        org.set("DONE_DATE", now);
                        logOrg(org, 2L);
                        org.save();
                        SaveBean.saveToBoss2KfOrganizeBean(org, 2);
                        SaveBean.saveToBoss2ZsOrganizeBean(org, 2);
                        SaveBean.saveToTGpOrganizationTableBean(org);
                    }
                }
                applyExt(row, org.getOrganizeId());
                markRow(conn, row, org.getOrganizeId(), DONE_STATE_ORG_APPLIED, now);
            }
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /**
     * Sets the parent of each organisation applied by SynchronizationOrg (DONE_STATE 1) from the staged
     * PARENT_CODE (or PARENT_ORGANIZE_ID) and marks the staged row done (DONE_STATE 2). A row whose
     * parent code is not found yet stays at 1.
     */
    public void SynchronizationOrgRelate() throws Exception, RemoteException
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            DataContainer[] rows = stagedRows(conn, "DONE_STATE = :doneState ORDER BY CREATE_DATE", DONE_STATE_ORG_APPLIED);
            for (int i = 0; i < rows.length; i++)
            {
                DataContainer row = rows[i];
                SysOrganizeBean org = null;
                Object orgId = row.get(IBass2BossOrganizeValue.S_OrganizeId);
                if (orgId != null && DataType.getAsLong(orgId) > 0)
                {
                    org = SysOrganizeEngine.getBean(DataType.getAsLong(orgId));
                    if (org.isNew())
                        org = null;
                }
                if (org == null && str(row.get(IBass2BossOrganizeValue.S_Code)) != null)
                    org = findOrgByCode(str(row.get(IBass2BossOrganizeValue.S_Code)));
                Timestamp now = new Timestamp(System.currentTimeMillis());
                if (org == null)
                {
                    // The organisation is gone; there is nothing to link.
                    markRow(conn, row, -1, DONE_STATE_DONE, now);
                    continue;
                }
                Long parent = resolveParent(row);
                if (parent == null)
                    continue;
                if (parent.longValue() == org.getOrganizeId())
                    parent = new Long(-1);
                if (org.getParentOrganizeId() != parent.longValue())
                {
                    org.set("PARENT_ORGANIZE_ID", parent);
                    org.set("DONE_DATE", now);
                    logOrg(org, 2L);
                    org.save();
                    SaveBean.saveToBoss2KfOrganizeBean(org, 2);
                    SaveBean.saveToBoss2ZsOrganizeBean(org, 2);
                    SaveBean.saveToTGpOrganizationTableBean(org);
                }
                row.set(IBass2BossOrganizeValue.S_ParentOrganizeId, parent);
                markRow(conn, row, org.getOrganizeId(), DONE_STATE_DONE, now);
            }
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The staged rows in a done state, as plain rows read by the columns of IBass2BossOrganizeValue. */
    private DataContainer[] stagedRows(Connection conn, String condition, long doneState) throws Exception
    {
        ObjectType type = ServiceManager.getObjectTypeFactory().getInstance(BASS_ORGANIZE_BO);
        HashMap map = new HashMap();
        map.put("doneState", new Long(doneState));
        DataContainer[] rows = (DataContainer[]) ServiceManager.getDataStore().retrieve(conn, DataContainer.class, type, null,
                condition, map, -1, -1, false, false, null);
        return rows == null ? new DataContainer[0] : rows;
    }

    /** Writes the organisation id, the done state and the time back onto the staged row. */
    private void markRow(Connection conn, DataContainer row, long orgId, long doneState, Timestamp now) throws Exception
    {
        if (orgId > 0)
            row.set(IBass2BossOrganizeValue.S_OrganizeId, new Long(orgId));
        row.set(IBass2BossOrganizeValue.S_DoneState, new Long(doneState));
        row.set(IBass2BossOrganizeValue.S_DoneDate, now);
        ServiceManager.getDataStore().save(conn, row);
    }

    /**
     * The parent organisation id of a staged row: the organisation with PARENT_CODE, or null when
     * that code is not known yet; without a parent code, PARENT_ORGANIZE_ID when positive, else -1.
     */
    private Long resolveParent(DataContainer row) throws Exception
    {
        String parentCode = str(row.get(IBass2BossOrganizeValue.S_ParentCode));
        if (parentCode != null)
        {
            SysOrganizeBean parent = findOrgByCode(parentCode);
            return parent == null ? null : new Long(parent.getOrganizeId());
        }
        Object parentId = row.get(IBass2BossOrganizeValue.S_ParentOrganizeId);
        if (parentId != null && DataType.getAsLong(parentId) > 0)
            return new Long(DataType.getAsLong(parentId));
        return new Long(-1);
    }

    /** The organisation with the code, an active one first; null when none has it. */
    private SysOrganizeBean findOrgByCode(String code) throws Exception
    {
        HashMap map = new HashMap();
        map.put("code", code);
        SysOrganizeBean[] orgs = SysOrganizeEngine.getBeans("CODE = :code ORDER BY STATE DESC", map);
        return orgs == null || orgs.length == 0 ? null : orgs[0];
    }

    /** Inserts or updates the extension row of the organisation from the staged row. */
    private void applyExt(DataContainer row, long orgId) throws Exception
    {
        ISysOrganizeExtValue stored = SysOrganizeExtEngine.getBean(orgId);
        if (stored.isNew())
        {
            SysOrganizeExtBean ext = new SysOrganizeExtBean();
            ext.setOrganizeId(orgId);
            copyColumns(row, ext, EXT_COLUMNS);
            ext.setState(1L);
            ext.save();
            logExt(ext, 1L);
        }
        else
        {
            SysOrganizeExtBean ext = SysOrganizeExtEngine.transfer(stored);
            copyColumns(row, ext, EXT_COLUMNS);
            ext.setState(1L);
            if (ext.isModified())
            {
                logExt(ext, 2L);
                ext.save();
            }
        }
    }

    /** Sets STATE 0 on the extension row of a removed organisation. */
    private void closeExt(long orgId) throws Exception
    {
        ISysOrganizeExtValue stored = SysOrganizeExtEngine.getBean(orgId);
        if (stored.isNew() || stored.getState() == 0)
            return;
        SysOrganizeExtBean ext = SysOrganizeExtEngine.transfer(stored);
        ext.setState(0L);
        ext.save();
        logExt(ext, 2L);
    }

    /**
     * The operation log needs a session user; the synchronisation runs as a task, usually without
     * one, and then writes no log row.
     */
    private static void logOrg(SysOrganizeBean org, long doneCode) throws Exception
    {
        if (ServiceManager.getUser() != null)
            SaveOperateLog.saveSysOrganizeLog(org, doneCode);
    }

    private static void logExt(SysOrganizeExtBean ext, long doneCode) throws Exception
    {
        if (ServiceManager.getUser() != null)
            SaveOperateLog.saveSysOrganizeExtLog(ext, doneCode);
    }

    private static void copyColumns(DataContainer from, DataContainer to, String[] columns)
    {
        for (int i = 0; i < columns.length; i++)
        {
            Object v = from.get(columns[i]);
            if (v != null)
                to.set(columns[i], v);
        }
    }

    /** The trimmed text of a value, or null when it is empty. */
    private static String str(Object v)
    {
        if (v == null)
            return null;
        String s = v.toString().trim();
        return s.length() == 0 ? null : s;
    }

}
