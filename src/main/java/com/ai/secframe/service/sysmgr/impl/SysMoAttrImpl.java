package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoAttrDAO;
import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysMoAttr;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统模型属性信息
 */
public class SysMoAttrImpl implements ISysMoAttr {

	private static transient Log log = LogFactory.getLog(SysMoAttrImpl.class);

	/**
     * 查询系统模型属性信息（带自定义查询条件）
     * @param cols 要查询的字段数组
     * @param condition 查询条件
     * @param parameter 查询参数
     * @param startNum 起始记录数
     * @param endNum 结束纪录数
     * @param isShowFK 是否显示外键
     * @param extendBOAttrs 扩展属性
     * @return 系统模型属性信息列表
     * @throws Exception
     * @throws RemoteException
     */
	public ISysMoAttrValue[] queryMoAttr(String[] cols, String condition,
			Map parameter, int startNum, int endNum, boolean isShowFK,
			String[] extendBOAttrs) throws Exception, RemoteException {
		try {
			// This is the public entry point. The unlogged queryMoAttrI does the work, and this
			// wrapper logs any failure, rethrows Exceptions as they are and wraps other
			// throwables.
			ISysMoAttrValue[] iSysMoAttrValues = this.queryMoAttrI(cols,condition,parameter,startNum,endNum,isShowFK,extendBOAttrs);
			return iSysMoAttrValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

    /**
     * 统计符合条件的对象数
     * @param condition 查询条件
     * @param parameter 查询参数
     * @param extendBOAttrs 扩展属性
     * @return 符合条件的对象数
     * @throws Exception, RemoteException
     */
	public int getBeansCount(String condition, Map parameter,
			String[] extendBOAttrs) throws Exception, RemoteException {
		try {
			// The split matches queryMoAttr: getBeansCountI does the count, and this method adds
			// logging and wrapping.
			int i = this.getBeansCountI(condition,parameter,extendBOAttrs);
			return i;
		} catch (Exception e) {
			log.error(e);
			throw e;
		} catch (Throwable ex) {
			log.error(ex);
			throw new Exception(ex);
		}
	}

    /**
     * 查询系统模型表系统模型表值对象列表
     * @param cols 需要查询出来的属性
     * @param condition 查询条件
     * @param parameter 查询参数
     * @param startNum 起始位置
     * @param endNum 结束位置
     * @param isShowFK 是否需要显示主表信息
     * @param extendBOAttrs 扩展属性
     * @throws Exception
     * @return 系统模型表值对象列表
    */
    public ISysMoAttrValue[] queryMoAttrI(String[] cols, String condition,
            Map parameter, int startNum, int endNum, boolean isShowFK,
            String[] extendBOAttrs) throws Exception {
        // Called directly, this variant neither logs nor wraps failures, so they reach the caller
        // exactly as the DAO throws them.
        ISysMoAttrDAO iSysMoAttrDAO = (ISysMoAttrDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoAttrDAO", ISysMoAttrDAO.class);

        return iSysMoAttrDAO.queryMoAttr(cols,condition,parameter,startNum,endNum,isShowFK,extendBOAttrs);
    }
	
    /**
     * 统计符合条件的对象数
     * @param condition 查询条件
     * @param parameter 查询参数
     * @param extendBOAttrs 扩展属性
     * @throws Exception
     * @return 符合条件的对象数
    */
    public int getBeansCountI(String condition, Map parameter,
            String[] extendBOAttrs) throws Exception {
        ISysMoAttrDAO iSysMoAttrDAO = (ISysMoAttrDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoAttrDAO", ISysMoAttrDAO.class);
       return iSysMoAttrDAO.getBeansCount(condition,parameter,extendBOAttrs);
    }

    /**
     * 保存对象指定的属性
     * @param iSysMoAttrValues 属性列表
     * @param moId 模型编码
     * @param domainId 域ID
     * @throws Exception
    */
    public void saveMoAttr(ISysMoAttrValue[] iSysMoAttrValues,String moId,long domainId) throws Exception {
       // There is no try/catch here either, so a failed save is not logged by this class. moId and
       // domainId go to the DAO alongside the array.
       ISysMoAttrDAO iSysMoAttrDAO = (ISysMoAttrDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoAttrDAO", ISysMoAttrDAO.class);
       iSysMoAttrDAO.saveMoAttr(iSysMoAttrValues,moId,domainId);
    }
}
