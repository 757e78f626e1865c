/*
 * Holds one operation-log record as a typed wrapper over the generic DataContainer property store.
 * It has columns for the operator, organization, affected record, table names, content and
 * operation type. The object type is resolved once when the class loads, every instance is built
 * on it, and setObjectType refuses to change it. Each column has the same five accessors: init and
 * set store a value with long arguments boxed to Long, set-null clears it, get converts the
 * current value through DataType, and the initial-value getter converts the value returned by
 * getOldObj.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;

public class SysOperateLogBean extends DataContainer implements DataContainerInterface,ISysOperateLogValue
{
	/**
	 * Name that the static block below resolves into S_TYPE.
	 */
	private static String m_boName="com.ai.secframe.hn.bo.orgmodel.SysOperateLog";
    /**
     * Column keys for the property store; each accessor passes one of them to initProperty, set,
     * get or getOldObj.
     */
    public final static String S_OpId="OP_ID";
    public final static String S_DoneDate="DONE_DATE";
    public final static String S_OrgId="ORG_ID";
    public final static String S_OperateLogId="OPERATE_LOG_ID";
    public final static String S_RecordId="RECORD_ID";
    public final static String S_OrderId="ORDER_ID";
    public final static String S_Content="CONTENT";
    public final static String S_ClumId="CLUM_ID";
    public final static String S_OperateType="OPERATE_TYPE";
    public final static String S_TableNameOp="TABLE_NAME_OP";
    public final static String S_HTableNameOp="H_TABLE_NAME_OP";
    /**
     * Shared by all instances; it is assigned only in the static block, whose failure stops the
     * class from loading.
     */
    public static ObjectType S_TYPE = null;
    static {
            // A failed lookup is wrapped unchecked, so the first use of the class fails with an
            // initialization error instead of producing beans with no type.
            try {
                    S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
            } catch (Exception e) {
                    throw new RuntimeException(e);
            }
    }
    public SysOperateLogBean() throws AIException
    {
             // Every instance uses the same type object set at class load.
             super(SysOperateLogBean.S_TYPE);
    }
    public static ObjectType getObjectTypeStatic() throws AIException
    {
             return SysOperateLogBean.S_TYPE;
    }
    public void setObjectType(ObjectType value) throws AIException
    {
             // Always throws, which keeps the constructor's type for the life of the container.
             throw new AIException("此种数据容器不能重置业务对象类型");
    }
	public void initOpId(long value)
	{
		// The long is boxed into a Long because the store keeps objects; the matching set method
		// does the same.
		initProperty(SysOperateLogBean.S_OpId,new Long(value));
	}
	public void setOpId(long value)
	{
		set(SysOperateLogBean.S_OpId,new Long(value));
	}
	/**
	 * This is the only way to clear OP_ID, since a long argument cannot be null.
	 */
	public void setOpIdNull()
	{
		set(SysOperateLogBean.S_OpId,null);
	}
	public long getOpId()
	{
		return DataType.getAsLong(this.get(SysOperateLogBean.S_OpId));
	}
	public long getOpIdInitialValue()
	{
		// Reads the value through getOldObj, whereas getOpId reads through get.
		return DataType.getAsLong(this.getOldObj(SysOperateLogBean.S_OpId));
	}
	public void initDoneDate(java.sql.Timestamp value)
	{
		initProperty(SysOperateLogBean.S_DoneDate,value);
	}
	public void setDoneDate(java.sql.Timestamp value)
	{
		set(SysOperateLogBean.S_DoneDate,value);
	}
	public void setDoneDateNull()
	{
		set(SysOperateLogBean.S_DoneDate,null);
	}
	public java.sql.Timestamp getDoneDate()
	{
		// DataType.getAsDateTime turns the stored object into a Timestamp for the caller.
		return DataType.getAsDateTime(this.get(SysOperateLogBean.S_DoneDate));
	}
	public java.sql.Timestamp getDoneDateInitialValue()
	{
		return DataType.getAsDateTime(this.getOldObj(SysOperateLogBean.S_DoneDate));
	}
	public void initOrgId(long value)
	{
		initProperty(SysOperateLogBean.S_OrgId,new Long(value));
	}
	public void setOrgId(long value)
	{
		set(SysOperateLogBean.S_OrgId,new Long(value));
	}
	public void setOrgIdNull()
	{
		set(SysOperateLogBean.S_OrgId,null);
	}
	public long getOrgId()
	{
		return DataType.getAsLong(this.get(SysOperateLogBean.S_OrgId));
	}
	public long getOrgIdInitialValue()
	{
		return DataType.getAsLong(this.getOldObj(SysOperateLogBean.S_OrgId));
	}
	public void initOperateLogId(long value)
	{
		initProperty(SysOperateLogBean.S_OperateLogId,new Long(value));
	}
	public void setOperateLogId(long value)
	{
		set(SysOperateLogBean.S_OperateLogId,new Long(value));
	}
	public void setOperateLogIdNull()
	{
		set(SysOperateLogBean.S_OperateLogId,null);
	}
	public long getOperateLogId()
	{
		return DataType.getAsLong(this.get(SysOperateLogBean.S_OperateLogId));
	}
	public long getOperateLogIdInitialValue()
	{
		return DataType.getAsLong(this.getOldObj(SysOperateLogBean.S_OperateLogId));
	}
	/**
	 * RECORD_ID is typed as a String, unlike the long ids around it, so its accessors skip boxing
	 * and read through getAsString.
	 */
	public void initRecordId(String value)
	{
		initProperty(SysOperateLogBean.S_RecordId,value);
	}
	public void setRecordId(String value)
	{
		set(SysOperateLogBean.S_RecordId,value);
	}
	public void setRecordIdNull()
	{
		set(SysOperateLogBean.S_RecordId,null);
	}
	public String getRecordId()
	{
		return DataType.getAsString(this.get(SysOperateLogBean.S_RecordId));
	}
	public String getRecordIdInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysOperateLogBean.S_RecordId));
	}
	public void initOrderId(long value)
	{
		initProperty(SysOperateLogBean.S_OrderId,new Long(value));
	}
	public void setOrderId(long value)
	{
		set(SysOperateLogBean.S_OrderId,new Long(value));
	}
	public void setOrderIdNull()
	{
		set(SysOperateLogBean.S_OrderId,null);
	}
	public long getOrderId()
	{
		return DataType.getAsLong(this.get(SysOperateLogBean.S_OrderId));
	}
	public long getOrderIdInitialValue()
	{
		return DataType.getAsLong(this.getOldObj(SysOperateLogBean.S_OrderId));
	}
	public void initContent(String value)
	{
		initProperty(SysOperateLogBean.S_Content,value);
	}
	public void setContent(String value)
	{
		set(SysOperateLogBean.S_Content,value);
	}
	public void setContentNull()
	{
		set(SysOperateLogBean.S_Content,null);
	}
	public String getContent()
	{
		return DataType.getAsString(this.get(SysOperateLogBean.S_Content));
	}
	public String getContentInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysOperateLogBean.S_Content));
	}
	/**
	 * CLUM_ID is also stored and read as a String.
	 */
	public void initClumId(String value)
	{
		initProperty(SysOperateLogBean.S_ClumId,value);
	}
	public void setClumId(String value)
	{
		set(SysOperateLogBean.S_ClumId,value);
	}
	public void setClumIdNull()
	{
		set(SysOperateLogBean.S_ClumId,null);
	}
	public String getClumId()
	{
		return DataType.getAsString(this.get(SysOperateLogBean.S_ClumId));
	}
	public String getClumIdInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysOperateLogBean.S_ClumId));
	}
	/**
	 * Stored as a Long like the id columns; getOperateType converts it back through getAsLong.
	 */
	public void initOperateType(long value)
	{
		initProperty(SysOperateLogBean.S_OperateType,new Long(value));
	}
	public void setOperateType(long value)
	{
		set(SysOperateLogBean.S_OperateType,new Long(value));
	}
	public void setOperateTypeNull()
	{
		set(SysOperateLogBean.S_OperateType,null);
	}
	public long getOperateType()
	{
		return DataType.getAsLong(this.get(SysOperateLogBean.S_OperateType));
	}
	public long getOperateTypeInitialValue()
	{
		return DataType.getAsLong(this.getOldObj(SysOperateLogBean.S_OperateType));
	}
	/**
	 * TABLE_NAME_OP and H_TABLE_NAME_OP are separate String columns, each with its own key and
	 * accessors.
	 */
	public void initTableNameOp(String value)
	{
		initProperty(SysOperateLogBean.S_TableNameOp,value);
	}
	public void setTableNameOp(String value)
	{
		set(SysOperateLogBean.S_TableNameOp,value);
	}
	public void setTableNameOpNull()
	{
		set(SysOperateLogBean.S_TableNameOp,null);
	}
	public String getTableNameOp()
	{
		return DataType.getAsString(this.get(SysOperateLogBean.S_TableNameOp));
	}
	public String getTableNameOpInitialValue()
	{
		return DataType.getAsString(this.getOldObj(SysOperateLogBean.S_TableNameOp));
	}
	public void initHTableNameOp(String value)
	{
		initProperty(SysOperateLogBean.S_HTableNameOp,value);
	}
	public void setHTableNameOp(String value)
	{
		set(SysOperateLogBean.S_HTableNameOp,value);
	}
	public void setHTableNameOpNull()
	{
		set(SysOperateLogBean.S_HTableNameOp,null);
	}
	public String getHTableNameOp()
	{
		return DataType.getAsString(this.get(SysOperateLogBean.S_HTableNameOp));
	}
	public String getHTableNameOpInitialValue()
	{
		// Like every initial-value reader here, this one goes through getOldObj rather than get.
		return DataType.getAsString(this.getOldObj(SysOperateLogBean.S_HTableNameOp));
	}
}
