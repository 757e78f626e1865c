package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_STATIONTYPE_ORGROLE row: a station type allowed for an organisation role type.
 * <p>Table: SYS_STATIONTYPE_ORGROLE</p>
 */
public interface ISysStationTypeOrgTypeValue extends DataStructInterface
{
    public static final String S_StationtypePartyroleRelatId = "STATIONTYPE_PARTYROLE_RELAT_ID";
    public static final String S_StationTypeId = "STATION_TYPE_ID";
    public static final String S_OrgRoleTypeId = "ORG_ROLE_TYPE_ID";

    public long getStationtypePartyroleRelatId();
    public long getStationTypeId();
    public long getOrgRoleTypeId();
}
