/*
 * Declares the typed row contract for SYS_STATION. Each station row has its own STATION_ID, the
 * STATION_TYPE_ID of its type, an ORGANIZE_ID and a WORK_DESC, alongside the usual dates, done
 * code and operator columns. DOMAIN_ID and STATE are int here, while the other interfaces in this
 * package read DOMAIN_ID as long. Copying a domain id from them into setDomainId therefore needs
 * an explicit cast, and values above Integer.MAX_VALUE cannot be held through this type.
 */
package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *
 * <p>Description: 接口</P>
 * <p>Table: 无 - SYS_STATION</p>
 */
public interface  ISysStationValue extends DataStructInterface
{
     /**
      *所属域代码
      */
     public static final String S_DomainId = "DOMAIN_ID";

     /**
      *1有效0无效
      */
     public static final String S_State = "STATE";

     /**
      * Same column name as S_StationTypeId in ISysStationTypeValue, so a station's type is held by
      * that type's id value.
      */
     public static final String S_StationTypeId = "STATION_TYPE_ID";

     /**
      *操作时间
      */
     public static final String S_DoneDate = "DONE_DATE";

     /**
      * STATION_ID, the station's own id column.
      */
     public static final String S_StationId = "STATION_ID";

     /**
      *职责描述
      */
     public static final String S_WorkDesc = "WORK_DESC";

     /**
      * Free-text NOTES column.
      */
     public static final String S_Notes = "NOTES";

     /**
      *最初建立这个地方的单位
      */
     public static final String S_OrgId = "ORG_ID";

     /**
      *创建时间
      */
     public static final String S_CreateDate = "CREATE_DATE";

     /**
      *SYS_DONE_INFO表的流水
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
      *机构标识
      */
     public static final String S_OrganizeId = "ORGANIZE_ID";

     /**
      *CODE
      */
     public static final String S_Code = "CODE";

     /**
      *NAME
      */
     public static final String S_Name = "NAME";

     /**
      *生效时间
      */
     public static final String S_ValidDate = "VALID_DATE";



	/**
	 *所属域代码
	 */
   public int getDomainId();

	/**
	 *1有效0无效
	 */
   public int getState();

   /**
    * Read as long, the same width ISysStationTypeValue uses for the id.
    */
   public long getStationTypeId();

	/**
	 *操作时间
	 */
   public Timestamp getDoneDate();

   /**
    * Read as long even though the domain id on this interface is int.
    */
   public long getStationId();

	/**
	 *职责描述
	 */
   public String getWorkDesc();

   /**
    * Free-text notes for the station.
    */
   public String getNotes();

	/**
	 *最初建立这个地方的单位
	 */
   public long getOrgId();

	/**
	 *创建时间
	 */
   public Timestamp getCreateDate();

	/**
	 *SYS_DONE_INFO表的流水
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
	 *机构标识
	 */
   public long getOrganizeId();

	/**
	 *CODE
	 */
   public String getCode();

	/**
	 *NAME
	 */
   public String getName();

	/**
	 *生效时间
	 */
   public Timestamp getValidDate();



	/**
	 *所属域代码
	 */
	public void setDomainId(int domainId);

	/**
	 *1有效0无效
	 */
	public void setState(int state);

	/**
	 * Takes a long, so an id read from ISysStationTypeValue.getStationTypeId passes without
	 * conversion.
	 */
	public void setStationTypeId(long stationTypeId);

	/**
	 *操作时间
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * Takes a long; only the domain and state setters here narrow to int.
	 */
	public void setStationId(long stationId);

	/**
	 *职责描述
	 */
	public void setWorkDesc(String workDesc);

	/**
	 * Sets the free-text NOTES of the station.
	 */
	public void setNotes(String notes);

	/**
	 *最初建立这个地方的单位
	 */
	public void setOrgId(long orgId);

	/**
	 *创建时间
	 */
	public void setCreateDate(Timestamp createDate);

	/**
	 *SYS_DONE_INFO表的流水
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
	 *机构标识
	 */
	public void setOrganizeId(long organizeId);

	/**
	 *CODE
	 */
	public void setCode(String code);

	/**
	 *NAME
	 */
	public void setName(String name);

	/**
	 *生效时间
	 */
	public void setValidDate(Timestamp validDate);

}
