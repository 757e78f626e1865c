package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one row of QSysStationInfo: a station of an organisation as posted from the station page. FL is
 * "STATION_TYPE" or "STATION_TYPE,DELETE"; STATION_ID is -1 for a new station.
 * <p>Table: query BO com.ai.secframe.bo.sysmgr.QSysStationInfo</p>
 */
public interface IQSysStationInfoValue extends DataStructInterface
{
    public static final String S_Fl = "FL";
    public static final String S_StationId = "STATION_ID";
    public static final String S_StationCode = "STATION_CODE";
    public static final String S_StationName = "STATION_NAME";
    public static final String S_OrganizeId = "ORGANIZE_ID";
    public static final String S_StationTypeId = "STATION_TYPE_ID";
    public static final String S_WorkDesc = "WORK_DESC";
    public static final String S_Notes = "NOTES";

    public String getFl();
    public long getStationId();
    public String getStationCode();
    public String getStationName();
    public long getOrganizeId();
    public long getStationTypeId();
    public String getWorkDesc();
    public String getNotes();
}
