/*
 * Declares a paged query, a batch save and a single lookup of organise-ext values by orgId. It
 * also declares two argument-free void synchronisation calls, whose results show only through
 * later queries.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOrganizeExtValue;

import java.util.Map;

public interface ISysOrganizeExt {
	public ISysOrganizeExtValue[] querySysOrganizeExt(String[] fields, String condition, Map para, int start, int count, boolean isPageing, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public void SynchronizationOrg()throws java.lang.Exception, java.rmi.RemoteException;

	public void saveSysOrganizeExt(ISysOrganizeExtValue[] val)throws java.lang.Exception, java.rmi.RemoteException;

	public ISysOrganizeExtValue getOrganizeExtByOrgId(long orgId)throws java.lang.Exception;

	public void SynchronizationOrgRelate()throws java.lang.Exception, java.rmi.RemoteException;
	
	
}
