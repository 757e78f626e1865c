package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorValue;

import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysOperator (SYS_OPERATOR).
 * Hainan view of the login accounts (same table as com.ai.secframe.bo.orgmodel.SysOperator).
 */
public class SysOperatorBean extends DataContainer implements DataContainerInterface, ISysOperatorValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysOperator";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysOperatorBean() throws AIException
    {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public Timestamp getPasswordValidDate()
    {
        return DataType.getAsDateTime(get("PASSWORD_VALID_DATE"));
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    public String getIsLogin()
    {
        return DataType.getAsString(get("IS_LOGIN"));
    }

    public long getStaffId()
    {
        return DataType.getAsLong(get("STAFF_ID"));
    }

    public long getLastLoginLogId()
    {
        return DataType.getAsLong(get("LAST_LOGIN_LOG_ID"));
    }

    public Timestamp getDoneDate()
    {
        return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public Timestamp getCreateDate()
    {
        return DataType.getAsDateTime(get("CREATE_DATE"));
    }

    public long getDoneCode()
    {
        return DataType.getAsLong(get("DONE_CODE"));
    }

    public String getIsSuperUser()
    {
        return DataType.getAsString(get("IS_SUPER_USER"));
    }

    public long getOpId()
    {
        return DataType.getAsLong(get("OP_ID"));
    }

    public long getRecentPassTimes()
    {
        return DataType.getAsLong(get("RECENT_PASS_TIMES"));
    }

    public String getLockFlag()
    {
        return DataType.getAsString(get("LOCK_FLAG"));
    }

    public Timestamp getAcctExpireDate()
    {
        return DataType.getAsDateTime(get("ACCT_EXPIRE_DATE"));
    }

    public String getMultiLoginFlag()
    {
        return DataType.getAsString(get("MULTI_LOGIN_FLAG"));
    }

    public Timestamp getValidDate()
    {
        return DataType.getAsDateTime(get("VALID_DATE"));
    }

    public long getMinPasswdLength()
    {
        return DataType.getAsLong(get("MIN_PASSWD_LENGTH"));
    }

    public long getOperatorId()
    {
        return DataType.getAsLong(get("OPERATOR_ID"));
    }

    public String getPassword()
    {
        return DataType.getAsString(get("PASSWORD"));
    }

    public long getTryTimes()
    {
        return DataType.getAsLong(get("TRY_TIMES"));
    }

    public long getOrgId()
    {
        return DataType.getAsLong(get("ORG_ID"));
    }

    public long getCancelDays()
    {
        return DataType.getAsLong(get("CANCEL_DAYS"));
    }

    public long getChgPasswdAlarmDays()
    {
        return DataType.getAsLong(get("CHG_PASSWD_ALARM_DAYS"));
    }

    public Timestamp getAcctEffectDate()
    {
        return DataType.getAsDateTime(get("ACCT_EFFECT_DATE"));
    }

    public Timestamp getExpireDate()
    {
        return DataType.getAsDateTime(get("EXPIRE_DATE"));
    }

    public String getCode()
    {
        return DataType.getAsString(get("CODE"));
    }

    public long getEmployeeId()
    {
        return DataType.getAsLong(get("EMPLOYEE_ID"));
    }

    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public long getPasswdValidDays()
    {
        return DataType.getAsLong(get("PASSWD_VALID_DAYS"));
    }

    public String getRecentPassword()
    {
        return DataType.getAsString(get("RECENT_PASSWORD"));
    }

    public String getAllowChangePassword()
    {
        return DataType.getAsString(get("ALLOW_CHANGE_PASSWORD"));
    }

    public void setPasswordValidDate(Timestamp value)
    {
        set("PASSWORD_VALID_DATE", value);
    }

    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    public void setIsLogin(String value)
    {
        set("IS_LOGIN", value);
    }

    public void setStaffId(long value)
    {
        set("STAFF_ID", new Long(value));
    }

    public void setLastLoginLogId(long value)
    {
        set("LAST_LOGIN_LOG_ID", new Long(value));
    }

    public void setDoneDate(Timestamp value)
    {
        set("DONE_DATE", value);
    }

    public void setNotes(String value)
    {
        set("NOTES", value);
    }

    public void setCreateDate(Timestamp value)
    {
        set("CREATE_DATE", value);
    }

    public void setDoneCode(long value)
    {
        set("DONE_CODE", new Long(value));
    }

    public void setIsSuperUser(String value)
    {
        set("IS_SUPER_USER", value);
    }

    public void setOpId(long value)
    {
        set("OP_ID", new Long(value));
    }

    public void setRecentPassTimes(long value)
    {
        set("RECENT_PASS_TIMES", new Long(value));
    }

    public void setLockFlag(String value)
    {
        set("LOCK_FLAG", value);
    }

    public void setAcctExpireDate(Timestamp value)
    {
        set("ACCT_EXPIRE_DATE", value);
    }

    public void setMultiLoginFlag(String value)
    {
        set("MULTI_LOGIN_FLAG", value);
    }

    public void setValidDate(Timestamp value)
    {
        set("VALID_DATE", value);
    }

    public void setMinPasswdLength(long value)
    {
        set("MIN_PASSWD_LENGTH", new Long(value));
    }

    public void setOperatorId(long value)
    {
        set("OPERATOR_ID", new Long(value));
    }

    public void setPassword(String value)
    {
        set("PASSWORD", value);
    }

    public void setTryTimes(long value)
    {
        set("TRY_TIMES", new Long(value));
    }

    public void setOrgId(long value)
    {
        set("ORG_ID", new Long(value));
    }

    public void setCancelDays(long value)
    {
        set("CANCEL_DAYS", new Long(value));
    }

    public void setChgPasswdAlarmDays(long value)
    {
        set("CHG_PASSWD_ALARM_DAYS", new Long(value));
    }

    public void setAcctEffectDate(Timestamp value)
    {
        set("ACCT_EFFECT_DATE", value);
    }

    public void setExpireDate(Timestamp value)
    {
        set("EXPIRE_DATE", value);
    }

    public void setCode(String value)
    {
        set("CODE", value);
    }

    public void setEmployeeId(long value)
    {
        set("EMPLOYEE_ID", new Long(value));
    }

    public void setName(String value)
    {
        set("NAME", value);
    }

    public void setPasswdValidDays(long value)
    {
        set("PASSWD_VALID_DAYS", new Long(value));
    }

    public void setRecentPassword(String value)
    {
        set("RECENT_PASSWORD", value);
    }

    public void setAllowChangePassword(String value)
    {
        set("ALLOW_CHANGE_PASSWORD", value);
    }
}
