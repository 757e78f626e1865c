package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * IP / MAC binding of a staff member (table SYS_STAFF_IPMAC_BAND, key SYS_STAFF_IPMAC_BAND_ID,
 * staff in STAFF_ID); BAND_TYPE says which of IP and MAC is checked.
 */
public interface ISysStaffIpmacBandValue extends DataStructInterface
{
    public static final String S_SysStaffIpmacBandId = "SYS_STAFF_IPMAC_BAND_ID";

    public static final String S_BandType = "BAND_TYPE";

    public static final String S_Ip = "IP";

    public static final String S_Mac = "MAC";

    public static final String S_State = "STATE";

    public void setSysStaffIpmacBandId(long value);

    public long getBandType();

    public String getIp();

    public String getMac();

    public void setState(long value);
}
