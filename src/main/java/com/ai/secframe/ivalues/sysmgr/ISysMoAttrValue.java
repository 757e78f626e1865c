package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_MO_ATTR row: a property of a managed object (MO_ID).
 * <p>Table: SYS_MO_ATTR</p>
 */
public interface ISysMoAttrValue extends DataStructInterface
{
    public static final String S_AttrId = "ATTR_ID";
    public static final String S_MoId = "MO_ID";
    public static final String S_Title = "TITLE";
    public static final String S_AttrType = "ATTR_TYPE";
    public static final String S_Remarks = "REMARKS";

    public long getAttrId();
    public long getMoId();
    public String getTitle();
    public String getAttrType();
    public String getRemarks();
}
