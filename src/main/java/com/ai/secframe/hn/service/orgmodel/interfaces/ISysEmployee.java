package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeOrgValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Employees (personal data of staff; hn.service.orgmodel.SysEmployee). The query and count
 * methods serve grids (SysMgrQueryModelForService); their condition arrives URL-encoded.
 */
public interface ISysEmployee
{
    /** The employee with this id, or null. */
    public ISysEmployeeValue[] getSysEmployeeById(long empId) throws Exception;

    public ISysEmployeeValue[] querySysEmployee(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public int querySysEmployeeCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException;

    /** Employees with their organisation (EMPLOYEE_ID, STAFF_NAME, ORGANIZE_NAME, ORGANIZE_ID). */
    public ISysEmployeeOrgValue[] querySysEmployeeByOrg(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public int querySysEmployeeByOrgCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException;

    /** Adds, modifies or deletes the employees; answers one token per changed row ("|add,", "|modified,", "|delete,"). */
    public String saveSysEmployee(ISysEmployeeValue[] sysEmployeeValues) throws Exception, RemoteException;
}
