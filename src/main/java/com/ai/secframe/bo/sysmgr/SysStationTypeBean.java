/*
 * Holds one row of the SysStationType business object as named column values in the framework
 * DataContainer, with typed getters and setters. The object type is resolved once when the class
 * loads and passed to the superclass by the constructor, so every instance shares it and
 * setObjectType refuses to change it. Getters convert through DataType; numeric setters box their
 * argument as Long, while strings and timestamps are stored as given. save hands the row to the
 * data store on its own connection, and SysStationTypeEngine builds these beans when reading.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Data container for one SysStationType business object (table SYS_STATION_TYPE, key STATION_TYPE_ID).
 * KIND_ID, SORT_ID and STATE are ints in ISysStationTypeValue; like the long values they are kept as Long.
 */
public class SysStationTypeBean extends DataContainer implements DataContainerInterface, ISysStationTypeValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysStationType";

    /**
     * Written only by the static block below; the constructor and getObjectTypeStatic both rely on
     * it being set.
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
            // Turns a failed lookup into an unchecked error, so the class cannot load without its
            // object type.
            throw new RuntimeException(e);
        }
    }

    public SysStationTypeBean() throws AIException
    {
        // Supplies the shared type, so this container works on the SysStationType columns.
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

    public long getDomainId()
    {
        // Here DOMAIN_ID is a long, whereas SysStationBean reads the same column name as an int.
        return DataType.getAsLong(get("DOMAIN_ID"));
    }

    public void setDomainId(long domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

    public int getKindId()
    {
        // KIND_ID is stored as Long but read as int; for example, setKindId(7) stores Long 7, and
        // this returns 7.
        return DataType.getAsInt(get("KIND_ID"));
    }

    public void setKindId(int kindId)
    {
        set("KIND_ID", new Long(kindId));
    }

    public int getSortId()
    {
        // SORT_ID follows the same int-over-Long pattern as KIND_ID and STATE.
        return DataType.getAsInt(get("SORT_ID"));
    }

    public void setSortId(int sortId)
    {
        set("SORT_ID", new Long(sortId));
    }

    public int getState()
    {
        return DataType.getAsInt(get("STATE"));
    }

    public void setState(int state)
    {
        set("STATE", new Long(state));
    }

    public long getStationTypeId()
    {
        // STATION_TYPE_ID is the column that SysStationTypeEngine.getBean filters on.
        return DataType.getAsLong(get("STATION_TYPE_ID"));
    }

    public void setStationTypeId(long stationTypeId)
    {
        set("STATION_TYPE_ID", new Long(stationTypeId));
    }

    public Timestamp getDoneDate()
    {
        return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public void setDoneDate(Timestamp doneDate)
    {
        set("DONE_DATE", doneDate);
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public void setNotes(String notes)
    {
        set("NOTES", notes);
    }

    public long getOrgId()
    {
        return DataType.getAsLong(get("ORG_ID"));
    }

    public void setOrgId(long orgId)
    {
        set("ORG_ID", new Long(orgId));
    }

    public Timestamp getCreateDate()
    {
        return DataType.getAsDateTime(get("CREATE_DATE"));
    }

    public void setCreateDate(Timestamp createDate)
    {
        set("CREATE_DATE", createDate);
    }

    public long getDoneCode()
    {
        return DataType.getAsLong(get("DONE_CODE"));
    }

    public void setDoneCode(long doneCode)
    {
        set("DONE_CODE", new Long(doneCode));
    }

    public Timestamp getExpireDate()
    {
        return DataType.getAsDateTime(get("EXPIRE_DATE"));
    }

    public void setExpireDate(Timestamp expireDate)
    {
        set("EXPIRE_DATE", expireDate);
    }

    public long getOpId()
    {
        return DataType.getAsLong(get("OP_ID"));
    }

    public void setOpId(long opId)
    {
        set("OP_ID", new Long(opId));
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    public void setCode(String code)
    {
        set("CODE", code);
    }

    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public void setName(String name)
    {
        set("NAME", name);
    }

    public Timestamp getValidDate()
    {
        return DataType.getAsDateTime(get("VALID_DATE"));
    }

    public void setValidDate(Timestamp validDate)
    {
        set("VALID_DATE", validDate);
    }

    /** Saves this row (insert, update or delete by its state) on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Uses the current session's connection; the method itself issues no commit or
            // rollback.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // Runs even when save throws; the null check skips close if getConnection failed.
            if (conn != null)
                conn.close();
        }
    }
}
