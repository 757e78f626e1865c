package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysOrganizeBean;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysFunctionBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeFuncBean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Outbox rows for the BOSS synchronisation targets, written after a DAO has saved an organisation
 * model or privilege row. "Kf" and "Zs" (众神) get one row each per change, in BOSS2KF_&lt;E&gt; and
 * BOSS2ZS_&lt;E&gt;: the key of the saved row (RECORD_ID), the operation type the caller passes
 * (1 add, 2 modify; a delete is 2 with state 0), the row's state and the time. Staff changes also
 * go to BOSS2ADC_STAFF, and organisation modifications and deletions to T_GP_ORGANIZATION.
 * <p>
 * Each call writes one row on its own auto-commit connection.
 */
public class SaveBean
{
    private SaveBean()
    {
    }

    public static void saveToBoss2KfStaffBean(SysStaffBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_STAFF", bean, "STAFF_ID", op);
    }

    public static void saveToBoss2ZsStaffBean(SysStaffBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_STAFF", bean, "STAFF_ID", op);
    }

    public static void saveToBoss2KfOperatorBean(SysOperatorBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_OPERATOR", bean, "OPERATOR_ID", op);
    }

    public static void saveToBoss2ZsOperatorBean(SysOperatorBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_OPERATOR", bean, "OPERATOR_ID", op);
    }

    public static void saveToBoss2KfOrganizeBean(SysOrganizeBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_ORGANIZE", bean, "ORGANIZE_ID", op);
    }

    public static void saveToBoss2ZsOrganizeBean(SysOrganizeBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_ORGANIZE", bean, "ORGANIZE_ID", op);
    }

    public static void saveToBoss2KfStaffOrgRelateBean(SysStaffOrgRelatBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_STAFF_ORG_RELATE", bean, "STAFF_ORG_RELAT_ID", op);
    }

    public static void saveToBoss2ZsStaffOrgRelateBean(SysStaffOrgRelatBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_STAFF_ORG_RELATE", bean, "STAFF_ORG_RELAT_ID", op);
    }

    public static void saveToBoss2KfAuthorBean(SysAuthorBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_AUTHOR", bean, "AUTHOR_ID", op);
    }

    public static void saveToBoss2ZsAuthorBean(SysAuthorBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_AUTHOR", bean, "AUTHOR_ID", op);
    }

    public static void saveToBoss2KfFunctionBean(SysFunctionBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_FUNCTION", bean, "FUNC_ID", op);
    }

    public static void saveToBoss2ZsFunctionBean(SysFunctionBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_FUNCTION", bean, "FUNC_ID", op);
    }

    public static void saveToBoss2KfStationtypeFuncBean(SysStationTypeFuncBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2KF_STATIONTYPE_FUNC", bean, "STATIONTYPE_FUNC_RELAT_ID", op);
    }

    public static void saveToBoss2ZsStationtypeFuncBean(SysStationTypeFuncBean bean, long op) throws Exception
    {
        writeOutbox("BOSS2ZS_STATIONTYPE_FUNC", bean, "STATIONTYPE_FUNC_RELAT_ID", op);
    }

    /**
     * One BOSS2ADC_STAFF row from the stored staff row (the callers save first). STAFF_CODE holds
     * the staff id as text and ORG_ID the staff's base organisation id: the reader,
     * hn SysOperatorExtImpl.getBoss2AdcStaffsByDateTime, parses STAFF_CODE as the staff id and
     * replaces both with the staff's code and its base organisation's code.
     */
    public static void saveToBoss2AdcStaffBean(SysStaffBean bean, long op) throws Exception
    {
        long staffId = key(bean, "STAFF_ID");
        String sql = "INSERT INTO BOSS2ADC_STAFF (STAFF_ID, STAFF_CODE, STAFF_NAME, ORG_ID, OPER_TYPE, STATE, DONE_DATE)"
            + " SELECT S.STAFF_ID, :staffCode, S.STAFF_NAME,"
            + " (SELECT MAX(R.ORGANIZE_ID) FROM SYS_STAFF_ORG_RELAT R WHERE R.STAFF_ID = S.STAFF_ID"
            + " AND CAST(R.IS_BASE_ORG AS VARCHAR(10)) IN ('Y', '1') AND R.STATE = 1),"
            + " :operType, S.STATE, sysdate FROM SYS_STAFF S WHERE S.STAFF_ID = :staffId";
        Map params = new HashMap();
        params.put("staffId", new Long(staffId));
        params.put("staffCode", String.valueOf(staffId));
        params.put("operType", new Long(op));
        if (execute(sql, params) == 0)
            throw new Exception("BOSS2ADC_STAFF: staff " + staffId + " not found");
    }

