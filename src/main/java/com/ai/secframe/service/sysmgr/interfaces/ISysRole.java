/*
 * Service contract for paged role queries, saving a role, saving role-to-station-type links per
 * domain, and asking whether a role is in use.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.rmi.RemoteException;
import java.util.Map;

/** Roles and their station types (service.sysmgr.SysRole). */
public interface ISysRole
{
    public ISysRoleValue[] querySysRole(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag,
        String[] aExtenBOArray) throws Exception, RemoteException;

    public void saveSysRole(ISysRoleValue value) throws Exception, RemoteException;

    /**
     * Saves a batch of role and station-type links under the given domain id.
     */
    public void saveSysRoleStationtype(long domainId, ISysRoleStationTypeValue[] values) throws Exception, RemoteException;

    public boolean checkSysRoleIsUsed(long roleId) throws Exception, RemoteException;
}
