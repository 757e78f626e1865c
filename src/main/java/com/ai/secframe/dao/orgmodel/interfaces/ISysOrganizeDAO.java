/*
 * Declares the data-access contract for organization records. It offers a paged query with a
 * count, a batch save, child lookups scoped by a UserInfoInterface, a lookup by id, a tree string,
 * a delete, unpaged queries and an org role type query. The unpaged queries differ mainly in
 * return type: IOrganizeValue, ISysOrganizeValue built from a condition, or ISysOrganizeValue
 * built from caller-supplied SQL text.
 */
package com.ai.secframe.dao.orgmodel.interfaces;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysOrganizeDAO
{
	/**
	 * This is the paged form: aStartNum and aEndNum bound the row range, and the count method
	 * below takes the same condition, parameters and extension array.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] querySysOrganize(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray) throws Exception, java.rmi.RemoteException;
	/**
	 * Takes the calling user's info alongside the parent id, like getChildOrgs below.
	 */
	public  com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getAllChildOrgsAndDeleted(UserInfoInterface userInfo,long parentOrgId) throws Exception;
	public  int querySysOrganizeCount(java.lang.String aCondition, java.util.Map aParameterList,java.lang.String[] aExtenBOArray) throws java.lang.Exception,java.rmi.RemoteException ;
	public java.lang.String saveSysOrganize(com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] list) throws java.lang.Exception,java.rmi.RemoteException ;
	public  com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getChildOrgs(UserInfoInterface userInfo,long orgId) throws Exception;
	/**
	 * Returns an array even though it is keyed by a single org id.
	 */
	public com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue[] getSysOrgByOrgId(long orgId)
    throws java.lang.Exception;	
  /**
   * 得到机构树显示用的字符串
   * @param orgId
   * @return String
   */
  public String getSysOrgTreeStringByOrgId(long orgId) 
    throws java.lang.Exception;					  
    
  /**
   * Takes only an id and returns nothing, so callers learn of a failure only through the thrown
   * exception.
   */
  public void deleteSysOrganize(long orgId)
        throws java.lang.Exception;

  /**
   * 根据查询条件得到对应的机构值对象列表,不分页面
   */   
  public IOrganizeValue[] querySysOrganize(String condition,Map parametersMap) throws Exception;
  
  /**
   * Takes the same inputs as the unpaged querySysOrganize overload above but returns
   * ISysOrganizeValue instead of IOrganizeValue.
   */
  public ISysOrganizeValue[] getSysOrganize(String condition,Map parametersMap) throws Exception;
	  
  /**
   * The statement text comes from the caller, with its parameter values supplied in paramsMap.
   */
  public ISysOrganizeValue[] getSysOrgBySql(String sql, Map paramsMap) throws Exception ;
  
  public IOrgRoleTypeValue[] queryOrgRoleType(String condition,Map parametersMap) throws Exception ;
}
