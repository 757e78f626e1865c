package com.ai.secframe.dao.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysStaffOrgRelatDAO
{
	public com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] querySysStaffOrgRelat(String[] arr,String str,Map map,int temp1,int temp2,boolean o,String[] arrs) throws Exception, java.rmi.RemoteException;
	public  int querySysStaffOrgRelatCount(java.lang.String str, java.util.Map map,java.lang.String[] arrs) throws java.lang.Exception,java.rmi.RemoteException ;
	public java.lang.String saveSysStaffOrgRelat(com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue[] list) throws java.lang.Exception,java.rmi.RemoteException ;

	public ISysStaffOrgRelatValue[] querySysStaffOrgRelas(String sql, Map paramsMap)  throws Exception ,java.rmi.RemoteException ;						
	
}
