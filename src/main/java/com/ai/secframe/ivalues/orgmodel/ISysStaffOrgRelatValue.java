package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * A staff to organisation relation (table SYS_STAFF_ORG_RELAT, key STAFF_ORG_RELAT_ID).
 * IS_BASE_ORG 'Y' marks the staff member's base organisation, IS_ADMIN_STAFF 'Y' an administrator.
 */
public interface ISysStaffOrgRelatValue extends DataStructInterface
{
    public static final String S_StaffOrgRelatId = "STAFF_ORG_RELAT_ID";

    public static final String S_StaffId = "STAFF_ID";

    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_IsBaseOrg = "IS_BASE_ORG";

    public static final String S_IsAdminStaff = "IS_ADMIN_STAFF";

    public static final String S_State = "STATE";

    public long getStaffOrgRelatId();

    public void setStaffOrgRelatId(long value);

    public long getStaffId();

    public void setStaffId(long value);

    public long getOrganizeId();

    public String getIsBaseOrg();

    public String getIsAdminStaff();

    public long getState();

    public void setState(long value);
}
