/*
 * Exercises the function tree, the menu, role and grant actions over HTTP, and calls the function
 * service in-process. The class fixture builds an organisation, a station type, a station,
 * function 70001, role 70010 and five operators; only staff 70001 gets a grant of the station.
 * Tests log in as admin to make changes and as an operator, through menuOf, to read that
 * operator's menu. Because the fixture is shared, each test works on a different operator or on
 * its own ids. Assertions read the rows back with SQL.
 */
package com.ai.secframe;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;
import com.ai.secframe.web.sysmgr.AuthoriseAction;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Functions (menu items), roles, role grants to staff and the function queries of other modules. */
public class FunctionRoleTest extends WebTestSupport
{
    /**
     * Action URL prefixes; the action name follows, and any parameters are appended with &.
     */
    static final String FUNC = "/business/com.ai.secframe.web.sysmgr.SysFunctionDataModel?action=";
    static final String MENU = "/business/com.ai.secframe.hn.web.MenuTreeModel?action=";
    static final String ROLE = "/business/com.ai.secframe.web.sysmgr.SysRoleAction?action=";
    static final String GRANT = "/business/com.ai.secframe.web.sysmgr.AuthoriseAction?action=saveAuthorRole&staff_id=";
    static final String BATCH = "/business/com.ai.secframe.web.sysmgr.SysAuthoriseAction?action=saveBatchAuthorRole&authorpartyid=70000";
    /**
     * The whole function tree, with all levels loaded.
     */
    static final String FUNC_TREE = "/tree?model=com.ai.secframe.web.sysmgr.SysFunctionDataModel&loadAll=loadAll";
    /**
     * The logged-in user's own menu from root -1 through every level.
     */
    static final String MY_MENU = "/tree?model=com.ai.secframe.hn.web.MenuTreeModel&rootId=-1&level=all";

    /**
     * Organisation 70000 with station 70000 of station type 70000, which carries functions 1 and
     * 70001 (T7 fixed, view /t7/fixed). Staff 70001 (T7MENU) holds that station; role 70010 has the
     * station type; staff 70002-70005 have no grant of it.
     */
    @BeforeClass
    public static void fixture() throws Exception
    {
        // The station's validity window is wide enough to count as current on any run. The station
        // type carries functions 1 and 70001, and role 70010 is linked to that type with IS_AUTHOR
        // Y.
        sql("insert into SYS_ORGANIZE (ORGANIZE_ID, PARENT_ORGANIZE_ID, ORGANIZE_NAME, CODE, ORG_ROLE_TYPE_ID, DISTRICT_ID, DOMAIN_ID, STATE)"
            + " values (70000, 1, 'T7 org', 'T7ORG', 1, '1', 1, 1);"
            + "insert into SYS_STATION_TYPE (STATION_TYPE_ID, CODE, NAME, KIND_ID, DOMAIN_ID, STATE) values (70000, 'T7TYPE', 'T7 type', 1, 1, 1);"
            + "insert into SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)"
            + " values (70000, 'T7ST', 'T7 station', 70000, 70000, 1, 1, DATE '2000-01-01', DATE '2099-12-31');"
            + "insert into SYS_FUNCTION (FUNC_ID, PARENT_ID, FUNC_CODE, NAME, FUNC_LEVEL, FUN_SEQ, VIEWNAME, FUNC_TYPE, DOMAIN_ID, STATE)"
            + " values (70001, 1, 'T7_FIXED', 'T7 fixed', 1, 9, '/t7/fixed', 'H', 1, 1);"
            + "insert into SYS_STATIONTYPE_FUNC (STATIONTYPE_FUNC_RELAT_ID, STATION_TYPE_ID, FUNC_ID) values (70000, 70000, 1), (70001, 70000, 70001);"
            + "insert into SYS_ROLE (ROLE_ID, CODE, NAME) values (70010, 'T7R10', 'T7 granted role');"
            + "insert into SYS_ROLE_STATIONTYPE (ROLE_STATIONTYPE_RELAT_ID, ROLE_ID, STATION_TYPE_ID, IS_AUTHOR) values (70010, 70010, 70000, 'Y')");
        // Operators 70001 to 70005 with codes T7STAFF1 to T7STAFF5; tests later log in with these
        // codes in lower case.
        for (int i = 1; i <= 5; i++)
            newOperator(70000 + i, "T7STAFF" + i);
        // A direct station grant of type A for staff 70001 only; this is why t7staff1 sees the
        // station type's functions without holding any role.
        sql("insert into SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, AUTHOR_TYPE, AUTHOR_VALID_DATE, AUTHOR_EXPIRE_DATE, DOMAIN_ID, STATE)"
            + " values (70000, 70001, 70000, 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 1)");
    }

