package com.ai.secframe.service.common.interfaces;

import com.ai.secframe.ivalues.common.ISysStaticDataValue;

import java.rmi.RemoteException;

/**
 * Looks up static code data by code type, or by code type and code value.
 */
public interface ICommon {

	/**
	 * 通过静态数据ID得到相应的静态值
	 * 
	 * @param codeTypeID
	 *            指定的码表类别
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysStaticDataValue[] getSysStaticData(long codeTypeID)
			throws Exception, RemoteException;

	/**
	 * 通过静态数据ID得到相应的静态值
	 * 
	 * @param codeTypeID
	 *            指定的码表类别
	 * @param codeID
	 *            指定的码值
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysStaticDataValue getSysStaticData(long codeTypeID, long codeID)
			throws Exception, RemoteException;

}
