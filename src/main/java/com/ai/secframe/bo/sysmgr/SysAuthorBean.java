package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Data container for one SysAuthor business object (table SYS_AUTHOR, key AUTHOR_ID). Each property is
 * stored under its column name and read back through DataType conversions; int and long values are kept
 * as Long, the type the data store reads numbers into.
 */
public class SysAuthorBean extends DataContainer implements DataContainerInterface, ISysAuthorValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysAuthor";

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

    public SysAuthorBean() throws AIException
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

    public long getAuthorId()
    {
        return DataType.getAsLong(get("AUTHOR_ID"));
    }

    public void setAuthorId(long authorId)
    {
        set("AUTHOR_ID", new Long(authorId));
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

    public String getAuthorType()
    {
        return DataType.getAsString(get("AUTHOR_TYPE"));
    }

    public void setAuthorType(String authorType)
    {
        set("AUTHOR_TYPE", authorType);
    }

    public String getIsAuthor()
    {
        return DataType.getAsString(get("IS_AUTHOR"));
    }

    public void setIsAuthor(String isAuthor)
    {
        set("IS_AUTHOR", isAuthor);
    }

    public String getIsRealOperation()
    {
        return DataType.getAsString(get("IS_REAL_OPERATION"));
    }

    public void setIsRealOperation(String isRealOperation)
    {
        set("IS_REAL_OPERATION", isRealOperation);
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    public void setState(long state)
    {
        set("STATE", new Long(state));
    }

    public void setDomainId(int domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

    public void setRoleAuthorId(long roleAuthorId)
    {
        set("ROLE_AUTHOR_ID", new Long(roleAuthorId));
    }

    public void setParentAuthorId(long parentAuthorId)
    {
        set("PARENT_AUTHOR_ID", new Long(parentAuthorId));
    }

    public void setAuthorValidDate(Timestamp authorValidDate)
    {
        set("AUTHOR_VALID_DATE", authorValidDate);
    }

    public void setAuthorExpireDate(Timestamp authorExpireDate)
    {
        set("AUTHOR_EXPIRE_DATE", authorExpireDate);
    }

    public void setNotes(String notes)
    {
        set("NOTES", notes);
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
