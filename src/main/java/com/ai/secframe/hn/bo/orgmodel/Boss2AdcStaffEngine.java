package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Reads rows of the BO com.ai.secframe.hn.bo.orgmodel.Boss2AdcStaff (BOSS2ADC_STAFF, key none) through
 * the data store; each call takes a connection of its own and closes it.
 */
public class Boss2AdcStaffEngine
{
    public static Boss2AdcStaffBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static Boss2AdcStaffBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, Boss2AdcStaffBean.class,
                Boss2AdcStaffBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (Boss2AdcStaffBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
