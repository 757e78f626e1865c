package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;

/**
 * One node of the station tree of an organisation: a station-type kind (FL "STATION_TYPE_KIND", ID and
 * STATIONTYPE_NAME) or a station (STATION_ID, STATION_NAME); ORGANIZE_ID -1 for none. Filled from the SQL of
 * CSysStationInfo (:orgId, :domainId, :orgRoleTypeId) or from the query BO SysStationBeanInfo (:orgid,
 * :domainid, :orgroletypeid) and ordered by SortTreeNode, which reads the node columns through get(String).
 */
public class SysStationBeanInfo extends DataContainer implements DataContainerInterface
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysStationBeanInfo";

    public static final String S_Fl = "FL";
    public static final String S_Id = "ID";
    public static final String S_StationtypeName = "STATIONTYPE_NAME";
    public static final String S_StationId = "STATION_ID";
    public static final String S_StationName = "STATION_NAME";
    public static final String S_OrganizeId = "ORGANIZE_ID";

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

    public SysStationBeanInfo() throws AIException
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

    public String getFl()
    {
        return DataType.getAsString(get("FL"));
    }

    public String getId()
    {
        return DataType.getAsString(get("ID"));
    }

    public String getStationtypeName()
    {
        return DataType.getAsString(get("STATIONTYPE_NAME"));
    }

    public long getStationId()
    {
        return DataType.getAsLong(get("STATION_ID"));
    }

    public String getStationName()
    {
        return DataType.getAsString(get("STATION_NAME"));
    }

    public long getOrganizeId()
    {
        return DataType.getAsLong(get("ORGANIZE_ID"));
    }
}
