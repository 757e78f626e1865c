/* Stands in for the outside BOSS channel module (com.asiainfo.boss.channel), which is not available. */
package com.asiainfo.boss.channel.in.impl;

import com.ai.appframe2.common.ServiceManager;
import com.asiainfo.boss.channel.in.interfaces.IOtherForChannelISV;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/** Reads the active agent account with this number from AMS_AGENT_ACCT (a row without a region fits every region). */
public class OtherForChannelISVImpl implements IOtherForChannelISV
{
    public String[] queryAgentAcctInfo(String acctedNum, String regionId) throws Exception
    {
        Map p = new HashMap();
        p.put("bill_id", acctedNum == null ? null : acctedNum.trim());
        p.put("region_id", regionId);
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            ResultSet rs = ServiceManager.getDataStore().retrieve(conn,
                    "select ACCT_NAME, BILL_ID, PAY_TYPE from AMS_AGENT_ACCT where BILL_ID = :bill_id and STATE = 1"
                            + " and (REGION_ID = :region_id or REGION_ID is null) order by DONE_DATE desc", p);
            try
            {
                if (rs.next())
                    return new String[] {rs.getString(1), rs.getString(2), rs.getString(3)};
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            conn.close();
        }
        String msg = "代理账户不存在: " + acctedNum;
        // The caller shows getCause().getMessage(), so the message also travels as the cause.
        throw new Exception(msg, new Exception(msg));
    }
}
