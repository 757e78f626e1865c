/*
 * Describes one organisation extension row as a DataStructInterface with level, type, internet
 * flag and state. ORGANIZE_ID and STATE are the only columns with setters.
 */
package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Hainan extension of an organisation (table SYS_ORGANIZE_EXT, key ORGANIZE_ID).
 */
public interface ISysOrganizeExtValue extends DataStructInterface
{
    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_OrgLevId = "ORG_LEV_ID";

    public static final String S_OrgType = "ORG_TYPE";

    /**
     * Read as a String by getInternetFlag, not as a number.
     */
    public static final String S_InternetFlag = "INTERNET_FLAG";

    public static final String S_State = "STATE";

    public long getOrganizeId();

    public void setOrganizeId(long value);

    /**
     * The level is a long id, while ORG_TYPE is read as text.
     */
    public long getOrgLevId();

    public String getOrgType();

    public String getInternetFlag();

    public long getState();

    public void setState(long value);
}
