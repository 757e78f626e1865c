/*
 * Contract for reading and writing system directory values: a lookup by parent id within a domain,
 * a save, a combined delete, and a search for matching entries.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;

/** Directories of managed objects (dao.sysmgr.SysDirectoryDAO). */
public interface ISysDirectoryDAO
{
    public ISysDirectoryValue[] getBeans(String parentId, long domainId) throws Exception;

    public void saveSysDir(ISysDirectoryValue aISysDirectoryValue) throws Exception;

    public void deleteSysDirAndMo(String dirId, String moId) throws Exception;

    public ISysDirectoryValue[] querySameSysDir(ISysDirectoryValue aISysDirectoryValue) throws Exception;
}
