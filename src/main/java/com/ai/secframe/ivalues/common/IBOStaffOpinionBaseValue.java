/*
 * Declares the typed row of table STAFF_OPINION_BASE. Each S_ constant is a column name, and each
 * accessor reads or writes that column on the underlying DataStructInterface row, so a setter here
 * changes the same value that get with the S_ name returns.
 */
package com.ai.secframe.ivalues.common;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * An opinion about a staff member (table STAFF_OPINION_BASE, key ID); STAFFID is the staff member,
 * OPTCODE who entered it.
 */
public interface IBOStaffOpinionBaseValue extends DataStructInterface
{
    public static final String S_Id = "ID";

    public static final String S_Staffid = "STAFFID";

    public static final String S_Optcode = "OPTCODE";

    public static final String S_State = "STATE";

    public static final String S_StateDate = "STATE_DATE";

    public static final String S_ValidDate = "VALID_DATE";

    public static final String S_ExpireDate = "EXPIRE_DATE";

    public static final String S_Remark = "REMARK";

    /**
     * ID, OPTCODE, STATE and STATE_DATE have setters but no getters here, so code that reads them
     * must call get with the S_ name.
     */
    public void setId(long value);

    public long getStaffid();

    public void setStaffid(long value);

    public void setOptcode(String value);

    public void setState(long value);

    public void setStateDate(Timestamp value);

    public Timestamp getValidDate();

    public void setValidDate(Timestamp value);

    public Timestamp getExpireDate();

    public void setExpireDate(Timestamp value);

    public String getRemark();

    public void setRemark(String value);
}
