package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysOrganizeExt (SYS_ORGANIZE_EXT, key
 * ORGANIZE_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysOrganizeExtEngine
{
    public static SysOrganizeExtBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysOrganizeExtBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOrganizeExtBean.class,
                SysOrganizeExtBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysOrganizeExtBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysOrganizeExtBean getBean(long organizeId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(organizeId));
        SysOrganizeExtBean[] beans = getBeans("ORGANIZE_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysOrganizeExtBean bean = new SysOrganizeExtBean();
        bean.setOrganizeId(organizeId);
        return bean;
    }

    /** The value as a SysOrganizeExtBean: itself if it is one, else a new bean with its values and state. */
    public static SysOrganizeExtBean transfer(ISysOrganizeExtValue value) throws Exception
    {
        if (value == null || value instanceof SysOrganizeExtBean)
            return (SysOrganizeExtBean) value;
        SysOrganizeExtBean bean = new SysOrganizeExtBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }

    public static void save(ISysOrganizeExtValue[] values) throws Exception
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