    /**
     * Wraps one bean row in the rows/row XML that the save actions read; the status attribute
     * tells the action how to apply the row.
     */
    static String row(String bean, String status, String cols)
    {
        return "<rows><row class=\"com.ai.secframe.bo.sysmgr." + bean + "\" status=\"" + status + "\">" + cols + "</row></rows>";
    }

    /**
     * Logging in replaces the admin session, so callers must log in as admin again before any
     * further admin action.
     */
    static String menuOf(String code) throws Exception
    {
        login(code, "admin123");
        return get(MY_MENU);
    }

    @Test
    public void functionIsAddedChangedAndDeletedInTheTreeAndTheMenu() throws Exception
    {
        login("admin", "admin123");
        // The new function is posted under 70001 with no sequence, domain or state; the next
        // assertion shows that the save sets all three to 1.
        assertTrue(post(FUNC + "saveSysFunction", row("SysFunctionBean", "new", "<PARENT_ID>70001</PARENT_ID><NAME>T7 new</NAME>"
            + "<FUNC_CODE>T7_NEW</FUNC_CODE><FUNC_TYPE>H</FUNC_TYPE><VIEWNAME>/t7/new</VIEWNAME>")).contains("<reVal>OK</reVal>"));
        String id = value("select func_id from sys_function where func_code='T7_NEW'");
        assertEquals("1/1/1", value("select fun_seq||'/'||domain_id||'/'||state from sys_function where func_id=" + id));
        String tree = get(FUNC_TREE);
        // The regex requires the new node to sit directly inside the T7 fixed node: that node's
        // other attributes, its closing >, whitespace, then a child node with the new id.
        assertTrue(tree, tree.matches("(?s).*label=\"T7 fixed\"[^>]*>\\s*<node [^>]*value=\"" + id + "\" label=\"T7 new\".*"));
        // Links the new function to the station type, so staff 70001 gets it through the station
        // grant, with its view name as userObj.
        sql("insert into SYS_STATIONTYPE_FUNC (STATIONTYPE_FUNC_RELAT_ID, STATION_TYPE_ID, FUNC_ID) values (70002, 70000, " + id + ")");
        assertTrue(menuOf("t7staff1").contains("label=\"T7 new\" userObj=\"/t7/new\""));

        login("admin", "admin123");
        // A modified row that holds only FUNC_ID and NAME, sent through the menu model action; the
        // parent, the sequence and the code must stay unchanged.
        assertTrue(post(MENU + "saveSysFunction", row("SysFunctionBean", "modified", "<FUNC_ID>" + id + "</FUNC_ID><NAME>T7 renamed</NAME>"))
            .contains("<reVal>OK</reVal>"));
        assertEquals("70001/1/T7_NEW", value("select parent_id||'/'||fun_seq||'/'||func_code from sys_function where func_id=" + id));
        assertTrue(get(FUNC_TREE).matches("(?s).*label=\"T7 fixed\"[^>]*>\\s*<node [^>]*label=\"T7 renamed\".*"));

        // The delete also sets the station-type link added above to state 0, so the function
        // leaves both the tree and the operator's menu.
        assertEquals("OK", get(FUNC + "deleteSysFunction&curid=" + id));
        assertEquals("0", value("select state from sys_stationtype_func where stationtype_func_relat_id=70002"));
        assertFalse(get(FUNC_TREE).contains("T7 renamed"));
        String menu = menuOf("t7staff1");
        assertTrue(menu, menu.contains("T7 fixed") && !menu.contains("T7 renamed"));
    }

