/*
 * Declares data access for system functions: access maps per staff or for everyone, paged function
 * queries with a count, add, update and delete, child lookups by parent, and menu lists for a
 * login. The methods from loginMenuList onward declare only Exception, while the earlier ones also
 * declare RemoteException.
 */
package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public abstract interface ISysFunctionDAO
{
  /**
   * Both access methods return a raw HashMap, so key and value types are unchecked and callers
   * must cast what they read.
   */
  public abstract HashMap getStaffAccessByStaffId(long staffId)
    throws Exception, RemoteException;

  public abstract HashMap getAllAccess()
    throws Exception, RemoteException;

  public abstract ISysFunctionValue[] querySysFunction(String[] cols, String condition, Map parameter, int startNum, int endNum, boolean isShowFK, String[] extendBOAttrs)
    throws Exception, RemoteException;

  public abstract int querySysFunctionCount(String condition, Map parameter, String[] extendBOAttrs)
    throws Exception, RemoteException;

  /**
   * Maps a function code to its numeric id, and the result for an unknown code is fixed by the
   * implementation.
   */
  public abstract long getFunctionIdByCode(String funcCode)
    throws Exception, RemoteException;

  public abstract void deleteSysFunction(long funcId)
    throws Exception, RemoteException;

  public abstract void addSysFunction(ISysFunctionValue function)
    throws Exception, RemoteException;

  public abstract void updateSysFunction(ISysFunctionValue function)
    throws Exception, RemoteException;

  public abstract ISysFunctionValue[] getAllSubSysFunctions(long parentId, long domainId)
    throws Exception, RemoteException;

  public abstract ISysFunctionValue[] getAllSysFunctions()
    throws Exception, RemoteException;

  /**
   * There are two loginMenuList overloads: this one also takes funcType, isAll and domainId, and
   * the other takes only the staff id.
   */
  public abstract ISysFunctionValue[] loginMenuList(long staffId, String funcType, boolean isAll, long domainId)
    throws Exception;

  /**
   * The caller supplies the SQL text itself, and the HashMap carries the values it refers to.
   */
  public abstract ISysFunctionValue[] getFunctionsBySql(String sql, HashMap parameter)
    throws Exception;

  public abstract ISysFunctionValue[] getFunctionsByStationTypeId(long stationTypeId, String funcType, long domainId)
    throws Exception;

  public abstract ISysFunctionValue[] loginMenuList(long staffId)
    throws Exception;
}
