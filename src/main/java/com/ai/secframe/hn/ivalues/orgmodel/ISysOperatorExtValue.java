package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Hainan extension of an operator (table SYS_OPERATOR_EXT, key OPERATOR_ID): its levels and whether
 * it is asked to change its password.
 */
public interface ISysOperatorExtValue extends DataStructInterface
{
    public static final String S_OperatorId = "OPERATOR_ID";

    public static final String S_Managelvl = "MANAGELVL";

    public static final String S_Optrlvl = "OPTRLVL";

    public static final String S_Optrbizlvl = "OPTRBIZLVL";

    public static final String S_AlertChangePassword = "ALERT_CHANGE_PASSWORD";

    public static final String S_State = "STATE";

    public long getOperatorId();

    public void setOperatorId(long value);

    public String getManagelvl();

    public String getOptrlvl();

    public String getOptrbizlvl();

    public long getAlertChangePassword();

    public void setAlertChangePassword(long value);

    public long getState();

    public void setState(long value);
}
