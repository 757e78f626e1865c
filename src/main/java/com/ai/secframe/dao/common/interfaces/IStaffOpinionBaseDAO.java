/*
 * Declares access to staff opinion base records. It offers condition queries with named parameters
 * in a HashMap, a count over the same kind of condition, a lookup by id, and a batch save.
 */
package com.ai.secframe.dao.common.interfaces;

import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.rmi.RemoteException;
import java.util.HashMap;

public interface IStaffOpinionBaseDAO{
	   
    public IBOStaffOpinionBaseValue[] getStaffOpinionBase(String condition, HashMap parameter) 
        throws Exception;
        
    public void saveStaffOpinionBase(IBOStaffOpinionBaseValue[] values) 
        throws Exception;
        
     public int getCountsBase(String condition, HashMap parameter) throws Exception,RemoteException;

     public IBOStaffOpinionBaseValue[] queryBase(String condition, HashMap parameter) throws Exception,RemoteException;
    
     /**
      * Single-record lookup keyed by a String id, unlike the array-returning condition queries
      * above.
      */
     public IBOStaffOpinionBaseValue queryBase(String id) throws Exception,RemoteException;
}