    @Test
    public void functionRulesSiblingNamesChildrenAndBadIds() throws Exception
    {
        login("admin", "admin123");
        assertTrue(post(MENU + "saveSysFunction", row("SysFunctionBean", "new", "<PARENT_ID>1</PARENT_ID><NAME>T7 fixed</NAME>"))
            .contains("新增失败，该上级模块下已经有同名的子模块!"));
        // Function 1 has children, 70001 among them, so the delete is refused and its state stays
        // 1; with no curid the delete must not answer OK.
        assertEquals("该功能存在子功能，不能删除!", get(MENU + "deleteSysFunction&curid=1"));
        assertEquals("1", value("select state from sys_function where func_id=1"));
        assertFalse(get(FUNC + "deleteSysFunction").equals("OK"));
    }

    @Test
    public void roleIsCreatedChangedLinkedToStationTypesAndDeleted() throws Exception
    {
        login("admin", "admin123");
        // An empty id creates the role; the name is URL-encoded because it contains non-ASCII
        // characters.
        assertEquals("OK", get(ROLE + "saveSysRole&id=&name=" + enc("T7 角色") + "&code=T7R1&notes=n1&oper="));
        String id = value("select role_id from sys_role where code='T7R1'");
        // Sending the existing id updates the name and the notes; the save sets domain and state
        // to 1.
        assertEquals("OK", get(ROLE + "saveSysRole&id=" + id + "&name=T7+role&code=T7R1&notes=n2&oper="));
        assertEquals("T7 role/n2/1/1", value("select name||'/'||notes||'/'||domain_id||'/'||state from sys_role where role_id=" + id));

        String link = row("SysRoleStationTypeBean", "new", "<ROLE_ID>" + id + "</ROLE_ID><STATION_TYPE_ID>70000</STATION_TYPE_ID>");
        assertTrue(post(ROLE + "saveSysRoleStationType", link).contains("<retVal>OK</retVal>"));
        // Posting the same link a second time still leaves one active row.
        post(ROLE + "saveSysRoleStationType", link);
        assertEquals("1", value("select count(*) from sys_role_stationtype where state=1 and role_id=" + id));

        // oper=delete sets both the role and its station-type links to state 0.
        assertEquals("OK", get(ROLE + "saveSysRole&id=" + id + "&oper=delete"));
        assertEquals("0/0", value("select r.state||'/'||l.state from sys_role r, sys_role_stationtype l where l.role_id=r.role_id and r.role_id=" + id));
    }

    @Test
    public void roleIsInUseWhileAnActiveGrantHoldsIt() throws Exception
    {
        login("admin", "admin123");
        sql("insert into SYS_ROLE (ROLE_ID, CODE, NAME) values (70020, 'T7R20', 'T7 used role')");
        // The inserted grant has no STATE column, yet the check then reports the role as used;
        // setting the grant to 0 makes it unused again.
        assertTrue(get(ROLE + "checkSysRoleIsUsed&roleid=70020").contains("<info>0</info>"));
        sql("insert into SYS_STAFF_ROLE_AUTHOR (ROLE_AUTHOR_ID, STAFF_ID, ROLE_ID, ORGANIZE_ID) values (70020, 70004, 70020, 70000)");
        assertTrue(get(ROLE + "checkSysRoleIsUsed&roleid=70020").contains("<info>1</info>"));
        sql("update SYS_STAFF_ROLE_AUTHOR set STATE=0 where ROLE_AUTHOR_ID=70020");
        assertTrue(get(ROLE + "checkSysRoleIsUsed&roleid=70020").contains("<info>0</info>"));
    }

