/*
 * Holds one row of the view Q_ORG_MOD_ORGANIZE as a DataContainer, read through getters that
 * convert each named column with DataType. QOrgModOrganizeEngine fills instances from the data
 * store with the object type resolved once at class load. The class has no setters of its own, and
 * setObjectType always throws, so the type stays fixed.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.QOrgModOrganize (view Q_ORG_MOD_ORGANIZE).
 * Read-only: organisation with its role type name and leaf flag.
 */
public class QOrgModOrganizeBean extends DataContainer implements DataContainerInterface, IOrganizeValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.QOrgModOrganize";

    /**
     * Column names of the view, for use in query conditions and with get. The getters below repeat
     * the same strings as literals, so renaming a column means changing both places.
     */
    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_DistrictId = "DISTRICT_ID";

    public static final String S_OrganizeName = "ORGANIZE_NAME";

    public static final String S_ParentOrganizeId = "PARENT_ORGANIZE_ID";

    public static final String S_OrgRoleTypeId = "ORG_ROLE_TYPE_ID";

    public static final String S_OrgRoleTypeName = "ORG_ROLE_TYPE_NAME";

    public static final String S_Notes = "NOTES";

    public static final String S_Code = "CODE";

    public static final String S_IsLeaf = "IS_LEAF";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Runs once when the class loads. A failed lookup leaves the class unusable, because
            // the wrapped exception aborts its initialisation.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public QOrgModOrganizeBean() throws AIException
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

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    /**
     * DISTRICT_ID is read as text, while the other ids here are read as longs.
     */
    public String getDistrictId()
    {
        return DataType.getAsString(get("DISTRICT_ID"));
    }

    public String getOrganizeName()
    {
        return DataType.getAsString(get("ORGANIZE_NAME"));
    }

    public long getParentOrganizeId()
    {
        // Holds the ORGANIZE_ID of this organisation's parent row in the same view.
        return DataType.getAsLong(get("PARENT_ORGANIZE_ID"));
    }

    public long getOrgRoleTypeId()
    {
        return DataType.getAsLong(get("ORG_ROLE_TYPE_ID"));
    }

    public String getOrgRoleTypeName()
    {
        return DataType.getAsString(get("ORG_ROLE_TYPE_NAME"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    /**
     * IS_LEAF is returned as a long, not a boolean, so callers compare it with whatever values the
     * view produces.
     */
    public long getIsLeaf()
    {
        return DataType.getAsLong(get("IS_LEAF"));
    }
}
