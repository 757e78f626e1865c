/*
 * Holds one row of the staff table as a data container keyed by column name. Getters convert
 * stored values through DataType, and setters box long values before storing them. The business
 * object type is resolved once when the class loads and passed to every new bean. save() writes
 * the bean back through the data store on a connection it opens and closes itself.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.SysStaff (SYS_STAFF).
 * Staff master data; deletes are soft (STATE 0).
 */
public class SysStaffBean extends DataContainer implements DataContainerInterface, ISysStaffValue
{
    /**
     * Name looked up in the object type factory by the static block; it must match a known BO, or
     * the class fails to load.
     */
    private static String m_boName = "com.ai.secframe.bo.orgmodel.SysStaff";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Executed once per class initialisation, before any constructor runs, so every bean
            // shares this one type.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // The unchecked wrapper fails class initialisation: the first use throws
            // ExceptionInInitializerError, and later uses throw NoClassDefFoundError.
            throw new RuntimeException(e);
        }
    }

    public SysStaffBean() throws AIException
    {
        super(S_TYPE);
    }

    /**
     * Gives out the shared type without creating a bean.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws AIException, so the constructor's type can't be replaced.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    /**
     * STAFF_ID is boxed into a Long: setStaffId(7) stores Long 7, and getStaffId() returns 7
     * through getAsLong.
     */
    public void setStaffId(long value)
    {
        set("STAFF_ID", new Long(value));
    }

    public String getStaffName()
    {
        return DataType.getAsString(get("STAFF_NAME"));
    }

    public void setStaffName(String value)
    {
        set("STAFF_NAME", value);
    }

    public String getShortName()
    {
        return DataType.getAsString(get("SHORT_NAME"));
    }

    public void setShortName(String value)
    {
        set("SHORT_NAME", value);
    }

    public void setEnglishName(String value)
    {
        set("ENGLISH_NAME", value);
    }

    /**
     * GENDER and the other coded columns below are plain long values; this class gives the codes
     * no meaning.
     */
    public long getGender()
    {
        return DataType.getAsLong(get("GENDER"));
    }

    public void setGender(long value)
    {
        set("GENDER", new Long(value));
    }

    public long getCardTypeId()
    {
        return DataType.getAsLong(get("CARD_TYPE_ID"));
    }

    public void setCardTypeId(long value)
    {
        set("CARD_TYPE_ID", new Long(value));
    }

    public String getCardNo()
    {
        return DataType.getAsString(get("CARD_NO"));
    }

    public void setCardNo(String value)
    {
        set("CARD_NO", value);
    }

    /**
     * BIRTHDAY is read through getAsDateTime and returned as a Timestamp.
     */
    public Timestamp getBirthday()
    {
        return DataType.getAsDateTime(get("BIRTHDAY"));
    }

    public void setBirthday(Timestamp value)
    {
        set("BIRTHDAY", value);
    }

    public long getMarryStatus()
    {
        return DataType.getAsLong(get("MARRY_STATUS"));
    }

    public void setMarryStatus(long value)
    {
        set("MARRY_STATUS", new Long(value));
    }

    public long getNationalType()
    {
        return DataType.getAsLong(get("NATIONAL_TYPE"));
    }

    public void setNationalType(long value)
    {
        set("NATIONAL_TYPE", new Long(value));
    }

    public long getEducationLevel()
    {
        return DataType.getAsLong(get("EDUCATION_LEVEL"));
    }

    public void setEducationLevel(long value)
    {
        set("EDUCATION_LEVEL", new Long(value));
    }

    public void setIncomeLevel(long value)
    {
        set("INCOME_LEVEL", new Long(value));
    }

    public long getPoliticsFace()
    {
        return DataType.getAsLong(get("POLITICS_FACE"));
    }

    public void setPoliticsFace(long value)
    {
        set("POLITICS_FACE", new Long(value));
    }

    public String getJobPosition()
    {
        return DataType.getAsString(get("JOB_POSITION"));
    }

    public String getJobDesc()
    {
        return DataType.getAsString(get("JOB_DESC"));
    }

    public void setJobDesc(String value)
    {
        set("JOB_DESC", value);
    }

    public void setJobCompany(String value)
    {
        set("JOB_COMPANY", value);
    }

    public String getHomeTel()
    {
        return DataType.getAsString(get("HOME_TEL"));
    }

    public void setHomeTel(String value)
    {
        set("HOME_TEL", value);
    }

    public String getOfficeTel()
    {
        return DataType.getAsString(get("OFFICE_TEL"));
    }

    public void setOfficeTel(String value)
    {
        set("OFFICE_TEL", value);
    }

    /**
     * BILL_ID is text, not a number, and goes through getAsString.
     */
    public String getBillId()
    {
        return DataType.getAsString(get("BILL_ID"));
    }

    public void setBillId(String value)
    {
        set("BILL_ID", value);
    }

    public void setReligion(long value)
    {
        set("RELIGION", new Long(value));
    }

    public void setFamilyInfo(String value)
    {
        set("FAMILY_INFO", value);
    }

    public void setCharacterDesc(String value)
    {
        set("CHARACTER_DESC", value);
    }

    /**
     * POSTCODE takes a long, boxed like the other numeric setters: setPostcode(1234) stores Long
     * 1234.
     */
    public void setPostcode(long value)
    {
        set("POSTCODE", new Long(value));
    }

    public String getEmail()
    {
        return DataType.getAsString(get("EMAIL"));
    }

    public void setEmail(String value)
    {
        set("EMAIL", value);
    }

    public void setSecurityId(long value)
    {
        set("SECURITY_ID", new Long(value));
    }

    public void setCarNo(String value)
    {
        set("CAR_NO", value);
    }

    public String getContactAddress()
    {
        return DataType.getAsString(get("CONTACT_ADDRESS"));
    }

    public void setContactAddress(String value)
    {
        set("CONTACT_ADDRESS", value);
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public void setNotes(String value)
    {
        set("NOTES", value);
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /**
     * Sets STATE as a Long; save() then writes whatever value STATE holds.
     */
    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        // Null until getConnection returns, so the guarded close in finally skips a connection
        // that was never obtained.
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Runs on the session connection just obtained; any exception reaches the caller after
            // the connection is closed.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
