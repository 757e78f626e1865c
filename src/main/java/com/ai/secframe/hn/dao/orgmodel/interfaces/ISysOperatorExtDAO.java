package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Map;

/** Operator extensions and the BOSS2ADC_STAFF outbox (hn.dao.orgmodel.SysOperatorExtDAO). */
public interface ISysOperatorExtDAO
{
    public ISysOperatorExtValue[] getOperatorExtByOperatorId(long lOpId) throws Exception;

    public ISysOperatorExtValue[] querySysOperatorExt(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum,
        boolean aFkFlag, String[] aExtenBOArray) throws Exception, RemoteException;

    public String saveSysOperatorExt(ISysOperatorExtValue[] sysOperatorExtValue) throws Exception, RemoteException;

    /** The outbox rows written before the given time. */
    public IBoss2AdcStaffValue[] getBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception;

    /** Removes the outbox rows written before the given time. */
    public void delBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception;
}
