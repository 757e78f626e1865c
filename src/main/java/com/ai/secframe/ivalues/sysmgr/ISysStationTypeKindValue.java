package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_STATION_TYPE_KIND row: a node of the tree of station-type kinds (PARENT_KIND_ID null or
 * -1 at the top).
 * <p>Table: SYS_STATION_TYPE_KIND</p>
 */
public interface ISysStationTypeKindValue extends DataStructInterface
{
    public static final String S_KindId = "KIND_ID";
    public static final String S_KindName = "KIND_NAME";
    public static final String S_ParentKindId = "PARENT_KIND_ID";
    public static final String S_DomainId = "DOMAIN_ID";

    public long getKindId();
    public String getKindName();
    public long getParentKindId();
    public void setDomainId(long domainId);
}
