/* Stands in for the outside BOSS account-management module (com.asiainfo.boss.ams), which is not available. */
package com.asiainfo.boss.ams.balance.service.impl;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.center.CenterFactory;
import com.asiainfo.boss.ams.balance.service.interfaces.IAgentConfigSV;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctUserValue;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctValue;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps agent accounts in AMS_AGENT_ACCT (ACCT_ID, BILL_ID, ACCT_NAME, REGION_ID, PAY_TYPE, STATE,
 * DONE_DATE), one per organisation (ACCT_ID = organisation id), and their key numbers in
 * AMS_AGENT_ACCT_USER (ACCT_ID, BILL_ID, STATE). STATE 1 = active, 0 = deleted.
 */
public class AgentConfigSVImpl implements IAgentConfigSV
{
    public void addAgentAcct(String payType, String keyNum, String acctedNum, String acctName, Long orgId, String remarks) throws Exception
    {
        if (orgId == null)
            throw new Exception("agent account without an organisation");
        if (keyNum == null || keyNum.trim().length() == 0)
            throw new Exception("agent account without a key number");
        Map p = new HashMap();
        p.put("acct_id", orgId);
        p.put("bill_id", acctedNum);
        p.put("acct_name", acctName);
        p.put("region_id", CenterFactory.getCenterInfo().getRegion());
        p.put("pay_type", payType);
        p.put("done_date", new Timestamp(System.currentTimeMillis()));
        p.put("key_num", keyNum.trim());
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            int n = ServiceManager.getDataStore().execute(conn,
                    "update AMS_AGENT_ACCT set BILL_ID = :bill_id, ACCT_NAME = :acct_name, REGION_ID = :region_id, PAY_TYPE = :pay_type, STATE = 1, DONE_DATE = :done_date where ACCT_ID = :acct_id", p);
            if (n == 0)
                ServiceManager.getDataStore().execute(conn,
                        "insert into AMS_AGENT_ACCT (ACCT_ID, BILL_ID, ACCT_NAME, REGION_ID, PAY_TYPE, STATE, DONE_DATE) values (:acct_id, :bill_id, :acct_name, :region_id, :pay_type, 1, :done_date)", p);
            n = ServiceManager.getDataStore().execute(conn,
                    "update AMS_AGENT_ACCT_USER set ACCT_ID = :acct_id, STATE = 1 where BILL_ID = :key_num", p);
            if (n == 0)
                ServiceManager.getDataStore().execute(conn,
                        "insert into AMS_AGENT_ACCT_USER (ACCT_ID, BILL_ID, STATE) values (:acct_id, :key_num, 1)", p);
        }
        finally
        {
            conn.close();
        }
    }

    public void delAgentAcct(String keyNum) throws Exception
    {
        Map p = new HashMap();
        p.put("key_num", keyNum == null ? null : keyNum.trim());
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            ServiceManager.getDataStore().execute(conn, "update AMS_AGENT_ACCT_USER set STATE = 0 where BILL_ID = :key_num", p);
        }
        finally
        {
            conn.close();
        }
    }

    public IBOAgentAcctValue[] getAgentAcctByOrgCode(Long orgId) throws Exception
    {
        Map p = new HashMap();
        p.put("acct_id", orgId);
        return (IBOAgentAcctValue[]) query(AgentAcct.class,
                "select * from AMS_AGENT_ACCT where ACCT_ID = :acct_id and STATE = 1", p);
    }

    public IBOAgentAcctUserValue[] getAgentKeyNumById(Long agentId) throws Exception
    {
        Map p = new HashMap();
        p.put("acct_id", agentId);
        return (IBOAgentAcctUserValue[]) query(AgentAcctUser.class,
                "select * from AMS_AGENT_ACCT_USER where ACCT_ID = :acct_id and STATE = 1 order by BILL_ID", p);
    }

    private static Object query(Class beanClass, String sql, Map params) throws Exception
    {
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            return ServiceManager.getDataStore().retrieve(conn, beanClass, null, sql, params);
        }
        finally
        {
            conn.close();
        }
    }

    public static class AgentAcct extends DataContainer implements IBOAgentAcctValue
    {
        public AgentAcct()
        {
        }
    }

    public static class AgentAcctUser extends DataContainer implements IBOAgentAcctUserValue
    {
        public AgentAcctUser()
        {
        }
    }
}
