/*
 * Contract for querying role grants to staff with a condition, row range and extension attributes,
 * and for saving a batch of grants that returns a string result.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.rmi.RemoteException;
import java.util.Map;

/** Roles granted to staff (dao.sysmgr.SysStaffRoleAuthorDAO). */
public interface ISysStaffRoleAuthorDAO
{
    public ISysStaffRoleAuthorValue[] queryAuthor(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public String saveAuthor(ISysStaffRoleAuthorValue[] AuthorValue) throws Exception, RemoteException;
}
