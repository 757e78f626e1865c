/*
 * Declares employee data access: a lookup by a long id, a conditional query over a row range, a
 * count over the same condition, and a batch save that answers a String.
 */
package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;

import java.rmi.RemoteException;
import java.util.Map;

/** Employees (hn.dao.orgmodel.SysEmployeeDAO). */
public interface ISysEmployeeDAO
{
    /**
     * Answers an array, so callers must handle no rows or several.
     */
    public ISysEmployeeValue[] getSysEmployeeByAcctId(long empId) throws Exception;

    /**
     * Takes the same condition, parameter map and extension BO array as querySysEmployeeCount, so
     * a count can be asked with identical arguments.
     */
    public ISysEmployeeValue[] querySysEmployee(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public int querySysEmployeeCount(String condition, Map parameterList, String[] extenBOArray) throws Exception, RemoteException;

    public String saveSysEmployee(ISysEmployeeValue[] SysEmployeeValues) throws Exception, RemoteException;
}
