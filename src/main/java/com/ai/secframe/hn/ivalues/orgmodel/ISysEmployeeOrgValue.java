package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * An employee with its organisation (EMPLOYEE_ID, STAFF_NAME, ORGANIZE_ID, ORGANIZE_NAME): a row of
 * the query BO com.ai.secframe.hn.bo.orgmodel.SysEmployeeOrg. Callers read it only through
 * get(column).
 */
public interface ISysEmployeeOrgValue extends DataStructInterface
{
    public static final String S_EmployeeId = "EMPLOYEE_ID";

    public static final String S_StaffName = "STAFF_NAME";

    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_OrganizeName = "ORGANIZE_NAME";
}
