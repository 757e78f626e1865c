/*
 * Describes one operator account row as a DataStructInterface: the getters read the account id,
 * staff id, bill id, password, charge level, station type and state. Only the key, password and
 * state can be set.
 */
package com.ai.secframe.hn.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * An agent (recharge) account of a staff member (table SYS_OP_ACCT, key OP_ACCT_ID), found by BILL_ID;
 * PASSWORD is stored encoded.
 */
public interface ISysOpAcctValue extends DataStructInterface
{
    public static final String S_OpAcctId = "OP_ACCT_ID";

    public static final String S_StaffId = "STAFF_ID";

    public static final String S_BillId = "BILL_ID";

    public static final String S_Password = "PASSWORD";

    /**
     * getChrgLvl answers this level as a String, not as a number.
     */
    public static final String S_ChrgLvl = "CHRG_LVL";

    /**
     * A long id; getStationTypeId reads it.
     */
    public static final String S_StationTypeId = "STATION_TYPE_ID";

    public static final String S_State = "STATE";

    public long getOpAcctId();

    public void setOpAcctId(long value);

    public long getStaffId();

    public String getBillId();

    public String getPassword();

    /**
     * Writes the password column as a String.
     */
    public void setPassword(String value);

    public String getChrgLvl();

    public long getStationTypeId();

    public long getState();

    public void setState(long value);
}
