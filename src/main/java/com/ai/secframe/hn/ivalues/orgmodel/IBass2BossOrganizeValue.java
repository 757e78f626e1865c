package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * 
 * bass组织机构信息表ValueObject
 */
public interface IBass2BossOrganizeValue extends DataStructInterface
{
	/**
	 * 状态 STATE
	 */
	public static final String S_State = "STATE";
	/**
	 * 地区 DISTRICT_ID
	 */
	public static final String S_DistrictId = "DISTRICT_ID";
	/**
	 * 组织名称 ORGANIZE_NAME
	 */
	public static final String S_OrganizeName = "ORGANIZE_NAME";
	/**
	 * 完成时间 DONE_DATE
	 */
	public static final String S_DoneDate = "DONE_DATE";
	/**
	 * 传真号码 FAX_ID
	 */
	public static final String S_FaxId = "FAX_ID";
	/**
	 * 备注 NOTES
	 */
	public static final String S_Notes = "NOTES";
	/**
	 * 联系证件号码 CONTACT_CARD_ID
	 */
	public static final String S_ContactCardId = "CONTACT_CARD_ID";
	/**
	 * 人数 MEMBER_NUM
	 */
	public static final String S_MemberNum = "MEMBER_NUM";
	/**
	 * 创建时间 CREATE_DATE
	 */
	public static final String S_CreateDate = "CREATE_DATE";
	/**
	 * 组织级别 ORG_LEV_ID
	 */
	public static final String S_OrgLevId = "ORG_LEV_ID";
	/**
	 * 完成代码 DONE_CODE
	 */
	public static final String S_DoneCode = "DONE_CODE";
	/**
	 * 英文名称 ENGLISH_NAME
	 */
	public static final String S_EnglishName = "ENGLISH_NAME";
	/**
	 * 电子邮件 EMAIL
	 */
	public static final String S_Email = "EMAIL";
	/**
	 * 操作员 OP_ID
	 */
	public static final String S_OpId = "OP_ID";
	/**
	 * 组织 ORGANIZE_ID
	 */
	public static final String S_OrganizeId = "ORGANIZE_ID";
	/**
	 * 城市 POST_CITY
	 */
	public static final String S_PostCity = "POST_CITY";
	/**
	 * 联系号码 CONTACT_BILL_ID
	 */
	public static final String S_ContactBillId = "CONTACT_BILL_ID";
	/**
	 * 省 POST_PROVINCE
	 */
	public static final String S_PostProvince = "POST_PROVINCE";
	/**
	 * 组织角色类型代码 ORG_ROLE_TYPE_CODE
	 */
	public static final String S_OrgRoleTypeCode = "ORG_ROLE_TYPE_CODE";
	/**
	 * 有效时间 VALID_DATE
	 */
	public static final String S_ValidDate = "VALID_DATE";
	/**
	 * 组织类型 ORG_TYPE
	 */
	public static final String S_OrgType = "ORG_TYPE";
	/**
	 * 邮政地址 POST_ADDRESS
	 */
	public static final String S_PostAddress = "POST_ADDRESS";
	/**
	 * 联系证件类型 CONTACT_CARD_TYPE
	 */
	public static final String S_ContactCardType = "CONTACT_CARD_TYPE";
	/**
	 * 邮编 POSTCODE
	 */
	public static final String S_Postcode = "POSTCODE";
	/**
	 * 父组织代码 PARENT_CODE
	 */
	public static final String S_ParentCode = "PARENT_CODE";
	/**
	 * 组织 ORG_ID
	 */
	public static final String S_OrgId = "ORG_ID";
	/**
	 * 是否接入因特网 INTERNET_FLAG
	 */
	public static final String S_InternetFlag = "INTERNET_FLAG";
	/**
	 * 邮编 POST_POSTCOD
	 */
	public static final String S_PostPostcod = "POST_POSTCOD";
	/**
	 * 简称 SHORT_NAME
	 */
	public static final String S_ShortName = "SHORT_NAME";
	/**
	 * 过期时间 EXPIRE_DATE
	 */
	public static final String S_ExpireDate = "EXPIRE_DATE";
	/**
	 * 原组织代码 OLD_CODE
	 */
	public static final String S_OldCode = "OLD_CODE";
	/**
	 * 组织地址 ORG_ADDRESS
	 */
	public static final String S_OrgAddress = "ORG_ADDRESS";
	/**
	 * 电话号码 PHONE_ID
	 */
	public static final String S_PhoneId = "PHONE_ID";
	/**
	 * 原父组织代码 OLD_PARENT_CODE
	 */
	public static final String S_OldParentCode = "OLD_PARENT_CODE";
	/**
	 * 父组织 PARENT_ORGANIZE_ID
	 */
	public static final String S_ParentOrganizeId = "PARENT_ORGANIZE_ID";
	/**
	 * 组织代码 CODE
	 */
	public static final String S_Code = "CODE";
	/**
	 * 组织角色类型 ORG_ROLE_TYPE_ID
	 */
	public static final String S_OrgRoleTypeId = "ORG_ROLE_TYPE_ID";
	/**
	 * 经理姓名 MANAGER_NAME
	 */
	public static final String S_ManagerName = "MANAGER_NAME";
	/**
	 * 完成状态 DONE_STATE
	 */
	public static final String S_DoneState = "DONE_STATE";
	/**
	 * 联系人姓名 CONTACT_NAME
	 */
	public static final String S_ContactName = "CONTACT_NAME";

