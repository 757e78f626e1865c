package com.ai.secframe.bo.common;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.bo.common.BOStaffOpinionBase (STAFF_OPINION_BASE,
 * key ID) through the data store; each call takes a connection of its own and closes it.
 */
public class BOStaffOpinionBaseEngine
{
    public static BOStaffOpinionBaseBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static BOStaffOpinionBaseBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, BOStaffOpinionBaseBean.class,
                BOStaffOpinionBaseBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (BOStaffOpinionBaseBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static BOStaffOpinionBaseBean getBean(long id) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(id));
        BOStaffOpinionBaseBean[] beans = getBeans("ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        BOStaffOpinionBaseBean bean = new BOStaffOpinionBaseBean();
        bean.setId(id);
        return bean;
    }

    /** Rows of any select statement, each as a bean holding the columns it returns. */
    public static BOStaffOpinionBaseBean[] getBeansFromSql(String sql, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, BOStaffOpinionBaseBean.class,
                BOStaffOpinionBaseBean.getObjectTypeStatic(), sql, parameter);
            return (BOStaffOpinionBaseBean[]) beans;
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
            return ServiceManager.getDataStore().getNewId(conn, BOStaffOpinionBaseBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    public static Timestamp getSysDate() throws Exception
    {
        return ServiceManager.getIdGenerator().getSysDate();
    }

    /** The value as a BOStaffOpinionBaseBean: itself if it is one, else a new bean with its values and state. */
    public static BOStaffOpinionBaseBean transfer(IBOStaffOpinionBaseValue value) throws Exception
    {
        if (value == null || value instanceof BOStaffOpinionBaseBean)
            return (BOStaffOpinionBaseBean) value;
        BOStaffOpinionBaseBean bean = new BOStaffOpinionBaseBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }

    public static void save(IBOStaffOpinionBaseValue[] values) throws Exception
    {
        if (values == null || values.length == 0)
            return;
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            for (int i = 0; i < values.length; i++)
                ServiceManager.getDataStore().save(conn, transfer(values[i]));
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
