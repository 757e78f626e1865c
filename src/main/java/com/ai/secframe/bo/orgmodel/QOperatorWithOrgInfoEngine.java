package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Reads rows of the BO com.ai.secframe.bo.orgmodel.QOperatorWithOrgInfo (view
 * Q_OPERATOR_WITH_ORG_INFO, key OPERATOR_ID) through the data store; each call takes a connection of
 * its own and closes it.
 */
public class QOperatorWithOrgInfoEngine
{
    public static QOperatorWithOrgInfoBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return getBeans(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows matching the condition; startNum and endNum count from 1, -1 for all. */
    public static QOperatorWithOrgInfoBean[] getBeans(String[] cols, String condition, Map parameter,
        int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            Object beans = ServiceManager.getDataStore().retrieve(conn, QOperatorWithOrgInfoBean.class,
                QOperatorWithOrgInfoBean.getObjectTypeStatic(), cols, condition, parameter, startNum, endNum,
                isShowFK, false, extendBOAttrs);
            return (QOperatorWithOrgInfoBean[]) beans;
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
