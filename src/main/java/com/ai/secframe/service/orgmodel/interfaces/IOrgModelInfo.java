package com.ai.secframe.service.orgmodel.interfaces;

import com.ai.appframe2.privilege.LoginException;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Organization model lookups by staff, organization and org type, plus login, password, lock and
 * logout. Every method except loginOut declares RemoteException, so callers must catch or declare
 * it.
 */
public interface IOrgModelInfo
{

   /**
    * Batch form of getStaffByStaffId. All ids in pStaffIds share the one pDomainId.
    */
   public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffsByStaffIds(long[] pStaffIds, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * Takes only the staff code, with no domain id, unlike getStaffByCode below.
    */
   public boolean checkStaffCodeCanUse(String staffCode) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue getStaffByStaffId(long pStaffId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffsByOrgId(long pOrgId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffsByName(String staffName, long domainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue getStaffByCode(String staffCode, long domainId) throws Exception, java.rmi.RemoteException;

   /**
    * Same lookup as the two-argument overload below, with an extra org type id.
    */
   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue getBaseOrgByStaffId(long pStaffId, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue getBaseOrgByStaffId(long pStaffId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue[] getAdminOrgsByStaffId(long pStaffId, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue[] getAllOrgsByStaffId(long pStaffId, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getAdminStaffsByOrgId(long pOrgId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue getOrgByOrgId(long pOrgId, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue[] getChildOrgs(long pOrgId, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * Takes no org id. The result depends only on the org type and the domain.
    */
   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue getTopOrg(long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue[] getAllOrgTypes(long pDomainId) throws Exception, java.rmi.RemoteException;

   public com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue getOrgTypeByOrgTypeId(long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * pCurTryTimes is the number of failed log-in tries so far.
    */
   public com.ai.secframe.ivalues.orgmodel.IStaffValue login(String pUserCode, String pPassword, int pCurTryTimes, HashMap pOtherParam, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * @return 得到密码检查结果，true的意思是否通过，不然就是未通过。
    * @param pUserCode
    *           String
    * @param pPassword
    *           String
    * @param pDomainId
    *           long
    * @throws Exception
    * @throws java.rmi.RemoteException
    */
   public boolean getPassCheck(String pUserCode, String pPassword, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * @param pUserCode
    *           String
    * @param pPasswordNew
    *           String
    * @param pPasswordOld
    *           String
    * @param pIsNeedOldPwd
    *           boolean
    * @param pDomainId
    *           long
    * @return void
    * @throws Exception
    * @throws java.rmi.RemoteException
    */
   public void setPassword(String pUserCode, String pPasswordNew, String pPasswordOld, boolean pIsNeedOldPwd, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * @param pUserCode
    *           String
    * @param pLockMode_P
    *           boolean
    * @param pDomainId_P
    *           long
    * @return void
    * @throws Exception
    * @throws java.rmi.RemoteException
    */
   public void lockUser(String pUserCode, boolean pLockMode_P, long pDomainId_P) throws Exception, java.rmi.RemoteException;

   /**
    * 登出
    * 
    * @param pUserCode
    *           String
    * @return void
    * @throws LoginException
    */
   public void loginOut(String pUserCode) throws LoginException;

   public com.ai.secframe.ivalues.orgmodel.IStaffValue[] getStaffByCodeOrName(String pStaffCode, String pStaffName, String pMobile, long pDomainId) throws Exception, RemoteException;

   /**
    * Returns the ISysStaffValue row type, not the IStaffValue that the other staff lookups return.
    */
   public com.ai.secframe.ivalues.orgmodel.ISysStaffValue querySysStaffById(long pStaffId, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * Batch form of getOrgByOrgId. One org type id and one domain id apply to every id in pOrgIds.
    */
   public com.ai.secframe.ivalues.orgmodel.IOrganizeValue[] getOrgsByOrgIds(long[] pOrgIds, long pOrgTypeId, long pDomainId) throws Exception, java.rmi.RemoteException;

   /**
    * Unlike getAllOrgsByStaffId and getAdminOrgsByStaffId, this lookup takes no org type id.
    */
   public IOrganizeValue[] getOrgsByStaffId(long staffId, long domainId) throws Exception, RemoteException;

}
