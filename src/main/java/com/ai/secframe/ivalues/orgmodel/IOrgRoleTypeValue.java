package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * An organisation role type (table SYS_ORG_ROLE_TYPE, key ORG_ROLE_TYPE_ID), a tree through
 * PARENT_TYPE_ID.
 */
public interface IOrgRoleTypeValue extends DataStructInterface
{
    public static final String S_OrgRoleTypeId = "ORG_ROLE_TYPE_ID";

    public static final String S_OrgRoleTypeName = "ORG_ROLE_TYPE_NAME";

    public static final String S_ParentTypeId = "PARENT_TYPE_ID";

    public long getOrgRoleTypeId();

    public String getOrgRoleTypeName();

    public long getParentTypeId();
}
