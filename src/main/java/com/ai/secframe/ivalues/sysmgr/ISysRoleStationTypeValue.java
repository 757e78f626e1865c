package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_ROLE_STATIONTYPE row: a station type that belongs to a role.
 * <p>Table: SYS_ROLE_STATIONTYPE</p>
 */
public interface ISysRoleStationTypeValue extends DataStructInterface
{
    public static final String S_RoleStationtypeRelatId = "ROLE_STATIONTYPE_RELAT_ID";
    public static final String S_RoleId = "ROLE_ID";
    public static final String S_StationTypeId = "STATION_TYPE_ID";
    public static final String S_State = "STATE";

    public long getRoleStationtypeRelatId();
    public long getRoleId();
    public long getStationTypeId();
    public long getState();
}
