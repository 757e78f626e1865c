/* Stands in for the outside BOSS SMS platform module (com.asiainfo.boss.inter.boss30.smsflat), which is not available. */
package com.asiainfo.boss.inter.boss30.smsflat.service.impl;

import com.ai.appframe2.common.ServiceManager;
import com.asiainfo.boss.inter.boss30.smsflat.service.interfaces.ISmsFlatFSV;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/** Sends nothing: each SMS is recorded in SMS_SENT (BILL_ID, CONTENT, REGION_ID, SEND_DATE). */
public class SmsFlatFSVImpl implements ISmsFlatFSV
{
    public void do_offHandDownSms(String billId, String content, String port, String regionId, String srcType,
                                  Timestamp sendTime, String smsType, HashMap ext) throws Exception
    {
        if (billId == null || billId.trim().length() == 0)
            throw new Exception("SMS without a bill id");
        String text = content;
        if (ext != null && ext.get("MSG") != null)
            text = ext.get("MSG").toString();
        Map params = new HashMap();
        params.put("bill_id", billId.trim());
        params.put("content", text);
        params.put("region_id", regionId);
        params.put("send_date", sendTime != null ? sendTime : new Timestamp(System.currentTimeMillis()));
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            ServiceManager.getDataStore().execute(conn,
                    "insert into SMS_SENT (BILL_ID, CONTENT, REGION_ID, SEND_DATE) values (:bill_id, :content, :region_id, :send_date)", params);
        }
        finally
        {
            conn.close();
        }
    }
}
