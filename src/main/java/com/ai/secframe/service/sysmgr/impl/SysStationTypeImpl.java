/*
 * Exposes station-type queries and saves as a service by passing each call to a station-type DAO
 * that is fetched from ServiceFactory every time, so the class keeps no per-call state beyond its
 * static logger. It also works out which station types a staff member holds, using a second,
 * station DAO that lists that staff member's stations within a domain. Most wrapped methods follow
 * one error pattern: an Exception is logged and rethrown as is, and any other Throwable is logged
 * and wrapped in a new Exception. hasStationType is the logged wrapper around hasStationTypeI,
 * which does the actual lookup.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationTypeDAO;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysStationTypeImpl implements ISysStationType {
  /**
   * One logger shared by every instance; marking a static field transient has no effect, because
   * static fields are never serialized.
   */
  private static transient Log log = LogFactory.getLog(SysStationTypeImpl.class);

  /**
   * Hands the attribute list, condition, parameter map, row range and flags to the DAO unchanged
   * and returns whatever array it yields, so paging and filtering rules are the DAO's.
   */
  public ISysStationTypeValue[] queryStationType(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
    try {
      // The DAO is looked up on every call rather than cached, and the Class argument names the
      // interface the factory should supply.
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      ISysStationTypeValue[] sysStationTypeValue = dao.queryStationType(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
      return sysStationTypeValue;
    }
    catch (Exception e) {
      // An ordinary Exception is logged and rethrown unchanged, so callers see the original type.
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      // Errors and other non-Exception throwables are logged and then wrapped, because the method
      // only declares Exception.
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  public void saveStationType(long domainId, ISysStationTypeValue sysstationtype) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      // This writes into the caller's object, so any domain it already carried is replaced by the
      // domainId argument before the save.
      sysstationtype.setDomainId(domainId);
      dao.saveStationType(sysstationtype);
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  /**
   * Adds the logging and wrapping pattern around hasStationTypeI, which can also be called
   * directly to skip it.
   */
  public boolean hasStationType(long pStaffId, long pStationTypeId, long pDomainId) throws Exception, RemoteException {
    boolean reVal = false;
    try {
      reVal = hasStationTypeI(pStaffId, pStationTypeId, pDomainId);
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
    return reVal;
  }

  /**
   * Looks the service up by name alone and casts the result, so a registered object of another
   * type fails with a ClassCastException.
   */
  private ISysStationType getStationTypeService() {
    return (ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType");
  }

  public ISysStationTypeKindValue[] querySysStationTypeKind(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO iSystemManagerdao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      ISysStationTypeKindValue[] returnValue = iSystemManagerdao.querySysStationTypeKind(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
      return returnValue;
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  public void saveStationTypeKind(long domainId, ISysStationTypeKindValue stationtypekindvalue) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      // Unlike saveStationType, the domain id goes to the DAO as its own argument instead of being
      // set on the value object.
      dao.saveStationTypeKind(domainId, stationtypekindvalue);
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  public ISysStationTypeFuncValue[] querySysStationTypeFuncValue(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {

    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      ISysStationTypeFuncValue[] value = dao.querySysStationTypeFuncValue(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
      return value;
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }

  }

  /**
   * The function ids arrive as strings and go to the DAO as they are, together with the station
   * type and domain.
   */
  public void saveStationtypeFunc(long stationTypeId, String[] funcId, long domainId) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      dao.saveStationtypeFunc(stationTypeId, funcId, domainId);
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  /**
   * Gets the station kind and type rows for one domain and org role type from the DAO, with no
   * further processing.
   */
  public SysStationKindAndTypeBeanInfo[] getSysStationKindAndTypeInfo(long domainId, long orgRoleTypeId) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      SysStationKindAndTypeBeanInfo[] values = dao.getSysStationKindAndTypeInfo(domainId, orgRoleTypeId);
      return values;
    }
    catch (Exception e) {
      SysStationTypeImpl.log.error(e);
      throw e;
    }
    catch (Throwable ex) {
      SysStationTypeImpl.log.error(ex);
      throw new Exception(ex);
    }
  }

  public void saveStationTypeOrgRoleTypeRelat(long domainId, SysStationKindAndTypeBeanInfo[] sysStationTypeBeanInfo, long orgRoleTypeId) throws Exception, RemoteException {
    try {
      ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
              ISysStationTypeDAO.class);
      dao.saveStationTypeOrgRoleTypeRelat(domainId, sysStationTypeBeanInfo, orgRoleTypeId);
    }
    catch (Throwable e) {
      throw new Exception(e);
    }
  }

  /**
   * Reads all of the staff member's stations in the domain and scans them in order, returning true
   * at the first one whose station type matches. For example, stations with types 3 and 7 give
   * true for 7 at the second entry and false for 4.
   */
  public boolean hasStationTypeI(long pStaffId, long pStationTypeId, long domainId) throws Exception {
    boolean reVal = false;
    // The station DAO is fetched by name alone, with no interface class argument.
    ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO");
    ISysStationValue[] vals = dao.getStationValuesByStaffId(pStaffId, domainId);
    // A null or empty station list means the staff member has no station type, so the result is
    // false.
    if (vals == null || vals.length <= 0) return reVal;
    for (int i = 0; i < vals.length; i++) {
      if (vals[i].getStationTypeId() == pStationTypeId) {
        reVal = true;
        return reVal;
      }
    }
    return reVal;
  }

  /**
   * Builds one entry per station, in the order the DAO returns them, so types are not
   * de-duplicated: stations of types 5, 5 and 9 give [5, 5, 9].
   */
  public long[] getStationTypeIdsByStaffId(long pStaffId, long pDomainId) throws Exception, RemoteException {
    // Starts as a zero-length array, so a null or empty station list returns an empty array, never
    // null.
    long[] reVal = new long[0];

    ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO");
    ISysStationValue[] vals = dao.getStationValuesByStaffId(pStaffId, pDomainId);
    if (vals != null && vals.length > 0) {
      reVal = new long[vals.length];
      for (int i = 0; i < vals.length; i++) {
        reVal[i] = vals[i].getStationTypeId();
      }
    }
    return reVal;
  }

  /**
   * This and the getters below have no try/catch, so DAO failures pass up without being logged.
   */
  public ISysStationTypeValue getStationTypeValue(long stationTypeId) throws RemoteException, Exception {
    ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
            ISysStationTypeDAO.class);
    return dao.getStationType(stationTypeId);
  }

  public ISysStationTypeValue[] getAllStationTypes() throws RemoteException, Exception {
    ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
            ISysStationTypeDAO.class);
    return dao.getAllStationTypes();
  }

  /**
   * Every code in the array is sent to the DAO in one call, scoped to the given domain.
   */
  public ISysStationTypeValue[] getStationTypeByCode(String[] code, long domainId) throws RemoteException, Exception {
    ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
            ISysStationTypeDAO.class);
    return dao.getStationTypeByCode(code, domainId);
  }

  /**
   * Returns the DAO's function records for a single station type.
   */
  public ISysStationTypeFuncValue[] getStationTypeFuncValue(long stationTypeId) throws Exception {
    ISysStationTypeDAO dao = (ISysStationTypeDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationTypeDAO", 
            ISysStationTypeDAO.class);
    return dao.getStationTypeFuncValue(stationTypeId);
  }
}
