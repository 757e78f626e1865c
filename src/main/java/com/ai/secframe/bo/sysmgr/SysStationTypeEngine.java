/*
 * Reads rows of the SysStationType business object through the framework data store, and issues
 * new sequence ids. getBean and both getBeans overloads all go through the private query, which
 * fixes the bean class and object type, while getBeansCount and getNewId call the store directly.
 * transfer turns any ISysStationTypeValue into a bean, and each method opens and closes its own
 * connection.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysStationType BO (table SYS_STATION_TYPE).
 */
public class SysStationTypeEngine
{
    /** The row with this STATION_TYPE_ID, or null when there is none. */
    public static SysStationTypeBean getBean(long stationTypeId) throws Exception
    {
        Map parameter = new HashMap();
        // The key must match the :STATION_TYPE_ID placeholder in the condition below.
        parameter.put("STATION_TYPE_ID", new Long(stationTypeId));
        SysStationTypeBean[] beans = query(null, "STATION_TYPE_ID = :STATION_TYPE_ID", parameter, -1, -1, false, null);
        // Returns null when nothing matches; with several matches, only the first is returned.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysStationTypeBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // Reads every column of all matching rows, with no range limit.
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysStationTypeBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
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
            // Counts rows for the same condition and :name parameters that getBeans accepts.
            return ServiceManager.getDataStore().retrieveCount(conn, SysStationTypeBean.getObjectTypeStatic(), condition, parameter, null);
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
            return ServiceManager.getDataStore().getNewId(conn, SysStationTypeBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStationTypeBean, keeping its values and its new / modified / deleted state. */
    public static SysStationTypeBean transfer(ISysStationTypeValue value) throws Exception
    {
        // Null stays null, and a bean is returned as the same object; other implementations must
        // be DataContainers, or the cast below throws ClassCastException.
        if (value == null || value instanceof SysStationTypeBean)
            return (SysStationTypeBean) value;
        SysStationTypeBean bean = new SysStationTypeBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysStationTypeBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The bean class and object type passed here make the store return SysStationTypeBean
            // rows, so the array cast holds.
            return (SysStationTypeBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationTypeBean.class, SysStationTypeBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