    @Test
    public void roleGrantYieldsDerivedStationGrantsAndTheRolesMenu() throws Exception
    {
        // Before the grant, staff 70002 has no station grant and so no T7 fixed entry.
        assertFalse(menuOf("t7staff2").contains("T7 fixed"));
        login("admin", "admin123");
        Map role = new HashMap();
        role.put("ROLE_ID", "70010");
        role.put("ROLE_NAME", "T7 granted role");
        // Called in-process with a null party; the list it returns must hold role 70010 under its
        // name.
        assertTrue(new AuthoriseAction().getRoleListByParty(null).contains(role));

        // Granting role 70010 in organisation 70000 derives a type B station grant on station
        // 70000. It takes IS_AUTHOR Y from the role's station-type link, has domain 1, and is tied
        // back to the grant through role_author_id.
        assertTrue(post(GRANT + "70002", row("SysStaffRoleAuthorBean", "new", "<ROLE_ID>70010</ROLE_ID><ORGANIZE_ID>70000</ORGANIZE_ID>"
            + "<AUTHOR_VALID_DATE>2000-01-01 00:00:00</AUTHOR_VALID_DATE><AUTHOR_EXPIRE_DATE>2099-01-01 00:00:00</AUTHOR_EXPIRE_DATE>"))
            .contains("<retVal>0</retVal>"));
        String grant = value("select role_author_id from sys_staff_role_author where staff_id=70002 and role_id=70010 and state=1");
        assertEquals("70002/70000/Y/1", value("select staff_id||'/'||station_id||'/'||is_author||'/'||domain_id from sys_author"
            + " where author_type='B' and state=1 and role_author_id=" + grant));
        // The derived grant alone gives staff 70002 the station type's menu entry.
        assertTrue(menuOf("t7staff2").contains("label=\"T7 fixed\" userObj=\"/t7/fixed\""));
    }

    @Test
    public void grantDatesBoundTheMenuAndDerivedGrantsFollowModifyAndDelete() throws Exception
    {
        login("admin", "admin123");
        String cols = "<ROLE_ID>70010</ROLE_ID><ORGANIZE_ID>70000</ORGANIZE_ID><AUTHOR_VALID_DATE>2000-01-01 00:00:00</AUTHOR_VALID_DATE>";
        post(GRANT + "70005", row("SysStaffRoleAuthorBean", "new", cols + "<AUTHOR_EXPIRE_DATE>2099-01-01 00:00:00</AUTHOR_EXPIRE_DATE>"));
        String grant = value("select role_author_id from sys_staff_role_author where staff_id=70005 and state=1");
        // The modify moves the expiry into the past. The derived grant takes the new expiry and
        // notes but keeps state 1, yet the menu drops the function, so the menu checks grant dates
        // as well as state.
        assertTrue(post(GRANT + "70005", row("SysStaffRoleAuthorBean", "modified", "<ROLE_AUTHOR_ID>" + grant + "</ROLE_AUTHOR_ID>" + cols
            + "<AUTHOR_EXPIRE_DATE>2001-01-01 00:00:00</AUTHOR_EXPIRE_DATE><NOTES>ended</NOTES>")).contains("<retVal>0</retVal>"));
        assertEquals("2001-01-01/ended/1", value("select to_char(author_expire_date,'yyyy-mm-dd')||'/'||notes||'/'||state from sys_author where role_author_id=" + grant));
        assertFalse(menuOf("t7staff5").contains("T7 fixed"));

        login("admin", "admin123");
        // Deleting sets both the grant and its derived station grant to state 0; deleting an
        // unknown grant id answers -2 with the update-failed message.
        assertTrue(post(GRANT + "70005", row("SysStaffRoleAuthorBean", "deleted", "<ROLE_AUTHOR_ID>" + grant + "</ROLE_AUTHOR_ID>"))
            .contains("<retVal>0</retVal>"));
        assertEquals("0/0", value("select m.state||'/'||a.state from sys_staff_role_author m, sys_author a where a.role_author_id=m.role_author_id and m.role_author_id=" + grant));
        assertTrue(post(GRANT + "70005", row("SysStaffRoleAuthorBean", "deleted", "<ROLE_AUTHOR_ID>79999</ROLE_AUTHOR_ID>")).contains("<retVal>-2</retVal><msg>更新失败</msg>"));
    }

