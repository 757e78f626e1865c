/*
 * Looks up domain records by id through SysDomainEngine, either as a single bean or as a count of
 * matching rows.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.secframe.bo.sysmgr.SysDomainEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysDomainDAO;
import com.ai.secframe.ivalues.sysmgr.ISysDomainValue;

import java.rmi.RemoteException;

public class SysDomainDAOImpl implements ISysDomainDAO
{
    public SysDomainDAOImpl()
    {
    }
    
    /**
     * 按domainId获取域信息
     */
    public ISysDomainValue getSysDomainInfo(long domainId)  throws Exception ,RemoteException
    {
    	return SysDomainEngine.getBean(domainId);
    }
    
    /**
     * 按domainId获取域信息数目
     */
    public int qrySysDomainCount(long domainId)  throws Exception ,RemoteException
    {
    	// The id is written into the condition, so 11 gives "DOMAIN_ID = 11" with no bound
    	// parameters.
    	String condition = "DOMAIN_ID" + " = " + domainId;
    	return SysDomainEngine.getBeansCount(condition, null);
    }
    
    /**
     * Prints the bean for domain 11 between two marker lines.
     */
    public static void main(String args[]) throws Exception
    {
    	System.out.println("-1---");
    	System.out.println(new SysDomainDAOImpl().getSysDomainInfo(11));
    	System.out.println("-2---");
    }
}
