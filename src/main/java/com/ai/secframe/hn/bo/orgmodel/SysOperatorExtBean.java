/*
 * Typed container for the SYS_OPERATOR_EXT row of one operator, keyed by OPERATOR_ID. Getters
 * convert column values through DataType, and typed setters cover only the key,
 * ALERT_CHANGE_PASSWORD and STATE. The BO type is resolved once at class load and fixed for each
 * instance. save() passes the bean to the data store on a connection that it opens and closes
 * itself.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.sql.Connection;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysOperatorExt (SYS_OPERATOR_EXT).
 * Hainan extension of an operator (one row per OPERATOR_ID).
 */
public class SysOperatorExtBean extends DataContainer implements DataContainerInterface, ISysOperatorExtValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysOperatorExt";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // A failure is rethrown unchecked, so class initialisation fails and the class cannot
            // be used.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysOperatorExtBean() throws AIException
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

    public long getOperatorId()
    {
        return DataType.getAsLong(get("OPERATOR_ID"));
    }

    /**
     * Key column, also the link to the operator that this row extends.
     */
    public void setOperatorId(long value)
    {
        set("OPERATOR_ID", new Long(value));
    }

    public String getManagelvl()
    {
        return DataType.getAsString(get("MANAGELVL"));
    }

    public String getOptrlvl()
    {
        return DataType.getAsString(get("OPTRLVL"));
    }

    public String getOptrbizlvl()
    {
        return DataType.getAsString(get("OPTRBIZLVL"));
    }

    public long getAlertChangePassword()
    {
        return DataType.getAsLong(get("ALERT_CHANGE_PASSWORD"));
    }

    /**
     * Boxed to a Long because the container stores objects. The column is read and written as a
     * number.
     */
    public void setAlertChangePassword(long value)
    {
        set("ALERT_CHANGE_PASSWORD", new Long(value));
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
            conn = ServiceManager.getSession().getConnection();
            // The data store decides the write from the bean's state. Nothing is committed here.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // Closed in finally whether or not the save throws. Skipped if the connection was
            // never obtained.
            if (conn != null)
                conn.close();
        }
    }
}
