/*
 * Declares data access for authorizations: paged queries with a count, saves of authorization
 * arrays singly or by station, re-authorization of staff and stations, and lookups by staff,
 * station or organization. queryAuthorCount takes the same condition, parameter map and
 * extendBOAttrs as queryAuthor, so the two can share one filter.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.bo.sysmgr.SysAuthorBeanInfo;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public abstract interface ISysAuthorDAO
{
  /**
   * RemoteException is a subtype of Exception, so a caller that catches Exception already handles
   * both checked types declared on every method here.
   */
  public abstract ISysAuthorValue[] queryAuthor(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  public abstract int queryAuthorCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * Returns a String rather than void, and its content is defined by the implementation.
   */
  public abstract String saveAuthor(ISysAuthorValue[] authors)
    throws Exception, RemoteException;

  public abstract ISysAuthorValue[] queryStaffReAuthor(long staffId, long domainId)
    throws Exception, RemoteException;

  /**
   * Takes two separate String arrays, and nothing in the signature ties their lengths or orders
   * together.
   */
  public abstract void addReAuthorStation(String[] authorIds, String[] staffIds)
    throws Exception, RemoteException;

  public abstract void drawBackReAuthorData(String[] authorIds)
    throws Exception, RemoteException;

  public abstract SysAuthorBeanInfo[] getSysAuthorInfo(long domainId, long orgId, long orgRoleTypeId, long staffId)
    throws Exception, RemoteException;

  public abstract String saveBatchAuthorizationByStation(ISysAuthorValue[] authors)
    throws Exception, RemoteException;

  /**
   * Validity dates here are Timestamps, not strings. partyIdList is a raw List, so the compiler does
   * not check the type of its elements.
   */
  public abstract int addSysPartyRoleAuthor(long domainId, List partyIdList, long authorPartyId, Timestamp authorValidDate, Timestamp authorExpireDate, ISysStaffRoleAuthorValue[] authorValues)
    throws Exception, RemoteException;

  public abstract ISysAuthorValue[] queryAuthorsByStationId(long stationId, long domainId)
    throws Exception, RemoteException;
}
