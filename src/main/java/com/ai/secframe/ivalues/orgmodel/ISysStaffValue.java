/*
 * Describes a staff row as a keyed data structure: each S_ constant is a column name for the
 * generic get and set inherited from DataStructInterface, and the typed getters and setters read
 * and write the same fields. Some columns have only a setter here (English name, income level,
 * religion and others) and JOB_POSITION has only a getter, so the other side goes through the
 * generic accessors with the column constant. SysOrgModelExtImpl reads getStaffId and getState
 * when a staff member is saved.
 */
package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * A staff member (table SYS_STAFF, key STAFF_ID). STATE 1 is active, 0 deleted.
 */
public interface ISysStaffValue extends DataStructInterface
{
    /**
     * STAFF_ID is the key; syncStaff treats an id of zero or less as no staff member and skips it.
     */
    public static final String S_StaffId = "STAFF_ID";

    public static final String S_StaffName = "STAFF_NAME";

    public static final String S_ShortName = "SHORT_NAME";

    public static final String S_EnglishName = "ENGLISH_NAME";

    /**
     * GENDER, CARD_TYPE_ID, MARRY_STATUS, NATIONAL_TYPE, EDUCATION_LEVEL, INCOME_LEVEL and
     * POLITICS_FACE take long values in the accessors, so they hold numeric codes.
     */
    public static final String S_Gender = "GENDER";

    public static final String S_CardTypeId = "CARD_TYPE_ID";

    public static final String S_CardNo = "CARD_NO";

    /**
     * BIRTHDAY is held as a Timestamp, so it carries a time of day as well as the date.
     */
    public static final String S_Birthday = "BIRTHDAY";

    public static final String S_MarryStatus = "MARRY_STATUS";

    public static final String S_NationalType = "NATIONAL_TYPE";

    public static final String S_EducationLevel = "EDUCATION_LEVEL";

    public static final String S_IncomeLevel = "INCOME_LEVEL";

    public static final String S_PoliticsFace = "POLITICS_FACE";

    public static final String S_JobPosition = "JOB_POSITION";

    public static final String S_JobDesc = "JOB_DESC";

    public static final String S_JobCompany = "JOB_COMPANY";

    public static final String S_HomeTel = "HOME_TEL";

    public static final String S_OfficeTel = "OFFICE_TEL";

    public static final String S_BillId = "BILL_ID";

    public static final String S_Religion = "RELIGION";

    public static final String S_FamilyInfo = "FAMILY_INFO";

    public static final String S_CharacterDesc = "CHARACTER_DESC";

    /**
     * POSTCODE and SECURITY_ID are set as long values, not as text.
     */
    public static final String S_Postcode = "POSTCODE";

    public static final String S_Email = "EMAIL";

    public static final String S_SecurityId = "SECURITY_ID";

    public static final String S_CarNo = "CAR_NO";

    public static final String S_ContactAddress = "CONTACT_ADDRESS";

    public static final String S_Notes = "NOTES";

    public static final String S_State = "STATE";

    public long getStaffId();

    public void setStaffId(long value);

    public String getStaffName();

    public void setStaffName(String value);

    public String getShortName();

    public void setShortName(String value);

    public void setEnglishName(String value);

    public long getGender();

    public void setGender(long value);

    public long getCardTypeId();

    public void setCardTypeId(long value);

    public String getCardNo();

    public void setCardNo(String value);

    public Timestamp getBirthday();

    public void setBirthday(Timestamp value);

    public long getMarryStatus();

    public void setMarryStatus(long value);

    public long getNationalType();

    public void setNationalType(long value);

    public long getEducationLevel();

    public void setEducationLevel(long value);

    public void setIncomeLevel(long value);

    public long getPoliticsFace();

    public void setPoliticsFace(long value);

    public String getJobPosition();

    public String getJobDesc();

    public void setJobDesc(String value);

    public void setJobCompany(String value);

    public String getHomeTel();

    public void setHomeTel(String value);

    public String getOfficeTel();

    public void setOfficeTel(String value);

    public String getBillId();

    public void setBillId(String value);

    public void setReligion(long value);

    public void setFamilyInfo(String value);

    public void setCharacterDesc(String value);

    public void setPostcode(long value);

    public String getEmail();

    public void setEmail(String value);

    public void setSecurityId(long value);

    public void setCarNo(String value);

    public String getContactAddress();

    public void setContactAddress(String value);

    public String getNotes();

    public void setNotes(String value);

    /**
     * syncStaff copies state 0 as 0 and any other value as 1 into the staff member's operator
     * extension rows, so a state of 2 becomes 1.
     */
    public long getState();

    public void setState(long value);
}
