/*
 * Looks up SysDirectory rows and sequence values for SysDirectoryBean through the DataStore of
 * ServiceManager, and each public method that touches the database opens a session connection and
 * closes it in a finally block before returning. Finders funnel into the private query, which
 * passes the condition and ':name' parameter map through unchanged, while transfer turns any
 * ISysDirectoryValue into a bean without touching the database.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysDirectory BO (table SYS_DIRECTORY).
 */
public class SysDirectoryEngine
{
    /** The row with this DIR_ID, or null when there is none. */
    public static SysDirectoryBean getBean(long dirId) throws Exception
    {
        // The map key must equal the placeholder name after the colon in the condition below.
        Map parameter = new HashMap();
        parameter.put("DIR_ID", new Long(dirId));
        SysDirectoryBean[] beans = query(null, "DIR_ID = :DIR_ID", parameter, -1, -1, false, null);
        // If the condition matched several rows only the first is kept; an empty array becomes
        // null.
        return beans.length == 0 ? null : beans[0];
    }

    public static SysDirectoryBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Next value of the BO's sequence. */
    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().getNewId(conn, SysDirectoryBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysDirectoryBean, keeping its values and its new / modified / deleted state. */
    public static SysDirectoryBean transfer(ISysDirectoryValue value) throws Exception
    {
        // A value that is already a bean comes back as the same object, not a copy.
        if (value == null || value instanceof SysDirectoryBean)
            return (SysDirectoryBean) value;
        SysDirectoryBean bean = new SysDirectoryBean();
        // The cast throws ClassCastException for an implementation that is not a DataContainer.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysDirectoryBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return (SysDirectoryBean[]) ServiceManager.getDataStore().retrieve(conn, SysDirectoryBean.class, SysDirectoryBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
