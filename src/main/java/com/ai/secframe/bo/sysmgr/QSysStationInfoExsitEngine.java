/*
 * Finds and counts QSysStationInfoExsit rows through the data store. getBeans forwards to the
 * private query, and getBeansCount counts rows for a condition. Each call opens its own connection
 * from the session and closes it in finally, so no connection is held between calls.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * Static finders over the query BO QSysStationInfoExsit.
 */
public class QSysStationInfoExsitEngine
{
    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static QSysStationInfoExsitBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /**
     * Passes null for extendBOAttrs, so the count takes no extended attributes even when getBeans
     * is given some.
     */
    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, QSysStationInfoExsitBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            // The null check covers getConnection throwing before conn is assigned; otherwise the
            // connection is closed whether or not the count succeeds.
            if (conn != null)
                conn.close();
        }
    }

    private static QSysStationInfoExsitBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The bean class passed in decides the element type, which the cast relies on; the
            // flag after isShowFK is always false.
            return (QSysStationInfoExsitBean[]) ServiceManager.getDataStore().retrieve(conn, QSysStationInfoExsitBean.class, QSysStationInfoExsitBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
