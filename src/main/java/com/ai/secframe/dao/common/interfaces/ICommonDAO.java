package com.ai.secframe.dao.common.interfaces;

import com.ai.secframe.ivalues.common.ISysStaticDataValue;

import java.rmi.RemoteException;

public interface ICommonDAO{
    public ISysStaticDataValue[] getSysStaticData(long value) throws Exception	;
    public ISysStaticDataValue getSysStaticData(long siteId,long aStaticDataId)	throws Exception,RemoteException;
}
