package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;

import java.rmi.RemoteException;

/** Directories of managed objects (service.sysmgr.SysDirectory). */
public interface ISysDirectory
{
    /** The child directories of a directory, in the current user's domain. */
    public ISysDirectoryValue[] getBeans(String parentId) throws Exception, RemoteException;

    public String saveSysDir(ISysDirectoryValue iSysDirectoryValue) throws Exception, RemoteException;

    public void deleteSysDirAndMo(String dirId, String moId) throws Exception, RemoteException;
}
