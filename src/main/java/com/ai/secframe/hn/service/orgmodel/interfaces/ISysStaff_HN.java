/*
 * Declares staff maintenance: paged and unpaged queries, a count, saves, deletes and an undelete.
 * The other calls are password change, messaging and role deletion. The detailed saveSysStaff
 * overloads take staff, operator, operator-ext, org-relation and employee values together, so one
 * call carries a whole staff record. The delSysStaff and saveSysStaff overloads differ only by an
 * extra lnkMtd String.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.util.Map;

/**
 * @description覆盖默认的sysstaff，主要增加湖南的岗位类型
 */
public interface ISysStaff_HN {
	/**
	 * The start, count and isPageing arguments work alongside querySysStaffCount, which takes the
	 * same where, para and fields in a different order.
	 */
	public ISysStaffValue[] querySysStaff(String[] fields, String condition, Map para, int start, int count, boolean isPageing, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public ISysStaffValue getSysStaffById(long staffId)throws java.lang.Exception, java.rmi.RemoteException;

	public int querySysStaffCount(String where,Map para,String[] fields )throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This overload saves only staff values; the next two also take operator, org-relation and
	 * employee values.
	 */
	public void saveSysStaff(ISysStaffValue[] val)throws java.lang.Exception, java.rmi.RemoteException;

	public void saveSysStaff(ISysStaffValue staffVal, ISysOperatorValue operVal, ISysOperatorExtValue operExtVal, ISysStaffOrgRelatValue[] staffOrgRelatVals, ISysEmployeeValue employeeVal, String lnkMtd)throws java.lang.Exception, java.rmi.RemoteException;

	public void saveSysStaff(ISysStaffValue staffVal, ISysOperatorValue operVal, ISysOperatorExtValue operExtVal, ISysStaffOrgRelatValue[] staffOrgRelatVals, ISysEmployeeValue employeeVal)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * orgId comes before domainId. Both are long, so a swap compiles silently.
	 */
	public IStaffValue[] getStaffsByOrgId(long orgId, long domainId)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This overload takes no paging arguments and returns IStaffValue rather than ISysStaffValue.
	 */
	public IStaffValue[] querySysStaff(String condition, Map para)throws java.lang.Exception, java.rmi.RemoteException;

	public void delSysStaff(long id)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This is the same as delSysStaff(long) plus an lnkMtd String, which mirrors the six-argument
	 * saveSysStaff.
	 */
	public void delSysStaff(long id, String lnkMtd)throws java.lang.Exception, java.rmi.RemoteException;

	public IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] fields, String condition, Map para, int start, int count, boolean isPaging, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public void autoChangePassword(String staffNo)throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * This method declares only Exception, not RemoteException, and both parameters are Strings
	 * that can be swapped silently.
	 */
	public void sendMsg(String mobile, String message) throws Exception;

	public void unDelStaff(long staffId)throws java.lang.Exception, java.rmi.RemoteException;	
	/**
	 * 销毁职位的作用同销毁， 但是采用的是物理删除，及删除数据库中的数据
	 * 
	 * @param roleId 长整型
	 * @throws java.lang.Exception if encountered
	 */
	public void delRole(long roleId)throws java.lang.Exception, java.rmi.RemoteException;
}
