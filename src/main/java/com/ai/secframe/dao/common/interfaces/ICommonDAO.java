/*
 * Declares static code data lookups: every entry of one code type, or the single entry for a type
 * and id.
 */
package com.ai.secframe.dao.common.interfaces;

import com.ai.secframe.ivalues.common.ISysStaticDataValue;

import java.rmi.RemoteException;

public interface ICommonDAO{
    public ISysStaticDataValue[] getSysStaticData(long codeType) throws Exception	;
    public ISysStaticDataValue getSysStaticData(long codeType,long codeId)	throws Exception,RemoteException;
}
