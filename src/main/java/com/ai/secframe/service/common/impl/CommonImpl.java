/*
 * Looks up static code data through a DAO fetched from ServiceFactory on every call, either all
 * entries of one code type or the single entry for a type and code. Both methods follow the same
 * pattern: fetch the DAO, delegate, and turn any Throwable into a checked Exception after printing
 * its stack trace.
 */
package com.ai.secframe.service.common.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.common.interfaces.ICommonDAO;
import com.ai.secframe.ivalues.common.ISysStaticDataValue;
import com.ai.secframe.service.common.interfaces.ICommon;

import java.rmi.RemoteException;

public class CommonImpl implements ICommon
{

    /**
     * @Description: 根据类别ID获得静态类别数据
     * @param codeTypeID
     * @return
     * @throws Exception
     * ISysStaticDataValue[]
     */
    public ISysStaticDataValue[] getSysStaticData(long codeTypeID)
            throws Exception, RemoteException
    {
        try
        {
        	 // The DAO is resolved by its service name on each call rather than held in a field,
        	 // so this class keeps no state between calls.
        	 ICommonDAO dao = (
                     ICommonDAO) ServiceFactory
                     .getService("com.ai.secframe.dao.common.CommonDAO");
            ISysStaticDataValue[] value = dao.getSysStaticData(codeTypeID);

            return value;
        } catch (Throwable e)
        {
            e.printStackTrace();

            // Throwable is caught, so Errors as well as exceptions reach callers wrapped as a
            // plain Exception with the original as its cause.
            throw new Exception(e);
        }
    }
    /**
     * @Description: 根据类别ID、码值获得静态类别值
     * @param codeTypeID
     * @param codeID
     * @return
     * @throws Exception
     * ISysStaticDataValue
     */
    public ISysStaticDataValue getSysStaticData(long codeTypeID, long codeID)
            throws Exception, RemoteException
    {
        try
        {
        	ICommonDAO dao = (
                    ICommonDAO) ServiceFactory
                    .getService("com.ai.secframe.dao.common.CommonDAO");
            // Same lookup-and-delegate path as the array overload, narrowed by the code value as
            // well as the type.
            return dao.getSysStaticData(codeTypeID, codeID);

        } catch (Throwable e)
        {
            e.printStackTrace();

            throw new Exception(e);
        }
    }
}
