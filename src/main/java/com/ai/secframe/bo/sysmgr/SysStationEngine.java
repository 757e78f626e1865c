/*
 * Reads rows of the SysStation business object through the framework data store, and hands out new
 * sequence ids. getBean and both getBeans overloads go through the private query, which fixes the
 * bean class and object type. getBeansFromSql runs a caller's own select and maps its result onto
 * the same bean. Each method opens its own connection from the current session and closes it in
 * finally, so one call never shares a connection with the next.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysStation BO (table SYS_STATION).
 */
public class SysStationEngine
{
    /** The row with this STATION_ID, or null when there is none. */
    public static SysStationBean getBean(long stationId) throws Exception
    {
        Map parameter = new HashMap();
        // The key must match the :STATION_ID placeholder in the condition on the next line.
        parameter.put("STATION_ID", new Long(stationId));
        SysStationBean[] beans = query(null, "STATION_ID = :STATION_ID", parameter, -1, -1, false, null);
        // A missing station gives null rather than an exception; with several matches, only the
        // first bean is kept.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysStationBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // Reads all columns of every matching row; an empty result is an empty array.
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysStationBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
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
            // The count uses the same condition syntax and :name parameters as getBeans.
            return ServiceManager.getDataStore().retrieveCount(conn, SysStationBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of any select statement (":name" parameters), read into SysStationBean. */
    public static SysStationBean[] getBeansFromSql(String sql, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // No column list or row range is passed here, so the whole result of sql comes back;
            // its columns are mapped onto SysStationBean.
            return (SysStationBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationBean.class, SysStationBean.getObjectTypeStatic(), sql, parameter);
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
            return ServiceManager.getDataStore().getNewId(conn, SysStationBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStationBean, keeping its values and its new / modified / deleted state. */
    public static SysStationBean transfer(ISysStationValue value) throws Exception
    {
        // Null passes through as null, and an existing SysStationBean is returned as the same
        // object; any other value must be a DataContainer for the cast below to succeed.
        if (value == null || value instanceof SysStationBean)
            return (SysStationBean) value;
        SysStationBean bean = new SysStationBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysStationBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Fixing SysStationBean.class and its object type here lets the result be cast to
            // SysStationBean[].
            return (SysStationBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationBean.class, SysStationBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
