/*
 * Declares the typed row of table SYS_ORGANIZE. Each S_ constant names a column, and the getters
 * and setters are typed views of those columns on the DataStructInterface row. The columns fall
 * into identity and tree (ORGANIZE_ID, PARENT_ORGANIZE_ID), names, contacts, a postal address, the
 * organisation address, and the county, creation date and state. Most columns are read-only
 * through this interface.
 */
package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * An organisation (table SYS_ORGANIZE, key ORGANIZE_ID); PARENT_ORGANIZE_ID -1 marks a root.
 */
public interface ISysOrganizeValue extends DataStructInterface
{
    public static final String S_OrganizeId = "ORGANIZE_ID";

    public static final String S_ParentOrganizeId = "PARENT_ORGANIZE_ID";

    public static final String S_OrganizeName = "ORGANIZE_NAME";

    public static final String S_Code = "CODE";

    public static final String S_ShortName = "SHORT_NAME";

    public static final String S_EnglishName = "ENGLISH_NAME";

    public static final String S_MemberNum = "MEMBER_NUM";

    public static final String S_ManagerName = "MANAGER_NAME";

    public static final String S_Email = "EMAIL";

    public static final String S_PhoneId = "PHONE_ID";

    public static final String S_FaxId = "FAX_ID";

    public static final String S_ContactName = "CONTACT_NAME";

    public static final String S_ContactBillId = "CONTACT_BILL_ID";

    public static final String S_ContactCardType = "CONTACT_CARD_TYPE";

    public static final String S_ContactCardId = "CONTACT_CARD_ID";

    public static final String S_PostProvince = "POST_PROVINCE";

    public static final String S_PostCity = "POST_CITY";

    public static final String S_PostAddress = "POST_ADDRESS";

    /**
     * POST_POSTCOD is a separate column from POSTCODE; the two are read through different getters.
     */
    public static final String S_PostPostcod = "POST_POSTCOD";

    public static final String S_Notes = "NOTES";

    public static final String S_OrgAddress = "ORG_ADDRESS";

    public static final String S_Postcode = "POSTCODE";

    public static final String S_CountyId = "COUNTY_ID";

    public static final String S_CreateDate = "CREATE_DATE";

    public static final String S_State = "STATE";

    /**
     * Only ORGANIZE_ID and STATE have both a getter and a setter; every other column except
     * CREATE_DATE is read-only here.
     */
    public long getOrganizeId();

    public void setOrganizeId(long value);

    public long getParentOrganizeId();

    public String getOrganizeName();

    public String getCode();

    public String getShortName();

    public String getEnglishName();

    /**
     * MEMBER_NUM is read as a String, not a number, so any count arithmetic needs parsing first.
     */
    public String getMemberNum();

    public String getManagerName();

    public String getEmail();

    public String getPhoneId();

    public String getFaxId();

    public String getContactName();

    public String getContactBillId();

    public String getContactCardType();

    public String getContactCardId();

    public String getPostProvince();

    public String getPostCity();

    public String getPostAddress();

    public String getPostPostcod();

    public String getNotes();

    public String getOrgAddress();

    public String getPostcode();

    /**
     * COUNTY_ID is read as a long, the same type as the countyId that IDistrictInfo.getDist takes.
     */
    public long getCountyId();

    /**
     * CREATE_DATE can only be written here; reading it back needs get with S_CreateDate.
     */
    public void setCreateDate(Timestamp value);

    public long getState();

    public void setState(long value);
}
