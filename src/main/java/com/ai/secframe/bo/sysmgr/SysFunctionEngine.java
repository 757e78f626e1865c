/*
 * Queries SysFunction rows into SysFunctionBean arrays by key, by condition with an optional
 * column list and row range, by raw SQL or by the SQL text of a named query BO, and also counts
 * rows and draws new key values. Each public method that touches the database opens its own
 * session connection and closes it in finally, so separate calls never share one connection. The
 * condition finders share the private query, which always passes false for the one flag it fixes,
 * while transfer only converts between value types.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysFunction BO (table SYS_FUNCTION).
 */
public class SysFunctionEngine
{
    /** The row with this FUNC_ID, or null when there is none. */
    public static SysFunctionBean getBean(long funcId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("FUNC_ID", new Long(funcId));
        // Null columns and the -1, -1 range ask query for every column of all matching rows.
        SysFunctionBean[] beans = query(null, "FUNC_ID = :FUNC_ID", parameter, -1, -1, false, null);
        // Only the first of several matches is returned; an empty result yields null rather than
        // an empty array.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysFunctionBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysFunctionBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        // Pure pass-through to query, so both overloads behave the same for equal arguments.
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, SysFunctionBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of any select statement (":name" parameters), read into SysFunctionBean. */
    public static SysFunctionBean[] getBeansFromSql(String sql, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Unlike getBeansFromQueryBO, the SQL text comes straight from the caller; the rows
            // are read with the SysFunction object type whatever tables the statement selects
            // from.
            return (SysFunctionBean[]) ServiceManager.getDataStore().retrieve(conn, SysFunctionBean.class, SysFunctionBean.getObjectTypeStatic(), sql, parameter);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of the SQL text of the named query BO, read into SysFunctionBean. */
    public static SysFunctionBean[] getBeansFromQueryBO(String queryBoName, Map parameter) throws Exception
    {
        // The query BO's mapping entity holds its SQL text; the lookup happens before a connection
        // is opened, so an unknown BO name fails without taking one.
        String sql = ServiceManager.getObjectTypeFactory().getInstance(queryBoName).getMapingEnty();
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysFunctionBean[]) ServiceManager.getDataStore().retrieve(conn, SysFunctionBean.class, SysFunctionBean.getObjectTypeStatic(), sql, parameter);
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
            return ServiceManager.getDataStore().getNewId(conn, SysFunctionBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysFunctionBean, keeping its values and its new / modified / deleted state. */
    public static SysFunctionBean transfer(ISysFunctionValue value) throws Exception
    {
        // A bean passes through as the same object; any other value is copied into a fresh bean,
        // and one that is not a DataContainer fails on the cast.
        if (value == null || value instanceof SysFunctionBean)
            return (SysFunctionBean) value;
        SysFunctionBean bean = new SysFunctionBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysFunctionBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysFunctionBean[]) ServiceManager.getDataStore().retrieve(conn, SysFunctionBean.class, SysFunctionBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