    @Test
    public void batchRoleGrantGivesEachStaffTheRoleAndItsStations() throws Exception
    {
        login("admin", "admin123");
        String body = row("SysStaffRoleAuthorBean", "new", "<ROLE_ID>70010</ROLE_ID>");
        String dates = "&authorValidDate=" + enc("2000-01-01 00:00:00") + "&authorExpireDate=" + enc("2099-01-01 00:00:00");
        // selAuthorId holds staff ids split by @. The dates are URL-encoded because they contain a
        // space and colons. Each listed staff gets a grant and a derived type B grant with the
        // posted expiry.
        assertTrue(post(BATCH + dates + "&selAuthorId=70003@70004", body).contains("<retVal>0</retVal>"));
        for (String staff : new String[] {"70003", "70004"})
            assertEquals("70000/B/2099-01-01", value("select a.station_id||'/'||a.author_type||'/'||to_char(a.author_expire_date,'yyyy-mm-dd')"
                + " from sys_staff_role_author m, sys_author a where a.role_author_id=m.role_author_id and m.state=1 and a.state=1 and m.role_id=70010"
                + " and m.organize_id=70000 and m.staff_id=" + staff + " and a.staff_id=" + staff));
        assertTrue(menuOf("t7staff4").contains("label=\"T7 fixed\""));

        login("admin", "admin123");
        String count = value("select count(*) from sys_staff_role_author");
        // A second batch for staff 70004, this time with date-only values, answers -3; the
        // unchanged count shows that no grant row was added.
        assertTrue(post(BATCH + "&authorValidDate=2000-01-01&authorExpireDate=2099-01-01&selAuthorId=70004", body).contains("<retVal>-3</retVal>"));
        assertEquals(count, value("select count(*) from sys_staff_role_author"));
    }

    @Test
    public void functionQueriesFollowTheStaffsStationTypes() throws Exception
    {
        // Called in-process, without any log-in.
        ISysFunction service = (ISysFunction) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
        // The access map goes from view name to function id: staff 70001 reaches /t7/fixed through
        // its station, and staff 1 does not.
        assertEquals(new Long(70001), service.getStaffAccessByStaffId(70001).get("/t7/fixed"));
        assertFalse(service.getStaffAccessByStaffId(1).containsKey("/t7/fixed"));
        assertEquals("[1, 70001]", ids(service.getFunctionsByStationTypeId(70000, "H", 1)));
        // An inactive link (state 0) to function 121 is left out; in domain 2 the query finds
        // nothing.
        sql("insert into SYS_STATIONTYPE_FUNC (STATIONTYPE_FUNC_RELAT_ID, STATION_TYPE_ID, FUNC_ID, STATE) values (70009, 70000, 121, 0)");
        assertEquals("[1, 70001]", ids(service.getFunctionsByStationTypeId(70000, "H", 1)));
        assertEquals("[]", ids(service.getFunctionsByStationTypeId(70000, "H", 2)));
    }

    @Test
    public void aPermissionGrantAddsOnlyFunctionsOfTheMenusTypeAndDomain() throws Exception
    {
        // Function 70020 has type X and 70021 has domain 2. A permission on managed object 70020
        // reaches both through SYS_MO_OP, yet neither may show in the menu.
        sql("insert into SYS_FUNCTION (FUNC_ID, PARENT_ID, FUNC_CODE, NAME, FUNC_LEVEL, FUN_SEQ, FUNC_TYPE, DOMAIN_ID, STATE)"
            + " values (70020, 1, 'T7_TYPE', 'T7 other type', 1, 9, 'X', 1, 1), (70021, 1, 'T7_DOMAIN', 'T7 other domain', 1, 9, 'H', 2, 1);"
            + "insert into SYS_MO_OP (OPERATE_ID, MO_ID, FUNC_ID, NAME) values (70020, 70020, 70020, 't7'), (70021, 70020, 70021, 't7');"
            + "insert into SYS_PERMISSION (PERMISSION_ID, MO_ID, OPERATOR_NAME, STAFF_ID, STATE) values (70020, 70020, 't7', 70001, 1)");
        String menu = menuOf("t7staff1");
        assertTrue(menu, menu.contains("T7 fixed") && !menu.contains("T7 other"));
    }

    /**
     * Returns the sorted function ids as text, so the comparison ignores the service's order; an
     * empty array gives "[]".
     */
    static String ids(ISysFunctionValue[] values)
    {
        long[] ids = new long[values.length];
        for (int i = 0; i < values.length; i++)
            ids[i] = values[i].getFuncId();
        Arrays.sort(ids);
        return Arrays.toString(ids);
    }
}
