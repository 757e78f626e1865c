/*
 * Declares login-log reads, by log id for one value or by session id for an array, and a batch
 * save of an array that returns a String.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;

public interface ISysLoginLog {
	public ISysLoginLogValue getSysLoginLogByLogId(long logId)throws java.lang.Exception, java.rmi.RemoteException;

	public ISysLoginLogValue[] getSysLoginLogByLogSessionId(String sessionId)throws java.lang.Exception, java.rmi.RemoteException;

	public String saveSysLoginLog(ISysLoginLogValue[] value)throws java.lang.Exception, java.rmi.RemoteException;
}
