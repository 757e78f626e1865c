/*
 * Queries, counts, validates and saves operator account rows through SysOpAcctEngine; each row
 * ties a bill id and password to a staff id. Most lookups add STATE=1, so only active accounts are
 * seen. Saving turns values into beans, assigns ids to new ones, marks removed ones with STATE 0
 * and records every change with SaveOperateLog. The two checkSysOpAcct overloads answer
 * login-style questions: one matches bill id, staff id and password in the query, and the other
 * loads by bill id and compares the password in memory.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.bo.orgmodel.SysOpAcctBean;
import com.ai.secframe.hn.bo.orgmodel.SysOpAcctEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOpAcctDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: 系统访问帐号信息表DAO实现
 * </p>
 * <p>
 * Description: 系统访问帐号信息表的DAO实现
 * </p>
 */

public class SysOpAcctDAOImpl implements ISysOpAcctDAO {

	/**
	 * 实现查询系统访问帐号
	 */
	public ISysOpAcctValue[] querySysOpAcct(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			RemoteException {
		// aParameterList must be a HashMap because of the cast, or a ClassCastException is thrown.
		return SysOpAcctEngine.getBeans(attrList, aCondition,
				(HashMap) aParameterList, aStartNum, aEndNum, aFkFlag,
				aExtenBOArray);
	}

	/**
	 * 实现系统用户修改，添加与删除
	 */

	public String saveSysOpAcct(ISysOpAcctValue[] SysOpAcctValue) throws Exception,
			RemoteException {
		String returnValue = "";
		// Returns one Chinese label per changed value, each followed by a comma; for example, a
		// new value and a deleted value give "添加,删除,".
		for (int n = 0; n < SysOpAcctValue.length; n++) {
			SysOpAcctBean opAcctBean = SysOpAcctEngine.transfer(SysOpAcctValue[n]);
			if (opAcctBean.isNew()) {//add
				// A fresh OP_ACCT_ID is generated for every new row, replacing any id the caller
				// set.
				long accId = SysOpAcctEngine.getNewId().longValue();
				opAcctBean.setState(1);//1 代表有效
				opAcctBean.setOpAcctId(accId);//重新生成操作员帐号
				opAcctBean.save();
				SaveOperateLog.saveSysOpAcctLog(opAcctBean, 1);
				returnValue += "添加" + ",";
			} else if (opAcctBean.isModified()) {
				returnValue += "修改" + ",";
				// Modifications are logged with type 2, deletes with type 3, adds with type 1.
				SaveOperateLog.saveSysOpAcctLog(opAcctBean, 2);
				opAcctBean.save();
			} else if (opAcctBean.isDeleted()) {
				returnValue += "删除" + ",";
				// The row stays in the table with STATE 0, so the STATE=1 lookups in this class no
				// longer find it.
				opAcctBean.setState(0);//0 代表删除
				opAcctBean.save();
				SaveOperateLog.saveSysOpAcctLog(opAcctBean, 3);
			}
		}
		return returnValue;
	}

	/**
	 * 实现根据操作员编码和员工编码查询帐号信息
	 */
	public ISysOpAcctValue[] getSysOpAcctByStaffIdAndBillId(long staffId,
			String billId) throws Exception {
		String condition = "STAFF_ID = :staffId and STATE=1 ";
		// BILL_ID is added to the condition only when billId is non-null and non-empty; otherwise
		// all active accounts of the staff id are returned.
		if (billId != null && !billId.equals("")) {
			condition += " and " + "BILL_ID" + "= :billId";
		}
		HashMap parameter = new HashMap();
		parameter.put("staffId", new Long(staffId));
		parameter.put("billId", billId);
		return SysOpAcctEngine.getBeans(condition, parameter);
	}

	/**
	 * 实现查询系统访问帐号的个数
	 */
	public int querySysOpAcctCount(String condition, Map parameterList,
			String[] extenBOArray) throws Exception, RemoteException {
		// parameterList must be a HashMap because of the cast.
		return SysOpAcctEngine.getBeansCount(condition, (HashMap) parameterList);
	}

	/**
	 * 实现根据操作员编码查询用户信息;
	 */
	public ISysOpAcctValue[] getSysOpAcctByAcctId(long sysAcctId)
			throws Exception {
		String condition = "OP_ACCT_ID = :opAcctId and STATE=1 ";
		HashMap parameter = new HashMap();
		parameter.put("opAcctId", new Long(sysAcctId));		
		return SysOpAcctEngine.getBeans(condition, parameter);
	}

	/**
	 * 检查是否匹配员工
	 */
	public boolean checkSysOpAcct(String bill_id, long staff_id, String password)
			throws Exception, RemoteException {

		// All three values are bound as parameters and STATE=1 is required; the result is true
		// when at least one row matches.
		String condition = "BILL_ID = :bill_id and ";

		condition += "STAFF_ID" + "= :staff_id and ";

		condition += "PASSWORD" + "= :password and STATE=1";

		HashMap parameter = new HashMap();

		parameter.put("bill_id", bill_id);

		parameter.put("staff_id", new Long(staff_id));

		parameter.put("password", password);

		ISysOpAcctValue[] values = SysOpAcctEngine.getBeans(condition,
				parameter);

		if (values != null && values.length > 0)
			return true;
		else
			return false;

	}

	/**
	 * 检查编码是否已存在
	 */
	public boolean checkSysOpAcctBillId(String bill_id) throws Exception,
			RemoteException {

		String condition = "BILL_ID = :bill_id and STATE=1";

		HashMap parameter = new HashMap();

		parameter.put("bill_id", bill_id);

		ISysOpAcctValue[] values = SysOpAcctEngine.getBeans(condition,
				parameter);

		if (values != null && values.length > 0)
			return true;
		else
			return false;

	}

	/**
	 * 根据员工编码查询帐号
	 */
	public ISysOpAcctValue[] getSysOpAcctByBillId(String bill_id)
			throws Exception {
		String condition = "BILL_ID = :billId and STATE=1 ";
		HashMap parameter = new HashMap();
		// bill_id is parsed with new Long, so a non-numeric value throws NumberFormatException
		// before any query runs.
		parameter.put("billId", new Long(bill_id));
		return SysOpAcctEngine.getBeans(condition, parameter);
	}

	/**
	 * 登陆
	 * 判断用户名和密码是否正确
	 */
	public boolean checkSysOpAcct(String bill_id, String password)
			throws Exception, RemoteException {

		String condition = "BILL_ID = :bill_id and  STATE=1";

		HashMap parameter = new HashMap();

		parameter.put("bill_id", bill_id);

		ISysOpAcctValue[] values = SysOpAcctEngine.getBeans(condition,
				parameter);

		// Only the first active row with this bill id is checked. The stored password must equal
		// the given one exactly under String.equals, and no matching row gives false.
		if (values != null && values.length > 0) {

			if (values[0].getPassword().equals(password)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 实现根据员工编码和密码查询帐号
	 */
	public ISysOpAcctValue[] getSysOpAcctByBillId(String sysBillId,
			String password) throws Exception {
		// Matches bill id and password in the query itself; billId is bound as the raw String
		// here, unlike in the one-argument getSysOpAcctByBillId.
		String condition = "BILL_ID = :billId and PASSWORD=:password and STATE=1 ";
		HashMap parameter = new HashMap();
		parameter.put("password", password);
		parameter.put("billId", sysBillId);
		return SysOpAcctEngine.getBeans(condition, parameter);
	}

}
