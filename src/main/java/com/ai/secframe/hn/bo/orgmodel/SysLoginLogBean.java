/*
 * Holds one login-log record as a typed wrapper over the generic DataContainer property store,
 * keyed by the column-name constants below. Each constructor binds the container to an object type
 * resolved once at class load, and that binding cannot be replaced afterwards. Each column has
 * init, set, set-null, get and initial-value accessors that convert to and from the stored objects
 * through DataType. save writes the record through the framework data store on a session
 * connection.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;

import java.sql.Connection;

public class SysLoginLogBean extends DataContainer implements DataContainerInterface,ISysLoginLogValue
{
	/**
	 * Business object name that the static block resolves into S_TYPE.
	 */
	private static String m_boName="com.ai.secframe.hn.bo.orgmodel.SysLoginLog";
    /**
     * Column keys passed to the property store; every accessor below uses one of these strings, so
     * changing a value changes which column it reads and writes.
     */
    public final static String S_State="STATE";
    public final static String S_StaffCode="STAFF_CODE";
    public final static String S_SessionId="SESSION_ID";
    public final static String S_LogId="LOG_ID";
    public final static String S_LogoutDate="LOGOUT_DATE";
    public final static String S_Ip="IP";
    public final static String S_Mac="MAC";
    public final static String S_LoginDate="LOGIN_DATE";
    public static ObjectType S_TYPE = null;
    static {
            // Runs once at class load; a failed lookup is rethrown unchecked, so the class fails
            // to initialize and no bean can be created.
            try {
                    S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
            } catch (Exception e) {
                    throw new RuntimeException(e);
            }
    }
    public SysLoginLogBean() throws AIException
    {
             // Binds this container to the shared type resolved at class load.
             super(SysLoginLogBean.S_TYPE);
    }
    public static ObjectType getObjectTypeStatic() throws AIException
    {
             return SysLoginLogBean.S_TYPE;
    }
    public void setObjectType(ObjectType value) throws AIException
    {
             // Always throws, so the type fixed by the constructor stays in place for the
             // container's lifetime.
             throw new AIException("此种数据容器不能重置业务对象类型");
    }
	public void initState(long value)
	{
		// The primitive is boxed because the store holds objects; init goes through initProperty,
		// while setState goes through set.
		initProperty(SysLoginLogBean.S_State,new Long(value));
	}
	public void setState(long value)
	{
		set(SysLoginLogBean.S_State,new Long(value));
	}
	/**
	 * A long parameter cannot carry null, so this is the only way to clear STATE.
	 */
	public void setStateNull()
	{
		set(SysLoginLogBean.S_State,null);
	}
	public long getState()
	{
		return DataType.getAsLong(this.get(SysLoginLogBean.S_State));
	}
	public long getStateInitialValue()
	{
		// Reads through getOldObj rather than through get, which is where getState reads.
		return DataType.getAsLong(this.getOldObj(SysLoginLogBean.S_State));
	}
	public void initStaffCode(String value)
	{
		initProperty(SysLoginLogBean.S_StaffCode,value);
	}
	public void setStaffCode(String value)
	{
		set(SysLoginLogBean.S_StaffCode,value);
	}
	public void setStaffCodeNull()
	{
		set(SysLoginLogBean.S_StaffCode,null);
	}
	public String getStaffCode()
	{
		return DataType.getAsString(this.get(SysLoginLogBean.S_StaffCode));
	}
	public String getStaffCodeInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysLoginLogBean.S_StaffCode));
	}
	public void initSessionId(String value)
	{
		initProperty(SysLoginLogBean.S_SessionId,value);
	}
	public void setSessionId(String value)
	{
		set(SysLoginLogBean.S_SessionId,value);
	}
	public void setSessionIdNull()
	{
		set(SysLoginLogBean.S_SessionId,null);
	}
	public String getSessionId()
	{
		return DataType.getAsString(this.get(SysLoginLogBean.S_SessionId));
	}
	public String getSessionIdInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysLoginLogBean.S_SessionId));
	}
	public void initLogId(long value)
	{
		initProperty(SysLoginLogBean.S_LogId,new Long(value));
	}
	public void setLogId(long value)
	{
		set(SysLoginLogBean.S_LogId,new Long(value));
	}
	public void setLogIdNull()
	{
		set(SysLoginLogBean.S_LogId,null);
	}
	public long getLogId()
	{
		return DataType.getAsLong(this.get(SysLoginLogBean.S_LogId));
	}
	public long getLogIdInitialValue()
	{
		return DataType.getAsLong(this.getOldObj(SysLoginLogBean.S_LogId));
	}
	public void initLogoutDate(java.sql.Timestamp value)
	{
		initProperty(SysLoginLogBean.S_LogoutDate,value);
	}
	public void setLogoutDate(java.sql.Timestamp value)
	{
		set(SysLoginLogBean.S_LogoutDate,value);
	}
	public void setLogoutDateNull()
	{
		set(SysLoginLogBean.S_LogoutDate,null);
	}
	public java.sql.Timestamp getLogoutDate()
	{
		// DataType.getAsDateTime converts the stored object to a Timestamp; the login-date
		// accessors below follow the same pattern.
		return DataType.getAsDateTime(this.get(SysLoginLogBean.S_LogoutDate));
	}
	public java.sql.Timestamp getLogoutDateInitialValue()
	{
		return DataType.getAsDateTime(this.getOldObj(SysLoginLogBean.S_LogoutDate));
	}
	public void initIp(String value)
	{
		initProperty(SysLoginLogBean.S_Ip,value);
	}
	public void setIp(String value)
	{
		set(SysLoginLogBean.S_Ip,value);
	}
	public void setIpNull()
	{
		set(SysLoginLogBean.S_Ip,null);
	}
	public String getIp()
	{
		return DataType.getAsString(this.get(SysLoginLogBean.S_Ip));
	}
	public String getIpInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysLoginLogBean.S_Ip));
	}
	public void initMac(String value)
	{
		initProperty(SysLoginLogBean.S_Mac,value);
	}
	public void setMac(String value)
	{
		set(SysLoginLogBean.S_Mac,value);
	}
	public void setMacNull()
	{
		set(SysLoginLogBean.S_Mac,null);
	}
	public String getMac()
	{
		return DataType.getAsString(this.get(SysLoginLogBean.S_Mac));
	}
	public String getMacInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysLoginLogBean.S_Mac));
	}
	public void initLoginDate(java.sql.Timestamp value)
	{
		initProperty(SysLoginLogBean.S_LoginDate,value);
	}
	public void setLoginDate(java.sql.Timestamp value)
	{
		set(SysLoginLogBean.S_LoginDate,value);
	}
	public void setLoginDateNull()
	{
		set(SysLoginLogBean.S_LoginDate,null);
	}
	public java.sql.Timestamp getLoginDate()
	{
		return DataType.getAsDateTime(this.get(SysLoginLogBean.S_LoginDate));
	}
	public java.sql.Timestamp getLoginDateInitialValue()
	{
		return DataType.getAsDateTime(this.getOldObj(SysLoginLogBean.S_LoginDate));
	}
    /**
     * 保存数据容器
     */
    public void save() throws Exception {
        // Declared outside the try so that finally can see it; if getConnection throws, it stays
        // null and close is skipped.
        Connection conn = null;
        try {
            conn = ServiceManager.getSession().getConnection();
            // Passes this container as the record to store, on the session connection just
            // obtained.
            ServiceManager.getDataStore().save(conn, this);
        }
        catch (Exception e) {
            // Rethrows the same exception unchanged; the finally block still runs before it
            // propagates.
            throw e;
        } finally {
        	if (conn != null) {
        		// Closes the connection whether save succeeded or threw.
        		conn.close();
        	}
        }
    }
}
