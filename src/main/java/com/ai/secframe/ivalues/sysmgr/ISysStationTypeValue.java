/*
 * Declares the typed row contract for SYS_STATION_TYPE, covering each station type's code, name,
 * kind and sort order. Unlike ISysFunctionValue and ISysStationTypeFuncValue, the kind, sort and
 * state columns are int here. A long state value taken from those interfaces must therefore be
 * narrowed with a cast before it reaches setState. Ids, org, done code and operator stay long, and
 * dates are java.sql.Timestamp.
 */
package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *
 * <p>Description: 接口</P>
 * <p>Table: 无 - SYS_STATION_TYPE</p>
 */
public interface  ISysStationTypeValue extends DataStructInterface
{
     /**
      *所属域代码
      */
     public static final String S_DomainId = "DOMAIN_ID";

     /**
      *所属岗位种类。1：公共岗位,2：帐户岗位
      */
     public static final String S_KindId = "KIND_ID";

     /**
      *排序
      */
     public static final String S_SortId = "SORT_ID";

     /**
      *1有效0无效
      */
     public static final String S_State = "STATE";

     /**
      * The column that the station and station-type-function interfaces also name S_StationTypeId.
      */
     public static final String S_StationTypeId = "STATION_TYPE_ID";

     /**
      *操作时间
      */
     public static final String S_DoneDate = "DONE_DATE";

     /**
      * Free-text NOTES column.
      */
     public static final String S_Notes = "NOTES";

     /**
      *最初创建这个地区的Org
      */
     public static final String S_OrgId = "ORG_ID";

     /**
      *创建时间
      */
     public static final String S_CreateDate = "CREATE_DATE";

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
      *代码
      */
     public static final String S_Code = "CODE";

     /**
      *岗位类型名
      */
     public static final String S_Name = "NAME";

     /**
      *生效时间
      */
     public static final String S_ValidDate = "VALID_DATE";



	/**
	 *所属域代码
	 */
   public long getDomainId();

	/**
	 *所属岗位种类。1：公共岗位,2：帐户岗位
	 */
   public int getKindId();

	/**
	 *排序
	 */
   public int getSortId();

	/**
	 *1有效0无效
	 */
   public int getState();

   /**
    * Read as long, although state, kind and sort on this interface are int.
    */
   public long getStationTypeId();

	/**
	 *操作时间
	 */
   public Timestamp getDoneDate();

   /**
    * Free-text notes for the station type.
    */
   public String getNotes();

	/**
	 *最初创建这个地区的Org
	 */
   public long getOrgId();

	/**
	 *创建时间
	 */
   public Timestamp getCreateDate();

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
	 *代码
	 */
   public String getCode();

	/**
	 *岗位类型名
	 */
   public String getName();

	/**
	 *生效时间
	 */
   public Timestamp getValidDate();



	/**
	 *所属域代码
	 */
	public void setDomainId(long domainId);

	/**
	 *所属岗位种类。1：公共岗位,2：帐户岗位
	 */
	public void setKindId(int kindId);

	/**
	 *排序
	 */
	public void setSortId(int sortId);

	/**
	 *1有效0无效
	 */
	public void setState(int state);

	/**
	 * Takes a long; the int-typed setters in this interface do not apply to ids.
	 */
	public void setStationTypeId(long stationTypeId);

	/**
	 *操作时间
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * Sets the free-text NOTES of the station type.
	 */
	public void setNotes(String notes);

	/**
	 *最初创建这个地区的Org
	 */
	public void setOrgId(long orgId);

	/**
	 *创建时间
	 */
	public void setCreateDate(Timestamp createDate);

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
	 *代码
	 */
	public void setCode(String code);

	/**
	 *岗位类型名
	 */
	public void setName(String name);

	/**
	 *生效时间
	 */
	public void setValidDate(Timestamp validDate);

}
