/*
 * Exercises the regional org-model service directly and through web endpoints: organisation and
 * org-type lookups, the LoginCheck servlet, token log-in through getSecCode, password change,
 * operator accounts, station types and moving organisations in the tree. regionalData runs once
 * per class and builds a small city with a hall, a shop and a department, plus a district, org
 * types, an operator account, an agent and two business rooms. Tests that log in over HTTP share
 * the cookie session from login. The test that moves organisations puts them back afterwards, so
 * the other tests still see the tree they expect.
 */
package com.ai.secframe;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.hn.service.pubapi.interfaces.ISysLogin;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The regional (hn) org-model service, the code-and-password check, the token log-in, password change and org-type tree. */
public class RegionalOrgModelTest extends WebTestSupport
{
    /**
     * Shared prefix for organisation inserts; every value tuple appended to it must give these
     * nine columns in this order.
     */
    private static final String ORG = "insert into sys_organize (organize_id, parent_organize_id, organize_name, code, org_role_type_id, district_id, county_id, domain_id, state) values ";

    /**
     * Looks the service up afresh on every call, using the key in ConstHn.SYS_ORGANIZE_IMPL.
     */
    private static IOrgModelInfo service()
    {
        return (IOrgModelInfo) ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL);
    }

    /** City 30010 (district 30001, region T3R) with hall 30011 and shop 30012; department 30013 without district; T3A works in the hall. */
    @BeforeClass
    public static void regionalData() throws Exception
    {
        // Creates operator T3A first, so that the update of sys_staff_org_relat and the inserts
        // for staff 30001 below have a staff to refer to.
        newOperator(30001, "T3A");
        sql("insert into bs_district (district_id, district_name, parent_district_id, region_id, state) values (30001,'T3 district',1,'T3R',1);"
            + "insert into sys_org_role_type (org_role_type_id, org_role_type_name, code, parent_type_id, domain_id, state) values (30001,'T3 city','T3CITY',1,1,1);"
            + "insert into sys_org_role_type (org_role_type_id, org_role_type_name, code, parent_type_id, domain_id, state) values (30002,'T3 county','T3COUNTY',30001,1,1);"
            + ORG + "(30010,1,'T3 City','T3CITY',30001,'30001',-1,1,1);" + ORG + "(30011,30010,'T3 Hall','T3HALL',30001,null,-1,1,1);"
            + ORG + "(30012,30010,'T3 Shop','T3SHOP',30001,null,-1,1,1);" + ORG + "(30013,1,'T3 Dept','T3DEPT',1,null,-1,1,1);"
            + "insert into sys_organize_ext (organize_id, internet_flag, state) values (30010,1,1);"
            + "update sys_staff_org_relat set organize_id=30011 where staff_id=30001;"
            + "insert into sys_author (author_id, staff_id, station_id, author_type, is_author, domain_id, state) values (30001,30001,1,'A','Y',1,1);"
            + "insert into sys_op_acct (op_acct_id, staff_id, bill_id, password, chrg_lvl, station_type_id, state) values (30001,30001,'T3BILL1','" + U.e("acct1") + "','2',1,1);"
            + "insert into agent_info (agent_num, mobile_number, org_code, station_type_code, state) values ('T3AG1','13900030001','T3HALL','T3ST',1);"
            + "insert into busi_room (busi_room_id, busi_room_name, region_code, is_real, state) values (30001,'T3 room','T3R',1,1);"
            + "insert into busi_room (busi_room_id, busi_room_name, region_code, is_real, state) values (30002,'T3 virtual','T3R',0,1)");
    }

    /** LoginCheck answers in GBK. */
    private static String loginCheck(String query) throws Exception
    {
        // Reads the LoginCheck answer as GBK text, so the Chinese replies compare equal to the
        // literals in the tests.
        try (Scanner in = new Scanner(new URL(base + "/LoginCheck?" + query).openStream(), "GBK"))
        {
            // The \A delimiter makes the whole stream a single token; an empty body has no token
            // and gives "".
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    private static String token(String answer)
    {
        // (?s) lets the pattern span line breaks. The greedy leading .* makes it capture the last
        // retVal element, and if there is no retVal the answer comes back unchanged.
        return answer.replaceAll("(?s).*<retVal>(.*)</retVal>.*", "$1");
    }

    @Test
    public void loginCheckAnswersSuccessWrongPasswordUnknownCodeAndLocked() throws Exception
    {
        // The code is sent in lower case, yet it matches the operator created as T3A; the extra
        // mac parameter does not change the answer.
        assertEquals("SUCCESS", loginCheck("user_code=t3a&user_password=admin123&mac=00-11"));
        assertEquals("密码错误", loginCheck("user_code=t3a&user_password=wrong"));
        assertEquals("用户不存在", loginCheck("user_code=t3nobody&user_password=admin123"));
        // Creates a separate operator here so that locking it leaves T3A usable by the other
        // tests.
        newOperator(30003, "T3LOCKED");
        sql("update sys_operator set lock_flag='Y' where operator_id=30003");
        assertEquals("用户被锁定", loginCheck("user_code=t3locked&user_password=admin123"));
    }

    @Test
    public void tokenFromGetSecCodeLogsTheUserInThroughTheFilter() throws Exception
    {
        login("t3a", "admin123");
        // getSecCode returns a token in retVal; getRealStr turns it back into the plain string
        // checked below.
        String t = token(get("/business/com.ai.secframe.hn.web.SecFrameAction?action=getSecCode"));
        assertTrue(new Security().getRealStr(t).startsWith("00|T3A|R|"));
        // A fresh CookieManager drops the session cookie from the earlier login, so the next
        // request can be authenticated only by the token.
        CookieHandler.setDefault(new CookieManager());
        get("/business/com.ai.secframe.hn.web.SecFrameAction?action=getSecCode&bossForCspSecurityCoder=" + enc(t));
        // the session now carries T3A without the token
        String again = token(get("/business/com.ai.secframe.hn.web.SecFrameAction?action=getSecCode"));
        assertTrue(new Security().getRealStr(again).startsWith("00|T3A|R|"));
    }

    @Test
    public void forgedOrExpiredTokenIsRefused() throws Exception
    {
        // Builds tokens the same way the server does: one is altered in a single character at
        // index 20, the other is stamped one hour (3600 * 1000 ms) in the past.
        String good = new Security().getEnCode("00|T3A|R|" + System.currentTimeMillis());
        String forged = good.substring(0, 20) + (good.charAt(20) == 'A' ? 'B' : 'A') + good.substring(21);
        String expired = new Security().getEnCode("00|T3A|R|" + (System.currentTimeMillis() - 3600 * 1000L));
        for (String t : new String[] {forged, expired})
        {
            // Each attempt starts with no cookies, so a refused token cannot fall back on an
            // earlier session.
            CookieHandler.setDefault(new CookieManager());
            String answer = get("/business/com.ai.secframe.hn.web.SecFrameAction?action=getSecCode&bossForCspSecurityCoder=" + enc(t));
            // A refused token ends in an HTTP 500 page and never reaches the action, so the answer
            // holds no retVal.
            assertTrue(answer, answer.contains("HTTP ERROR 500") && !answer.contains("<retVal>"));
        }
    }

    @Test
    public void passwordChangeChecksTheOldOneAndClearsTheAlert() throws Exception
    {
        newOperator(30002, "T3PWD");
        // With the alert set, the login answer carries CHANGE_PASS instead of a plain success.
        sql("update sys_operator_ext set alert_change_password=1 where operator_id=30002");
        assertTrue(login("t3pwd", "admin123").contains("<message>CHANGE_PASS</message>"));
        String action = "/business/com.ai.secframe.web.orgmodel.SysOperatorAction?action=setSysOperatorPasswordByCode&code=t3pwd";
        // A wrong old password leaves both the password and the alert unchanged, and answers
        // retVal -1.
        assertTrue(get(action + "&old=wrong&password=t3new123").contains("<retVal>-1</retVal><msg>密码重置失败，原密码错误</msg>"));
        assertTrue(get(action + "&old=admin123&password=t3new123").contains("<retVal>1</retVal>"));
        // A successful change clears the alert, which is why the log-in at the end succeeds.
        assertEquals("0", value("select alert_change_password from sys_operator_ext where operator_id=30002"));
        assertTrue(service().checkUserPassword("t3pwd", "t3new123"));
        assertFalse(service().checkUserPassword("t3pwd", "admin123"));
        assertTrue(login("t3pwd", "t3new123").contains("success=\"true\""));
    }

    @Test
    public void orgTypeTreeShowsTheTypesBelowEachParent() throws Exception
    {
        login("t3a", "admin123");
        String tree = get("/tree?model=com.ai.secframe.hn.web.orgmodel.OrgTypeTreeModel&level=all");
        // The expected text includes the exact node ids, nesting and indentation of the tree
        // output, so any other org type ordered before the city would shift these ids.
        assertTrue(tree, tree.contains("<node id=\"3\" value=\"30001\" label=\"T3 city\" leaf=\"false\" checked=\"false\">\n"
            + "        <node id=\"4\" value=\"30002\" label=\"T3 county\" leaf=\"true\""));
    }

    @Test
    public void organisationQueries() throws Exception
    {
        IOrgModelInfo s = service();
        assertEquals("T3HALL", s.getOrgByOrgId(30011).getCode());
        assertEquals(30011, s.getOrgByOrgCode("T3HALL").getOrganizeId());
        assertEquals("T3 Hall", s.getOrgValueByCode("T3HALL").get("ORGANIZE_NAME"));
        // The city 30010 has two direct children, the hall and the shop.
        assertEquals(2, s.getChildOrgs(30010).length);
        IOrganizeValue[] brothers = s.getBrotherOrgs(30001, 0);
        // Only the shop comes back; the hall is left out of its own siblings.
        assertTrue(brothers.length == 1 && brothers[0].getOrganizeId() == 30012);
        assertEquals(2, s.getAllChildOrgs(30010, false).length);
        // With true the organisation itself is included and comes first, ahead of its descendants.
        assertEquals(30010, s.getAllChildOrgs(30010, true)[0].getOrganizeId());
        HashMap p = new HashMap();
        p.put("code", "T3%");
        // In CODE desc order the T3 codes rank SHOP, HALL, DEPT, CITY; starting at row 2 the page
        // begins with HALL, then DEPT.
        IOrganizeValue[] page = s.querySysOrganize(null, "CODE like :code", p, 2, 2, true, new String[] {"CODE desc"});
        assertEquals("T3HALL", page[0].getCode());
        assertEquals("T3DEPT", page[1].getCode());
        ISysOrganizeValue[] line = s.getOrgRelatLine(30011);
        // The line runs from the root down: 1, then city 30010, then hall 30011.
        assertEquals(3, line.length);
        assertEquals(1, line[0].getOrganizeId());
        assertEquals(30010, s.getOrgRelatLineLevel(30011, 2).getOrganizeId());
        // Level 4 lies beyond the three-element line, so the answer is null.
        assertNull(s.getOrgRelatLineLevel(30011, 4));
        assertEquals(1, s.getProvinceOrgId());
        // Only the city has a sys_organize_ext row with internet_flag 1; the hall has none.
        assertTrue(s.isInternet(30010, 0));
        assertFalse(s.isInternet(30011, 0));
        DataContainer parents = s.getStaffParentOrgsInfo(30001);
        // Staff 30001 works in the hall, so its parents are the root and the city, joined with a
        // comma.
        assertEquals("1,30010", parents.get("PARENT_ORG_IDS"));
        assertEquals("T3HALL", parents.get("ORG_CODE"));
    }

    @Test
    public void orgTypeQueries() throws Exception
    {
        assertEquals(30002, service().getOrgTypeByParent("30001", 1)[0].getOrgRoleTypeId());
        assertEquals(30001, service().getOrgTypeByCode("T3CITY", 1).getOrgRoleTypeId());
        assertEquals("T3 county", service().getOrgTypeById(30002, 1).getOrgRoleTypeName());
        assertNull(service().getOrgTypeByCode("T3NONE", 1));
    }

    @Test
    public void passwordAndAgentAccountChecks() throws Exception
    {
        IOrgModelInfo s = service();
        assertTrue(s.checkUserPassword("t3a", "admin123"));
        assertFalse(s.checkUserPassword("t3nobody", "admin123"));
        // The stored password is the U.e value of "acct1"; the check is given the plain "acct1".
        assertTrue(s.checkSysOpAcct("T3BILL1", 30001L, "acct1"));
        assertFalse(s.checkSysOpAcct("T3BILL1", 30001L, "wrong"));
        assertTrue(s.checkSysOpAcct("T3BILL1", "30001", "acct1"));
        assertTrue(s.checkSysOpAcct("T3BILL1", "t3a"));
        assertFalse(s.checkSysOpAcct("T3BILL1", "admin"));
        assertTrue(s.checkSysOpAcct("T3BILL1"));
        assertFalse(s.checkSysOpAcct("T3NOBILL"));
        // chrg_lvl is stored as the text '2'; a staff id without an account for this bill gives
        // -1.
        assertEquals(2, s.getSysOpAcctChrgLvl("T3BILL1", 30001));
        assertEquals(-1, s.getSysOpAcctChrgLvl("T3BILL1", 1));
        assertEquals("T3A", s.login("t3a", 1L).getCode());
        HashMap rsp = new HashMap();
        assertEquals("SUCCESS", s.login("t3a", "admin123", rsp, 1L));
        // assertEquals compares objects here, so ORG_ID must be a Long; an Integer 30011 would
        // fail.
        assertEquals(30011L, rsp.get("ORG_ID"));
    }

    @Test
    public void regionDistrictAgentAndRoomLookups() throws Exception
    {
        IOrgModelInfo s = service();
        // The hall has no district of its own, yet gets T3R, which only the city's district
        // carries.
        assertEquals("T3R", s.getRegionCodeByOrgId(30011));
        // The department has no district anywhere up its line, so the answer is "0".
        assertEquals("0", s.getRegionCodeByOrgId(30013));
        assertEquals(30010, s.getOrgsByRealRegionCode("T3R")[0].getOrganizeId());
        assertEquals(30010, s.getOrgByRealRegionId("T3R").getOrganizeId());
        String twoLevel = java.util.Arrays.toString(s.getOrgsTwoLvlNotCity());
        // Both T3DEPT and T3CITY hang directly under the root, but the city is excluded.
        assertTrue(twoLevel.contains("T3DEPT") && !twoLevel.contains("T3CITY"));
        assertEquals("T3R", s.getDistrictInfoByDistrictId("30001").get("REGION_ID"));
        assertEquals("13900030001", s.getAgentInfoByNum("T3AG1").get("MOBILE_NUMBER"));
        assertEquals("T3AG1", s.getAgentInfoByMobileNumber("13900030001").get("AGENT_NUM"));
        // The agent belongs to org code T3HALL, so asking with HQ finds nothing.
        assertNull(s.getAgentInfoByMobileNumberAndOrgCode("13900030001", "HQ"));
        DataContainer[] rooms = s.getRealBusiRoom("T3R");
        // Only the room with is_real 1 is returned; the virtual room is left out.
        assertTrue(rooms.length == 1 && "T3 room".equals(rooms[0].get("BUSI_ROOM_NAME")));
    }

    @Test
    public void stationTypesAndOperationRights() throws Exception
    {
        IOrgModelInfo s = service();
        assertEquals("SECFRAME_ADMIN", s.getStationTypeCodeByStaffId(30001)[0].getCode());
        // An agent number gives the station type code stored in agent_info, while a bill id gives
        // the station type of the operator account.
        assertEquals("[T3ST]", s.getStationTypeCodeByNum("T3AG1").toString());
        assertEquals("[SECFRAME_ADMIN]", s.getStationTypeCodeByNum("T3BILL1").toString());
        assertTrue(s.getOptPopedomByStaffIdAndOptCode("SECFRAME_STAFF", null, "H", 30001));
        assertFalse(s.getOptPopedomByStaffIdAndOptCode("T3NOFUNC", null, null, "T3A", 30001));
        assertTrue(s.checkBusiPerm("SECFRAME_STAFF", "t3a"));
        // Of the two function ids asked for, one function comes back.
        assertEquals(1, s.getFunctionsByStaffIdAndFuncIds(30001, new long[] {112, 30999}).length);
        assertTrue(s.getOptPopedomByBillId("T3BILL1", 1).length > 0);
    }

    @Test
    public void orgTreeChangeAndEmployeeRename() throws Exception
    {
        IOrgModelInfo s = service();
        // changeOrgTree runs with T3A as the session user; the finally block clears it, whatever
        // the outcome.
        SessionManager.setUser(((ISysLogin) ServiceFactory.getService(ConstHn.SYS_LOGIN_IMPL)).loginIn("t3a", 1L));
        try
        {
            s.changeOrgTree(30012, 30011);
            assertEquals("30011", value("select parent_organize_id from sys_organize where organize_id=30012"));
            try
            {
                // The city cannot be moved below the shop, which is its own child.
                s.changeOrgTree(30010, 30012);
                throw new AssertionError("moved below its own child");
            }
            catch (Exception e)
            {
                assertEquals("不能把组织挂到它的下级组织下面", e.getMessage());
            }
            // Puts the shop back under the city, so organisationQueries still finds two children
            // and one sibling whatever the test order.
            s.changeOrgTree(30012, 30010);
            newOperator(30004, "T3REN");
            s.chgEmployeeAcct("t3ren", "T3 Renamed", "T3 Other", null);
            assertEquals("T3 Renamed/T3 Other", value("select staff_name||'/'||english_name from sys_staff where staff_id=30004"));
        }
        finally
        {
            SessionManager.setUser(null);
        }
    }
}
