/*
 * Finds QRoleStation rows through the data store and returns them as QRoleStationBean arrays.
 * getBeans only forwards to the private query, which takes a connection from the session and
 * closes it whether retrieval succeeds or throws.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Static finders over the query BO QRoleStation.
 */
public class QRoleStationEngine
{
    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static QRoleStationBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    private static QRoleStationBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The data store is given QRoleStationBean.class to build rows with, which is why the
            // cast holds; the flag after isShowFK is fixed to false.
            return (QRoleStationBean[]) ServiceManager.getDataStore().retrieve(conn, QRoleStationBean.class, QRoleStationBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