	/**
	 * 状态 STATE
	 */
	public long getState(); 

	/**
	 * 地区 DISTRICT_ID
	 */
	public String getDistrictId(); 

	/**
	 * 组织名称 ORGANIZE_NAME
	 */
	public String getOrganizeName(); 

	/**
	 * 完成时间 DONE_DATE
	 */
	public Timestamp getDoneDate(); 

	/**
	 * 传真号码 FAX_ID
	 */
	public String getFaxId(); 

	/**
	 * 备注 NOTES
	 */
	public String getNotes(); 

	/**
	 * 联系证件号码 CONTACT_CARD_ID
	 */
	public String getContactCardId(); 

	/**
	 * 人数 MEMBER_NUM
	 */
	public long getMemberNum(); 

	/**
	 * 创建时间 CREATE_DATE
	 */
	public Timestamp getCreateDate(); 

	/**
	 * 组织级别 ORG_LEV_ID
	 */
	public long getOrgLevId(); 

	/**
	 * 完成代码 DONE_CODE
	 */
	public long getDoneCode(); 

	/**
	 * 英文名称 ENGLISH_NAME
	 */
	public String getEnglishName(); 

	/**
	 * 电子邮件 EMAIL
	 */
	public String getEmail(); 

	/**
	 * 操作员 OP_ID
	 */
	public long getOpId(); 

	/**
	 * 组织 ORGANIZE_ID
	 */
	public long getOrganizeId(); 

	/**
	 * 城市 POST_CITY
	 */
	public long getPostCity(); 

	/**
	 * 联系号码 CONTACT_BILL_ID
	 */
	public String getContactBillId(); 

	/**
	 * 省 POST_PROVINCE
	 */
	public long getPostProvince(); 

	/**
	 * 组织角色类型代码 ORG_ROLE_TYPE_CODE
	 */
	public String getOrgRoleTypeCode(); 

	/**
	 * 有效时间 VALID_DATE
	 */
	public Timestamp getValidDate(); 

	/**
	 * 组织类型 ORG_TYPE
	 */
	public long getOrgType(); 

	/**
	 * 邮政地址 POST_ADDRESS
	 */
	public String getPostAddress(); 

	/**
	 * 联系证件类型 CONTACT_CARD_TYPE
	 */
	public long getContactCardType(); 

	/**
	 * 邮编 POSTCODE
	 */
	public long getPostcode(); 

	/**
	 * 父组织代码 PARENT_CODE
	 */
	public String getParentCode(); 

	/**
	 * 组织 ORG_ID
	 */
	public long getOrgId(); 

	/**
	 * 是否接入因特网 INTERNET_FLAG
	 */
	public long getInternetFlag(); 

	/**
	 * 邮编 POST_POSTCOD
	 */
	public long getPostPostcod(); 

	/**
	 * 简称 SHORT_NAME
	 */
	public String getShortName(); 

	/**
	 * 过期时间 EXPIRE_DATE
	 */
	public Timestamp getExpireDate(); 

	/**
	 * 原组织代码 OLD_CODE
	 */
	public String getOldCode(); 

	/**
	 * 组织地址 ORG_ADDRESS
	 */
	public String getOrgAddress(); 

	/**
	 * 电话号码 PHONE_ID
	 */
	public String getPhoneId(); 

	/**
	 * 原父组织代码 OLD_PARENT_CODE
	 */
	public String getOldParentCode(); 

	/**
	 * 父组织 PARENT_ORGANIZE_ID
	 */
	public long getParentOrganizeId(); 

	/**
	 * 组织代码 CODE
	 */
	public String getCode(); 

	/**
	 * 组织角色类型 ORG_ROLE_TYPE_ID
	 */
	public long getOrgRoleTypeId(); 

	/**
	 * 经理姓名 MANAGER_NAME
	 */
	public String getManagerName(); 

	/**
	 * 完成状态 DONE_STATE
	 */
	public long getDoneState(); 

	/**
	 * 联系人姓名 CONTACT_NAME
	 */
	public String getContactName(); 


	/**
	 * 状态 STATE
	 * @param state
	 */
	public void setState(long state);

	/**
	 * 地区 DISTRICT_ID
	 * @param districtId
	 */
	public void setDistrictId(String districtId);

	/**
	 * 组织名称 ORGANIZE_NAME
	 * @param organizeName
	 */
	public void setOrganizeName(String organizeName);

