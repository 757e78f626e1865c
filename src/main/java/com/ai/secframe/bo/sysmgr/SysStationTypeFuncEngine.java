/*
 * Reads rows of the SysStationTypeFunc business object and issues its sequence ids. Both getBeans
 * overloads go through the private query, and each method opens its own session connection and
 * closes it in finally.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Map;

/**
 * Static finders over the SysStationTypeFunc BO (table SYS_STATIONTYPE_FUNC).
 */
public class SysStationTypeFuncEngine
{
    public static SysStationTypeFuncBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // Reads every column of all rows matching the condition, with no range limit.
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysStationTypeFuncBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /** Next value of the BO's sequence. */
    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            // Any failure here leaves conn null, so the finally block skips close.
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().getNewId(conn, SysStationTypeFuncBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    private static SysStationTypeFuncBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The class and the object type passed here decide the element type, so the cast to
            // SysStationTypeFuncBean[] holds.
            return (SysStationTypeFuncBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationTypeFuncBean.class, SysStationTypeFuncBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
