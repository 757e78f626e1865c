/*
 * Service contract for reading one system domain by id and counting domain records for an id; both
 * calls may fail remotely.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysDomainValue;

import java.rmi.RemoteException;

/** System domains (service.sysmgr.SysDomain). */
public interface ISysDomain
{
    public ISysDomainValue getSysDomainInfo(long domainId) throws Exception, RemoteException;

    public int qrySysDomainCount(long domainId) throws Exception, RemoteException;
}
