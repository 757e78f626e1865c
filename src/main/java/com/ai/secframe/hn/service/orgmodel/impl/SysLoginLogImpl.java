/*
 * Serves login-log records by fetching the login-log DAO from ServiceFactory on each call and
 * forwarding reads by log id, reads by session id, and batch saves to it. It keeps no state and
 * catches nothing, so DAO results and exceptions pass through unchanged.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysLoginLogDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;

import java.rmi.RemoteException;

public class SysLoginLogImpl implements ISysLoginLog {
	public ISysLoginLogValue getSysLoginLogByLogId(long log_id) throws Exception, RemoteException{
		ISysLoginLogDAO loginDao= (ISysLoginLogDAO) ServiceFactory.getService(ConstHn.SYS_LOGIN_LOG_DAO,
                ISysLoginLogDAO.class);
		return loginDao.getSysLoginLogByLogId(log_id);
	}
	/**
	 * Returns an array, so one session id may match several log entries. An empty result is
	 * returned as the DAO gives it, with no null-for-empty mapping.
	 */
	public ISysLoginLogValue[] getSysLoginLogByLogSessionId(String session_id) throws Exception, RemoteException{
		ISysLoginLogDAO loginDao= (ISysLoginLogDAO) ServiceFactory.getService(ConstHn.SYS_LOGIN_LOG_DAO,
                ISysLoginLogDAO.class);
		return loginDao.getSysLoginLogByLogSessionId(session_id);
	}
	/**
	 * Saves the whole array in one DAO call and returns the DAO's String result as is.
	 */
	public String saveSysLoginLog(ISysLoginLogValue[] SysLoginLog) throws Exception, RemoteException{
		ISysLoginLogDAO loginDao= (ISysLoginLogDAO) ServiceFactory.getService(ConstHn.SYS_LOGIN_LOG_DAO,
                ISysLoginLogDAO.class);
		return loginDao.saveSysLoginLog(SysLoginLog);
	}
}
