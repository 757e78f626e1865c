package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * A staff member with organisation info: a row of the query BO
 * com.ai.secframe.bo.orgmodel.QStaffWithOrgInfo. Callers read it only through get(column).
 */
public interface IQStaffWithOrgInfoValue extends DataStructInterface
{
    public static final String S_StaffId = "STAFF_ID";
}
