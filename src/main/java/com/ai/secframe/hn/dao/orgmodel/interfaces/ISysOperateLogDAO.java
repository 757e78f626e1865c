/*
 * Declares a paged, conditional read of operate-log rows and a count of rows for a condition.
 */
package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface ISysOperateLogDAO {
	/**
	 * aStartNum and aEndNum bound the page of rows returned.
	 */
	public ISysOperateLogValue[] querySysOperateLog(String[] attrList , String aCondition,Map aParameterList
			,int aStartNum, int aEndNum, boolean aFkFlag,String[] aExtenBOArray)throws Exception, RemoteException;

    /**
     * Pass the same condition and parameters as the paged query to get its total.
     */
    public int querySysOperateLogCount(String aCondition, Map aParameterList,String[] aExtenBOArray) throws Exception, RemoteException;
      
}
