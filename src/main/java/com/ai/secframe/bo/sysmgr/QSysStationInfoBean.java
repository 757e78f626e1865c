/*
 * Exposes one QSysStationInfo query row through getters only. The object type is resolved once
 * when the class loads, and every instance is built on it. Each getter reads one column by name
 * and converts it with DataType, ids to long and the other columns to String.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoValue;

/**
 * Data container for one row of the query BO QSysStationInfo.
 */
public class QSysStationInfoBean extends DataContainer implements DataContainerInterface, IQSysStationInfoValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.QSysStationInfo";

    /**
     * Shared by every instance; it stays null only until the static block has run.
     */
    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // A failed lookup is rethrown unchecked, so the class fails to load instead of leaving
            // S_TYPE null.
            throw new RuntimeException(e);
        }
    }

    public QSysStationInfoBean() throws AIException
    {
        // Relies on the static block having set S_TYPE before any instance is created.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE; resetting it is refused. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws, so the container cannot be moved to another BO after construction.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    /**
     * Reads the FL column exactly as named and returns it as a String.
     */
    public String getFl()
    {
        return DataType.getAsString(get("FL"));
    }

    public long getStationId()
    {
        return DataType.getAsLong(get("STATION_ID"));
    }

    public String getStationCode()
    {
        return DataType.getAsString(get("STATION_CODE"));
    }

    public String getStationName()
    {
        return DataType.getAsString(get("STATION_NAME"));
    }

    /**
     * STATION_ID, ORGANIZE_ID and STATION_TYPE_ID are all converted with getAsLong.
     */
    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }

    public long getStationTypeId()
    {
        return DataType.getAsLong(get("STATION_TYPE_ID"));
    }

    public String getWorkDesc()
    {
        return DataType.getAsString(get("WORK_DESC"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }
}
