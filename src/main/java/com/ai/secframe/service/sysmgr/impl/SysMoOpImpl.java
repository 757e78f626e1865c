/*
 * Service for the operations of mo definitions; each method fetches the SysMoOp DAO from
 * ServiceFactory and forwards to it. getBeans and getBeansCount wrap getBeansI and getBeansCountI,
 * logging failures and rethrowing them, with throwables that are not Exceptions wrapped; saveMoOp
 * calls the DAO with no such wrapping.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoOpDAO;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysMoOp;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysMoOpImpl implements ISysMoOp{
	private final static transient Log log =LogFactory.getLog(SysMoOpImpl.class) ;
	public ISysMoOpValue[] getBeans(String[] poColumns, String pWhereStr, Map pParaList, int startNum, int pageSize,boolean isNeedDic,String[] isNotNeedDic) throws Exception,RemoteException{
		try{
			// pageSize is handed on as the fifth argument, which getBeansI names endNum, so
			// whether it acts as a size or an end index is decided by the DAO.
			ISysMoOpValue[]iSysMoOpValue =  this.getBeansI(poColumns, pWhereStr, pParaList, startNum, pageSize,isNeedDic,isNotNeedDic);
			return iSysMoOpValue;
		}catch(Exception e){
			log.error(e);
			throw e;
		}catch(Throwable ex){
			log.error(ex);
			throw new Exception(ex);
		}
	}
	
	public int getBeansCount(String pWhereStr,Map pParaList,String[] ext) throws Exception,RemoteException{
		try{
			int count=this.getBeansCountI(pWhereStr,pParaList,ext);
			return count;
		}catch(Exception e){
			log.error(e);
			throw e;
		}catch(Throwable e){
			log.error(e);
			throw new Exception(e);
		}
	}
	
	public ISysMoOpValue[] getBeansI(String[] poColumns, String whereStr, Map pListWhere, int startNum, int endNum,boolean isNeedDic,String[] isNotNeedDic) throws Exception, RemoteException{
		ISysMoOpDAO iSysMoOpDao = (ISysMoOpDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoOpDAO", ISysMoOpDAO.class);
		return iSysMoOpDao.getBeans(poColumns, whereStr,pListWhere , startNum, endNum,isNeedDic, isNotNeedDic);
	}
	/**
	 * Takes the same condition, parameter map and extra attributes as getBeansI, so the count
	 * matches the rows that query can return.
	 */
	public int getBeansCountI(String whereStr,Map pListWhere,String[] ext) throws Exception, RemoteException{
		ISysMoOpDAO iSysMoOpDao = (ISysMoOpDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoOpDAO", ISysMoOpDAO.class);		
		return iSysMoOpDao.getBeansCount(whereStr, pListWhere, ext);
	}

	public void saveMoOp(ISysMoOpValue[] sysMoOpArray, String moId, long domainId) throws Exception{
		ISysMoOpDAO iSysMoOpDao = (ISysMoOpDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoOpDAO", ISysMoOpDAO.class);
		// The whole array, the moId and the domain id go to the DAO as given; SysMoImpl.save
		// passes the logged-in user's domain here.
		iSysMoOpDao.saveMoOp(sysMoOpArray, moId, domainId);
	}
}
