package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.common.AIException;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorValue;

/**
 * Row of SYS_OPERATOR seen through the Hainan value interface. It has the same accessors as
 * com.ai.secframe.bo.orgmodel.SysOperatorBean and keeps that bean's BO.
 */
public class SysOperatorBean extends com.ai.secframe.bo.orgmodel.SysOperatorBean implements ISysOperatorValue
{
    public SysOperatorBean() throws AIException
    {
        super();
    }
}
