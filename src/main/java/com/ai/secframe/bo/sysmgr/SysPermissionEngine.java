/*
 * Fetches SYS_PERMISSION rows as SysPermissionBean arrays, either by a condition through the
 * private query method or by the SQL text of a named query BO. Each method opens its own session
 * connection and closes it in finally. getBean narrows query to one PERMISSION_ID, and getNewId
 * hands out a key value.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysPermission BO (table SYS_PERMISSION).
 */
public class SysPermissionEngine
{
    /** The row with this PERMISSION_ID, or null when there is none. */
    public static SysPermissionBean getBean(long permissionId) throws Exception
    {
        // The key PERMISSION_ID must match the placeholder in the condition below.
        Map parameter = new HashMap();
        parameter.put("PERMISSION_ID", new Long(permissionId));
        // Asks for all rows with -1, -1, and of any that share the id only the first is used.
        SysPermissionBean[] beans = query(null, "PERMISSION_ID = :PERMISSION_ID", parameter, -1, -1, false, null);
        return beans.length == 0 ? null : beans[0];
    }

    /**
     * Returns all matching rows with every column and no paging.
     */
    public static SysPermissionBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows of the SQL text of the named query BO, read into SysPermissionBean. */
    public static SysPermissionBean[] getBeansFromQueryBO(String queryBoName, Map parameter) throws Exception
    {
        // The name is resolved before a connection is opened, so an unknown queryBoName fails
        // without touching the database.
        String sql = ServiceManager.getObjectTypeFactory().getInstance(queryBoName).getMapingEnty();
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The query BO's SQL text is run directly, but the rows are typed with
            // SysPermissionBean's own object type. parameter must supply the names that SQL uses.
            return (SysPermissionBean[]) ServiceManager.getDataStore().retrieve(conn, SysPermissionBean.class, SysPermissionBean.getObjectTypeStatic(), sql, parameter);
        }
        finally
        {
            // The null check covers a failed getConnection, and close still runs when retrieve
            // throws.
            if (conn != null)
                conn.close();
        }
    }

    /** Next value of the BO's sequence. */
    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The sequence is tied to SysPermissionBean's object type, and the value comes back as
            // a BigDecimal.
            return ServiceManager.getDataStore().getNewId(conn, SysPermissionBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    private static SysPermissionBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The array is cast to SysPermissionBean[], the class passed as the element class.
            return (SysPermissionBean[]) ServiceManager.getDataStore().retrieve(conn, SysPermissionBean.class, SysPermissionBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
