/*
 * Holds one row of the view Q_ORG_MOD_STAFF_WITH_ALL_ORGS, one per staff member and organisation
 * relation, so the same STAFF_ID can recur across rows. Columns are read through DataType getters.
 * QOrgModStaffWithAllOrgsEngine is not shown, and the object type is resolved once at class load.
 * Each bean also carries a private in-memory map of string values.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.QOrgModStaffWithAllOrgs (view
 * Q_ORG_MOD_STAFF_WITH_ALL_ORGS).
 * Read-only: one row per staff member and organisation relation.
 */
public class QOrgModStaffWithAllOrgsBean extends DataContainer implements DataContainerInterface, IStaffValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.QOrgModStaffWithAllOrgs";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Looked up once at class load. An exception is wrapped unchecked, so the class fails
            // to initialise and cannot be used afterwards.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public QOrgModStaffWithAllOrgsBean() throws AIException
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

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public long getOperatorId()
    {
        return DataType.getAsLong(get("OPERATOR_ID"));
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public String getBillId()
    {
        return DataType.getAsString(get("BILL_ID"));
    }

    public String getEmail()
    {
        return DataType.getAsString(get("EMAIL"));
    }

    public String getDistrictId()
    {
        return DataType.getAsString(get("DISTRICT_ID"));
    }

    public long getBaseOrgId()
    {
        return DataType.getAsLong(get("BASE_ORG_ID"));
    }

    public String getBaseOrgName()
    {
        return DataType.getAsString(get("BASE_ORG_NAME"));
    }

    /**
     * The only column setter here. NOTES has no matching getter in this class.
     */
    public void setNotes(String value)
    {
        set("NOTES", value);
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /** Values kept with this row only, not columns. */
    private java.util.Map extObj = new java.util.HashMap();

    /**
     * Returns the in-memory value for the key, or null if none was set. Values belong to this one
     * row object, so two rows for the same staff member do not share them.
     */
    public String getExtObj(String key)
    {
        return (String) extObj.get(key);
    }

    /**
     * Adds or replaces the value in this instance's map only. The container's columns are left
     * untouched.
     */
    public void setExtObj(String key, String value)
    {
        extObj.put(key, value);
    }
}
