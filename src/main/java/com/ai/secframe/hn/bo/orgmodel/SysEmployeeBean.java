/*
 * Typed view of one SYS_EMPLOYEE row held in a DataContainer. Getters read column values by name
 * and convert them through DataType, and the few setters box primitives before storing them. The
 * BO type is resolved once when the class loads and given to each instance. SysEmployeeEngine uses
 * the same type for its queries, counts and new ids. save() hands the bean to the data store on a
 * session connection that it opens and closes itself.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysEmployee (SYS_EMPLOYEE).
 * Employee master data; its personal fields are copied to the staff records of its operators.
 */
public class SysEmployeeBean extends DataContainer implements DataContainerInterface, ISysEmployeeValue
{
    /**
     * Name the static block passes to the object type factory.
     */
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysEmployee";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Runs once at class initialisation, before any constructor. A failure is rethrown
            // unchecked, so initialisation fails and the class cannot be used.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysEmployeeBean() throws AIException
    {
        // S_TYPE is already set because the static block ran first. setObjectType below always
        // throws, so a bean's type cannot change afterwards.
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

    public long getEmployeeId()
    {
        // DataType converts the stored object to the getter's Java type.
        return DataType.getAsLong(get("EMPLOYEE_ID"));
    }

    /**
     * SysEmployeeEngine.getBean uses this to put the key on the new bean it returns when no row
     * has that id.
     */
    public void setEmployeeId(long value)
    {
        set("EMPLOYEE_ID", new Long(value));
    }

    public String getStaffName()
    {
        return DataType.getAsString(get("STAFF_NAME"));
    }

    public String getShortName()
    {
        return DataType.getAsString(get("SHORT_NAME"));
    }

    public String getEnglishName()
    {
        return DataType.getAsString(get("ENGLISH_NAME"));
    }

    public long getGender()
    {
        return DataType.getAsLong(get("GENDER"));
    }

    public long getCardTypeId()
    {
        return DataType.getAsLong(get("CARD_TYPE_ID"));
    }

    public String getCardNo()
    {
        return DataType.getAsString(get("CARD_NO"));
    }

    public Timestamp getBirthday()
    {
        return DataType.getAsDateTime(get("BIRTHDAY"));
    }

    public long getMarryStatus()
    {
        return DataType.getAsLong(get("MARRY_STATUS"));
    }

    public long getNationalType()
    {
        return DataType.getAsLong(get("NATIONAL_TYPE"));
    }

    public long getEducationLevel()
    {
        return DataType.getAsLong(get("EDUCATION_LEVEL"));
    }

    public long getIncomeLevel()
    {
        return DataType.getAsLong(get("INCOME_LEVEL"));
    }

    public long getPoliticsFace()
    {
        return DataType.getAsLong(get("POLITICS_FACE"));
    }

    public String getJobPosition()
    {
        return DataType.getAsString(get("JOB_POSITION"));
    }

    public String getJobDesc()
    {
        return DataType.getAsString(get("JOB_DESC"));
    }

    public String getJobCompany()
    {
        return DataType.getAsString(get("JOB_COMPANY"));
    }

    public String getHomeTel()
    {
        return DataType.getAsString(get("HOME_TEL"));
    }

    public String getOfficeTel()
    {
        return DataType.getAsString(get("OFFICE_TEL"));
    }

    public String getBillId()
    {
        return DataType.getAsString(get("BILL_ID"));
    }

    public long getReligion()
    {
        return DataType.getAsLong(get("RELIGION"));
    }

    public String getFamilyInfo()
    {
        return DataType.getAsString(get("FAMILY_INFO"));
    }

    public String getCharacterDesc()
    {
        return DataType.getAsString(get("CHARACTER_DESC"));
    }

    public long getPostcode()
    {
        return DataType.getAsLong(get("POSTCODE"));
    }

    public String getEmail()
    {
        return DataType.getAsString(get("EMAIL"));
    }

    public long getSecurityId()
    {
        return DataType.getAsLong(get("SECURITY_ID"));
    }

    public String getCarNo()
    {
        return DataType.getAsString(get("CAR_NO"));
    }

    public String getContactAddress()
    {
        return DataType.getAsString(get("CONTACT_ADDRESS"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /**
     * Apart from the key, STATE is the only column with a typed setter here. Other columns change
     * only through the inherited container methods.
     */
    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        // Declared outside try so finally can see it. It stays null if getConnection throws, and
        // then nothing is closed.
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // The data store builds the write from the bean's own state. This method does not
            // commit.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // Runs even when the save throws, so the connection is released.
            if (conn != null)
                conn.close();
        }
    }
}
