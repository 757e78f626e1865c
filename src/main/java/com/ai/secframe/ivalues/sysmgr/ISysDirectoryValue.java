package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_DIRECTORY row: a node of the directory tree (PARENT_ID) of the managed objects.
 * <p>Table: SYS_DIRECTORY</p>
 */
public interface ISysDirectoryValue extends DataStructInterface
{
    public static final String S_DirId = "DIR_ID";
    public static final String S_Name = "NAME";
    public static final String S_ParentId = "PARENT_ID";
    public static final String S_DomainId = "DOMAIN_ID";

    public long getDirId();
    public String getName();
    public long getParentId();
    public void setDomainId(long domainId);
}
