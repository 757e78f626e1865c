package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;

/** Operator extensions (levels, password change flag; hn.service.orgmodel.SysOperatorExt). */
public interface ISysOperatorExt
{
    public ISysOperatorExtValue getOperatorByOperatorExtId(long lOpId) throws Exception;

    public void saveSysOperatorExt(ISysOperatorExtValue v) throws Exception, RemoteException;

    /** The BOSS2ADC_STAFF outbox rows written before the time, with the staff code and base organisation code. */
    public IBoss2AdcStaffValue[] getBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception, RemoteException;

    /** Removes the BOSS2ADC_STAFF outbox rows written before the time. */
    public void delBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception, RemoteException;
}