    /**
     * One T_GP_ORGANIZATION row from the stored organisation row (called after the save of a
     * modification or deletion).
     */
    public static void saveToTGpOrganizationTableBean(SysOrganizeBean bean) throws Exception
    {
        long orgId = key(bean, "ORGANIZE_ID");
        String sql = "INSERT INTO T_GP_ORGANIZATION (ORGANIZE_ID, ORGANIZE_NAME, PARENT_ORGANIZE_ID, CODE, STATE, DONE_DATE)"
            + " SELECT O.ORGANIZE_ID, O.ORGANIZE_NAME, O.PARENT_ORGANIZE_ID, O.CODE, O.STATE, sysdate"
            + " FROM SYS_ORGANIZE O WHERE O.ORGANIZE_ID = :orgId";
        Map params = new HashMap();
        params.put("orgId", new Long(orgId));
        if (execute(sql, params) == 0)
            throw new Exception("T_GP_ORGANIZATION: organisation " + orgId + " not found");
    }

    /**
     * RECORD_ID, OPER_TYPE, STATE, DONE_DATE into the outbox table. The state is the bean's; a
     * bean that does not carry STATE gets the stored row's.
     */
    private static void writeOutbox(String table, DataContainer bean, String keyColumn, long op) throws Exception
    {
        long id = key(bean, keyColumn);
        Object state = bean.get("STATE");
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Map params = new HashMap();
            params.put("recordId", new Long(id));
            params.put("operType", new Long(op));
            long stateValue = state != null && state.toString().trim().length() > 0
                ? DataType.getAsLong(state) : storedState(conn, bean, keyColumn, id);
            params.put("state", new Long(stateValue));
            String sql = "INSERT INTO " + table + " (RECORD_ID, OPER_TYPE, STATE, DONE_DATE) VALUES (:recordId, :operType, :state, sysdate)";
            ServiceManager.getDataStore().execute(conn, sql, params);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    private static long storedState(Connection conn, DataContainer bean, String keyColumn, long id) throws Exception
    {
        ObjectType type = bean.getObjectType();
        String source = type == null ? null : type.getMapingEnty();
        if (source == null || source.trim().length() == 0)
            throw new Exception("no STATE on the bean and no table to read it from (" + keyColumn + "=" + id + ")");
        Map params = new HashMap();
        params.put("recordId", new Long(id));
        ResultSet rs = ServiceManager.getDataStore().retrieve(conn, "SELECT STATE FROM " + source + " WHERE " + keyColumn + " = :recordId", params);
        try
        {
            if (!rs.next())
                throw new Exception(source + ": no row with " + keyColumn + "=" + id);
            return rs.getLong(1);
        }
        finally
        {
            rs.close();
        }
    }

    private static long key(DataContainer bean, String keyColumn) throws Exception
    {
        if (bean == null)
            throw new IllegalArgumentException("no bean to synchronise");
        Object id = bean.get(keyColumn);
        if (id == null || id.toString().trim().length() == 0)
            throw new Exception("the bean has no " + keyColumn + " to synchronise");
        return DataType.getAsLong(id);
    }

    private static int execute(String sql, Map params) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().execute(conn, sql, params);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
