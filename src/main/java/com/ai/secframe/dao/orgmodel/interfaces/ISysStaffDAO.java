/*
 * Declares the data-access contract for staff records. It offers paged and unpaged queries, a
 * count, a batch save and an id lookup. It also covers a join with organization info, password
 * change by operator id, restoring a deleted staff member and removing that staff member's role
 * links.
 */
package com.ai.secframe.dao.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysStaffDAO
{
	/**
	 * This is the paged form: aStartNum and aEndNum bound the rows returned, and
	 * querySysStaffCount takes the matching condition, parameters and extension array.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysStaffValue[] querySysStaff(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray) throws Exception, java.rmi.RemoteException;
	public  int querySysStaffCount(java.lang.String aCondition, java.util.Map aParameterList,java.lang.String[] aExtenBOArray) throws java.lang.Exception,java.rmi.RemoteException ;
	public java.lang.String saveSysStaff(com.ai.secframe.ivalues.orgmodel.ISysStaffValue[] list) throws java.lang.Exception,java.rmi.RemoteException ;						
   /**
    * The unpaged overload returns IStaffValue, while querySysStaffs below takes the same inputs
    * and returns ISysStaffValue.
    */
   public IStaffValue[] querySysStaff(String condition,Map parametersMap)  throws Exception ,java.rmi.RemoteException ;
   public ISysStaffValue getSysStaffById(long staffId)  throws Exception ,java.rmi.RemoteException ;
   public IStaffValue[] querySysStaffWithAllOrgs(String condition,Map parametersMap)  throws Exception ,java.rmi.RemoteException ;
   public ISysStaffValue[] querySysStaffs(String condition,Map parametersMap)  throws Exception ,java.rmi.RemoteException ;
   /**
    * Takes the same paged argument list as querySysStaff but yields rows that combine staff with
    * organization info.
    */
   public IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray) throws Exception, java.rmi.RemoteException;
   /**
    * The operator id arrives as a String rather than a long, and the result is returned as a
    * String.
    */
   public String autoChangePassword(String opId)  throws Exception ,java.rmi.RemoteException ;
   
   //恢复被删除的员工对象
   public void unDelStaff(long staffId) throws Exception, java.rmi.RemoteException;
   
   //删除相应的关联角色记录
   public void delRole(long staffId) throws Exception ,java.rmi.RemoteException ;	
}
