/*
 * Provides staff data access on top of SysStaffEngine and several related engines and DAO
 * services. Query methods hand their conditions straight to an engine. saveSysStaff sorts each
 * bean by its state and then writes it, logs it and pushes it through the SaveBean calls.
 * autoChangePassword gives an operator a random password and folds it into a "----"-separated
 * history. unDelStaff reactivates a staff together with its operator, the operator's extension row
 * and its newest org relation, and delRole deactivates a staff's active author rows.
 */
package com.ai.secframe.dao.orgmodel.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.orgmodel.QOrgModStaffEngine;
import com.ai.secframe.bo.orgmodel.QOrgModStaffWithAllOrgsEngine;
import com.ai.secframe.bo.orgmodel.QStaffWithOrgInfoEngine;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysOperatorEngine;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffEngine;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatEngine;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorBean;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysAuthorDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStaffRoleAuthorDAO;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorExtBean;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorExtEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SysStaffDAOImpl implements ISysStaffDAO{
     /**
      * Passes the query straight to SysStaffEngine; the Map must be a HashMap, because the cast
      * throws ClassCastException for any other Map type.
      */
     public ISysStaffValue[] querySysStaff(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray)throws Exception,RemoteException {
         return SysStaffEngine.getBeans(attrList,aCondition,(HashMap)aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
     }
     /**
      * Same delegation and HashMap requirement, but it reads joined staff-with-org rows through
      * QStaffWithOrgInfoEngine.
      */
     public IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray)throws Exception,RemoteException {
         return QStaffWithOrgInfoEngine.getBeans(attrList,aCondition,(HashMap)aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
     }
     public int querySysStaffCount(String aCondition,Map aParameterList,String[] aExtenBOArray)throws Exception,RemoteException {
         return SysStaffEngine.getBeansCount(aCondition,(HashMap)aParameterList);
     }
     /**
      * Handles each value by its bean state and builds a string of "id|action," entries in input
      * order. For example, a new staff given id 1001 followed by an edited staff 1002 yields
      * "1001|add,1002|modified,", and an empty array yields "". A bean that is neither new,
      * modified nor deleted adds nothing.
      */
     public String saveSysStaff(ISysStaffValue[] sysStaffValue)throws Exception,RemoteException {
         String returnValue = "";
         for(int n=0;n<sysStaffValue.length;n++){
             SysStaffBean sysStaffBean = SysStaffEngine.transfer(sysStaffValue[n]);
             if(sysStaffBean.isNew()){
                 // The id comes from SysStaffEngine before the save, and the state is forced to 1,
                 // so a new staff is stored active.
                 long staffid = SysStaffEngine.getNewId().longValue();
                 returnValue = returnValue + staffid + "|add" + ",";
                 sysStaffBean.setStaffId(staffid);
                 sysStaffBean.setState(1);
                 sysStaffBean.save();
                 //记录日志
                 SaveOperateLog.saveSysStaffLog(sysStaffBean,1L);
                 // The three SaveBean calls get the same flag as the log, 1L for an add.
                 SaveBean.saveToBoss2KfStaffBean(sysStaffBean, 1L);
                 SaveBean.saveToBoss2ZsStaffBean(sysStaffBean, 1L);
                 SaveBean.saveToBoss2AdcStaffBean(sysStaffBean, 1L);


             }else if(sysStaffBean.isModified()){
                 long Staffid = sysStaffBean.getStaffId();
                 returnValue = returnValue + Staffid + "|modified" + ",";
                 //记录日志
                 SaveOperateLog.saveSysStaffLog(sysStaffBean,2L);
                 sysStaffBean.save();
                 SaveBean.saveToBoss2KfStaffBean(sysStaffBean, 2L);
                 SaveBean.saveToBoss2ZsStaffBean(sysStaffBean, 2L);
                 SaveBean.saveToBoss2AdcStaffBean(sysStaffBean, 2L);

             }else if(sysStaffBean.isDeleted()){
                 // Deletion is soft: the stored row is reloaded by id and only its state is set to
                 // 0, so the row stays and unDelStaff can restore it. Log and sync use 2L, the
                 // same flag as a modify.
                 SysStaffBean bean = SysStaffEngine.getBean(sysStaffBean.getStaffId());
                 returnValue = returnValue + sysStaffBean.getStaffId() + "|delete" + ",";

                 bean.setState(0);

                 bean.save();
                 SaveOperateLog.saveSysStaffLog(bean,2L);
                 SaveBean.saveToBoss2KfStaffBean(bean, 2L);
                 SaveBean.saveToBoss2ZsStaffBean(bean, 2L);
                 SaveBean.saveToBoss2AdcStaffBean(bean, 2L);

             }
         }
         return returnValue;
     }



	/**
	 * Unlike the paged queries, these three accept any Map and pass it on without a cast.
	 */
	public IStaffValue[] querySysStaff(String cond, Map para)
			throws Exception, RemoteException {
		return QOrgModStaffEngine.getBeans( cond,  para);
	}
	 public IStaffValue[] querySysStaffWithAllOrgs(String cond, Map para)
		throws Exception, RemoteException{
			return QOrgModStaffWithAllOrgsEngine.getBeans( cond, para);
	}
	
	public ISysStaffValue[] querySysStaffs(String cond, Map para)
			throws Exception, RemoteException {
		return SysStaffEngine.getBeans( cond,  para);
	}
	
	/**
	 * Resets the operator's password to a random value, records it in the history and sets the
	 * extension row's change-password alert to 1. It then syncs the operator and returns the plain
	 * generated value; opId must parse as a long or parseLong throws.
	 */
	public String autoChangePassword(String opId) throws Exception,
			RemoteException {
		
		SysOperatorBean sysOperatorBean = SysOperatorEngine.getBean(Long
				.parseLong(opId));
		String password = getPassword();
		// A plain copy is kept because password is replaced below by the result of U.e, which is
		// what gets stored.
		String temppass = new String(password);
		sysOperatorBean.setPasswordValidDate(ServiceManager.getIdGenerator()
				.getSysDate());
		long rettimes = sysOperatorBean.getRecentPassTimes();
		String recentPass = sysOperatorBean.getRecentPassword();
		String[] recentPasss = null;
		// A null or empty history means there are no old entries to carry over.
		if (recentPass != null && !recentPass.equals(""))
		{
			recentPasss = recentPass.split("\\-\\-\\-\\-");
		}
		int i = 0;
		if (recentPasss != null)
		{
			i = recentPasss.length;
		}
		password = U.e(password);
		// Caps the old entries carried over. With recentPassTimes 3 and history
		// "a----b----c----d", i drops from 4 to 2, so the new history is the current password, the
		// new value, then a and b. A history within the limit is kept whole.
		if (i > rettimes)
		{
			i = (int) rettimes - 1;
		}
		// The history is rebuilt from scratch, starting with the currently stored password ahead
		// of the new value.
		recentPass = "";
		if (recentPass == null || recentPass.equals(""))
		{
			recentPass = recentPass + sysOperatorBean.getPassword();
		}
		recentPass = recentPass + "----" + password;
		for (int in = 0; in < i; in++)
		{
			recentPass = recentPass + "----" + recentPasss[in];
		}
		// Any seven-dash run left by the joining is reduced to one four-dash separator.
		recentPass = recentPass.replaceAll("-------", "----");
		sysOperatorBean.setPassword(password);
		sysOperatorBean.setRecentPassword(recentPass);
		sysOperatorBean.save();
		SysOperatorExtBean sysOperatorExtBean = SysOperatorExtEngine.getBean(Long
				.parseLong(opId));
		// The extension row shares the operator's id. Both rows are saved before the two SaveBean
		// sync calls.
		sysOperatorExtBean.setAlertChangePassword(new Long(1));
		sysOperatorExtBean.save();
		SaveBean.saveToBoss2KfOperatorBean(sysOperatorBean, 2L);
		SaveBean.saveToBoss2ZsOperatorBean(sysOperatorBean, 2L);
		return temppass;
	
	}
	
	// one digit, three upper-case and three lower-case letters
	private String getPassword()
	{
		String randomPassword = "";
		char[] xch = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9' };
		char[] ych = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z' };
		char[] zch = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
				'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
				'v', 'w', 'x', 'y', 'z' };
		int i = 0;
		// Each nextInt bound equals its array's length (10 or 26), so every index is in range. The
		// result is always 7 characters in a fixed order, for example "4QKZmbt".
		Random rd = new SecureRandom();
		int randNum = 0;
		randNum = rd.nextInt(10);
		randomPassword = String.valueOf(xch[randNum]);
		for (i = 0; i < 3; i++)
		{
			randNum = rd.nextInt(26);
			randomPassword = randomPassword + String.valueOf(ych[randNum]);
		}
		for (i = 0; i < 3; i++)
		{
			randNum = rd.nextInt(26);
			randomPassword = randomPassword + String.valueOf(zch[randNum]);
		}
		return randomPassword;
	}

    public ISysStaffValue getSysStaffById(long staff_id) throws Exception,RemoteException {
        return SysStaffEngine.getBean(staff_id);
    }

    /**
     * Reactivates a staff and its linked rows, each through its own DAO so that DAO's save, log
     * and sync steps apply. The staff row is resaved via saveSysStaff before the operator,
     * extension and relation rows.
     */
    public void unDelStaff(long staff_id) throws Exception,RemoteException {
        SysStaffBean sysStaffBean = SysStaffEngine.getBean(staff_id);
        sysStaffBean.setState(1L);
        saveSysStaff(new ISysStaffValue[]{sysStaffBean});


        String condition = "STAFF_ID = :staff_id";
        HashMap parameter = new HashMap();
        parameter.put("staff_id",new Long(staff_id));
        SysOperatorBean[] operator = SysOperatorEngine.getBeans(condition,parameter);
        // Only the first operator with this staff id is reactivated. If none matches,
        // ArrayIndexOutOfBoundsException is thrown after the staff row was already saved.
        operator[0].setState(1L);
        ISysOperatorDAO opDao = (ISysOperatorDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO", ISysOperatorDAO.class);
        opDao.saveSysOperator(operator);

        SysOperatorExtBean operatorExt = SysOperatorExtEngine.getBean(operator[0].getOperatorId());
         operatorExt.setState(1L);
            ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory.getService(ConstHn.SYS_OPER_EXT_DAO, ISysOperatorExtDAO.class);
            operExt.saveSysOperatorExt(new ISysOperatorExtValue[]{operatorExt});

        // DESC ordering puts the highest relation id at index 0, so only that newest relation gets
        // state 1, even though the whole array is passed to the save.
        condition = "STAFF_ID = :staff_id ORDER BY STAFF_ORG_RELAT_ID DESC";
        parameter = new HashMap();
        parameter.put("staff_id",new Long(staff_id));
        SysStaffOrgRelatBean[] relate = SysStaffOrgRelatEngine.getBeans(condition,parameter);
        relate[0].setState(1);
        ISysStaffOrgRelatDAO relateDao = (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO", ISysStaffOrgRelatDAO.class);
        relateDao.saveSysStaffOrgRelat(relate);
    }



    /**
     * Sets state 0 on every state=1 author row and staff-role author row of the staff; both
     * queries reuse the same condition and parameters. Empty results pass empty arrays to the two
     * DAOs.
     */
    public void delRole(long staff_id) throws Exception,RemoteException {
        String condition = "STAFF_ID = :staff_id and state=1";
        HashMap parameter = new HashMap();
        parameter.put("staff_id",new Long(staff_id));
        SysAuthorBean[] roleBeans =  SysAuthorEngine.getBeans(condition,parameter);
        for(int i=0;i<roleBeans.length;i++){
            roleBeans[i].setState(0L);
        }
        ISysAuthorDAO dao = (ISysAuthorDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
        dao.saveAuthor(roleBeans);
        SysStaffRoleAuthorBean[] roleAuthorBeans = SysStaffRoleAuthorEngine.getBeans(condition,parameter);
         for(int i=0;i<roleAuthorBeans.length;i++){
            roleAuthorBeans[i].setState(0);
        }
        ISysStaffRoleAuthorDAO roleDao = (ISysStaffRoleAuthorDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStaffRoleAuthorDAO", ISysStaffRoleAuthorDAO.class);
        roleDao.saveAuthor(roleAuthorBeans);
    }
}
