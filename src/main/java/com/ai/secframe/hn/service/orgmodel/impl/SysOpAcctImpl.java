/*
 * Serves operator account records by fetching the DAO registered under ConstHn.SYS_OP_ACCT_DAO on
 * every call and delegating to it, while some methods also call an agent-config service. Before
 * each agent-config call, the method resolves the organization's region code and passes it to
 * CenterFactory.setCenterInfoByTypeAndValue under the type "RegionId", so that call runs in that
 * region's context. Saves may first check the accounted number and password, reject a duplicate
 * staff and bill id pair, and add or delete agent accounts. No fields hold state; each method
 * looks up its services afresh.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOpAcctDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOpAcct;
import com.asiainfo.boss.ams.balance.service.interfaces.IAgentConfigSV;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctUserValue;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctValue;

import java.rmi.RemoteException;
import java.util.Map;

public class SysOpAcctImpl implements ISysOpAcct {
	/**
	 * Returns the DAO's matches unchanged; the six-argument save uses the same DAO query to detect
	 * an existing record before creating one.
	 */
	public ISysOpAcctValue[] getSysOpAcctByStaffIdAndBillId(long aStaffId, String aBillId) throws Exception {
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		ISysOpAcctValue[] values = dao.getSysOpAcctByStaffIdAndBillId(aStaffId, aBillId);
		return values;
	}
	public ISysOpAcctValue[] getSysOpAcctByAcctId(long acctId) throws Exception{
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		ISysOpAcctValue[] values = dao.getSysOpAcctByAcctId(acctId);
		return values;
	}
	
	public ISysOpAcctValue[] getSysOpAcctByBillId(String billId) throws Exception{
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		ISysOpAcctValue[] values = dao.getSysOpAcctByBillId(billId); 
		return values;
	}
	/**
	 * 组合查询systemAccount对象记录
	 * @param aAttrName 条件属性数组 可以包含任意的条件属性名称的组合
	 * @param aCondition 查询条件串 条件的排列顺序要和属性数组中的名称排列一致
	 * @param aParameterList 参数 查询参数字符数组
	 * @param aStartNum 返回开始行数
	 * @param aEndNum 返回结束行数
	 * @param aFkFlag 表示要检索出的对象集是否需要根据外键组合查询得到对象信息
	 * @param aExtenBOArray 返回扩展对象名称数组 如果aFkFlag 为false 则这个参数无效
	 * @return ISysOpAcctValue[] 返回符合条件的systemAccount对象集合
	 * @exception Exception 应用定义的异常
	 * @exception RemoteException 远程访问异常
	 */
	public ISysOpAcctValue[] querySysOpAcct(String[] aAttrName, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
		try {
			ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
			ISysOpAcctValue[] values = dao.querySysOpAcct(aAttrName, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
			return values;
		} catch (Throwable aException) {
			// Any Throwable from the lookup or the query, errors included, reaches callers wrapped
			// in a checked Exception.
			throw new Exception(aException);
		}
	}
	/**
	 * 组合查询systemAccount对象记录总统计行数
	 * @param aCondition 查询条件串 包括查询所对应的表的所有属性和扩展对象的所有属性 可以包含任意的条件属性名称的组合 条件的排列顺序要和属性数组中的名称排列一致
	 * @param aParameterList 参数 查询参数字符数组
	 * @param aExtenBOArray 需要查询的扩展BO
	 * @return int 返回符合条件的总的记录行数
	 * @exception Exception 应用定义的异常
	 * @exception RemoteException 远程访问异常
	 */
	public int querySysOpAcctCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException {
		try {
			ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
			return dao.querySysOpAcctCount(aCondition, aParameterList, aExtenBOArray);
		} catch (Throwable aException) {
			throw new Exception(aException);
		}
	}
	/**
	 * 保存对象数组 完成持久对象的插入 更新 删除操作
	 * @param values 待保存的对象数组
	 * @return String
	 * @exception Exception
	 * @exception RemoteException
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] values) throws Exception, RemoteException {
		try {
			ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
			return dao.saveSysOpAcct(values);
		} catch (Throwable aException) {
			throw new Exception(aException);
		}
	}
	
	/**
	 * Entries whose charge level is not "3" have their agent account deleted first, keyed by the
	 * bill id as a string; the whole array, level "3" entries included, is then saved in one DAO
	 * call. orgId must parse as a long.
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] values ,String orgId) throws Exception, RemoteException {
		IAgentConfigSV agentcfg = (IAgentConfigSV)ServiceFactory.getService(IAgentConfigSV.class);
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		IOrgModelInfo orgModel = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL, IOrgModelInfo.class);
		String regionId = orgModel.getRegionCodeByOrgId(new Long(orgId));
		for(int i =0; i < values.length ; i++){
			// equals is called on getChrgLvl(), so every entry needs a non-null charge level.
			if(!values[i].getChrgLvl().equals("3")){
				// The region context is set again before each delete inside the loop, not once
				// before it.
				CenterFactory.setCenterInfoByTypeAndValue("RegionId", regionId);
				agentcfg.delAgentAcct(String.valueOf(values[i].getBillId()));
			}
		}
		return dao.saveSysOpAcct(values);
	}
	
	/**
	 * Returns either the DAO save result or a fixed message string. With handle_type "update", the
	 * array is saved with no checks. With "create", the password is checked unless chrg_lvl is
	 * "2". With any other value, the check always runs.
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] values,String accted_num ,String passwd ,String handle_type, String orgId ,String chrg_lvl) throws Exception, RemoteException {
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		IAgentConfigSV agentcfg = (IAgentConfigSV)ServiceFactory.getService(IAgentConfigSV.class);
		IOrgModelInfo orgModel = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL, IOrgModelInfo.class);
		// These lookups parse orgId and run even for "update"; the organization name becomes the
		// agent account name.
		String acct_name = orgModel.getOrgByOrgId(new Long(orgId)).getOrganizeName(); 
		String regionId = orgModel.getRegionCodeByOrgId(new Long(orgId));
		// values must hold at least one element, because only the first entry's bill id and staff
		// id key the duplicate check and the agent account.
		String key_num = String.valueOf(values[0].getBillId());
		String opy_type = chrg_lvl;
		String remarks = "";
		// handle_type must be non-null, since equals is called on it.
		if(handle_type.equals("update")){
			return dao.saveSysOpAcct(values);
		} else {
			if(handle_type.equals("create")){
				boolean result = true;
				// Example: chrg_lvl "2" skips the check and leaves result true; chrg_lvl "1" calls
				// checkSysOpAcct(accted_num, passwd).
				if(!opy_type.equals("2")){
					result = checkSysOpAcct(accted_num, passwd);
				}
				if(result){
					ISysOpAcctValue[] acctVs = dao.getSysOpAcctByStaffIdAndBillId(values[0].getStaffId(),key_num);
					// The duplicate check runs before addAgentAcct, so an existing record leaves
					// the agent service untouched and nothing is saved.
					if(acctVs!=null && acctVs.length>0){
						return "该充值号码已经存在!";
					}
					// The agent account is added before the local DAO save, under the region
					// resolved from orgId.
					CenterFactory.setCenterInfoByTypeAndValue("RegionId", regionId);
					agentcfg.addAgentAcct(opy_type,key_num,accted_num, acct_name, new Long(orgId), remarks);
					return dao.saveSysOpAcct(values);
				}else{
					return "挂靠号码,密码校验失败!";
				}	
			}else{
				// Unlike the create branch, this path checks the password whatever the charge
				// level.
				boolean result = checkSysOpAcct(accted_num, passwd);  //check aa_operator passwd number  --->  true is success  , false is failure
				if(result){
					ISysOpAcctValue[] acctVs = dao.getSysOpAcctByStaffIdAndBillId(values[0].getStaffId(),key_num);
					if(acctVs!=null && acctVs.length>0){
						return "该充值号码已经存在!";
					}
					CenterFactory.setCenterInfoByTypeAndValue("RegionId", regionId);
					agentcfg.addAgentAcct(opy_type,key_num,accted_num, acct_name, new Long(orgId), remarks);
					return dao.saveSysOpAcct(values);
				}else{
					return "挂靠号码,密码校验失败!";
				}	
			}
		} 
	}
	
	/**
	 * The DAO receives the result of U.e(password) rather than the raw input.
	 */
	public boolean checkSysOpAcct(String bill_id,long staff_id,String password) throws Exception, RemoteException {
		password = U.e(password);
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		return dao.checkSysOpAcct(bill_id,staff_id,password);
	}
	
	/**
	 * Checks by bill id alone, without any password step.
	 */
	public boolean checkSysOpAcctBillId(String bill_id) throws Exception, RemoteException{
		ISysOpAcctDAO dao = (ISysOpAcctDAO)ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		return dao.checkSysOpAcctBillId(bill_id);
	}
	
	/**
	 * The six-argument save uses this variant; it applies the same U.e step but passes no staff
	 * id.
	 */
	public boolean checkSysOpAcct(String bill_id,String password) throws Exception, RemoteException {
		password = U.e(password);
		ISysOpAcctDAO dao = (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO, ISysOpAcctDAO.class);
		return dao.checkSysOpAcct(bill_id,password);
	}
	
	/**
	 * orgCodeId must parse as a long; it selects the region context and also identifies the
	 * organization in the agent query.
	 */
	public IBOAgentAcctValue[] getAgentAcctByOrgCode(String orgCodeId) throws Exception, RemoteException {
		IAgentConfigSV agentcfg = (IAgentConfigSV)ServiceFactory.getService(IAgentConfigSV.class);
		IOrgModelInfo orgModel = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL, IOrgModelInfo.class);
		String regionId = orgModel.getRegionCodeByOrgId(new Long(orgCodeId));
		CenterFactory.setCenterInfoByTypeAndValue("RegionId", regionId);
		return agentcfg.getAgentAcctByOrgCode(new Long(orgCodeId));
	}
	
	/**
	 * Both ids must parse as longs; orgCodeId only selects the region context, and agentId alone
	 * is passed to the agent service.
	 */
	public IBOAgentAcctUserValue[] getAgentKeyNumById(String agentId,String orgCodeId) throws Exception, RemoteException {
		IAgentConfigSV agentcfg = (IAgentConfigSV)ServiceFactory.getService(IAgentConfigSV.class);

		IOrgModelInfo orgModel = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL, IOrgModelInfo.class);
		String regionId = orgModel.getRegionCodeByOrgId(new Long(orgCodeId));
		CenterFactory.setCenterInfoByTypeAndValue("RegionId", regionId);
		return agentcfg.getAgentKeyNumById(new Long(agentId));
	}
}
