/*
 * Contract that fetches one system domain by id and counts records for a domain id; both methods
 * declare RemoteException as well.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysDomainValue;

import java.rmi.RemoteException;

/** System domains (dao.sysmgr.SysDomainDAO). */
public interface ISysDomainDAO
{
    public ISysDomainValue getSysDomainInfo(long domainId) throws Exception, RemoteException;

    public int qrySysDomainCount(long domainId) throws Exception, RemoteException;
}
