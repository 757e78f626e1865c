package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_MO row: a managed object in a directory (DIR_ID). DIR_FULL_NAME is the full name of
 * the object (directory path and name) as the BO delivers it.
 * <p>Table: SYS_MO</p>
 */
public interface ISysMoValue extends DataStructInterface
{
    public static final String S_MoId = "MO_ID";
    public static final String S_Name = "NAME";
    public static final String S_DirId = "DIR_ID";
    public static final String S_MoType = "MO_TYPE";
    public static final String S_Remarks = "REMARKS";
    public static final String S_DirFullName = "DIR_FULL_NAME";
    public static final String S_DomainId = "DOMAIN_ID";

    public long getMoId();
    public String getName();
    public long getDirId();
    public String getMoType();
    public String getRemarks();
    public String getDirFullName();
    public void setDomainId(long domainId);
}
