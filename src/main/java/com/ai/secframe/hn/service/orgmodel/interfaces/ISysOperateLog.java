/*
 * Declares a paged query over operate-log values and a count taking the same where, para and
 * fields, so page totals use identical filters.
 */
package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;

import java.util.Map;

public interface ISysOperateLog {
	public ISysOperateLogValue[] querySysOperateLog(String[] fields, String condition, Map para, int start, int count, boolean isPageing, String[] orderFields)throws java.lang.Exception, java.rmi.RemoteException;

	public int querySysOperateLogCount(String where, Map para, String[] fields)throws java.lang.Exception, java.rmi.RemoteException;
}
