package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Data container for one SysStaffRoleAuthor business object (table SYS_STAFF_ROLE_AUTHOR, key
 * ROLE_AUTHOR_ID). int and long values are kept as Long.
 */
public class SysStaffRoleAuthorBean extends DataContainer implements DataContainerInterface, ISysStaffRoleAuthorValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysStaffRoleAuthor";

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

    public SysStaffRoleAuthorBean() throws AIException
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

    public long getRoleAuthorId()
    {
        return DataType.getAsLong(get("ROLE_AUTHOR_ID"));
    }

    public void setRoleAuthorId(long roleAuthorId)
    {
        set("ROLE_AUTHOR_ID", new Long(roleAuthorId));
    }

    public void setStaffId(long staffId)
    {
        set("STAFF_ID", new Long(staffId));
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public long getRoleId()
    {
        return DataType.getAsLong(get("ROLE_ID"));
    }

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    public int getDomainId()
    {
        return DataType.getAsInt(get("DOMAIN_ID"));
    }

    public void setDomainId(int domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

    public void setState(long state)
    {
        set("STATE", new Long(state));
    }

    public Timestamp getAuthorValidDate()
    {
        return DataType.getAsDateTime(get("AUTHOR_VALID_DATE"));
    }

    public Timestamp getAuthorExpireDate()
    {
        return DataType.getAsDateTime(get("AUTHOR_EXPIRE_DATE"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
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
