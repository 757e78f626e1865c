/*
 * Reads rows of the SysStaffRoleAuthor business object through the framework data store, and hands
 * out new sequence ids. getBean and both getBeans overloads all go through the private query,
 * which fixes the bean class and the object type. getBeansCount and getNewId call the data store
 * directly. Each method takes its own connection from the current session and closes it in a
 * finally block, so no connection is kept between calls, and none stays open when the store
 * throws.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysStaffRoleAuthor BO (table SYS_STAFF_ROLE_AUTHOR).
 */
public class SysStaffRoleAuthorEngine
{
    /** The row with this ROLE_AUTHOR_ID, or null when there is none. */
    public static SysStaffRoleAuthorBean getBean(long roleAuthorId) throws Exception
    {
        Map parameter = new HashMap();
        // The map key must match the :ROLE_AUTHOR_ID placeholder in the condition below, or the
        // placeholder gets no value.
        parameter.put("ROLE_AUTHOR_ID", new Long(roleAuthorId));
        SysStaffRoleAuthorBean[] beans = query(null, "ROLE_AUTHOR_ID = :ROLE_AUTHOR_ID", parameter, -1, -1, false, null);
        // An empty result gives null; if several rows matched, only beans[0] is returned and the
        // rest are dropped.
        return beans.length == 0 ? null : beans[0];
    }

    /**
     * Returns every matching row with all columns and no row range; condition is a where clause
     * whose :name placeholders are filled from parameter.
     */
    public static SysStaffRoleAuthorBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysStaffRoleAuthorBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        // Starts as null so the finally block can tell whether getConnection succeeded before it
        // calls close.
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Counts rows for the same condition and parameters that getBeans takes, without
            // building beans.
            return ServiceManager.getDataStore().retrieveCount(conn, SysStaffRoleAuthorBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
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
            return ServiceManager.getDataStore().getNewId(conn, SysStaffRoleAuthorBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStaffRoleAuthorBean, keeping its values and its new / modified / deleted state. */
    public static SysStaffRoleAuthorBean transfer(ISysStaffRoleAuthorValue value) throws Exception
    {
        // A null value stays null, and a value that is already a bean is returned as the same
        // object, not a copy; any other value must also be a DataContainer, or the cast below
        // throws ClassCastException.
        if (value == null || value instanceof SysStaffRoleAuthorBean)
            return (SysStaffRoleAuthorBean) value;
        SysStaffRoleAuthorBean bean = new SysStaffRoleAuthorBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysStaffRoleAuthorBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The bean class and object type are fixed here, so the store builds
            // SysStaffRoleAuthorBean rows and the cast to the array type holds.
            return (SysStaffRoleAuthorBean[]) ServiceManager.getDataStore().retrieve(conn, SysStaffRoleAuthorBean.class, SysStaffRoleAuthorBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
