/*
 * Service contract with one call, which saves a batch of staff role grants under the given domain
 * id.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.rmi.RemoteException;

/** Roles granted to staff (service.sysmgr.SysStaffRoleAuthor). */
public interface ISysStaffRoleAuthor
{
    public void saveSysStaffRoleAuthor(int domainId, ISysStaffRoleAuthorValue[] SysStaffRoleAuthor) throws Exception, RemoteException;
}
