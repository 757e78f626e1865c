package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_MANAGER_POINT row: an operation (OPERATOR_NAME) of a managed object (MANAGER_OBJECT)
 * that is under permission control in a domain.
 * <p>Table: SYS_MANAGER_POINT</p>
 */
public interface ISysManagerPointValue extends DataStructInterface
{
    public static final String S_ManagerObject = "MANAGER_OBJECT";
    public static final String S_OperatorName = "OPERATOR_NAME";

    public String getManagerObject();
    public String getOperatorName();
}
