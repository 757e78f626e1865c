/*
 * Reads SysDomain rows by key and counts rows matching a condition, each call taking its own
 * session connection from ServiceManager and closing it in finally, so a query that throws still
 * releases it.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysDomain BO (table SYS_DOMAIN).
 */
public class SysDomainEngine
{
    /** The row with this DOMAIN_ID, or null when there is none. */
    public static SysDomainBean getBean(long domainId) throws Exception
    {
        Map parameter = new HashMap();
        parameter.put("DOMAIN_ID", new Long(domainId));
        SysDomainBean[] beans = query(null, "DOMAIN_ID = :DOMAIN_ID", parameter, -1, -1, false, null);
        // Returns the first match only; the -1, -1 range passed to query asks for all matching
        // rows, so nothing limits how many are read.
        return beans.length == 0 ? null : beans[0];
    }

    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Takes the same condition text and ':name' parameter map as a condition finder would,
            // so a count and a fetch given the same arguments select the same rows.
            return ServiceManager.getDataStore().retrieveCount(conn, SysDomainBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    private static SysDomainBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysDomainBean[]) ServiceManager.getDataStore().retrieve(conn, SysDomainBean.class, SysDomainBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
