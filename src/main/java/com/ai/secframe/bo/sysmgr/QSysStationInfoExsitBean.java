package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.IQSysStationInfoExsitValue;

import java.sql.Timestamp;

/**
 * Data container for one row of the query BO QSysStationInfoExsit.
 */
public class QSysStationInfoExsitBean extends DataContainer implements DataContainerInterface, IQSysStationInfoExsitValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.QSysStationInfoExsit";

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

    public QSysStationInfoExsitBean() throws AIException
    {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE; resetting it is refused. */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getStationId()
    {
        return DataType.getAsLong(get("STATION_ID"));
    }

    public Timestamp getValidDate()
    {
        return DataType.getAsDateTime(get("VALID_DATE"));
    }

    public Timestamp getExpireDate()
    {
        return DataType.getAsDateTime(get("EXPIRE_DATE"));
    }
}
