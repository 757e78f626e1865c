/*
 * Static helpers that move SYS_OPERATE_LOG rows between the data store and SysOperateLogBean
 * objects: queries, next key and save. Each method opens a session connection, makes one data
 * store call using SysOperateLogBean's object type, and closes the connection in finally. No state
 * is kept between calls.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.common.ServiceManager;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysOperateLog (SYS_OPERATE_LOG, key
 * OPERATE_LOG_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysOperateLogEngine
{
    public static SysOperateLogBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // Shorthand for all matching rows with all columns: no column list, no paging range, no
        // foreign key display and no extended attributes.
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysOperateLogBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOperateLogBean.class,
                SysOperateLogBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            // The result is cast to the array type of the bean class passed to retrieve.
            return (SysOperateLogBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Returns the data store's next key value for this BO type.
            return ServiceManager.getDataStore().getNewId(conn, SysOperateLogBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /**
     * The bean is handed to the data store as given, with no null check. The connection is closed
     * even if the save throws.
     */
    public static void save(SysOperateLogBean bean) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().save(conn, bean);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
