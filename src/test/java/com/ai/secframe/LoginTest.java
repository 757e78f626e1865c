/*
 * Exercises login, logout, password change and the menu against the running web application and
 * its database. Each test logs in over HTTP or through the ISysLogin service, then checks the
 * reply text and the rows left in sys_login_log and sys_operator. Later requests act on the
 * operator of the login made just before them, since the session carried by cookies ties them
 * together, so a login must come first. Each test that locks, changes or logs out an operator
 * creates its own (9001 to 9005), which leaves admin's password, lock flag and log rows as they
 * were for the other tests.
 */
package com.ai.secframe;

import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.service.orgmodel.impl.OrgModelInfoImpl;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import org.junit.Test;

import java.net.CookieHandler;
import java.net.CookieManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in, log out, change one's password and see one's menu, from the program's start. */
public class LoginTest extends WebTestSupport
{
    @Test
    public void loginCarriesTheUsersOrganisationAndWritesTheLoginLog() throws Exception
    {
        // The HTTP login must succeed first. The service call below then logs admin in a second
        // time with session id S-LOGIN, and the last query uses that id to pick out this second
        // log row.
        assertTrue(login("admin", "admin123").contains("<login success=\"true\"><code>ADMIN</code>"));
        ISysLogin service = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
        // The returned user carries LOGIN_LOG_ID, the key of the log row this call wrote, which
        // the final query combines with the session id passed last.
        UserInfoInterface user = service.loginIn("admin", "admin123", 0, 1, null, "127.0.0.1", "S-LOGIN");
        assertEquals(1, user.getOrgId());
        assertEquals(1, user.getDomainId());
        assertEquals(1, user.getID());
        assertEquals("1", user.get("DISTRICT_ID"));
        // State 1 marks an open login row. The logout test shows the same column turning to 0.
        assertEquals("1", value("select state from sys_login_log where log_id=" + user.get("LOGIN_LOG_ID") + " and session_id='S-LOGIN'"));
    }

    @Test
    public void wrongPasswordAndUnknownCodeAreRefusedAndTheAllowedTriesLock() throws Exception
    {
        newOperator(9001, "T2LOCK");
        // The first wrong try goes through login(). The loop then expects the tries counter in the
        // reply to read 2, 3 and 4 for the next three tries, so the fifth wrong try is the one
        // that locks the operator.
        login("t2lock", "wrong");
        for (int i = 2; i < 5; i++)
            assertTrue(get("/login?code=t2lock&password=wrong").contains("<message>密码错误</message><tries>" + i + "</tries>"));
        assertTrue(get("/login?code=t2lock&password=wrong").contains("密码错误，用户已被锁定！"));
        assertEquals("Y", value("select lock_flag from sys_operator where operator_id=9001"));
        // Once lock_flag is Y, even the right password is refused with "user locked". An unknown
        // code gets "user does not exist".
        assertTrue(login("t2lock", "admin123").contains("<message>用户被锁定</message>"));
        assertTrue(login("nobody", "admin123").contains("<message>用户不存在</message>"));
    }

    @Test
    public void logoutClosesTheLoginLogRow() throws Exception
    {
        newOperator(9002, "T2OUT");
        assertTrue(login("t2out", "admin123").contains("success=\"true\""));
        assertEquals("1", value("select state from sys_login_log where staff_code='t2out'"));
        get("/business/com.ai.secframe.hn.web.SecFrameAction?action=loginOut");
        // The loginOut request above reuses the session cookie from the login, so it closes this
        // operator's row: state goes from 1 to 0 and logout_date is filled in.
        assertEquals("0", value("select state from sys_login_log where staff_code='t2out'"));
        assertNotNull(value("select logout_date from sys_login_log where staff_code='t2out'"));
    }

    @Test
    public void changedPasswordIsStoredAsDigestAndOnlyTheNewOneLogsIn() throws Exception
    {
        newOperator(9003, "T2PWD");
        login("t2pwd", "admin123");
        // Each change applies to t2pwd, logged in just above. A wrong old password is refused, and
        // reusing admin123 is refused as matching one of the last three passwords; only secret99
        // is accepted.
        assertTrue(get("/login?action=changePassword&oldPassword=wrong&newPassword=secret99").contains("原密码错误"));
        assertTrue(get("/login?action=changePassword&oldPassword=admin123&newPassword=admin123").contains("新密码和前3次修改的密码一致"));
        assertTrue(get("/login?action=changePassword&oldPassword=admin123&newPassword=secret99").contains("success=\"true\""));
        // The stored column must equal U.e applied to the new password, not the plain text.
        assertEquals(U.e("secret99"), value("select password from sys_operator where operator_id=9003"));
        assertTrue(login("t2pwd", "admin123").contains("<message>密码错误</message>"));
        assertTrue(login("t2pwd", "secret99").contains("success=\"true\""));
    }

    @Test
    public void menuShowsTheGrantedFunctionsInOrder() throws Exception
    {
        login("admin", "admin123");
        // The whole tree comes back as one text, and order is checked by indexOf positions.
        // Organisations must be found (index above 0) before Staff, and Data permissions after
        // Staff; the tree is shown if the check fails.
        String tree = get("/tree?model=com.ai.secframe.hn.web.MenuTreeModel&rootId=-1&level=all");
        int organisations = tree.indexOf("label=\"Organisations\"");
        int staff = tree.indexOf("label=\"Staff\"");
        assertTrue(tree, organisations > 0 && staff > organisations);
        assertTrue(tree.indexOf("label=\"Data permissions\"") > staff);
    }

    @Test
    public void aTokenLogInIsClosedByEitherLogOut() throws Exception
    {
        newOperator(9004, "T2TOKEN");
        for (String out : new String[] {"/business/com.ai.secframe.hn.web.SecFrameAction?action=loginOut", "/login?action=logout"})
        {
            // A fresh CookieManager for each pass gives each round its own session, so the second
            // logout path acts only on the login made in its own round.
            CookieHandler.setDefault(new CookieManager());
            get("/business/com.ai.secframe.hn.web.SecFrameAction?action=getSecCode&bossForCspSecurityCoder="
                + enc(new Security().getEnCode("00|T2TOKEN|R|" + System.currentTimeMillis())));
            // The getSecCode request carries an encoded token "00|T2TOKEN|R|<now>" and must leave
            // exactly one open row for T2TOKEN. Each of the two logout paths must then bring that
            // count back to 0.
            assertEquals("1", value("select count(*) from sys_login_log where staff_code='T2TOKEN' and state=1"));
            String answer = get(out);
            // A server failure shows up in the body as an HTTP ERROR 500 page, so the reply is
            // checked for it and shown if it appears.
            assertTrue(answer, !answer.contains("HTTP ERROR 500"));
            assertEquals("0", value("select count(*) from sys_login_log where staff_code='T2TOKEN' and state=1"));
        }
    }

    @Test
    public void aLogInWithoutALoginLogRowIsTakenOffTheOnlineListAtLogOut() throws Exception
    {
        newOperator(9005, "T2NOLOG");
        ISysLogin service = (ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin", ISysLogin.class);
        // This loginIn passes no session id. loginOut must still remove operator 9005 from the
        // static online map, whose keys are operator ids held as Long.
        service.loginOut(service.loginIn("t2nolog", "admin123", 0, 1));
        assertTrue(!OrgModelInfoImpl.m_loginUserHashMap.containsKey(new Long(9005)));
    }
}
