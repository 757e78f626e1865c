package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 * A staff change queued for the ADC system (table BOSS2ADC_STAFF). STAFF_CODE is written with the
 * staff
 * id and replaced by the staff code when read; ORG_ID receives the base organisation's code.
 */
public interface IBoss2AdcStaffValue extends DataStructInterface
{
    public static final String S_StaffCode = "STAFF_CODE";

    public static final String S_OrgId = "ORG_ID";

    public static final String S_DoneDate = "DONE_DATE";

    public String getStaffCode();

    public void setStaffCode(String value);

    public void setOrgId(String value);

    public Timestamp getDoneDate();

    public void setDoneDate(Timestamp value);
}
