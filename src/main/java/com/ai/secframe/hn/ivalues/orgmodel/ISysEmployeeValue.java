/*
 * Describes one employee row as a DataStructInterface: the S_ constants name its columns and the
 * getters read them. Personal categories come back as long codes and the birthday as a Timestamp.
 * EMPLOYEE_ID and STATE are the only columns with setters.
 */
package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * An employee (table SYS_EMPLOYEE, key EMPLOYEE_ID); the personal fields match those of SYS_STAFF.
 */
public interface ISysEmployeeValue extends DataStructInterface
{
    /**
     * The key column; setEmployeeId is how a caller assigns it before a save.
     */
    public static final String S_EmployeeId = "EMPLOYEE_ID";

    public static final String S_StaffName = "STAFF_NAME";

    public static final String S_ShortName = "SHORT_NAME";

    public static final String S_EnglishName = "ENGLISH_NAME";

    public static final String S_Gender = "GENDER";

    /**
     * Read as a long code by getCardTypeId, while CARD_NO beside it is text.
     */
    public static final String S_CardTypeId = "CARD_TYPE_ID";

    public static final String S_CardNo = "CARD_NO";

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
     * getPostcode reads this column as a long, not as text.
     */
    public static final String S_Postcode = "POSTCODE";

    public static final String S_Email = "EMAIL";

    public static final String S_SecurityId = "SECURITY_ID";

    public static final String S_CarNo = "CAR_NO";

    public static final String S_ContactAddress = "CONTACT_ADDRESS";

    public static final String S_Notes = "NOTES";

    /**
     * Besides EMPLOYEE_ID, the only column this interface lets a caller change, through setState.
     */
    public static final String S_State = "STATE";

    public long getEmployeeId();

    public void setEmployeeId(long value);

    public String getStaffName();

    public String getShortName();

    public String getEnglishName();

    /**
     * Gender, like marriage status, nationality, education, income, politics and religion below,
     * is read as a numeric code rather than text.
     */
    public long getGender();

    public long getCardTypeId();

    public String getCardNo();

    /**
     * A java.sql.Timestamp, so the value carries a time of day as well as the date.
     */
    public Timestamp getBirthday();

    public long getMarryStatus();

    public long getNationalType();

    public long getEducationLevel();

    public long getIncomeLevel();

    public long getPoliticsFace();

    public String getJobPosition();

    public String getJobDesc();

    public String getJobCompany();

    public String getHomeTel();

    public String getOfficeTel();

    public String getBillId();

    public long getReligion();

    public String getFamilyInfo();

    public String getCharacterDesc();

    /**
     * Postcode is numeric here while the telephone numbers around it are Strings.
     */
    public long getPostcode();

    public String getEmail();

    public long getSecurityId();

    public String getCarNo();

    public String getContactAddress();

    public String getNotes();

    public long getState();

    /**
     * The only field setter apart from setEmployeeId; every other personal field is read-only
     * through this interface.
     */
    public void setState(long value);
}
