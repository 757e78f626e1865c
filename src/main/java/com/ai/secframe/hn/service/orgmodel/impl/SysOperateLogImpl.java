/*
 * Offers paged and counted queries over operate-log records by fetching the DAO registered under
 * ConstHn.SYS_OPERATELOG_DAO on each call and passing every argument through unchanged. Unlike the
 * account service, exceptions from the DAO propagate as thrown rather than wrapped.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperateLogDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperateLog;

import java.rmi.RemoteException;
import java.util.Map;

public class SysOperateLogImpl implements ISysOperateLog{
	public ISysOperateLogValue[] querySysOperateLog(String[] aAttrName, String aCondition, Map aParameterList, int aStartNum, 
			int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException {
		ISysOperateLogDAO dao = (ISysOperateLogDAO)ServiceFactory.getService(ConstHn.SYS_OPERATELOG_DAO, ISysOperateLogDAO.class);
        return dao.querySysOperateLog(aAttrName,aCondition,aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
	}
	
	/**
	 * Takes the same condition, parameter map and extension list as the paged query, so a caller
	 * can size pages from it; no row range applies.
	 */
	public int querySysOperateLogCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException{
		ISysOperateLogDAO dao = (ISysOperateLogDAO)ServiceFactory.getService(ConstHn.SYS_OPERATELOG_DAO, ISysOperateLogDAO.class);
		return dao.querySysOperateLogCount(aCondition,aParameterList,aExtenBOArray);
	}
	
}
