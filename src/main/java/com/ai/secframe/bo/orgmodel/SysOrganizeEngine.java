package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.bo.orgmodel.SysOrganize (SYS_ORGANIZE, key
 * ORGANIZE_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysOrganizeEngine
{
    public static SysOrganizeBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysOrganizeBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOrganizeBean.class,
                SysOrganizeBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysOrganizeBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysOrganizeBean getBean(long organizeId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(organizeId));
        SysOrganizeBean[] beans = getBeans("ORGANIZE_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysOrganizeBean bean = new SysOrganizeBean();
        bean.setOrganizeId(organizeId);
        return bean;
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        return getBeansCount(condition, parameter, null);
    }

    public static int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, SysOrganizeBean.getObjectTypeStatic(),
                condition, parameter, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of any select statement, each as a bean holding the columns it returns. */
    public static SysOrganizeBean[] getBeansFromSql(String sql, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOrganizeBean.class,
                SysOrganizeBean.getObjectTypeStatic(), sql, parameter);
            return (SysOrganizeBean[]) beans;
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
            return ServiceManager.getDataStore().getNewId(conn, SysOrganizeBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysOrganizeBean: itself if it is one, else a new bean with its values and state. */
    public static SysOrganizeBean transfer(ISysOrganizeValue value) throws Exception
    {
        if (value == null || value instanceof SysOrganizeBean)
            return (SysOrganizeBean) value;
        SysOrganizeBean bean = new SysOrganizeBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
