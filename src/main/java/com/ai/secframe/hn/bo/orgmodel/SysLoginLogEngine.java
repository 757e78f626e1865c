package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysLoginLog (SYS_LOGIN_LOG, key
 * LOG_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysLoginLogEngine
{
    public static SysLoginLogBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysLoginLogBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysLoginLogBean.class,
                SysLoginLogBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysLoginLogBean[]) beans;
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
            return ServiceManager.getDataStore().getNewId(conn, SysLoginLogBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysLoginLogBean: itself if it is one, else a new bean with its values and state. */
    public static SysLoginLogBean transfer(ISysLoginLogValue value) throws Exception
    {
        if (value == null || value instanceof SysLoginLogBean)
            return (SysLoginLogBean) value;
        SysLoginLogBean bean = new SysLoginLogBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
