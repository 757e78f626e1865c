package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_MO_OP row: an operation of a managed object (MO_ID); IS_QUERY "Y" marks a query operation.
 * <p>Table: SYS_MO_OP</p>
 */
public interface ISysMoOpValue extends DataStructInterface
{
    public static final String S_OperateId = "OPERATE_ID";
    public static final String S_MoId = "MO_ID";
    public static final String S_Name = "NAME";
    public static final String S_Title = "TITLE";
    public static final String S_IsQuery = "IS_QUERY";

    public long getOperateId();
    public long getMoId();
    public String getName();
    public String getTitle();
    public String getIsQuery();
}
