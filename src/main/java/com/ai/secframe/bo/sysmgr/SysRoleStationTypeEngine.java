/*
 * Reads, counts and numbers SYS_ROLE_STATIONTYPE rows, returning SysRoleStationTypeBean arrays.
 * Every public finder goes through the private query method. That method, like getBeansCount and
 * getNewId, opens its own session connection and closes it in a finally block, so connections
 * never leak between calls. getBean narrows query to one ROLE_STATIONTYPE_RELAT_ID, and transfer
 * brings another ISysRoleStationTypeValue into bean form.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static finders over the SysRoleStationType BO (table SYS_ROLE_STATIONTYPE).
 */
public class SysRoleStationTypeEngine
{
    /** The row with this ROLE_STATIONTYPE_RELAT_ID, or null when there is none. */
    public static SysRoleStationTypeBean getBean(long roleStationtypeRelatId) throws Exception
    {
        // The map key must match the :ROLE_STATIONTYPE_RELAT_ID placeholder used in the condition.
        Map parameter = new HashMap();
        parameter.put("ROLE_STATIONTYPE_RELAT_ID", new Long(roleStationtypeRelatId));
        // With relat id 5, the condition keeps its placeholder and 5 travels in the map. -1, -1
        // asks for all matching rows.
        SysRoleStationTypeBean[] beans = query(null, "ROLE_STATIONTYPE_RELAT_ID = :ROLE_STATIONTYPE_RELAT_ID", parameter, -1, -1, false, null);
        // If several rows match, only the first is returned. If none match, the result is null
        // rather than an empty bean.
        return beans.length == 0 ? null : beans[0];
    }

    /**
     * Returns all matching rows with every column and no paging, which suits small results.
     */
    public static SysRoleStationTypeBean[] getBeans(String condition, Map parameter) throws Exception
    {
        return query(null, condition, parameter, -1, -1, false, null);
    }

    /** Rows startNum..endNum (counted from 1, -1 for all) of the condition; cols null for all columns. */
    public static SysRoleStationTypeBean[] getBeans(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        return query(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /**
     * Shares the condition and map form of getBeans, so the count tells how many rows a paged
     * getBeans can reach.
     */
    public static int getBeansCount(String condition, Map parameter) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            return ServiceManager.getDataStore().retrieveCount(conn, SysRoleStationTypeBean.getObjectTypeStatic(), condition, parameter, null);
        }
        finally
        {
            // The null check covers a getConnection that threw before conn was set.
            if (conn != null)
                conn.close();
        }
    }

    /** Next value of the BO's sequence. */
    public static BigDecimal getNewId() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The value comes from the sequence tied to SysRoleStationTypeBean's object type, as a
            // BigDecimal.
            return ServiceManager.getDataStore().getNewId(conn, SysRoleStationTypeBean.getObjectTypeStatic());
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }

    /** The value as a SysRoleStationTypeBean, keeping its values and its new / modified / deleted state. */
    public static SysRoleStationTypeBean transfer(ISysRoleStationTypeValue value) throws Exception
    {
        // A null argument returns null, and a SysRoleStationTypeBean returns as the same object
        // rather than a copy.
        if (value == null || value instanceof SysRoleStationTypeBean)
            return (SysRoleStationTypeBean) value;
        SysRoleStationTypeBean bean = new SysRoleStationTypeBean();
        // The value must also be a DataContainer, or this cast throws ClassCastException.
        bean.copy((DataContainer) value);
        return bean;
    }

    private static SysRoleStationTypeBean[] query(String[] cols, String condition, Map parameter, int startNum, int endNum,
            boolean isShowFK, String[] extendBOAttrs) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The array is cast to SysRoleStationTypeBean[], the class passed as the element
            // class.
            return (SysRoleStationTypeBean[]) ServiceManager.getDataStore().retrieve(conn, SysRoleStationTypeBean.class, SysRoleStationTypeBean.getObjectTypeStatic(), cols, condition,
                parameter, startNum, endNum, isShowFK, false, extendBOAttrs);
        }
        finally
        {
            // close runs even when retrieve throws, and is skipped only when no connection was
            // obtained.
            if (conn != null)
                conn.close();
        }
    }
}
