package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * Value of one row of QSysAuthorInfo: a station grant as posted from a page for a batch of staff members.
 * <p>Table: query BO com.ai.secframe.bo.sysmgr.QSysAuthorInfo</p>
 */
public interface IQSysAuthorInfoValue extends DataStructInterface
{
    public static final String S_StationId = "STATION_ID";
    public static final String S_AuthorValidDate = "AUTHOR_VALID_DATE";
    public static final String S_AuthorExpireDate = "AUTHOR_EXPIRE_DATE";
    public static final String S_IsAuthor = "IS_AUTHOR";
    public static final String S_IsRealOperation = "IS_REAL_OPERATION";
    public static final String S_Notes = "NOTES";

    public long getStationId();
    public Timestamp getAuthorValidDate();
    public Timestamp getAuthorExpireDate();
    public String getIsAuthor();
    public String getIsRealOperation();
    public String getNotes();
}
