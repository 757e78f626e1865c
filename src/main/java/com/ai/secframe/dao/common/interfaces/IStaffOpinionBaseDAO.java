package com.ai.secframe.dao.common.interfaces;

import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.rmi.RemoteException;
import java.util.HashMap;

public interface IStaffOpinionBaseDAO{
	   
    public IBOStaffOpinionBaseValue[] getStaffOpinionBase(String orderStr, HashMap parameter) 
        throws Exception;
        
    public void saveStaffOpinionBase(IBOStaffOpinionBaseValue[] DataContainers) 
        throws Exception;
        
     public int getCountsBase(String arg0, HashMap arg1) throws Exception,RemoteException;

     public IBOStaffOpinionBaseValue[] queryBase(String arg0, HashMap arg1) throws Exception,RemoteException;
    
     public IBOStaffOpinionBaseValue queryBase(String arg1) throws Exception,RemoteException;
}
