package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysEmployee (SYS_EMPLOYEE, key
 * EMPLOYEE_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysEmployeeEngine
{
    public static SysEmployeeBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysEmployeeBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysEmployeeBean.class,
                SysEmployeeBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysEmployeeBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysEmployeeBean getBean(long employeeId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(employeeId));
        SysEmployeeBean[] beans = getBeans("EMPLOYEE_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysEmployeeBean bean = new SysEmployeeBean();
        bean.setEmployeeId(employeeId);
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
            return ServiceManager.getDataStore().retrieveCount(conn, SysEmployeeBean.getObjectTypeStatic(),
                condition, parameter, extendBOAttrs);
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
            return ServiceManager.getDataStore().getNewId(conn, SysEmployeeBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysEmployeeBean: itself if it is one, else a new bean with its values and state. */
    public static SysEmployeeBean transfer(ISysEmployeeValue value) throws Exception
    {
        if (value == null || value instanceof SysEmployeeBean)
            return (SysEmployeeBean) value;
        SysEmployeeBean bean = new SysEmployeeBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
