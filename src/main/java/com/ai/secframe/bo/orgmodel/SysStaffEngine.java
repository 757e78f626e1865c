package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.bo.orgmodel.SysStaff (SYS_STAFF, key STAFF_ID)
 * through the data store; each call takes a connection of its own and closes it.
 */
public class SysStaffEngine
{
    public static SysStaffBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysStaffBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysStaffBean.class,
                SysStaffBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysStaffBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysStaffBean getBean(long staffId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(staffId));
        SysStaffBean[] beans = getBeans("STAFF_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysStaffBean bean = new SysStaffBean();
        bean.setStaffId(staffId);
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
            return ServiceManager.getDataStore().retrieveCount(conn, SysStaffBean.getObjectTypeStatic(),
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
            return ServiceManager.getDataStore().getNewId(conn, SysStaffBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStaffBean: itself if it is one, else a new bean with its values and state. */
    public static SysStaffBean transfer(ISysStaffValue value) throws Exception
    {
        if (value == null || value instanceof SysStaffBean)
            return (SysStaffBean) value;
        SysStaffBean bean = new SysStaffBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }

    public static void save(ISysStaffValue[] values) throws Exception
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
