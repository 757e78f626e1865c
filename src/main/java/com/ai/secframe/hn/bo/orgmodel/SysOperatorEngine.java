package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Reads rows of SYS_OPERATOR (key OPERATOR_ID) as Hainan operator values
 * through the data store; each call takes a connection of its own and closes it.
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
}
