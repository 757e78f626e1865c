package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.rmi.RemoteException;

/** Operator extensions (levels, password change flag; hn.service.orgmodel.SysOperatorExt). */
public interface ISysOperatorExt
{
    public ISysOperatorExtValue getOperatorByOperatorExtId(long lOpId) throws Exception;

    public void saveSysOperatorExt(ISysOperatorExtValue v) throws Exception, RemoteException;
}
