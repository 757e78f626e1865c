/*
 * Data container for one BOSS2ADC_STAFF row, bound to its object type when the class loads. Its
 * accessors read and write the STAFF_CODE, ORG_ID and DONE_DATE columns by name. save hands the
 * whole row to the data store.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.Boss2AdcStaff (BOSS2ADC_STAFF).
 * Staff change queued for the ADC system; STAFF_CODE first holds the staff id.
 */
public class Boss2AdcStaffBean extends DataContainer implements DataContainerInterface, IBoss2AdcStaffValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.Boss2AdcStaff";

    public static ObjectType S_TYPE = null;

    /**
     * Resolves the type once, when the class loads. A lookup failure is rethrown unchecked, so the
     * class fails to initialise and no bean can be built.
     */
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

    public Boss2AdcStaffBean() throws AIException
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
        // Always refuses, so every instance keeps the type given in the constructor.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public String getStaffCode()
    {
        return DataType.getAsString(get("STAFF_CODE"));
    }

    /**
     * As the class comment says, callers first put the staff id here as text.
     */
    public void setStaffCode(String value)
    {
        set("STAFF_CODE", value);
    }

    public void setOrgId(String value)
    {
        set("ORG_ID", value);
    }

    public Timestamp getDoneDate()
    {
        return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public void setDoneDate(Timestamp value)
    {
        set("DONE_DATE", value);
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            // Takes a fresh session connection on each call; the finally block closes it whether
            // or not the store's save throws.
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
