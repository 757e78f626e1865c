/*
 * Reads and writes operator login records through the SysOperatorEngine bean layer. After a write
 * it usually records an operation log and pushes the bean to two SaveBean targets. saveSysOperator
 * dispatches each incoming value on whether its bean is new, modified or deleted, checks the login
 * code for duplicates before saving, and builds a comma-ended result string.
 * setSysOperatorPassword stores a U.e-encoded password and rebuilds a '----'-separated history
 * that later changes are checked against. Deletion is soft, setting STATE to 0, and several
 * lookups filter on STATE=1 while others do not.
 */
package com.ai.secframe.dao.orgmodel.impl;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.util.e.U;
import com.ai.secframe.bo.orgmodel.QOperatorWithOrgInfoEngine;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysOperatorEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysOperatorDAOImpl implements ISysOperatorDAO{
	/* (non-Javadoc)
	 * @see com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO#querySysOperator(java.lang.String[], java.lang.String, java.util.Map, int, int, boolean, java.lang.String[])
	 */
	public ISysOperatorValue[] querySysOperator(String[] aAttrNames, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
			// The parameter Map is cast to HashMap, so a caller passing any other Map type gets a
			// ClassCastException; the start and end numbers are passed through unchanged for
			// paging.
			return SysOperatorEngine.getBeans(aAttrNames, aCondition, (HashMap)aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
	}

	public int querySysOperatorCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException {
		// Uses the same condition and the same HashMap cast as querySysOperator, so a count and a
		// page can be taken with identical inputs.
		return SysOperatorEngine.getBeansCount(aCondition,(HashMap)aParameterList);
	}
 
	public String saveSysOperator(ISysOperatorValue[] sysOperatorValue)throws Exception, RemoteException {
		// Collects one 'id|action,' entry per handled value in input order. For example, a new
		// operator given id 1001 followed by a modified operator 1002 yields
		// '1001|add,1002|modified,'. A value that is none of new, modified or deleted adds
		// nothing.
		String returnValue = "";
		for( int n=0;n<sysOperatorValue.length ;n++){

			SysOperatorBean sysOperatorBean = SysOperatorEngine.transfer(sysOperatorValue[n]);

			//新增登录工号
			if ( sysOperatorBean.isNew() ){
				// 对不起，登录工号已经存在，不能增加。					
				// The code is stored upper-cased, as log-in looks it up.
				String operatorCode = sysOperatorBean.getCode().toUpperCase();
				sysOperatorBean.setCode(operatorCode);
				// The id comes from the engine's sequence before the duplicate check runs; the
				// same id is written into the bean and into the result string.
				long v_newOpId = SysOperatorEngine.getNewId().longValue();
				HashMap v_param = new HashMap() ;
				v_param.put("code", sysOperatorBean.getCode());
				// The insert check looks only at active rows (STATE=1) whose CODE equals the
				// upper-cased code exactly, so an inactive operator holding the same code does not
				// block the insert.
				ISysOperatorValue[] vs = queryOperator("CODE=:code AND STATE=1",v_param);

				// 存在重复登陆工号完成增加操作
				if(vs != null && vs.length > 0 )
					throw new AIException("对不起，登陆工号已经存在!");

				// 根据返回值控制客户端显示操作
				returnValue = returnValue + v_newOpId + "|add" +  ",";

				sysOperatorBean.setOperatorId(v_newOpId);

				// 获取密码作为参数
				String pwd = sysOperatorBean.getPassword();

				// 当前密码有效期
				sysOperatorBean.setPasswordValidDate(ServiceManager.getIdGenerator().getSysDate());

				// 默认密码有效时间
				sysOperatorBean.setPasswdValidDays(90L);

				// 默认密码到期前三天提示该修改密码
				sysOperatorBean.setChgPasswdAlarmDays(3L);

				// 记录数有效记录插入
				sysOperatorBean.setState(1L);

				// 加密密码
                // The stored password is the value returned by U.e, and the history checks in
                // setSysOperatorPassword compare against that same form.
                sysOperatorBean.setPassword(U.e(pwd));

		        // 持久化到数据库
		        sysOperatorBean.save();

		        // Log type 1 marks an insert; the update and delete paths in this class pass 2.
		        // Both SaveBean targets receive the bean only after it has been saved.
		        SaveOperateLog.saveSysOperatorLog(sysOperatorBean,1);

		        SaveBean.saveToBoss2KfOperatorBean(sysOperatorBean,1);
		        SaveBean.saveToBoss2ZsOperatorBean(sysOperatorBean,1);
		        
			} else if ( sysOperatorBean.isModified() ){
				//修改
				long operatorid = sysOperatorBean.getOperatorId();
				// A modification that sets STATE to 0 is saved, logged and synced without any
				// uniqueness check, and the loop then continues. Other modifications must first
				// pass isSysOperatorExist.
				returnValue = returnValue + operatorid + "|modified" +  ",";
				//如果是修改删除操作不做重复工号检测
				if (sysOperatorBean.getState() == 0)	{
			        // 持久化到数据库
			        sysOperatorBean.save();

			        SaveOperateLog.saveSysOperatorLog(sysOperatorBean,2);
			        
			        SaveBean.saveToBoss2KfOperatorBean(sysOperatorBean,2);
			        SaveBean.saveToBoss2ZsOperatorBean(sysOperatorBean,2);
					continue;
				}
				// Unlike the insert check, this one ignores STATE and compares codes
				// case-insensitively, so any other operator row with the same code, active or not,
				// rejects the change.
				boolean isExist = isSysOperatorExist(operatorid, sysOperatorBean.getCode());
				
				if(isExist)
					throw new AIException("对不起，登陆工号已经存在!");
				
				else {

			        // 持久化到数据库
					SaveOperateLog.saveSysOperatorLog(sysOperatorBean,2);

			        sysOperatorBean.save();

			        SaveBean.saveToBoss2KfOperatorBean(sysOperatorBean,2);
			        SaveBean.saveToBoss2ZsOperatorBean(sysOperatorBean,2);
				}
					
			} else if ( sysOperatorBean.isDeleted() )
			{
				//删除
				SysOperatorBean bean = SysOperatorEngine.getBean(sysOperatorBean.getOperatorId());
				// The stored bean is reloaded by id and only its STATE is set to 0. The row stays
				// in the table, and any other field changes on the incoming bean are not saved.
				returnValue = returnValue + sysOperatorBean.getOperatorId() + "|delete" +  ",";
				bean.setState(0L) ;
				bean.save();

				SaveOperateLog.saveSysOperatorLog(bean,2);

		        SaveBean.saveToBoss2KfOperatorBean(bean,2);
		        SaveBean.saveToBoss2ZsOperatorBean(bean,2);
			}
		}
		return returnValue ; 
	}
    //用户修改自身口令
    public void setSysOperatorPassword(ISysOperatorValue sysOperatorValue)
                throws Exception, RemoteException {
        SysOperatorBean sysOperatorBean = SysOperatorEngine.transfer(sysOperatorValue);
        // Null and empty passwords are rejected before any lookup is made.
        if(sysOperatorBean.getPassword() == null || "".equalsIgnoreCase(sysOperatorBean.getPassword()))
            throw new AIException("密码不可为空");
        HashMap paraMap = new HashMap();
        paraMap.put("arg", new Long(sysOperatorValue.getStaffId()));
        String cond = " STAFF_ID=:arg and state=1";
        SysOperatorBean currentBean = null;
        // A positive operator id selects the record directly. Otherwise the first active operator
        // for the value's staff id is used, and that branch needs at least one such row or the [0]
        // index fails.
        if(sysOperatorBean.getOperatorId() > 0)
        	currentBean = SysOperatorEngine.getBean(sysOperatorBean.getOperatorId());
        else
        	currentBean = SysOperatorEngine.getBeans(cond,paraMap)[0];
        
        String oldPsw = currentBean.getPassword();
        
        String password = sysOperatorBean.getPassword();
        
        long rettimes = currentBean.getRecentPassTimes();
        
        String recentPass = currentBean.getRecentPassword();
        
        String[] recentPasss = null;
        
        // The history holds encoded passwords joined by '----'; a null or empty history leaves i
        // at 0.
        if(recentPass != null && !recentPass.equals(""))
        	recentPasss = recentPass.split("----");
        
        int i = 0;
        
        if(recentPasss != null)
        	i = recentPasss.length;
        
        // The new password is encoded once and compared in encoded form against the current
        // password and against every stored history entry, however long the history is; any match
        // throws.
        if(U.e(password).equals(oldPsw))	{
        	throw new AIException("密码不可与前三次相同");
        }else	{
        	password = U.e(password);
	        for(int j=0;j<i;j++)	{
	        	if(password.equals(recentPasss[j]))	{
	        		throw new AIException("密码不可与前三次相同");
	        	}
	        }
        }
        // Caps how many old history entries are carried over. With 5 entries and RecentPassTimes
        // 3, i becomes 2, so only the first two old entries are kept; when the count is within the
        // limit, all entries are kept.
        if(i > rettimes)	{
        	i = (int)rettimes - 1;
        }
        // The history is rebuilt from an empty string: first the current stored password, then the
        // new encoded one, then the carried-over entries, giving for example
        // 'OLD----NEW----H1----H2'.
        recentPass = "";
        if(recentPass == null || recentPass.equals(""))
        recentPass += currentBean.getPassword();
        
        recentPass += "----" + password;
        for(int in=0;in<i;in++)
        	recentPass += "----" + recentPasss[in];
        
        recentPass = recentPass.replaceAll("-------", "----");
        
	    	
    	// The saved record receives the encoded password, the rebuilt history and a fresh
    	// PasswordValidDate taken from the id generator's system date.
    	currentBean.setPassword(password);
        currentBean.setRecentPassword(recentPass);
        currentBean.setPasswordValidDate(ServiceManager.getIdGenerator().getSysDate());
        
        SaveOperateLog.saveSysOperatorLog(currentBean,2);
        currentBean.save();
        
        SaveBean.saveToBoss2KfOperatorBean(currentBean,2);
        SaveBean.saveToBoss2ZsOperatorBean(currentBean,2);
    }
    //锁定工号
    public void lockOperator(long operatorId,boolean bFlag)
                throws Exception, RemoteException {
        SysOperatorBean bean = SysOperatorEngine.getBean(operatorId);
        // A null or new bean is left unsaved, and the method returns without logging.
        if(bean == null || bean.isNew())
            return;
        // bFlag true writes LockFlag 'N' and false writes 'Y'. This path logs and saves but makes
        // no SaveBean push.
        if(bFlag)
            bean.setLockFlag("N");
        else
            bean.setLockFlag("Y");
        
        SaveOperateLog.saveSysOperatorLog(bean,2);
        bean.save();
    }
    
    //按条件取得操作员及其组织信息
    public IQOperatorWithOrgInfoValue[] getOperatorsWithOrgInfo(String condition,Map map) 
                                       throws Exception, RemoteException {
        return QOperatorWithOrgInfoEngine.getBeans(condition,map);
    }

	/**
	 * Matches OPERATOR_ID with no STATE filter, so an operator soft-deleted by saveSysOperator is
	 * still returned.
	 */
	public ISysOperatorValue[] getOperatorByOperatorId(long lOpId) throws Exception {
		String condition = "OPERATOR_ID = :aOpId" ;
		HashMap parameter = new HashMap();
		parameter.put("aOpId", new Long(lOpId)) ;
		return SysOperatorEngine.getBeans(condition,parameter);
	}
    
    /**
     * Returns the first active operator for the staff id, or null when there is none; if several
     * are active, the engine's row order decides which one comes back.
     */
    public ISysOperatorValue getOperatorByStaffId(long staff_id)
    throws Exception, RemoteException {
		String condition = "STAFF_ID = :staff_id AND STATE=1" ;
		HashMap parameter = new HashMap();
		parameter.put("staff_id",new Long(staff_id)) ;
		ISysOperatorValue[] values = SysOperatorEngine.getBeans(condition,parameter); 
		if(values == null || values.length == 0)
			return null;
		else
			return values[0];
	}

	public ISysOperatorValue[] queryOperator(String cond, Map para)
			throws Exception {
		return SysOperatorEngine.getBeans(cond, para);
	}
	/**
	 * Returns true when any other operator has this code, ignoring case.
	 */
	protected boolean isSysOperatorExist(long operatorid,String code) throws Exception{
		// STATE is not part of the condition, so inactive rows also count as duplicates. The code
		// is upper-cased on both sides, so 'ab01' and 'AB01' clash.
		String condition = "OPERATOR_ID != :arg and upper(code) = :code " ;
		HashMap paraMap = new HashMap();
		paraMap.put("arg", new Long(operatorid));
		paraMap.put("code", code.toUpperCase());
		int count = SysOperatorEngine.getBeansCount(condition,paraMap); 
		if(count>0){
			return true;
		}else{
			return false;
		}
    }

	/**
	 * Binds the prefix plus '%' to LIKE, so 'HN' matches every code that starts with HN. The
	 * maximum follows string order, so 'HN9' beats 'HN10'. The engine must return at least one row
	 * for v[0] to exist.
	 */
	public String getMaxOperatorCode(String codePrefix) throws Exception, RemoteException {
		// 前缀作为绑定参数传入
		String sql = "select max(code) as Code from sys_operator t where t.code like :codePrefix" ;
		HashMap map = new HashMap();
		map.put("codePrefix", codePrefix + "%");
		SysOperatorBean[] v = SysOperatorEngine.getBeansFromSql(sql,map);
		return v[0].getCode();
	}

	/**
	 * Upper-cases the code to match how saveSysOperator stores it. No STATE filter is applied; the
	 * first matching row is returned, or null if none matches.
	 */
	public ISysOperatorValue getOperatorByCode(String code) throws Exception, RemoteException {
		String condition = "CODE= :code" ;
		HashMap paraMap = new HashMap() ;
		paraMap.put("code",code.toUpperCase());
		ISysOperatorValue[] v = queryOperator(condition,paraMap);
		if(v == null || v.length==0){
			return null;
		}else{
			return v[0];
		}
	}
}
