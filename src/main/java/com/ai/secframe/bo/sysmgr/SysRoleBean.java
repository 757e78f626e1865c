package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.sql.Connection;

/**
 * Data container for one SysRole business object (table SYS_ROLE, key ROLE_ID).
 */
public class SysRoleBean extends DataContainer implements DataContainerInterface, ISysRoleValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysRole";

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

    public SysRoleBean() throws AIException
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

    public long getRoleId()
    {
        return DataType.getAsLong(get("ROLE_ID"));
    }

    public void setRoleId(long roleId)
    {
        set("ROLE_ID", new Long(roleId));
    }

    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public void setName(String name)
    {
        set("NAME", name);
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    public void setCode(String code)
    {
        set("CODE", code);
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public void setNotes(String notes)
    {
        set("NOTES", notes);
    }

    public void setDomainId(long domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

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
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
