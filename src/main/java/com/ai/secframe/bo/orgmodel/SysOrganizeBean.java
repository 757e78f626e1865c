/*
 * Holds one row of the organisation table as a data container: getters convert each column with
 * DataType, and only the key, CREATE_DATE and STATE have setters. The business object type is
 * resolved once at class load and given to every bean. SysOrganizeEngine uses that type to read,
 * count and number rows, and save() writes a bean back on a connection of its own.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.SysOrganize (SYS_ORGANIZE).
 * Organisation tree node; PARENT_ORGANIZE_ID -1 marks a root.
 */
public class SysOrganizeBean extends DataContainer implements DataContainerInterface, ISysOrganizeValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.SysOrganize";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // A failure here fails class initialisation, so later uses of the class throw instead
            // of building beans with a null type.
            throw new RuntimeException(e);
        }
    }

    public SysOrganizeBean() throws AIException
    {
        super(S_TYPE);
    }

    /**
     * Lets SysOrganizeEngine pass the type to the data store without creating a bean.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws, which keeps the constructor's type on every bean.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    /**
     * SysOrganizeEngine.getBean sets only this column on a fresh bean when no row matches; for
     * example, getBean(42) with no row yields a bean with ORGANIZE_ID 42 and no other values.
     */
    public void setOrganizeId(long value)
    {
        set("ORGANIZE_ID", new Long(value));
    }

    public long getParentOrganizeId()
    {
        return DataType.getAsLong(get("PARENT_ORGANIZE_ID"));
    }

    public String getOrganizeName()
    {
        return DataType.getAsString(get("ORGANIZE_NAME"));
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    public String getShortName()
    {
        return DataType.getAsString(get("SHORT_NAME"));
    }

    public String getEnglishName()
    {
        return DataType.getAsString(get("ENGLISH_NAME"));
    }

    /**
     * MEMBER_NUM is read as a string, not a number, so callers get the stored text after
     * getAsString.
     */
    public String getMemberNum()
    {
        return DataType.getAsString(get("MEMBER_NUM"));
    }

    public String getManagerName()
    {
        return DataType.getAsString(get("MANAGER_NAME"));
    }

    public String getEmail()
    {
        return DataType.getAsString(get("EMAIL"));
    }

    public String getPhoneId()
    {
        return DataType.getAsString(get("PHONE_ID"));
    }

    public String getFaxId()
    {
        return DataType.getAsString(get("FAX_ID"));
    }

    public String getContactName()
    {
        return DataType.getAsString(get("CONTACT_NAME"));
    }

    public String getContactBillId()
    {
        return DataType.getAsString(get("CONTACT_BILL_ID"));
    }

    public String getContactCardType()
    {
        return DataType.getAsString(get("CONTACT_CARD_TYPE"));
    }

    public String getContactCardId()
    {
        return DataType.getAsString(get("CONTACT_CARD_ID"));
    }

    public String getPostProvince()
    {
        return DataType.getAsString(get("POST_PROVINCE"));
    }

    public String getPostCity()
    {
        return DataType.getAsString(get("POST_CITY"));
    }

    public String getPostAddress()
    {
        return DataType.getAsString(get("POST_ADDRESS"));
    }

    public String getPostPostcod()
    {
        return DataType.getAsString(get("POST_POSTCOD"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public String getOrgAddress()
    {
        return DataType.getAsString(get("ORG_ADDRESS"));
    }

    public String getPostcode()
    {
        return DataType.getAsString(get("POSTCODE"));
    }

    public long getCountyId()
    {
        return DataType.getAsLong(get("COUNTY_ID"));
    }

    public void setCreateDate(Timestamp value)
    {
        set("CREATE_DATE", value);
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /**
     * Boxes the value for set: setState(0) stores Long 0 under STATE, and getState() returns it as
     * 0.
     */
    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        // Kept null until getConnection succeeds, so the finally block closes only a connection
        // that was actually obtained.
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // Releases the connection on both success and failure of the save; an exception from
            // save still propagates.
            if (conn != null)
                conn.close();
        }
    }
}
