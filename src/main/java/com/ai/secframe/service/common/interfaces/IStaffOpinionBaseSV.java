/*
 * Service contract for staff opinion records, with staff ids and record ids passed as strings.
 */
package com.ai.secframe.service.common.interfaces;

import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.rmi.RemoteException;

/** Staff opinion records (looked up by this interface's name). */
public interface IStaffOpinionBaseSV
{
    public boolean checkStaffForUser(String staffId) throws Exception, RemoteException;

    public IBOStaffOpinionBaseValue queryBase(String id) throws Exception, RemoteException;

    /**
     * Saves a whole array of records in one call.
     */
    public void saveStaffOpinionBase(IBOStaffOpinionBaseValue[] value) throws Exception, RemoteException;
}
