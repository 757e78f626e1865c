package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;

import java.sql.Connection;

/**
 * Data container for one SysDirectory business object (table SYS_DIRECTORY, key DIR_ID).
 */
public class SysDirectoryBean extends DataContainer implements DataContainerInterface, ISysDirectoryValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysDirectory";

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

    public SysDirectoryBean() throws AIException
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

    public long getDirId()
    {
        return DataType.getAsLong(get("DIR_ID"));
    }

    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public long getParentId()
    {
        return DataType.getAsLong(get("PARENT_ID"));
    }

    public void setDomainId(long domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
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
