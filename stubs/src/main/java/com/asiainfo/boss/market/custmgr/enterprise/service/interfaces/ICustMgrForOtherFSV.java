/* Stands in for the outside BOSS marketing module (com.asiainfo.boss.market.custmgr), which is not available. */
package com.asiainfo.boss.market.custmgr.enterprise.service.interfaces;

public interface ICustMgrForOtherFSV
{
    /**
     * Takes a saved staff member (a secframe ISysStaffValue, may be null) and its organisation
     * relations (ISysStaffOrgRelatValue[], may be null); typed loosely so this module needs no
     * secframe classes.
     */
    public void SynchronizationStaffInfo(Object staff, Object[] relations) throws Exception;
}
