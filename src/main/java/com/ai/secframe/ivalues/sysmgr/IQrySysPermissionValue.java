package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one row of QrySysPermission: a permission granted to a staff member. STAFF_NAME, STAFF_CODE and
 * ORG_NAME are filled in afterwards from the staff data.
 * <p>Table: query BO com.ai.secframe.bo.sysmgr.QrySysPermission</p>
 */
public interface IQrySysPermissionValue extends DataStructInterface
{
    public static final String S_StaffId = "STAFF_ID";
    public static final String S_StaffCode = "STAFF_CODE";
    public static final String S_OrgName = "ORG_NAME";

    public long getStaffId();
    public void setStaffId(long staffId);
    public void setStaffCode(String staffCode);
    public void setOrgName(String orgName);
}
