/*
 * Getters only for an organization record: ids, parent id, role type id and leaf marker as long;
 * district id, names, notes and code as String.
 */
package com.ai.secframe.ivalues.orgmodel;

public interface IOrganizeValue {

	public long getOrganizeId();

	public String getDistrictId();

	public String getOrganizeName();

	public long getParentOrganizeId();

	public long getOrgRoleTypeId();

	public String getOrgRoleTypeName();

	public String getNotes();

	public String getCode();

	public long getIsLeaf();

}
