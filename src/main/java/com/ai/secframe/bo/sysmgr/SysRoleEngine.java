/*
 * Retrieves, counts and numbers SYS_ROLE rows as SysRoleBean arrays through the framework data
 * store. getBean and the paged getBeans both go through the private query method. query,
 * getBeansCount and getNewId each take a connection from the current session and close it in
 * finally, so nothing is held across calls. transfer turns another ISysRoleValue into a
 * SysRoleBean, and all lookups use SysRoleBean's shared object type.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysRole BO (table SYS_ROLE).
 */
public class SysRoleEngine
{
    /** The row with this ROLE_ID, or null when there is none. */
    public static SysRoleBean getBean(long roleId) throws Exception
    {
        // The map key ROLE_ID must match the :ROLE_ID placeholder in the condition.
        Map parameter = new HashMap();
        parameter.put("ROLE_ID", new Long(roleId));
        // For roleId 7, the value 7 travels in the map rather than in the condition text. If
        // several rows match, only beans[0] is returned.
        SysRoleBean[] beans = query(null, "ROLE_ID = :ROLE_ID", parameter, -1, -1, false, null);
        return beans.length == 0 ? null : beans[0];
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysRoleBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        // This is the only getBeans here, so even an unpaged call must pass -1, -1 and null
        // columns.
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Counting with the same condition and map as getBeans tells how far startNum and
            // endNum can range.
            return ServiceManager.getDataStore().retrieveCount(conn, SysRoleBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            // Closing only a non-null connection covers a getConnection that threw.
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
            // A new ROLE_ID value from the BO's sequence, returned as a BigDecimal.
            return ServiceManager.getDataStore().getNewId(conn, SysRoleBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysRoleBean, keeping its values and its new / modified / deleted state. */
    public static SysRoleBean transfer(ISysRoleValue value) throws Exception
    {
        // Null is returned as null. A SysRoleBean is returned as the same object, so the caller
        // and result share later changes.
        if (value == null || value instanceof SysRoleBean)
            return (SysRoleBean) value;
        SysRoleBean bean = new SysRoleBean();
        // Other implementations must be DataContainer instances, or this cast throws
        // ClassCastException.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysRoleBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The result is cast to SysRoleBean[], the class handed in as the element class.
            return (SysRoleBean[]) ServiceManager.getDataStore().retrieve(conn, SysRoleBean.class, SysRoleBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            // close runs whether retrieve returns or throws.
            if (conn != null)
                conn.close();
        }
    }
}
