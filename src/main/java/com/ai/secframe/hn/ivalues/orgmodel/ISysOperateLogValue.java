package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * One operate log row. The S_ constants are column names, usable in conditions and attribute lists
 * for ISysOperateLogDAO queries. RECORD_ID and CLUM_ID are strings, while OP_ID, ORG_ID, ORDER_ID
 * and OPERATE_LOG_ID are long, so condition parameters must use those types. TABLE_NAME_OP names
 * the table operated on and H_TABLE_NAME_OP its history table.
 */
public interface ISysOperateLogValue extends DataStructInterface
{
	/**
	 * 操作员ID OP_ID
	 */
	public static final String S_OpId = "OP_ID";
	/**
	 * 操作时间 DONE_DATE
	 */
	public static final String S_DoneDate = "DONE_DATE";
	/**
	 * 组织ID ORG_ID
	 */
	public static final String S_OrgId = "ORG_ID";
	/**
	 * 操作日志ID OPERATE_LOG_ID
	 */
	public static final String S_OperateLogId = "OPERATE_LOG_ID";
	/**
	 * 记录ID RECORD_ID
	 */
	public static final String S_RecordId = "RECORD_ID";
	/**
	 * 订单ID ORDER_ID
	 */
	public static final String S_OrderId = "ORDER_ID";
	/**
	 * 内容 CONTENT
	 */
	public static final String S_Content = "CONTENT";
	/**
	 * 列ID CLUM_ID
	 */
	public static final String S_ClumId = "CLUM_ID";
	/**
	 * 操作类型 OPERATE_TYPE
	 */
	public static final String S_OperateType = "OPERATE_TYPE";
	/**
	 * 操作表名称 TABLE_NAME_OP
	 */
	public static final String S_TableNameOp = "TABLE_NAME_OP";
	/**
	 * 历史表名称 H_TABLE_NAME_OP
	 */
	public static final String S_HTableNameOp = "H_TABLE_NAME_OP";

	/**
	 * 操作员ID OP_ID
	 */
	public long getOpId(); 

	/**
	 * 操作时间 DONE_DATE
	 */
	public Timestamp getDoneDate(); 

	/**
	 * 组织ID ORG_ID
	 */
	public long getOrgId(); 

	/**
	 * 操作日志ID OPERATE_LOG_ID
	 */
	public long getOperateLogId(); 

	/**
	 * 记录ID RECORD_ID
	 */
	public String getRecordId(); 

	/**
	 * 订单ID ORDER_ID
	 */
	public long getOrderId(); 

	/**
	 * 内容 CONTENT
	 */
	public String getContent(); 

	/**
	 * 列ID CLUM_ID
	 */
	public String getClumId(); 

	/**
	 * 操作类型 OPERATE_TYPE
	 */
	public long getOperateType(); 

	/**
	 * 操作表名称 TABLE_NAME_OP
	 */
	public String getTableNameOp(); 

	/**
	 * 历史表名称 H_TABLE_NAME_OP
	 */
	public String getHTableNameOp(); 


	/**
	 * 操作员ID OP_ID
	 * @param opId
	 */
	public void setOpId(long opId);

	/**
	 * 操作时间 DONE_DATE
	 * @param doneDate
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * 组织ID ORG_ID
	 * @param orgId
	 */
	public void setOrgId(long orgId);

	/**
	 * 操作日志ID OPERATE_LOG_ID
	 * @param operateLogId
	 */
	public void setOperateLogId(long operateLogId);

	/**
	 * 记录ID RECORD_ID
	 * @param recordId
	 */
	public void setRecordId(String recordId);

	/**
	 * 订单ID ORDER_ID
	 * @param orderId
	 */
	public void setOrderId(long orderId);

	/**
	 * 内容 CONTENT
	 * @param content
	 */
	public void setContent(String content);

	/**
	 * 列ID CLUM_ID
	 * @param clumId
	 */
	public void setClumId(String clumId);

	/**
	 * 操作类型 OPERATE_TYPE
	 * @param operateType
	 */
	public void setOperateType(long operateType);

	/**
	 * 操作表名称 TABLE_NAME_OP
	 * @param tableNameOp
	 */
	public void setTableNameOp(String tableNameOp);

	/**
	 * 历史表名称 H_TABLE_NAME_OP
	 * @param ahTableNameOp
	 */
	public void setHTableNameOp(String ahTableNameOp);

}
