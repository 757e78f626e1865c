package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * Value of one SYS_AUTHOR row: a grant of a station to a staff member. AUTHOR_TYPE is "A" for a direct
 * grant, "B" for one derived from a role grant (ROLE_AUTHOR_ID) and "C" for a re-authorisation copy
 * (PARENT_AUTHOR_ID). STATE is 1 for a valid row, 0 for a withdrawn one. DOMAIN_ID is set as an int, like
 * ISysStationValue.
 * <p>Table: SYS_AUTHOR</p>
 */
public interface ISysAuthorValue extends DataStructInterface
{
    public static final String S_AuthorId = "AUTHOR_ID";
    public static final String S_StaffId = "STAFF_ID";
    public static final String S_StationId = "STATION_ID";
    public static final String S_AuthorType = "AUTHOR_TYPE";
    public static final String S_IsAuthor = "IS_AUTHOR";
    public static final String S_IsRealOperation = "IS_REAL_OPERATION";
    public static final String S_State = "STATE";
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_RoleAuthorId = "ROLE_AUTHOR_ID";
    public static final String S_ParentAuthorId = "PARENT_AUTHOR_ID";
    public static final String S_AuthorValidDate = "AUTHOR_VALID_DATE";
    public static final String S_AuthorExpireDate = "AUTHOR_EXPIRE_DATE";
    public static final String S_Notes = "NOTES";

    public long getAuthorId();
    public long getStaffId();
    public long getStationId();
    public String getAuthorType();
    public String getIsAuthor();
    public String getIsRealOperation();
    public long getState();
    public void setAuthorId(long authorId);
    public void setStaffId(long staffId);
    public void setStationId(long stationId);
    public void setAuthorType(String authorType);
    public void setIsAuthor(String isAuthor);
    public void setIsRealOperation(String isRealOperation);
    public void setState(long state);
    public void setDomainId(int domainId);
    public void setRoleAuthorId(long roleAuthorId);
    public void setParentAuthorId(long parentAuthorId);
    public void setAuthorValidDate(Timestamp authorValidDate);
    public void setAuthorExpireDate(Timestamp authorExpireDate);
    public void setNotes(String notes);
}
