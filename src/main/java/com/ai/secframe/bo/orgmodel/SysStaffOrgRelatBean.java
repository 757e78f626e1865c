/*
 * Holds one staff-to-organisation relation row as a data container bound to one object type, which
 * is resolved when the class loads. Getters convert the stored column values with DataType. The
 * key, staff and state setters wrap longs in Long. Callers set fields first, then call save(),
 * which hands the whole container to the data store.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;

import java.sql.Connection;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.SysStaffOrgRelat (SYS_STAFF_ORG_RELAT).
 * Staff to organisation relation; IS_BASE_ORG 'Y' marks the base organisation, IS_ADMIN_STAFF 'Y' an
 * administrator.
 */
public class SysStaffOrgRelatBean extends DataContainer implements DataContainerInterface, ISysStaffOrgRelatValue
{
    /**
     * The BO name is resolved once into S_TYPE, so changing it binds every instance and every
     * query to a different object type.
     */
    private static String m_boName = "com.ai.secframe.bo.orgmodel.SysStaffOrgRelat";

    /**
     * Every instance and the engine's retrieve and count calls share this type; it stays null only
     * until the static block runs.
     */
    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // A failed lookup is rethrown unchecked, so loading the class fails outright rather
            // than leaving S_TYPE null.
            throw new RuntimeException(e);
        }
    }

    public SysStaffOrgRelatBean() throws AIException
    {
        // Every instance is built on the shared type, so construction depends on the static block
        // having succeeded.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws, even for the same type, so a container can never be switched to another
        // BO after construction.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getStaffOrgRelatId()
    {
        return DataType.getAsLong(get("STAFF_ORG_RELAT_ID"));
    }

    public void setStaffOrgRelatId(long value)
    {
        set("STAFF_ORG_RELAT_ID", new Long(value));
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public void setStaffId(long value)
    {
        set("STAFF_ID", new Long(value));
    }

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    public String getIsBaseOrg()
    {
        return DataType.getAsString(get("IS_BASE_ORG"));
    }

    public String getIsAdminStaff()
    {
        return DataType.getAsString(get("IS_ADMIN_STAFF"));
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
            conn = ServiceManager.getSession().getConnection();
            // The connection is opened here and closed in finally even if the save throws; the
            // null check covers getConnection failing before conn is set.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
