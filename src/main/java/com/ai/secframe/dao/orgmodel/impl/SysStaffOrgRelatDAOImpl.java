/*
 * Provides staff-to-org relation data access over SysStaffOrgRelatEngine. Queries delegate to the
 * engine. saveSysStaffOrgRelat dispatches each bean by its state to an insert, update or soft
 * delete, then logs it and pushes it through two SaveBean sync calls, using 1L for adds and 2L
 * otherwise. unDelStaff in the staff DAO reaches this class through a DAO service to restore a
 * relation.
 */
package com.ai.secframe.dao.orgmodel.impl;

import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysStaffOrgRelatDAOImpl implements ISysStaffOrgRelatDAO{
     /**
      * Delegates paging to SysStaffOrgRelatEngine; a Map that is not a HashMap makes the cast
      * throw.
      */
     public ISysStaffOrgRelatValue[] querySysStaffOrgRelat(String[] attrList,String aCondition,Map aParameterList,int aStartNum,int aEndNum,boolean aFkFlag,String[] aExtenBOArray)throws Exception,RemoteException {
         return SysStaffOrgRelatEngine.getBeans(attrList,aCondition,(HashMap)aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
     }
     public int querySysStaffOrgRelatCount(String aCondition,Map aParameterList,String[] aExtenBOArray)throws Exception,RemoteException {
         return SysStaffOrgRelatEngine.getBeansCount(aCondition,(HashMap)aParameterList);
     }
     /**
      * Walks the array from last to first, so the result lists entries in reverse input order. For
      * example, input [new relation given id 501, modified relation 77] returns
      * "77|modified,501|add,". An empty array returns "".
      */
     public String saveSysStaffOrgRelat(ISysStaffOrgRelatValue[] SysStaffOrgRelatValue)throws Exception,RemoteException {
         String returnValue = "";
         for(int n=SysStaffOrgRelatValue.length-1;n>=0;n--){
             SysStaffOrgRelatBean sysStaffOrgRelatBean = SysStaffOrgRelatEngine.transfer(SysStaffOrgRelatValue[n]);
             if(sysStaffOrgRelatBean.isNew()){
                 long relatid = SysStaffOrgRelatEngine.getNewId().longValue();
                 returnValue = returnValue + relatid + "|add" + ",";
                 sysStaffOrgRelatBean.setStaffOrgRelatId(relatid);
                 // A new relation is always stored active, whatever state the caller set.
                 sysStaffOrgRelatBean.setState(1);
                 sysStaffOrgRelatBean.save();
                 SaveOperateLog.saveSysStaffOrgRelatLog(sysStaffOrgRelatBean,1L);
                 SaveBean.saveToBoss2KfStaffOrgRelateBean(sysStaffOrgRelatBean, 1L);
                 SaveBean.saveToBoss2ZsStaffOrgRelateBean(sysStaffOrgRelatBean, 1L);
             }else if(sysStaffOrgRelatBean.isModified()){
                 long relatid = sysStaffOrgRelatBean.getStaffOrgRelatId();
                 returnValue = returnValue + relatid + "|modified" + ",";
                 SaveOperateLog.saveSysStaffOrgRelatLog(sysStaffOrgRelatBean,2L);
                 sysStaffOrgRelatBean.save();
                  SaveBean.saveToBoss2KfStaffOrgRelateBean(sysStaffOrgRelatBean, 2L);
                 SaveBean.saveToBoss2ZsStaffOrgRelateBean(sysStaffOrgRelatBean, 2L);
             }else if(sysStaffOrgRelatBean.isDeleted()){
                 // The stored row is reloaded and set to state 0 rather than removed, which is
                 // what lets a staff's relation be reactivated later.
                 SysStaffOrgRelatBean bean = SysStaffOrgRelatEngine.getBean(sysStaffOrgRelatBean.getStaffOrgRelatId());
                 returnValue = returnValue + sysStaffOrgRelatBean.getStaffOrgRelatId() + "|delete" + ",";
                 bean.setState(0);

                 bean.save();
                 SaveOperateLog.saveSysStaffOrgRelatLog(bean,2L);
                 SaveBean.saveToBoss2KfStaffOrgRelateBean(bean, 2L);
                 SaveBean.saveToBoss2ZsStaffOrgRelateBean(bean, 2L);
             }
         }
         return returnValue;
     }
	
	public ISysStaffOrgRelatValue[] querySysStaffOrgRelas(String cond, Map para)
			throws Exception, RemoteException {
		return SysStaffOrgRelatEngine.getBeans(cond,para);
	}
}
