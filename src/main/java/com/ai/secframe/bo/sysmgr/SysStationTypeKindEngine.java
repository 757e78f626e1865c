/*
 * Reads rows of the SysStationTypeKind business object through the framework data store, and
 * issues new sequence ids. getBean and both getBeans overloads go through the private query, which
 * fixes the bean class and object type; getBeansCount and getNewId call the store directly.
 * transfer converts other ISysStationTypeKindValue implementations into a bean, and every method
 * opens and closes its own session connection.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysStationTypeKind BO (table SYS_STATION_TYPE_KIND).
 */
public class SysStationTypeKindEngine
{
    /** The row with this KIND_ID, or null when there is none. */
    public static SysStationTypeKindBean getBean(long kindId) throws Exception
    {
        Map parameter = new HashMap();
        // The key must match the :KIND_ID placeholder in the condition below.
        parameter.put("KIND_ID", new Long(kindId));
        SysStationTypeKindBean[] beans = query(null, "KIND_ID = :KIND_ID", parameter, -1, -1, false, null);
        // No matching kind gives null; with several matches, only the first bean is kept.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysStationTypeKindBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // All columns of every matching row; an empty result is an empty array.
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysStationTypeKindBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Counts with the same condition syntax and :name parameters as getBeans.
            return ServiceManager.getDataStore().retrieveCount(conn, SysStationTypeKindBean.getObjectTypeStatic(), condition, parameter, null);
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
            return ServiceManager.getDataStore().getNewId(conn, SysStationTypeKindBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStationTypeKindBean, keeping its values and its new / modified / deleted state. */
    public static SysStationTypeKindBean transfer(ISysStationTypeKindValue value) throws Exception
    {
        // Null is passed through, and an existing bean comes back as the same object; any other
        // value must be a DataContainer for the cast below.
        if (value == null || value instanceof SysStationTypeKindBean)
            return (SysStationTypeKindBean) value;
        SysStationTypeKindBean bean = new SysStationTypeKindBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysStationTypeKindBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Fixing SysStationTypeKindBean.class and its object type here lets the result be cast
            // to SysStationTypeKindBean[].
            return (SysStationTypeKindBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationTypeKindBean.class, SysStationTypeKindBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