	/**
	 * 完成时间 DONE_DATE
	 * @param doneDate
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 * 传真号码 FAX_ID
	 * @param faxId
	 */
	public void setFaxId(String faxId);

	/**
	 * 备注 NOTES
	 * @param notes
	 */
	public void setNotes(String notes);

	/**
	 * 联系证件号码 CONTACT_CARD_ID
	 * @param contactCardId
	 */
	public void setContactCardId(String contactCardId);

	/**
	 * 人数 MEMBER_NUM
	 * @param memberNum
	 */
	public void setMemberNum(long memberNum);

	/**
	 * 创建时间 CREATE_DATE
	 * @param createDate
	 */
	public void setCreateDate(Timestamp createDate);

	/**
	 * 组织级别 ORG_LEV_ID
	 * @param orgLevId
	 */
	public void setOrgLevId(long orgLevId);

	/**
	 * 完成代码 DONE_CODE
	 * @param doneCode
	 */
	public void setDoneCode(long doneCode);

	/**
	 * 英文名称 ENGLISH_NAME
	 * @param englishName
	 */
	public void setEnglishName(String englishName);

	/**
	 * 电子邮件 EMAIL
	 * @param email
	 */
	public void setEmail(String email);

	/**
	 * 操作员 OP_ID
	 * @param opId
	 */
	public void setOpId(long opId);

	/**
	 * 组织 ORGANIZE_ID
	 * @param organizeId
	 */
	public void setOrganizeId(long organizeId);

	/**
	 * 城市 POST_CITY
	 * @param postCity
	 */
	public void setPostCity(long postCity);

	/**
	 * 联系号码 CONTACT_BILL_ID
	 * @param contactBillId
	 */
	public void setContactBillId(String contactBillId);

	/**
	 * 省 POST_PROVINCE
	 * @param postProvince
	 */
	public void setPostProvince(long postProvince);

	/**
	 * 组织角色类型代码 ORG_ROLE_TYPE_CODE
	 * @param orgRoleTypeCode
	 */
	public void setOrgRoleTypeCode(String orgRoleTypeCode);

	/**
	 * 有效时间 VALID_DATE
	 * @param validDate
	 */
	public void setValidDate(Timestamp validDate);

	/**
	 * 组织类型 ORG_TYPE
	 * @param orgType
	 */
	public void setOrgType(long orgType);

	/**
	 * 邮政地址 POST_ADDRESS
	 * @param postAddress
	 */
	public void setPostAddress(String postAddress);

	/**
	 * 联系证件类型 CONTACT_CARD_TYPE
	 * @param contactCardType
	 */
	public void setContactCardType(long contactCardType);

	/**
	 * 邮编 POSTCODE
	 * @param postcode
	 */
	public void setPostcode(long postcode);

	/**
	 * 父组织代码 PARENT_CODE
	 * @param parentCode
	 */
	public void setParentCode(String parentCode);

	/**
	 * 组织 ORG_ID
	 * @param orgId
	 */
	public void setOrgId(long orgId);

	/**
	 * 是否接入因特网 INTERNET_FLAG
	 * @param internetFlag
	 */
	public void setInternetFlag(long internetFlag);

	/**
	 * 邮编 POST_POSTCOD
	 * @param postPostcod
	 */
	public void setPostPostcod(long postPostcod);

	/**
	 * 简称 SHORT_NAME
	 * @param shortName
	 */
	public void setShortName(String shortName);

	/**
	 * 过期时间 EXPIRE_DATE
	 * @param expireDate
	 */
	public void setExpireDate(Timestamp expireDate);

	/**
	 * 原组织代码 OLD_CODE
	 * @param oldCode
	 */
	public void setOldCode(String oldCode);

	/**
	 * 组织地址 ORG_ADDRESS
	 * @param orgAddress
	 */
	public void setOrgAddress(String orgAddress);

	/**
	 * 电话号码 PHONE_ID
	 * @param phoneId
	 */
	public void setPhoneId(String phoneId);

	/**
	 * 原父组织代码 OLD_PARENT_CODE
	 * @param oldParentCode
	 */
	public void setOldParentCode(String oldParentCode);

	/**
	 * 父组织 PARENT_ORGANIZE_ID
	 * @param parentOrganizeId
	 */
	public void setParentOrganizeId(long parentOrganizeId);

	/**
	 * 组织代码 CODE
	 * @param code
	 */
	public void setCode(String code);

	/**
	 * 组织角色类型 ORG_ROLE_TYPE_ID
	 * @param orgRoleTypeId
	 */
	public void setOrgRoleTypeId(long orgRoleTypeId);

	/**
	 * 经理姓名 MANAGER_NAME
	 * @param managerName
	 */
	public void setManagerName(String managerName);

	/**
	 * 完成状态 DONE_STATE
	 * @param doneState
	 */
	public void setDoneState(long doneState);

	/**
	 * 联系人姓名 CONTACT_NAME
	 * @param contactName
	 */
	public void setContactName(String contactName);

}
