package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;

import java.sql.Connection;

/**
 * Data container for one SysRoleStationType business object (table SYS_ROLE_STATIONTYPE, key
 * ROLE_STATIONTYPE_RELAT_ID).
 */
public class SysRoleStationTypeBean extends DataContainer implements DataContainerInterface, ISysRoleStationTypeValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysRoleStationType";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysRoleStationTypeBean() throws AIException
    {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE; resetting it is refused. */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getRoleStationtypeRelatId()
    {
        return DataType.getAsLong(get("ROLE_STATIONTYPE_RELAT_ID"));
    }

    public long getRoleId()
    {
        return DataType.getAsLong(get("ROLE_ID"));
    }

    public long getStationTypeId()
    {
        return DataType.getAsLong(get("STATION_TYPE_ID"));
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /** Saves this row (insert, update or delete by its state) on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
