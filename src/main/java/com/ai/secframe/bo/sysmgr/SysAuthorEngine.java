package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysAuthor BO (table SYS_AUTHOR); each call uses a connection of its own.
 */
public class SysAuthorEngine
{
    /** The row with this AUTHOR_ID, or null when there is none. */
    public static SysAuthorBean getBean(long authorId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("AUTHOR_ID", new Long(authorId));
        SysAuthorBean[] beans = query(null, "AUTHOR_ID = :AUTHOR_ID", parameter, -1, -1, false, null);
        return beans.length == 0 ? null : beans[0];
    }

    public static SysAuthorBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysAuthorBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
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
            return ServiceManager.getDataStore().retrieveCount(conn, SysAuthorBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of the SQL text of the named query BO, read into SysAuthorBean. */
    public static SysAuthorBean[] getBeansFromQueryBO(String queryBoName, Map parameter) throws Exception
    {
        String sql = ServiceManager.getObjectTypeFactory().getInstance(queryBoName).getMapingEnty();
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysAuthorBean[]) ServiceManager.getDataStore().retrieve(conn, SysAuthorBean.class, SysAuthorBean.getObjectTypeStatic(), sql, parameter);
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
            return ServiceManager.getDataStore().getNewId(conn, SysAuthorBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysAuthorBean, keeping its values and its new / modified / deleted state. */
    public static SysAuthorBean transfer(ISysAuthorValue value) throws Exception
    {
        if (value == null || value instanceof SysAuthorBean)
            return (SysAuthorBean) value;
        SysAuthorBean bean = new SysAuthorBean();
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysAuthorBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysAuthorBean[]) ServiceManager.getDataStore().retrieve(conn, SysAuthorBean.class, SysAuthorBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
