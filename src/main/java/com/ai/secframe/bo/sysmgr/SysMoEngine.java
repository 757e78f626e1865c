/*
 * Reads SYS_MO rows through the framework data store and returns them as SysMoBean arrays. Every
 * public finder goes through the private query method. Like getBeansCount and getNewId, query
 * takes a fresh connection from the current session and closes it in a finally block, so no
 * connection is held between calls. getBean narrows query to one key, and transfer turns another
 * ISysMoValue into a bean. All of them use the shared type from SysMoBean.getObjectTypeStatic().
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysMo BO (table SYS_MO).
 */
public class SysMoEngine
{
    /** The row with this MO_ID, or null when there is none. */
    public static SysMoBean getBean(long moId) throws Exception
    {
        // The map key must match the :MO_ID placeholder in the condition. The id is boxed because
        // the map holds objects.
        Map parameter = new HashMap();
        parameter.put("MO_ID", new Long(moId));
        // With moId 42, the value 42 goes in the map under MO_ID rather than being pasted into the
        // condition text. If several rows match, only beans[0] is kept.
        SysMoBean[] beans = query(null, "MO_ID = :MO_ID", parameter, -1, -1, false, null);
        return beans.length == 0 ? null : beans[0];
    }

    /**
     * Returns every matching row with all columns and no paging. Each :NAME placeholder in
     * condition needs a key of the same name in parameter.
     */
    public static SysMoBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysMoBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /**
     * Goes with the paged getBeans, because the count tells how far startNum and endNum can reach
     * for the same condition and parameter.
     */
    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, SysMoBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            // The null check covers a failed getConnection, where there is nothing to close. The
            // count is computed before this finally block runs.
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
            return ServiceManager.getDataStore().getNewId(conn, SysMoBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysMoBean, keeping its values and its new / modified / deleted state. */
    public static SysMoBean transfer(ISysMoValue value) throws Exception
    {
        // A SysMoBean comes back as the same object, not a copy, so later changes show up in the
        // caller's value. A null argument returns null.
        if (value == null || value instanceof SysMoBean)
            return (SysMoBean) value;
        SysMoBean bean = new SysMoBean();
        // Any other ISysMoValue must also be a DataContainer, or this cast throws
        // ClassCastException.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysMoBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The array is cast to SysMoBean[], the same class passed as the element class.
            return (SysMoBean[]) ServiceManager.getDataStore().retrieve(conn, SysMoBean.class, SysMoBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
