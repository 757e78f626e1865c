/*
 * Holds one SYS_ORGANIZE_EXT row as a DataContainer whose object type is looked up once by BO name
 * when the class loads. The typed getters and setters read and write columns by name, converting
 * values with DataType. save opens its own connection for each call.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;

import java.sql.Connection;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysOrganizeExt (SYS_ORGANIZE_EXT).
 * Hainan extension of an organisation (one row per ORGANIZE_ID).
 */
public class SysOrganizeExtBean extends DataContainer implements DataContainerInterface, ISysOrganizeExtValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysOrganizeExt";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // If the lookup fails, the RuntimeException aborts class initialisation, so this class
            // cannot be used at all in that JVM.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysOrganizeExtBean() throws AIException
    {
        // Static initialisation has already run here, so every bean shares the same non-null
        // S_TYPE.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    public void setOrganizeId(long value)
    {
        set("ORGANIZE_ID", new Long(value));
    }

    public long getOrgLevId()
    {
        return DataType.getAsLong(get("ORG_LEV_ID"));
    }

    public String getOrgType()
    {
        return DataType.getAsString(get("ORG_TYPE"));
    }

    public String getInternetFlag()
    {
        return DataType.getAsString(get("INTERNET_FLAG"));
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            // The connection is released in the finally block even when the store throws.
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // conn stays null when getConnection itself fails, so there is nothing to close.
            if (conn != null)
                conn.close();
        }
    }
}
