/*
 * Holds one row of the organisation role type table as a read-only data container. Its three
 * getters convert the stored column values, and the business object type, resolved once at class
 * load, is handed to every new bean. SysOrgRoleTypeEngine.getBeans fills arrays of these beans
 * from the data store.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.SysOrgRoleType (SYS_ORG_ROLE_TYPE).
 * Organisation role type, a tree through PARENT_TYPE_ID.
 */
public class SysOrgRoleTypeBean extends DataContainer implements DataContainerInterface, IOrgRoleTypeValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.SysOrgRoleType";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // A lookup failure fails class initialisation, so no bean is ever built with a null
            // type.
            throw new RuntimeException(e);
        }
    }

    public SysOrgRoleTypeBean() throws AIException
    {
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

    public long getOrgRoleTypeId()
    {
        return DataType.getAsLong(get("ORG_ROLE_TYPE_ID"));
    }

    public String getOrgRoleTypeName()
    {
        return DataType.getAsString(get("ORG_ROLE_TYPE_NAME"));
    }

    /**
     * Read with getAsLong like the key, so a parent id can be compared directly with
     * getOrgRoleTypeId() values.
     */
    public long getParentTypeId()
    {
        return DataType.getAsLong(get("PARENT_TYPE_ID"));
    }
}
