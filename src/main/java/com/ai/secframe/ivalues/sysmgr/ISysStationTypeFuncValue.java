/*
 * Declares the typed row contract for SYS_STATION_TYPE_FUNC, whose rows pair a STATION_TYPE_ID
 * with a FUNC_ID and carry a separate STATIONTYPE_FUNC_RELAT_ID column. Column-name constants and
 * getter/setter pairs share one stem per column. Every numeric column, including state and all
 * ids, is long, and every date is a java.sql.Timestamp.
 */
package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *
 * <p>Description: 接口</P>
 * <p>Table: 岗位类型功能表 - SYS_STATION_TYPE_FUNC</p>
 */
public interface  ISysStationTypeFuncValue extends DataStructInterface
{
     /**
      *所属域代码
      */
     public static final String S_DomainId = "DOMAIN_ID";

     /**
      *1:有效0:无效
      */
     public static final String S_State = "STATE";

     /**
      * Shares its column name with S_StationTypeId in ISysStationTypeValue and ISysStationValue.
      */
     public static final String S_StationTypeId = "STATION_TYPE_ID";

     /**
      *操作时间
      */
     public static final String S_DoneDate = "DONE_DATE";

     /**
      * Matches the column name held by S_FuncId in ISysFunctionValue.
      */
     public static final String S_FuncId = "FUNC_ID";

     /**
      * NOTES free-text column of the link row.
      */
     public static final String S_Notes = "NOTES";

     /**
      *最初建立这个作用地的Org
      */
     public static final String S_OrgId = "ORG_ID";

     /**
      *创建时间
      */
     public static final String S_CreateDate = "CREATE_DATE";

     /**
      * A column distinct from both STATION_TYPE_ID and FUNC_ID; note the lower-case t in
      * Stationtype, which the accessors below repeat.
      */
     public static final String S_StationtypeFuncRelatId = "STATIONTYPE_FUNC_RELAT_ID";

     /**
      *SYS_DONE_INFO的流水
      */
     public static final String S_DoneCode = "DONE_CODE";

     /**
      *失效时间
      */
     public static final String S_ExpireDate = "EXPIRE_DATE";

     /**
      *操作工号
      */
     public static final String S_OpId = "OP_ID";

     /**
      *生效时间
      */
     public static final String S_ValidDate = "VALID_DATE";



	/**
	 *所属域代码
	 */
   public long getDomainId();

	/**
	 *1:有效0:无效
	 */
   public long getState();

   /**
    * Read as long, the same width ISysStationTypeValue uses for its own station type id.
    */
   public long getStationTypeId();

	/**
	 *操作时间
	 */
   public Timestamp getDoneDate();

   /**
    * Read as long, matching getFuncId in ISysFunctionValue.
    */
   public long getFuncId();

   /**
    * Free-text notes of the link row.
    */
   public String getNotes();

	/**
	 *最初建立这个作用地的Org
	 */
   public long getOrgId();

	/**
	 *创建时间
	 */
   public Timestamp getCreateDate();

   /**
    * Read as long, like the two ids it sits beside.
    */
   public long getStationtypeFuncRelatId();

	/**
	 *SYS_DONE_INFO的流水
	 */
   public long getDoneCode();

	/**
	 *失效时间
	 */
   public Timestamp getExpireDate();

	/**
	 *操作工号
	 */
   public long getOpId();

	/**
	 *生效时间
	 */
   public Timestamp getValidDate();



	/**
	 *所属域代码
	 */
	public void setDomainId(long domainId);

	/**
	 *1:有效0:无效
	 */
	public void setState(long state);

	/**
	 * Takes a long, so a station type id read from ISysStationTypeValue passes straight through.
	 */
	public void setStationTypeId(long stationTypeId);

	/**
	 *操作时间
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * Takes a long, so a value from ISysFunctionValue.getFuncId passes without conversion.
	 */
	public void setFuncId(long funcId);

	/**
	 * Sets the free-text NOTES of the link row.
	 */
	public void setNotes(String notes);

	/**
	 *最初建立这个作用地的Org
	 */
	public void setOrgId(long orgId);

	/**
	 *创建时间
	 */
	public void setCreateDate(Timestamp createDate);

	/**
	 * Stem spelled Stationtype with a lower-case t, matching the constant and getter.
	 */
	public void setStationtypeFuncRelatId(long stationtypeFuncRelatId);

	/**
	 *SYS_DONE_INFO的流水
	 */
	public void setDoneCode(long doneCode);

	/**
	 *失效时间
	 */
	public void setExpireDate(Timestamp expireDate);

	/**
	 *操作工号
	 */
	public void setOpId(long opId);

	/**
	 *生效时间
	 */
	public void setValidDate(Timestamp validDate);

}
