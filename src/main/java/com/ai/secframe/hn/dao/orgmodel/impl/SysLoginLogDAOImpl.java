/*
 * Reads and saves login log rows through SysLoginLogEngine, either by log id, by session id, or as
 * a batch of changed values.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.secframe.hn.bo.orgmodel.SysLoginLogBean;
import com.ai.secframe.hn.bo.orgmodel.SysLoginLogEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysLoginLogDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;

import java.rmi.RemoteException;
import java.util.HashMap;

public class SysLoginLogDAOImpl implements ISysLoginLogDAO {
	
	/**根据记录id获取登陆日志
	 * */
	public ISysLoginLogValue getSysLoginLogByLogId(long log_id) throws Exception, RemoteException {

		final String condition = "LOG_ID = :log_id";

		HashMap parameter = new HashMap();

		parameter.put("log_id", new Long(log_id));

		// The first matching row is returned, or null when none match.
		ISysLoginLogValue[] values = SysLoginLogEngine.getBeans(condition,
				parameter);

		if (values != null && values.length >= 1) {
			return values[0];
		} else {
			return null;
		}
	}

	/** 根据会话id获取登陆日志
	  * */
	public ISysLoginLogValue[] getSysLoginLogByLogSessionId(String session_id) throws Exception, RemoteException {
		final String condition = "SESSION_ID = :session_id order by LOG_ID DESC";

		HashMap parameter = new HashMap();

		parameter.put("session_id", session_id);

		// Rows come newest first because of LOG_ID DESC; an empty result is turned into null, so
		// callers must check for null rather than a zero-length array.
		ISysLoginLogValue[] values = SysLoginLogEngine.getBeans(condition,
				parameter);

		if (values != null && values.length >= 1) {
			return values;
		} else {
			return null;
		}
	}

	/**
	 * 保存一组登陆日志记录
	 * */
	public String saveSysLoginLog(ISysLoginLogValue[] SysLoginLog) throws Exception, RemoteException {
		String returnValue = "";
		for (int n = 0; n < SysLoginLog.length; n++) {
			SysLoginLogBean loginBean = SysLoginLogEngine.transfer(SysLoginLog[n]);
			
			// New rows get a generated LOG_ID. Modified and deleted rows are saved as they are,
			// with no state change and no operate log, unlike the employee and account saves in
			// this package.
			if (loginBean.isNew()) {
				final long log_id = SysLoginLogEngine.getNewId().longValue();
				loginBean.setLogId(log_id);
				loginBean.save();
				returnValue += "|add" + ",";
			}

			else if (loginBean.isModified()) {
				returnValue += "|modified" + ",";
				loginBean.save();
			}

			else if (loginBean.isDeleted()) {
				returnValue += "|delete" + ",";
				loginBean.save();
			}
		}
		return returnValue;
	}
}
