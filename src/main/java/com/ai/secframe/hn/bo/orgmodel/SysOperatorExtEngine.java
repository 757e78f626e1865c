package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes rows of the BO com.ai.secframe.hn.bo.orgmodel.SysOperatorExt (SYS_OPERATOR_EXT, key
 * OPERATOR_ID) through the data store; each call takes a connection of its own and closes it.
 */
public class SysOperatorExtEngine
{
    public static SysOperatorExtBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static SysOperatorExtBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, SysOperatorExtBean.class,
                SysOperatorExtBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (SysOperatorExtBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The row with this key; if there is none, a new bean holding only the key (isNew() is true). */
    public static SysOperatorExtBean getBean(long operatorId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("id", new Long(operatorId));
        SysOperatorExtBean[] beans = getBeans("OPERATOR_ID = :id", parameter);
        if (beans.length > 1)
            throw new Exception("[错误]根据主键查询出现一条以上记录");
        if (beans.length == 1)
            return beans[0];
        SysOperatorExtBean bean = new SysOperatorExtBean();
        bean.setOperatorId(operatorId);
        return bean;
    }

    /** The value as a SysOperatorExtBean: itself if it is one, else a new bean with its values and state. */
    public static SysOperatorExtBean transfer(ISysOperatorExtValue value) throws Exception
    {
        if (value == null || value instanceof SysOperatorExtBean)
            return (SysOperatorExtBean) value;
        SysOperatorExtBean bean = new SysOperatorExtBean();
        if (value instanceof DataContainer)
            bean.copy((DataContainer) value);
        return bean;
    }
}
