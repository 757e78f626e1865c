/*
 * Reads SysMoAttr rows into SysMoAttrBean arrays by key or by condition, optionally limited to
 * some columns and a row range, and also counts matches and draws new key values from the BO's
 * sequence. Every database call takes a session connection from ServiceManager and closes it in
 * finally; the finders all go through the private query, while transfer converts an
 * ISysMoAttrValue without database access.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysMoAttr BO (table SYS_MO_ATTR).
 */
public class SysMoAttrEngine
{
    /** The row with this ATTR_ID, or null when there is none. */
    public static SysMoAttrBean getBean(long attrId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("ATTR_ID", new Long(attrId));
        // The condition's :ATTR_ID placeholder is filled from the map entry of the same name.
        SysMoAttrBean[] beans = query(null, "ATTR_ID = :ATTR_ID", parameter, -1, -1, false, null);
        // Null when nothing matches; with duplicate keys only the first row returned by query is
        // used.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysMoAttrBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysMoAttrBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        // A startNum of 1 and endNum of 10, for example, asks for the first ten matching rows.
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, SysMoAttrBean.getObjectTypeStatic(), condition, parameter, null);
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
            // Returned as BigDecimal while getAttrId on the bean reads the key as a long, so
            // callers convert the value.
            return ServiceManager.getDataStore().getNewId(conn, SysMoAttrBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysMoAttrBean, keeping its values and its new / modified / deleted state. */
    public static SysMoAttrBean transfer(ISysMoAttrValue value) throws Exception
    {
        if (value == null || value instanceof SysMoAttrBean)
            return (SysMoAttrBean) value;
        SysMoAttrBean bean = new SysMoAttrBean();
        // copy fills the new bean from the value's container; the cast fails with
        // ClassCastException for an implementation that is not a DataContainer.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysMoAttrBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysMoAttrBean[]) ServiceManager.getDataStore().retrieve(conn, SysMoAttrBean.class, SysMoAttrBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
