package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBand
 * (SYS_STAFF_IPMAC_BAND, key SYS_STAFF_IPMAC_BAND_ID) through the data store; each call takes a
 * connection of its own and closes it.
 */
public class SysStaffIpmacBandEngine
{
    public static SysStaffIpmacBandBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysStaffIpmacBandBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysStaffIpmacBandBean.class,
                SysStaffIpmacBandBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysStaffIpmacBandBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysStaffIpmacBandBean getBean(long sysStaffIpmacBandId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(sysStaffIpmacBandId));
        SysStaffIpmacBandBean[] beans = getBeans("SYS_STAFF_IPMAC_BAND_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysStaffIpmacBandBean bean = new SysStaffIpmacBandBean();
        bean.setSysStaffIpmacBandId(sysStaffIpmacBandId);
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
            return ServiceManager.getDataStore().retrieveCount(conn, SysStaffIpmacBandBean.getObjectTypeStatic(),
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
            return ServiceManager.getDataStore().getNewId(conn, SysStaffIpmacBandBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysStaffIpmacBandBean: itself if it is one, else a new bean with its values and state. */
    public static SysStaffIpmacBandBean transfer(ISysStaffIpmacBandValue value) throws Exception
    {
        if (value == null || value instanceof SysStaffIpmacBandBean)
            return (SysStaffIpmacBandBean) value;
        SysStaffIpmacBandBean bean = new SysStaffIpmacBandBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
