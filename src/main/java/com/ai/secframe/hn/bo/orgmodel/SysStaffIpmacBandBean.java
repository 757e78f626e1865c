package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;

import java.sql.Connection;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBand (SYS_STAFF_IPMAC_BAND).
 * IP / MAC binding of a staff member (STAFF_ID); BAND_TYPE says which of IP and MAC is checked.
 */
public class SysStaffIpmacBandBean extends DataContainer implements DataContainerInterface, ISysStaffIpmacBandValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBand";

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

    public SysStaffIpmacBandBean() throws AIException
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

    public void setSysStaffIpmacBandId(long value)
    {
        set("SYS_STAFF_IPMAC_BAND_ID", new Long(value));
    }

    public long getBandType()
    {
        return DataType.getAsLong(get("BAND_TYPE"));
    }

    public String getIp()
    {
        return DataType.getAsString(get("IP"));
    }

    public String getMac()
    {
        return DataType.getAsString(get("MAC"));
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
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
