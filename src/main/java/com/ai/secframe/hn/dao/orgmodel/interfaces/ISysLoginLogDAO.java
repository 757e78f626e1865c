package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;

import java.rmi.RemoteException;

/**
 * Reads login log rows by log ID or by session ID, and saves them in batches. A session ID lookup
 * returns an array.
 */
public interface ISysLoginLogDAO {
	
	/**
	 * 通过logID得到LogValue
	 * @param logId logId;登陆日志ID
	 * @return LogValue;日志ValueObject
	 * @throws Exception
	 * @throws RemoteException
	 */
	ISysLoginLogValue getSysLoginLogByLogId(long logId) throws Exception, RemoteException;
	/**
	 * @param sessionId;会话ID
	 * @return LogValue;日志ValueObject
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysLoginLogValue[] getSysLoginLogByLogSessionId(String sessionId) throws Exception, RemoteException;
	/**
	 * @param loginLogs;日志ValueObject
	 * @throws Exception
	 * @throws RemoteException
	 */
	public String saveSysLoginLog(ISysLoginLogValue[] loginLogs) throws Exception, RemoteException;
}
