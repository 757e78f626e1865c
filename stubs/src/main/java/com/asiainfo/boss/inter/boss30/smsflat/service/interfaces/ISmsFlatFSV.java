/* Stands in for the outside BOSS SMS platform module (com.asiainfo.boss.inter.boss30.smsflat), which is not available. */
package com.asiainfo.boss.inter.boss30.smsflat.service.interfaces;

import java.sql.Timestamp;
import java.util.HashMap;

public interface ISmsFlatFSV
{
    /**
     * Sends one SMS. The text is ext.get("MSG") when given, else content (the caller passes an
     * operation code there).
     */
    public void do_offHandDownSms(String billId, String content, String port, String regionId, String srcType,
                                  Timestamp sendTime, String smsType, HashMap ext) throws Exception;
}
