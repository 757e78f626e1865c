package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.bo.orgmodel.SysOperator (SYS_OPERATOR, key
 * OPERATOR_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysOperatorEngine
{
    public static SysOperatorBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysOperatorBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOperatorBean.class,
                SysOperatorBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysOperatorBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysOperatorBean getBean(long operatorId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(operatorId));
        SysOperatorBean[] beans = getBeans("OPERATOR_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysOperatorBean bean = new SysOperatorBean();
        bean.setOperatorId(operatorId);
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
            return ServiceManager.getDataStore().retrieveCount(conn, SysOperatorBean.getObjectTypeStatic(),
                condition, parameter, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** Rows of any select statement, each as a bean holding the columns it returns. */
    public static SysOperatorBean[] getBeansFromSql(String sql, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOperatorBean.class,
                SysOperatorBean.getObjectTypeStatic(), sql, parameter);
            return (SysOperatorBean[]) beans;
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
            return ServiceManager.getDataStore().getNewId(conn, SysOperatorBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysOperatorBean: itself if it is one, else a new bean with its values and state. */
    public static SysOperatorBean transfer(ISysOperatorValue value) throws Exception
    {
        if (value == null || value instanceof SysOperatorBean)
            return (SysOperatorBean) value;
        SysOperatorBean bean = new SysOperatorBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
