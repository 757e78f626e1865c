/*
 * Looks up, counts and numbers SYS_MO_OP rows, returning SysMoOpBean arrays. Each public finder
 * goes through the private query method. query, getBeansCount and getNewId each open their own
 * session connection and close it in finally, so calls share no connection. Unlike the other
 * engines, getBean never returns null: when the key is missing it builds a fresh bean instead.
 * transfer brings another ISysMoOpValue into bean form.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysMoOp BO (table SYS_MO_OP).
 */
public class SysMoOpEngine
{
    /** The row with this OPERATE_ID; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysMoOpBean getBean(long operateId) throws Exception
    {
        // The map key has to equal the :OPERATE_ID placeholder name, or the condition has no value
        // to use.
        Map parameter = new HashMap();
        parameter.put("OPERATE_ID", new Long(operateId));
        SysMoOpBean[] beans = query(null, "OPERATE_ID = :OPERATE_ID", parameter, -1, -1, false, null);
        // If several rows carry the same OPERATE_ID, only the first is returned.
        if (beans.length > 0)
            return beans[0];
        // The fallback bean is built with the no-argument constructor, so it already has the
        // SysMoOp object type before the key is set.
        SysMoOpBean bean = new SysMoOpBean();
        // Only the key is filled in. Every other getter reads an unset attribute, and because null
        // never comes back, callers must test the bean's state to tell found from missing.
        bean.set("OPERATE_ID", new Long(operateId));
        return bean;
    }

    /**
     * Returns all matching rows with every column. There is no paging, so a broad condition loads
     * the whole result at once.
     */
    public static SysMoOpBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysMoOpBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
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
            // Takes the same condition and parameter map as getBeans, so the count lines up with
            // the rows getBeans would return.
            return ServiceManager.getDataStore().retrieveCount(conn, SysMoOpBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            // Skipping close on null covers a getConnection call that threw before assigning conn.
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
            return ServiceManager.getDataStore().getNewId(conn, SysMoOpBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysMoOpBean, keeping its values and its new / modified / deleted state. */
    public static SysMoOpBean transfer(ISysMoOpValue value) throws Exception
    {
        // Null stays null, and a SysMoOpBean comes back as itself, so no copy is made in either
        // case.
        if (value == null || value instanceof SysMoOpBean)
            return (SysMoOpBean) value;
        SysMoOpBean bean = new SysMoOpBean();
        // The argument must be a DataContainer at run time, or this cast fails with
        // ClassCastException.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysMoOpBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The returned array is cast to SysMoOpBean[], matching the element class passed in.
            return (SysMoOpBean[]) ServiceManager.getDataStore().retrieve(conn, SysMoOpBean.class, SysMoOpBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
