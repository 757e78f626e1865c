/*
 * Typed container for one SYS_OP_ACCT row. Getters convert column values through DataType, and
 * typed setters exist only for the key, PASSWORD and STATE. The BO type is resolved once at class
 * load and given to each instance. SysOpAcctEngine uses that type for queries, counts and new ids.
 * save() writes the bean through the data store on a connection that it opens and closes itself.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;

import java.sql.Connection;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysOpAcct (SYS_OP_ACCT).
 * Agent (recharge) account of an operator, by bill id; PASSWORD is stored encoded.
 */
public class SysOpAcctBean extends DataContainer implements DataContainerInterface, ISysOpAcctValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysOpAcct";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // A failure is rethrown unchecked, so class initialisation fails and no bean can be
            // made.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysOpAcctBean() throws AIException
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

    public long getOpAcctId()
    {
        return DataType.getAsLong(get("OP_ACCT_ID"));
    }

    /**
     * SysOpAcctEngine.getBean sets this on the new bean it returns when no row has the key.
     */
    public void setOpAcctId(long value)
    {
        set("OP_ACCT_ID", new Long(value));
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public String getBillId()
    {
        return DataType.getAsString(get("BILL_ID"));
    }

    public String getPassword()
    {
        return DataType.getAsString(get("PASSWORD"));
    }

    /**
     * Stores the value exactly as given, with no encoding here. The caller must pass the password
     * already in its stored form.
     */
    public void setPassword(String value)
    {
        set("PASSWORD", value);
    }

    public String getChrgLvl()
    {
        return DataType.getAsString(get("CHRG_LVL"));
    }

    public long getStationTypeId()
    {
        return DataType.getAsLong(get("STATION_TYPE_ID"));
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    /** Inserts, updates or deletes this row according to its state, on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            // If getConnection throws, conn stays null and the finally block skips the close.
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // The connection is closed whether or not the save throws.
            if (conn != null)
                conn.close();
        }
    }
}
