package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysDomainDAO;
import com.ai.secframe.ivalues.sysmgr.ISysDomainValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysDomain;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用户域接口的实现
 */
public class SysDomainImpl implements ISysDomain {

	private static transient Log log = LogFactory.getLog(SysDomainImpl.class);

	/**
     * 获取用户域信息
     * 传入的查询参数均未使用，按当前登录用户的域ID查询
     * @param cols 要查询的字段数组
     * @param condition 查询条件
     * @param parameter 查询参数
     * @param startNum 起始记录数
     * @param endNum 结束纪录数
     * @param isShowFK 是否显示外键
     * @param extendBOAttrs 扩展属性
     * @return 用户域信息
     * @throws Exception
     * @throws RemoteException
     */
	public ISysDomainValue getSysDomainInfo(String[] cols, String condition,
			Map parameter, int startNum, int endNum, boolean isShowFK,
			String[] extendBOAttrs) throws Exception, RemoteException {
		try {
			// The service is looked up by name instead of calling this object's own method, so the
			// long-form overload below runs as whatever the factory returns for that name.
			ISysDomain iSysDomain = (ISysDomain)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDomain", ISysDomain.class);
			// This needs a logged-in user. If getUser() or the lookup fails, the error is caught
			// below rather than propagating as it is.
			ISysDomainValue iSysDomainValues = iSysDomain.getSysDomainInfo(ServiceManager.getUser().getDomainId());
			return iSysDomainValues;
		} catch(Throwable e) {
			// Every failure, including RemoteException and Errors, is logged and rethrown as a
			// plain Exception whose cause is the original.
			log.error(e);
			throw new Exception(e);
		}
	}
	
    /**
     * 统计符合条件的用户域信息的数量
     * 传入的查询参数均未使用，按当前登录用户的域ID统计
     * @param condition 查询条件
     * @param parameter 查询的参数列表
     * @param extendBOAttrs 扩展属性
     * @return 符合条件的用户域信息的数量
     * @throws Exception
     * @throws RemoteException
     */
	public int qrySysDomainCount(String condition, Map parameter,
			String[] extendBOAttrs) throws Exception, RemoteException {
		try {
			ISysDomain iSysDomain = (ISysDomain)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDomain", ISysDomain.class);
			int count = iSysDomain.qrySysDomainCount(ServiceManager.getUser().getDomainId());
			return count;
		} catch(Throwable e) {
			log.error(e);
			throw new Exception(e);
		}
	}
    /**
     * 获取用户域信息
     * @return ISysDomainValue
     * @throws Exception
     */
    public ISysDomainValue getSysDomainInfo() throws Exception {
        // These are placeholders only, because the seven-argument overload ignores all its
        // arguments.
        return this.getSysDomainInfo(null,null,null,0,0,false,null);
    }
    
    /**
     * 获取用户域信息
     * @return ISysDomainValue
     * @param domainId 域ID
     * @throws Exception
     * @throws RemoteException
     */
    public ISysDomainValue getSysDomainInfo(long domainId) throws
            Exception, RemoteException {
           // The DAO is fetched fresh on every call, and no reference is kept in a field.
           ISysDomainDAO iSysDomainDAO = (ISysDomainDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysDomainDAO", ISysDomainDAO.class);
           return iSysDomainDAO.getSysDomainInfo(domainId);
    }
    /**
     * 统计符合条件的用户域信息的数量
     * @param domainId 域ID
     * @return int
     * @throws Exception
     * @throws RemoteException
     */
    public int qrySysDomainCount(long domainId) throws Exception,
            RemoteException {
           ISysDomainDAO iSysDomainDAO = (ISysDomainDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysDomainDAO", ISysDomainDAO.class);
           return iSysDomainDAO.qrySysDomainCount(domainId);
    }
}
