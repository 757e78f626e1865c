/*
 * Maintains organization records through SysOrganizeEngine. It covers queries, counts, a batch
 * save that returns a per-record result string, soft delete, and lookups by id, code, parent or
 * free SQL. Each write logs through SaveOperateLog and pushes the bean to two SaveBean targets;
 * updates and deletes also call saveToTGpOrganizationTableBean. Codes are kept unique among active
 * rows by the code lookups used during save. getSysOrgTreeStringByOrgId climbs the parent chain to
 * build a concatenated code path.
 */
package com.ai.secframe.dao.orgmodel.impl;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.secframe.bo.orgmodel.QOrgModOrganizeEngine;
import com.ai.secframe.bo.orgmodel.SysOrgRoleTypeEngine;
import com.ai.secframe.bo.orgmodel.SysOrganizeBean;
import com.ai.secframe.bo.orgmodel.SysOrganizeEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOrganizeDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class SysOrganizeDAOImpl implements ISysOrganizeDAO{
	/* (non-Javadoc)
	 * @see com.ai.secframe.dao.orgmodel.interfaces.ISysOrganizeDAO#querySysOrganize(java.lang.String[], java.lang.String, java.util.Map, int, int, boolean, java.lang.String[])
	 */
	public ISysOrganizeValue[] querySysOrganize(String[] aAttrNames, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
			// The parameter Map must be a HashMap or the cast throws ClassCastException.
			return SysOrganizeEngine.getBeans(aAttrNames, aCondition, (HashMap)aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
	}

	public int querySysOrganizeCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException {
		return SysOrganizeEngine.getBeansCount(aCondition,(HashMap)aParameterList);
	}
 
	public String saveSysOrganize(ISysOrganizeValue[] sysOrganizeValue)throws Exception, RemoteException {
		// Uses the same result format as the operator save: 'id|add,', 'id|modified,' or
		// 'id|delete,' per value, in input order.
		String returnValue = "";
		for( int n=0;n<sysOrganizeValue.length ;n++){

			SysOrganizeBean sysOrganizeBean = SysOrganizeEngine.transfer(sysOrganizeValue[n]);

			//新增
			if ( sysOrganizeBean.isNew() )
			{
				long Organizeid = SysOrganizeEngine.getNewId().longValue(); 
				returnValue = returnValue + Organizeid + "|add" +  ",";
				// An insert takes STATE 1 and the current time as its create date. If an active
				// organization already has the same code, the insert throws before this bean is
				// saved.
				sysOrganizeBean.setOrganizeId(Organizeid);
				sysOrganizeBean.setState(1L);
				sysOrganizeBean.setCreateDate(new Timestamp(System.currentTimeMillis()));
				//判断Code是否存在
				if(getSysOrgByOrgCodeExsit(sysOrganizeBean.getCode())){
					throw new AIException("组织代码已存在,不能添加重复的组织代码");
				}
				sysOrganizeBean.save() ; 

				//存入操作日志
				SaveOperateLog.saveSysOrganizeLog(sysOrganizeBean,1);

			    SaveBean.saveToBoss2KfOrganizeBean(sysOrganizeBean,1);
			    SaveBean.saveToBoss2ZsOrganizeBean(sysOrganizeBean,1);
			} else if ( sysOrganizeBean.isModified() )
			{
				//修改
				long Organizeid = sysOrganizeBean.getOrganizeId();
				returnValue = returnValue + Organizeid + "|modified" +  ",";
				// getSysOrgByOrgCode throws for a null or empty code. A match on another active
				// organization rejects the change, while a match on this same id is allowed.
				SysOrganizeBean temp = getSysOrgByOrgCode(sysOrganizeBean.getCode());
				if(temp != null){
					if(temp.getOrganizeId() != Organizeid)
						throw new AIException("组织代码已存在,不能添加重复的组织代码");
				}
				// Every modification forces STATE back to 1, so saving a modified inactive
				// organization reactivates it.
				sysOrganizeBean.setState(1L);
				//存入操作日志
				SaveOperateLog.saveSysOrganizeLog(sysOrganizeBean,2);
				sysOrganizeBean.save() ;

				SaveBean.saveToBoss2KfOrganizeBean(sysOrganizeBean,2);
				SaveBean.saveToBoss2ZsOrganizeBean(sysOrganizeBean,2);
				SaveBean.saveToTGpOrganizationTableBean(sysOrganizeBean);
			} else if ( sysOrganizeBean.isDeleted() )
			{
				//删除
				SysOrganizeBean bean = SysOrganizeEngine.getBean(sysOrganizeBean.getOrganizeId());
				// The stored bean is reloaded and its STATE set to 0, leaving the row in place;
				// unlike an insert, a delete also calls saveToTGpOrganizationTableBean.
				returnValue = returnValue + sysOrganizeBean.getOrganizeId() + "|delete" +  ",";
				bean.setState(0L) ;				
				bean.save();

				SaveOperateLog.saveSysOrganizeLog(bean,2);

			    SaveBean.saveToBoss2KfOrganizeBean(bean,2);
			    SaveBean.saveToBoss2ZsOrganizeBean(bean,2);
			    SaveBean.saveToTGpOrganizationTableBean(bean);
			}
		}
		return returnValue ; 
	}
	
	//查询组织下得子组织
	public ISysOrganizeValue[] getChildOrgs(UserInfoInterface userInfo, long parentOrgId)
    throws Exception {
		String condition = "PARENT_ORGANIZE_ID = :aParentOrgId and STATE =1 " ;
		HashMap parameter = new HashMap();
		// The parent id is bound as a String rather than a Long. Only active children are
		// returned, whereas getAllChildOrgsAndDeleted drops the STATE filter.
		parameter.put("aParentOrgId",String.valueOf(parentOrgId)) ;
		return SysOrganizeEngine.getBeans(condition,parameter);
    }

	//查询组织下的所有子组织，包括已删除的组织
	public ISysOrganizeValue[] getAllChildOrgsAndDeleted(UserInfoInterface userInfo, long parentOrgId)
    throws Exception {
		String condition = "PARENT_ORGANIZE_ID = :aParentOrgId" ;
		HashMap parameter = new HashMap();
		parameter.put("aParentOrgId",String.valueOf(parentOrgId)) ;
		return SysOrganizeEngine.getBeans(condition,parameter);
	}

	public ISysOrganizeValue[] getSysOrgByOrgId(long aOrgId) throws Exception {
		String condition = "ORGANIZE_ID = :aOrgId" ;
		HashMap parameter = new HashMap();
		parameter.put("aOrgId", new Long(aOrgId));
		return SysOrganizeEngine.getBeans(condition,parameter);
	}

	public ISysOrganizeValue[] getSysOrgBySql(String sql, Map para)
			throws Exception {
		return SysOrganizeEngine.getBeansFromSql(sql, para);
	}
	
	/**
	 * Returns true when at least one active organization has exactly this code; a null result
	 * array counts as false.
	 */
	public boolean getSysOrgByOrgCodeExsit(String Code) throws Exception{
		String condition = "CODE = :aCode and STATE =1 " ;
		HashMap parameter = new HashMap();
		parameter.put("aCode", Code);
		SysOrganizeBean[] beans =  SysOrganizeEngine.getBeans(condition,parameter);
		if(beans == null)
			return false;
		if(beans.length > 0){
			return true;
		}else{
			return false;
		}
	}
	public SysOrganizeBean getSysOrgByOrgCode(String Code) throws Exception{
		if(Code != null && !Code.equals("")){
			String condition = "CODE = :aCode and STATE =1 " ;
			HashMap parameter = new HashMap();
			parameter.put("aCode", Code);
			SysOrganizeBean[] beans =  SysOrganizeEngine.getBeans(condition,parameter);
			// Returns the first active match, or null; if several active rows share one code,
			// whichever the engine returns first is used.
			if(beans == null || beans.length == 0)
				return null;
			else 
				return beans[0];
		}else throw new Exception("组织Code不能为空");
	}
	public void deleteSysOrganize(long orgId) throws Exception{
		// Does the same work as the delete branch of saveSysOrganize: sets STATE to 0, saves,
		// logs, and makes all three SaveBean calls, but builds no result string.
		SysOrganizeBean orgBean = SysOrganizeEngine.getBean(orgId);
		orgBean.setState(0L);
		orgBean.save();
		SaveOperateLog.saveSysOrganizeLog(orgBean,2);
		SaveBean.saveToBoss2KfOrganizeBean(orgBean,2);
		SaveBean.saveToBoss2ZsOrganizeBean(orgBean,2);
		SaveBean.saveToTGpOrganizationTableBean(orgBean);
	}
	public IOrganizeValue[] querySysOrganize(String cond, Map para)
			throws Exception {
		return QOrgModOrganizeEngine.getBeans(cond,para);
	}
	public IOrgRoleTypeValue[] queryOrgRoleType(String cond, Map para)
			throws Exception {
		return SysOrgRoleTypeEngine.getBeans(cond, para);
	}
	
	//由ORG_ID逐级向上至最顶层组织，拼接各级组织代码
	public String getSysOrgTreeStringByOrgId(long aOrgId) throws Exception{
		// Builds the path from the top down by prepending each code. For example, org 3 with code
		// 'C', under 2 'B', under 1 'A', gives 'ABC'. The climb stops when an id matches no row,
		// and STATE is ignored, so inactive ancestors are included.
		ISysOrganizeValue[] value = getSysOrgByOrgId(aOrgId);
		String orgCodes ="";
		while(value != null && value.length>0){
			orgCodes = value[0].getCode()+ orgCodes;
			value = getSysOrgByOrgId(value[0].getParentOrganizeId());
		}
		return orgCodes;

	}
	
	/**
	 * Prints the code path of one fixed organize id, or the stack trace of any failure.
	 */
	public static void main(String args){
		SysOrganizeDAOImpl impl = new SysOrganizeDAOImpl();
		try{
			System.out.println(impl.getSysOrgTreeStringByOrgId(100000013324L));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Plain condition query on the organization beans; querySysOrganize(String, Map) uses
	 * QOrgModOrganizeEngine instead and returns IOrganizeValue.
	 */
	public ISysOrganizeValue[] getSysOrganize(String cond, Map para)
			throws Exception {
		return SysOrganizeEngine.getBeans(cond, para);
	}
}
