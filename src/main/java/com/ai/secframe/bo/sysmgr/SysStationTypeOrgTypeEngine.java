/*
 * Static finders for the station-type to org-role-type link rows. getBean and getBeans both go
 * through the private query method, which borrows a session connection, has the data store
 * retrieve matching rows as SysStationTypeOrgTypeBean and closes the connection in finally.
 * getNewId follows the same open, use, close pattern to draw the next id for the bean's object
 * type.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysStationTypeOrgType BO (table SYS_STATIONTYPE_ORGROLE).
 */
public class SysStationTypeOrgTypeEngine
{
    /** The row with this STATIONTYPE_PARTYROLE_RELAT_ID, or null when there is none. */
    public static SysStationTypeOrgTypeBean getBean(long stationtypePartyroleRelatId) throws Exception
    {
        Map parameter = new HashMap();
        // The key is bound by name to match the :STATIONTYPE_PARTYROLE_RELAT_ID placeholder in the
        // condition.
        parameter.put("STATIONTYPE_PARTYROLE_RELAT_ID", new Long(stationtypePartyroleRelatId));
        SysStationTypeOrgTypeBean[] beans = query(null, "STATIONTYPE_PARTYROLE_RELAT_ID = :STATIONTYPE_PARTYROLE_RELAT_ID", parameter, -1, -1, false, null);
        // With no match the result is null; with several matches only the first is returned.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysStationTypeOrgTypeBean[] getBeans(String condition, Map parameter) throws Exception
    {
        // The condition and parameters pass through unchanged, with the same -1 bounds that
        // getBean uses.
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Next value of the BO's sequence. */
    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().getNewId(conn, SysStationTypeOrgTypeBean.getObjectTypeStatic());
        }
        finally
        {
            // The null check covers a failure inside getConnection itself, when there is nothing
            // to close.
            if (conn != null)
                conn.close();
        }
    }

    private static SysStationTypeOrgTypeBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The class passed to retrieve is the one the result array is cast to.
            return (SysStationTypeOrgTypeBean[]) ServiceManager.getDataStore().retrieve(conn, SysStationTypeOrgTypeBean.class, SysStationTypeOrgTypeBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
