package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * An operator with its organisation (ORGANIZE_ID, STATE and the operator columns): a row of the
 * query BO com.ai.secframe.bo.orgmodel.QOperatorWithOrgInfo. Callers read it only through get(column).
 */
public interface IQOperatorWithOrgInfoValue extends DataStructInterface
{
    public static final String S_OperatorId = "OPERATOR_ID";

    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_State = "STATE";
}
