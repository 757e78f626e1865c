/*
 * Holds one SYS_PERMISSION row as named attributes inside the framework DataContainer, with typed
 * getters and setters for each column. The business-object type is looked up once when the class
 * loads and passed to every constructor. SysPermissionEngine builds these beans from queries, and
 * save writes a bean back through the data store on a connection of its own.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;

import java.sql.Connection;

/**
 * Data container for one SysPermission business object (table SYS_PERMISSION, key PERMISSION_ID).
 * getPropertyNames() comes from DataContainer.
 */
public class SysPermissionBean extends DataContainer implements DataContainerInterface, ISysPermissionValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysPermission";

    /**
     * Stays null until the static block below succeeds. Public and not final, it is read by the
     * constructor and by every engine call.
     */
    public static ObjectType S_TYPE = null;

    /**
     * A RuntimeException thrown here surfaces as ExceptionInInitializerError on first use of the
     * class. After that, later uses fail with NoClassDefFoundError.
     */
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

    /**
     * By the time any constructor runs, the static block has already assigned S_TYPE.
     */
    public SysPermissionBean() throws AIException
    {
        super(S_TYPE);
    }

    /**
     * SysPermissionEngine passes this to every retrieve and getNewId call, so beans and queries
     * share one type.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE; resetting it is refused. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // This always throws, so each instance keeps the type given by its constructor.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getPermissionId()
    {
        return DataType.getAsLong(get("PERMISSION_ID"));
    }

    /**
     * The value is boxed as Long under PERMISSION_ID. Each attribute key string must match the
     * BO's attribute name exactly.
     */
    public void setPermissionId(long permissionId)
    {
        set("PERMISSION_ID", new Long(permissionId));
    }

    public long getMoId()
    {
        return DataType.getAsLong(get("MO_ID"));
    }

    public void setMoId(long moId)
    {
        set("MO_ID", new Long(moId));
    }

    public String getOperatorName()
    {
        return DataType.getAsString(get("OPERATOR_NAME"));
    }

    public void setOperatorName(String operatorName)
    {
        set("OPERATOR_NAME", operatorName);
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public void setStaffId(long staffId)
    {
        set("STAFF_ID", new Long(staffId));
    }

    public long getStationId()
    {
        return DataType.getAsLong(get("STATION_ID"));
    }

    public void setStationId(long stationId)
    {
        set("STATION_ID", new Long(stationId));
    }

    public long getStationTypeId()
    {
        return DataType.getAsLong(get("STATION_TYPE_ID"));
    }

    public void setStationTypeId(long stationTypeId)
    {
        set("STATION_TYPE_ID", new Long(stationTypeId));
    }

    public String getPropertys()
    {
        return DataType.getAsString(get("PROPERTYS"));
    }

    public void setPropertys(String propertys)
    {
        set("PROPERTYS", propertys);
    }

    /**
     * Reads MODIFY_PEOPERTYS, spelled as it stands. A corrected spelling would name a different
     * attribute.
     */
    public String getModifyPeopertys()
    {
        return DataType.getAsString(get("MODIFY_PEOPERTYS"));
    }

    public void setModifyPeopertys(String modifyPeopertys)
    {
        set("MODIFY_PEOPERTYS", modifyPeopertys);
    }

    public String getExtendObject()
    {
        return DataType.getAsString(get("EXTEND_OBJECT"));
    }

    public void setExtendObject(String extendObject)
    {
        set("EXTEND_OBJECT", extendObject);
    }

    public String getCondition()
    {
        return DataType.getAsString(get("CONDITION"));
    }

    public void setCondition(String condition)
    {
        set("CONDITION", condition);
    }

    /**
     * Write-only here, since no getter in this class reads DOMAIN_ID.
     */
    public void setDomainId(long domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

    /**
     * STATE is also write-only in this class.
     */
    public void setState(long state)
    {
        set("STATE", new Long(state));
    }

    /** Saves this row (insert, update or delete by its state) on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The bean passes itself, so its current attribute values decide what is written.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // The null check skips close when getConnection threw. close runs even if save fails.
            if (conn != null)
                conn.close();
        }
    }
}
