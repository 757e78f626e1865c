package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * Value of one row of QSysStationInfoExsit: an existing station of the current domain (parameter :domainId).
 * <p>Table: query BO com.ai.secframe.bo.sysmgr.QSysStationInfoExsit</p>
 */
public interface IQSysStationInfoExsitValue extends DataStructInterface
{
    public static final String S_StationId = "STATION_ID";
    public static final String S_ValidDate = "VALID_DATE";
    public static final String S_ExpireDate = "EXPIRE_DATE";

    public long getStationId();
    public Timestamp getValidDate();
    public Timestamp getExpireDate();
}
