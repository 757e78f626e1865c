/*
 * Service methods for system directories that look up ISysDirectoryDAO by name and delegate to it.
 * The public paths add a duplicate check, the current user's domain and error logging. The
 * remote-facing getBeans(String), saveSysDir and deleteSysDirAndMo call the helpers
 * getBeans(String,long), hasSameSysDir, saveSysDirI and deleteSysDirAndMoI. They log any failure
 * before rethrowing it. Methods that read the domain need a user from ServiceManager.getUser().
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysDirectoryDAO;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysDirectory;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysDirectoryImpl implements ISysDirectory {
    private static transient Log log = LogFactory.getLog(SysDirectoryImpl.class);
    /**
     * <p>
     * Comments: 构造函数
     * </p>
     */
    public SysDirectoryImpl() {
        super();
    }
  
    /**是否存在相同的系统目录
     * @param aISysDirectoryValue
     * @return boolean
     * @throws Exception
     */
    public boolean hasSameSysDir(ISysDirectoryValue aISysDirectoryValue)throws Exception
    {
        ISysDirectoryDAO iSysDirectoryDAO = (ISysDirectoryDAO) ServiceFactory
                .getService("com.ai.secframe.dao.sysmgr.SysDirectoryDAO",ISysDirectoryDAO.class);
        // Any match from the DAO counts as a duplicate; zero matches means the directory may be
        // saved.
        if(iSysDirectoryDAO.querySameSysDir(aISysDirectoryValue).length>0){
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * 获取系统目录的树状结构
     * 
     * @param parentId
     *            父目录的ID
     * @param domainId
     *            域ID
     * @return ISysDirectoryValue[]
     * @throws Exception
     */
    public ISysDirectoryValue[] getBeans(String parentId, long domainId)throws Exception
    {
        ISysDirectoryDAO iSysDirectoryDAO = (ISysDirectoryDAO) ServiceFactory
        .getService("com.ai.secframe.dao.sysmgr.SysDirectoryDAO",ISysDirectoryDAO.class);
        return iSysDirectoryDAO.getBeans(parentId, domainId);
    }
	/**
	 * 保存系统目录表对象
	 * 
	 * @param aISysDirectoryValue
	 * @throws Exception
	 */
	public void saveSysDirI(ISysDirectoryValue aISysDirectoryValue)
			throws Exception {
		ISysDirectoryDAO iSysDirectoryDAO = (ISysDirectoryDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.SysDirectoryDAO",
						ISysDirectoryDAO.class);
		iSysDirectoryDAO.saveSysDir(aISysDirectoryValue);
	}
	/**
	 * 删除对应的模块及其目录
	 * 
	 * @param moId
	 * @param dirId
	 * @throws Exception
	 */
	public void deleteSysDirAndMoI(String moId, String dirId) throws Exception {
		ISysDirectoryDAO iSysDirectoryDAO = (ISysDirectoryDAO) ServiceFactory
				.getService("com.ai.secframe.dao.sysmgr.SysDirectoryDAO",
						ISysDirectoryDAO.class);
		// The helper takes moId first but passes dirId first to the DAO. Because deleteSysDirAndMo
		// swaps the arguments when calling this helper, the DAO ends up receiving dirId, moId.
		iSysDirectoryDAO.deleteSysDirAndMo(dirId, moId);
	}
    /**
     * 获取当前用户所在域下系统目录的树状结构
     * 
     * @param parentId
     *            父目录的ID
     * @return ISysDirectoryValue[]
     * @throws Exception
     */
    public ISysDirectoryValue[] getBeans(String parentId) throws Exception,RemoteException {

        try {
            // The domain comes from the logged-in user rather than from a parameter, so this call
            // needs a user in the ServiceManager context.
            ISysDirectoryValue[] iSysDirectoryValues=getBeans(parentId, ServiceManager.getUser().getDomainId());
            return iSysDirectoryValues;
        }catch (Exception e)
        {
            log.error(e);
            throw e;
        }catch (Throwable ex) {
            log.error(ex);
            throw new java.lang.Exception(ex);
        }
    }
    /**
     * 保存系统目录
     * 
     * @param iSysDirectoryValue
     * @return String 返回是否操作成功
     * @throws Exception
     */
    public String saveSysDir(ISysDirectoryValue iSysDirectoryValue)throws Exception, java.rmi.RemoteException{

        String msg="";
        try {
            // A duplicate is reported through the returned message instead of an exception, so
            // callers must inspect the string to tell a successful save from a rejected one.
            if ((hasSameSysDir(iSysDirectoryValue))) {
                msg = "存在相同的资源包名称!";
            }
            else
            {
                // Whatever domain id the caller set is overwritten with the current user's domain
                // before saving.
                iSysDirectoryValue.setDomainId(ServiceManager.getUser()
                        .getDomainId());
                saveSysDirI(iSysDirectoryValue);
                msg="保存成功！";
            }
            return msg;
        }catch (Exception e)
        {
            log.error(e);
            throw e;
        }catch (Throwable ex) {
            log.error(ex);
            throw new java.lang.Exception(ex);
        }
    }
    /**
     * 删除对应的模块及其目录
     * 
     * @param dirId
     *            所选择的系统目录ID
     * @param moId
     *            所选择模块的ID
     * @return void
     */
    public void deleteSysDirAndMo(String dirId,String moId)throws Exception, java.rmi.RemoteException {
        try{
            deleteSysDirAndMoI(moId,dirId);
        }catch (Exception e)
        {
            log.error(e);
            throw e;
        }catch (Throwable ex) {
            log.error(ex);
            throw new java.lang.Exception(ex);
        }
    }
}
