package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one row of the query BO QRoleStation: a station of an organisation (parameter :org_id) that a
 * role (column ROLE_ID) reaches through its station types, with the grant flags for the SYS_AUTHOR row.
 * <p>Table: query BO com.ai.secframe.bo.sysmgr.QRoleStation</p>
 */
public interface IQRoleStationValue extends DataStructInterface
{
    public static final String S_StationId = "STATION_ID";
    public static final String S_IsAuthor = "IS_AUTHOR";
    public static final String S_IsRealOperation = "IS_REAL_OPERATION";

    public long getStationId();
    public String getIsAuthor();
    public String getIsRealOperation();
}
