package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * A staff member with its login operator and an organisation: rows of the query BOs
 * com.ai.secframe.bo.orgmodel.QOrgModStaff (base organisation) and QOrgModStaffWithAllOrgs (every
 * organisation of the staff member, with IS_ADMIN_STAFF), where BASE_ORG_ID is the organisation.
 */
public interface IStaffValue extends DataStructInterface
{
    public static final String S_StaffId = "STAFF_ID";

    public static final String S_OperatorId = "OPERATOR_ID";

    public static final String S_Code = "CODE";

    public static final String S_Name = "NAME";

    public static final String S_BillId = "BILL_ID";

    public static final String S_Email = "EMAIL";

    public static final String S_DistrictId = "DISTRICT_ID";

    public static final String S_BaseOrgId = "BASE_ORG_ID";

    public static final String S_BaseOrgName = "BASE_ORG_NAME";

    public static final String S_Notes = "NOTES";

    public static final String S_State = "STATE";

    public static final String S_IsAdminStaff = "IS_ADMIN_STAFF";

    public long getStaffId();

    public long getOperatorId();

    public String getCode();

    public String getName();

    public String getBillId();

    public String getEmail();

    public String getDistrictId();

    public long getBaseOrgId();

    public String getBaseOrgName();

    public void setNotes(String value);

    public long getState();

    /** A value kept with this row only (not a column), e.g. "NOTES" set at login. */
    public String getExtObj(String key);

    public void setExtObj(String key, String value);
}
