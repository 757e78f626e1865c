package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;

import java.rmi.RemoteException;
import java.util.Map;

/** Organisation extensions and the BASS/BOSS organisation synchronisation (hn.dao.orgmodel.SysOrganizeExtDAO). */
public interface ISysOrganizeExtDAO
{
    /** The extension rows of an organisation (SysOrganizeExtImpl takes the first, or null). */
    public ISysOrganizeExtValue[] getOrganizeExtByOrgId(long orgId) throws Exception;

    public ISysOrganizeExtValue[] querySysOrganizeExt(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public void saveSysOrganizeExt(ISysOrganizeExtValue[] sysOrganizeExtValues) throws Exception, RemoteException;

    /** Brings the organisations from BASS into the organisation model. */
    public void SynchronizationOrg() throws Exception, RemoteException;

    /** Brings the organisation relations from BASS into the organisation model. */
    public void SynchronizationOrgRelate() throws Exception, RemoteException;
}
