package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.IQRoleStationValue;

/**
 * Data container for one row of the query BO QRoleStation.
 */
public class QRoleStationBean extends DataContainer implements DataContainerInterface, IQRoleStationValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.QRoleStation";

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

    public QRoleStationBean() throws AIException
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

    public String getIsAuthor()
    {
        return DataType.getAsString(get("IS_AUTHOR"));
    }

    public String getIsRealOperation()
    {
        return DataType.getAsString(get("IS_REAL_OPERATION"));
    }
}
