/*
 * Finds and counts QrySysPermission rows through the data store. getBeans forwards to the private
 * query, and getBeansCount passes extended attributes straight through, so a count can use the
 * same condition, parameters and attributes as the matching getBeans call. Each call opens and
 * closes its own connection.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Static finders over the query BO QrySysPermission.
 */
public class QrySysPermissionEngine
{
    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static QrySysPermissionBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public static int getBeansCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Only the condition, parameters and extended attributes reach the count; columns,
            // paging and isShowFK do not.
            return ServiceManager.getDataStore().retrieveCount(conn, QrySysPermissionBean.getObjectTypeStatic(), condition, parameter, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    private static QrySysPermissionBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (QrySysPermissionBean[]) ServiceManager.getDataStore().retrieve(conn, QrySysPermissionBean.class, QrySysPermissionBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            // Runs after both success and failure, and only if getConnection returned, so a failed
            // retrieval still releases the connection.
            if (conn != null)
                conn.close();
        }
    }
}
