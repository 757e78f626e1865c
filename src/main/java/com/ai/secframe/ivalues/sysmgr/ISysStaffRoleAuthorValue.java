package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * Value of one SYS_STAFF_ROLE_AUTHOR row: a grant of a role to a staff member within an organisation
 * (ORGANIZE_ID). Saving a new one adds a type "B" SYS_AUTHOR row per station of the role. DOMAIN_ID is an
 * int, as it is copied into ISysAuthorValue.setDomainId.
 * <p>Table: SYS_STAFF_ROLE_AUTHOR</p>
 */
public interface ISysStaffRoleAuthorValue extends DataStructInterface
{
    public static final String S_RoleAuthorId = "ROLE_AUTHOR_ID";
    public static final String S_StaffId = "STAFF_ID";
    public static final String S_RoleId = "ROLE_ID";
    public static final String S_OrganizeId = "ORGANIZE_ID";
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_State = "STATE";
    public static final String S_AuthorValidDate = "AUTHOR_VALID_DATE";
    public static final String S_AuthorExpireDate = "AUTHOR_EXPIRE_DATE";
    public static final String S_Notes = "NOTES";

    public long getRoleAuthorId();
    public long getStaffId();
    public long getRoleId();
    public long getOrganizeId();
    public int getDomainId();
    public Timestamp getAuthorValidDate();
    public Timestamp getAuthorExpireDate();
    public String getNotes();
    public void setRoleAuthorId(long roleAuthorId);
    public void setStaffId(long staffId);
    public void setDomainId(int domainId);
    public void setState(long state);
}
