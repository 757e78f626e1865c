/*
 * Declares counting, paged fetching and saving of module operation records. getBeansCount and
 * getBeans take the same whereClause, parameter and fieldName, so one filter gives a page and its
 * total.
 */
package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;

import java.util.Map;

/** 
 * 系统模块操作的业务接口
 */
public interface ISysMoOp {
	
	public int getBeansCount(String whereClause,Map parameter,String[] fieldName) throws Exception;
	
	public ISysMoOpValue[] getBeans(String[] fieldName,
			String whereClause,
			Map parameter,
			int beginIndex,
			int size,
			boolean isNeedTotal,
			String[] order) throws Exception;
	
	/**
	 * 保存模块操作
	 * @param moOps 模块操作对象包含
	 * @param moId 模块ID
	 * @param staffId 操作员ID
	 * @throws Exception
	 */
	public void saveMoOp(ISysMoOpValue[] moOps,
                         String moId,
                         long staffId) throws Exception;
	
}
