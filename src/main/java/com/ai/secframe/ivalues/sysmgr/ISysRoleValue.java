/*
 * Exposes a SYS_ROLE row through column-name constants and typed accessors; ROLE_ID is the key
 * that SYS_ROLE_STATIONTYPE rows point to.
 */
package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_ROLE row: a named set of station types (see ISysRoleStationTypeValue).
 * <p>Table: SYS_ROLE</p>
 */
public interface ISysRoleValue extends DataStructInterface
{
    public static final String S_RoleId = "ROLE_ID";
    public static final String S_Name = "NAME";
    public static final String S_Code = "CODE";
    public static final String S_Notes = "NOTES";
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_State = "STATE";

    public long getRoleId();
    public String getName();
    public String getCode();
    public String getNotes();
    public void setRoleId(long roleId);
    public void setName(String name);
    public void setCode(String code);
    public void setNotes(String notes);
    /**
     * DOMAIN_ID and STATE can only be set through this interface; the domain id is a long here,
     * while author rows take an int.
     */
    public void setDomainId(long domainId);
    public void setState(long state);
}
