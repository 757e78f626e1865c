/*
 * Drives the operator-account web action over HTTP through the WebTestSupport helpers and reads
 * the saved rows back with SQL. A class-level fixture creates organisation 60001 and the operator
 * T6ACCOUNT. Each test logs in as admin before it calls the action, then saves accounts through
 * the private save helper. The fixture is shared, so each test uses its own bill numbers and the
 * tests do not depend on their run order.
 */
package com.ai.secframe;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Agent (recharge) accounts of an operator, and the log-in with such an account. */
public class AgentAccountTest extends WebTestSupport
{
    /**
     * The action name and its parameters are appended to this prefix.
     */
    private static final String ACTION = "/business/com.ai.secframe.hn.web.orgmodel.SysOpAcctAction?action=";

    @BeforeClass
    public static void organisationAndStaff() throws Exception
    {
        sql("insert into sys_organize (organize_id, parent_organize_id, organize_name, code, org_role_type_id, district_id, domain_id, state)"
            + " values (60001, 1, 'T6 agent', 'T6AGENT', 1, '1', 1, 1)");
        // This is the operator whose code prefixes the agent log-in; the log-in test expects its
        // id 60001 back.
        newOperator(60001, "T6ACCOUNT");
    }

    /**
     * Posts a new SysOpAcctBean row for staff 60001. The charge level goes both in the query and
     * in the row. acctedNum and acctedPw name the linked account and its password, which the save
     * checks. Returns the action's XML answer.
     */
    private static String save(String billId, String password, String chrgLvl, String opyType, String acctedNum, String acctedPw)
        throws Exception
    {
        return post(ACTION + "saveSysOpAcct&handle_type=create&orgId=60001&chrgLvl=" + chrgLvl + "&opyType=" + opyType
            + "&acctedNum=" + acctedNum + "&acctedPw=" + acctedPw,
            "<rows><row class=\"com.ai.secframe.hn.bo.orgmodel.SysOpAcctBean\" status=\"new\"><STAFF_ID>60001</STAFF_ID>"
                + "<BILL_ID>" + billId + "</BILL_ID><PASSWORD>" + password + "</PASSWORD><CHRG_LVL>" + chrgLvl
                + "</CHRG_LVL><STATION_TYPE_ID>1</STATION_TYPE_ID></row></rows>");
    }

    @Test
    public void accountsAreSavedWithTheirAgentAccountAndDeleted() throws Exception
    {
        login("admin", "admin123");
        assertTrue(get(ACTION + "getOrgName&orgId=60001").contains("<orgName>T6 agent</orgName>"));
        // Without orgId, both queries answer with the number-parse failure text instead of a
        // result.
        assertTrue(get(ACTION + "getOrgName").contains("<info>Cannot parse null string"));
        assertTrue(get(ACTION + "queryAgentAcctInfo").contains("<info>Cannot parse null string"));
        // a super user's account (type 2) needs no linked account; an operator's is checked against it
        assertTrue(save("13960000001", "super1", "2", "2", "13960000000", "").contains("<retVal>添加,13960000001</retVal>"));
        // An operator account (type 1) linked to 13960000001 and saved with that account's
        // password; the save also writes an active ams_agent_acct_user row with acct_id 60001.
        String r = save("13960000002", "op2", "1", "1", "13960000001", "super1");
        assertTrue(r, r.contains("<retVal>添加,13960000002</retVal>"));
        assertEquals("1", value("select state from ams_agent_acct_user where bill_id='13960000002' and acct_id=60001"));
        String info = get(ACTION + "queryAgentAcctInfo&orgId=60001&acctedNum=13960000001");
        assertTrue(info, info.contains("<accName>T6 agent</accName><accNum>13960000001</accNum><opyType>1</opyType>"));

        String id = value("select op_acct_id from sys_op_acct where bill_id='13960000002'");
        // The delete sets state 0 and keeps the row. It writes a type 3 operation log and also
        // deactivates the agent user row.
        assertTrue(get(ACTION + "deleteSysOpAcct&orgId=60001&acct_id=" + id).contains("<info>1</info>"));
        assertEquals("0", value("select state from sys_op_acct where op_acct_id=" + id));
        assertTrue(value("select content from sys_operate_log where operate_type=3 and record_id='" + id + "'").contains("删除了代销商"));
        assertEquals("0", value("select state from ams_agent_acct_user where bill_id='13960000002'"));
    }

    @Test
    public void aRechargeNumberIsSavedOnceAndOnlyWithTheLinkedAccountsPassword() throws Exception
    {
        login("admin", "admin123");
        save("13960000011", "super1", "2", "2", "13960000010", "");
        // A wrong linked password is refused. The right one saves the account. Saving the same
        // bill id again is refused, so one row remains.
        assertTrue(save("13960000012", "op", "1", "1", "13960000011", "wrong").contains("<retVal>挂靠号码,密码校验失败!13960000012</retVal>"));
        assertTrue(save("13960000012", "op", "1", "1", "13960000011", "super1").contains("<retVal>添加,13960000012</retVal>"));
        assertTrue(save("13960000012", "op", "1", "1", "13960000011", "super1").contains("<retVal>该充值号码已经存在!13960000012</retVal>"));
        assertEquals("1", value("select count(*) from sys_op_acct where bill_id='13960000012'"));
        // charge level 3 only saves the posted change
        String id = value("select op_acct_id from sys_op_acct where bill_id='13960000012'");
        String r = post(ACTION + "saveSysOpAcct&chrgLvl=3", "<rows><row class=\"com.ai.secframe.hn.bo.orgmodel.SysOpAcctBean\" status=\"modified\">"
            + "<OP_ACCT_ID>" + id + "</OP_ACCT_ID><BILL_ID>13960000012</BILL_ID><CHRG_LVL>3</CHRG_LVL></row></rows>");
        assertTrue(r, r.contains("<retVal>修改,13960000012</retVal>"));
        assertEquals("3", value("select chrg_lvl from sys_op_acct where op_acct_id=" + id));
    }

    @Test
    public void anOperatorLogsInWithAnAgentAccountAndItsPassword() throws Exception
    {
        login("admin", "admin123");
        save("13960000021", "acct21", "2", "2", "13960000020", "");
        // The log-in name is the operator code, then @, then the agent bill id; the password is
        // the agent account's own password.
        String r = login("T6ACCOUNT@13960000021", "acct21");
        assertTrue(r, r.contains("success=\"true\""));
        ISysLogin service = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
        // Calls the login service in-process to read the user: ACCT_BILL_ID carries the agent bill
        // id and getID is the owning staff's id.
        UserInfoInterface user = service.loginIn("T6ACCOUNT@13960000021", "acct21", 0, 1, null, "127.0.0.1", "S-T6ACCT");
        assertEquals("13960000021", user.get("ACCT_BILL_ID"));
        assertEquals(60001, user.getID());
        // The operator's own password is refused for the agent log-in.
        r = login("T6ACCOUNT@13960000021", "admin123");
        assertTrue(r, r.contains("密码错误"));
    }
}
