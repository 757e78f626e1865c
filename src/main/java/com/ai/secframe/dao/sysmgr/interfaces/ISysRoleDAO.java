/*
 * Contract for roles and role-to-station-type links. Each kind has a paged query, a count that
 * takes the same condition, parameter map and extension attributes, and a save.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.util.Map;

/** Roles and their station types (dao.sysmgr.SysRoleDAO). */
public interface ISysRoleDAO
{
    /**
     * The row range, foreign key display flag and column list shape the page; the filter arguments
     * match querySysRoleCount.
     */
    public ISysRoleValue[] querySysRole(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag,
        String[] aExtenBOArray) throws Exception;

    public int querySysRoleCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception;

    public ISysRoleStationTypeValue[] querySysRoleStationType(String[] attrList, String aCondition, Map aParameterList, int aStartNum,
        int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception;

    public int querySysRoleStationTypeCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception;

    public void saveSysRole(ISysRoleValue value) throws Exception;

    /**
     * Saves a whole batch of station type links for one domain, unlike saveSysRole, which takes a
     * single value.
     */
    public void saveSysRoleStationtype(long domainId, ISysRoleStationTypeValue[] values) throws Exception;

    /** True when the role is still granted to some staff. */
    public boolean checkSysRoleIsUsed(long roleId) throws Exception;
}
