/*
 * Declares operator-account queries, saves, validity checks and agent-account lookups. The paged
 * query pairs with querySysOpAcctCount, and the three save overloads each return a String.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctUserValue;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctValue;

import java.util.Map;

public interface ISysOpAcct {
	/**
	 * querySysOpAcctCount takes the same condition, para and fields in a different order, so
	 * totals for a page can be computed from identical filters.
	 */
	public ISysOpAcctValue[] querySysOpAcct(String[] fields, String condition, Map para, int start, int count, boolean isPageing, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * The longer overloads add operCode and then orgCode fields; the last four String parameters
	 * can be swapped silently.
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] val)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * 保存帐号，operCode为修改时的操作员
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] value, String operCode)throws java.lang.Exception, java.rmi.RemoteException;
	
	/**
	 * 保存帐号，operCode为修改时的操作员
	 * orgCode为帐号原来的orgCode
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] value, String operCode, String myOrgCode, String orgCode, String desAcct, String remark)throws java.lang.Exception, java.rmi.RemoteException;
	public ISysOpAcctValue[] getSysOpAcctByStaffIdAndBillId(long staffId, String billId)throws java.lang.Exception;

	public ISysOpAcctValue[] getSysOpAcctByAcctId(long acctId)throws java.lang.Exception;
	
	public int querySysOpAcctCount(String where,Map para,String[] fields )throws java.lang.Exception, java.rmi.RemoteException;
	
	/**
	 * 判断该账号在组织架构中是否有效
	 * @param acctCode
	 * @param staffId
	 * @param password
	 * @return
	 * @throws java.lang.Exception
	 */
	public boolean checkSysOpAcct(String acctCode, long staffId, String password)throws java.lang.Exception, java.rmi.RemoteException;
	/**
	 * Unlike the three-argument overload, this one takes no staffId and identifies the account by
	 * loginNo.
	 */
	public boolean checkSysOpAcct(String loginNo, String password)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This reports a boolean for a billId, while getSysOpAcctByBillId returns the matching account
	 * values.
	 */
	public boolean checkSysOpAcctBillId(String billId)throws java.lang.Exception, java.rmi.RemoteException;
    
	public ISysOpAcctValue[] getSysOpAcctByBillId(String billId)throws java.lang.Exception;
	
	/**
	 * 根据组织
	 * @param orgCode
	 * @return
	 * @throws java.lang.Exception
	 */
	public IBOAgentAcctValue[] getAgentAcctByOrgCode(String orgCode)throws java.lang.Exception, java.rmi.RemoteException;
	/**
	 * 根据代理商roleCode
	 * @param agentRoleCode
	 * @param staffCode
	 * @return
	 * @throws java.lang.Exception
	 */
	public IBOAgentAcctUserValue[] getAgentKeyNumById(String agentRoleCode,String staffCode)throws java.lang.Exception, java.rmi.RemoteException;
}
