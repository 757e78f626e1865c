package com.ai.secframe.service.pubapi.interfaces;

import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.rmi.RemoteException;

/**
 * Notification to outside systems after an organisation or a staff member has been saved or
 * deleted locally (service.pubapi.SysOrgModelExt). The last argument is a free extension text;
 * callers pass null.
 */
public interface ISysOrgModelExt
{
    public void addOrg(ISysOrganizeValue org, String ext) throws Exception, RemoteException;

    public void modifyOrg(ISysOrganizeValue org, String ext) throws Exception, RemoteException;

    public void delOrg(long orgId, String ext) throws Exception, RemoteException;

    public void addStaff(ISysStaffValue staff, ISysStaffOrgRelatValue[] staffOrgRelats, String ext) throws Exception, RemoteException;

    public void modifyStaff(ISysStaffValue staff, ISysStaffOrgRelatValue[] staffOrgRelats, String ext) throws Exception, RemoteException;

    public void delStaff(long staffId, String ext) throws Exception, RemoteException;
}
