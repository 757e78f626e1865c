/*
 * Tests managed-object (MO) maintenance through the SysMoMamageAction over HTTP, plus the
 * URL-permission and domain services behind it. Posted bodies are row markup: each row names a
 * bean class and a status (new, modified, deleted), and row builds them. mo posts one new SysMo
 * row and reads back its id by full name. The first test walks one directory and one MO through
 * creation, duplicate refusal, attribute and operation saving, tree browsing, operation deletion,
 * rename logging and the final delete. Each step relies on the rows the step before it left.
 */
package com.ai.secframe;

import com.ai.appframe2.privilege.IUrlPermissionSRV;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.service.moprivilege.impl.UrlPermissionImpl;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Managed-object directories, MOs with their attributes and operations, the URL lists they define, the user's domain. */
public class ManagedObjectTest extends WebTestSupport
{
    /**
     * Prefix for every action call; callers append the action name and any extra query parameters.
     */
    private static final String ACTION = "/business/com.ai.secframe.web.sysmgr.SysMoMamageAction?action=";

    /**
     * bo is a simple class name in com.ai.secframe.bo.sysmgr. For example, row("SysMo", "new",
     * "<NAME>x</NAME>") gives <row class="com.ai.secframe.bo.sysmgr.SysMo"
     * status="new"><NAME>x</NAME></row>.
     */
    private static String row(String bo, String status, String columns)
    {
        return "<row class=\"com.ai.secframe.bo.sysmgr." + bo + "\" status=\"" + status + "\">" + columns + "</row>";
    }

    /** Defines an MO (with a new directory when dir is null) through the action; returns its id. */
    private static String mo(String dir, String name, String fullName) throws Exception
    {
        // dir is written into DIR_ID as given, so callers pass a directory id or a number such as
        // 90000.
        post(ACTION + "saveMo", "<rows>" + row("SysMo", "new", "<DIR_ID>" + dir + "</DIR_ID><NAME>" + name + "</NAME><DIR_FULL_NAME>" + fullName
            + "</DIR_FULL_NAME>") + "</rows>");
        // The id is found by dir_full_name, so each caller gives a full name no other MO uses. The
        // refusal of duplicate full names checked in the first test keeps this lookup to one row.
        return value("select mo_id from sys_mo where dir_full_name='" + fullName + "'");
    }

    @Test
    public void directoriesAndMosWithAttributesAndOperationsAreSavedBrowsedAndDeleted() throws Exception
    {
        login("admin", "admin123");
        // With an empty body, each of these three actions must answer with an error element. The
        // negative lookahead rejects an error element whose text begins with the success message,
        // and (?s) lets .* cross newlines.
        for (String failing : new String[] {"saveSysDir", "saveMo", "delMoAndDir&dirValue=99999"})
            assertTrue(failing, post(ACTION + failing, "").matches("(?s).*<error>(?!保存成功).*"));
        String dirRow = "<rows>" + row("SysDirectory", "new", "<PARENT_ID>0</PARENT_ID><NAME>T9DIR</NAME>") + "</rows>";
        assertTrue(post(ACTION + "saveSysDir", dirRow).contains("保存成功！"));
        // Posting the same new directory row again is refused as a duplicate name.
        assertTrue(post(ACTION + "saveSysDir", dirRow).contains("存在相同的资源包名称!"));
        String dir = value("select dir_id from sys_directory where name='T9DIR'");
        String mo = mo(dir, "T9Order", "t9.dir.Order");
        // A second MO with the full name t9.dir.Order is refused as already existing, even under
        // another NAME.
        assertTrue(post(ACTION + "saveMo", "<rows>" + row("SysMo", "new", "<DIR_ID>" + dir + "</DIR_ID><NAME>T9Again</NAME><DIR_FULL_NAME>t9.dir.Order</DIR_FULL_NAME>")
            + "</rows>").contains("资源文件已经存在！"));

        // The save action takes the MO from the MO_ID parameter, so the attribute row and the two
        // operation rows carry no MO_ID of their own.
        post(ACTION + "save&MO_ID=" + mo, "<rows>" + row("SysMoAttr", "new", "<TITLE>ORGANIZE_ID</TITLE><ATTR_TYPE>Long</ATTR_TYPE>")
            + row("SysMoOp", "new", "<NAME>query</NAME><IS_QUERY>Y</IS_QUERY>") + row("SysMoOp", "new", "<NAME>modify</NAME><IS_QUERY>N</IS_QUERY>") + "</rows>");
        String modify = value("select operate_id from sys_mo_op where mo_id=" + mo + " and name='modify'");
        String tree = get("/tree?model=com.ai.secframe.web.sysmgr.DBTreeModelSysMo&level=all");
        // The regex checks nesting by layout. The directory node (userObj D) comes first; the next
        // line holds the MO node (M) whose value is its id; the line after holds the query
        // operation (O, leaf). An operation's value is the MO id followed by its name: for MO 42
        // that gives "42query", and modify appears later as "42modify".
        assertTrue(tree, tree.matches("(?s).*label=\"T9DIR\" userObj=\"D\".*\n *<node id=\"\\d+\" value=\"" + mo + "\" label=\"T9Order\" userObj=\"M\""
            + "[^\n]*>\n *<node id=\"\\d+\" value=\"" + mo + "query\" label=\"query\" userObj=\"O\" leaf=\"true\".*value=\"" + mo + "modify\".*"));
        // In the directory tree the MO itself is the leaf, flagged userObj Y.
        assertTrue(get("/tree?model=com.ai.secframe.web.sysmgr.DBTreeModelSysDir&level=all").contains("value=\"" + mo + "\" label=\"T9Order\" userObj=\"Y\" leaf=\"true\""));

        // A deleted row needs only its key, OPERATE_ID.
        post(ACTION + "save&MO_ID=" + mo, "<rows>" + row("SysMoOp", "deleted", "<OPERATE_ID>" + modify + "</OPERATE_ID>") + "</rows>");
        assertFalse(get("/tree?model=com.ai.secframe.web.sysmgr.DBTreeModelSysMo&level=all").contains(mo + "modify"));

        String dupMo = row("SysMo", "new", "<DIR_ID>" + dir + "</DIR_ID><NAME>T9Dup</NAME><DIR_FULL_NAME>t9.dir.Order</DIR_FULL_NAME>");
        // A batch that mixes a duplicate MO with a new attribute is refused as a whole. The count
        // of 0 confirms the T9DUP attribute was not stored.
        assertTrue(post(ACTION + "save&MO_ID=" + mo, "<rows>" + dupMo + row("SysMoAttr", "new", "<TITLE>T9DUP</TITLE>") + "</rows>").contains("资源文件已经存在！"));
        assertEquals("0", value("select count(*) from sys_mo_attr where title='T9DUP'"));
        String rename = "<rows>" + row("SysDirectory", "modified", "<DIR_ID>" + dir + "</DIR_ID><PARENT_ID>0</PARENT_ID><NAME>%s</NAME>") + "</rows>";
        // Saving the directory with its unchanged name succeeds. Only the rename to T9DIR2 that
        // follows is matched in the log, with operate_type 2 and content ending in the old-to-new
        // name change.
        assertTrue(post(ACTION + "saveSysDir", String.format(rename, "T9DIR")).contains("保存成功！"));
        post(ACTION + "saveSysDir", String.format(rename, "T9DIR2"));
        assertEquals("2", value("select operate_type from sys_operate_log where content like '%名称Name从T9DIR改为T9DIR2;'"));

        // Deleting with both dirValue and moId removes the directory, the MO, its attributes and
        // its operations. Each removed operation is logged with operate_type 3, as the query
        // operation's log row shows.
        post(ACTION + "delMoAndDir&dirValue=" + dir + "&moId=" + mo, "");
        assertEquals("1", value("select count(*) from sys_operate_log where operate_type=3 and content like '%MO_ID=" + mo + ";名称Name=query;%'"));
        assertNull(value("select dir_id from sys_directory where dir_id=" + dir));
        // The three counts are summed in one query on dual, so 0 means no row of the MO is left in
        // any of the three tables.
        assertEquals("0", value("select (select count(*) from sys_mo where mo_id=" + mo + ") + (select count(*) from sys_mo_attr where mo_id=" + mo
            + ") + (select count(*) from sys_mo_op where mo_id=" + mo + ") from dual"));
    }

    @Test
    public void urlListsAreThePropertiesOfTheUrlMoTypes() throws Exception
    {
        IUrlPermissionSRV urls = (IUrlPermissionSRV) ServiceFactory.getService("com.ai.secframe.service.moprivilege.UrlPermission");
        // At this point the call must throw with exactly this message; fail() turns a normal
        // return into a failure.
        try
        {
            urls.getAllUncheckUrls();
            fail();
        }
        catch (Exception e)
        {
            assertEquals("UNCHECK_URL_MO_FULLNAME is null!", e.getMessage());
        }
        login("admin", "admin123");
        // Each entry is a full MO name followed by two URLs. The URLs are stored as attribute
        // titles of a new MO of that name, with directory 90000.
        String[][] types = {{"com.ai.secframe.moprivilege.UnCheckUrl", "/login", "/LoginCheck"}, {"com.ai.secframe.moprivilege.PermissionUrl", "/tree", "/grid"}};
        for (String[] t : types)
            post(ACTION + "save&MO_ID=" + mo("90000", "T9Urls", t[0]), "<rows>" + row("SysMoAttr", "new", "<TITLE>" + t[1] + "</TITLE>")
                + row("SysMoAttr", "new", "<TITLE>" + t[2] + "</TITLE>") + "</rows>");
        // The unchecked URLs are the titles of the UnCheckUrl MO. Sorted, /LoginCheck comes before
        // /login, because upper case sorts first.
        String[] uncheck = urls.getAllUncheckUrls();
        Arrays.sort(uncheck);
        assertEquals("[/LoginCheck, /login]", Arrays.toString(uncheck));
        assertNotNull(((ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo"))
            .getManagerObjectType("com.ai.secframe.moprivilege.UnCheckUrl").getProperty("/login"));
        // A default user, with argument 1, gets the titles of the PermissionUrl MO.
        String[] valid = urls.getValidUrls(new UserInfoDefaultImpl(), 1);
        Arrays.sort(valid);
        assertEquals("[/grid, /tree]", Arrays.toString(valid));

        // main prints to System.out, so its output is caught in a buffer. The original stream is
        // restored in finally, even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            UrlPermissionImpl.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("/tree") && printed.toString().contains("/grid"));
    }

    @Test
    public void theUsersDomainIsRead() throws Exception
    {
        login("admin", "admin123");
        // The generic query grid is told which service and which query and count methods to call.
        // The count must be 1, and its row the default domain with id 1.
        String grid = get("/grid?model=com.ai.secframe.web.sysmgr.SysMgrQueryModelForService&implservice_name=com.ai.secframe.service.sysmgr.SysDomain"
            + "&implservice_querymethod=getSysDomainInfo&implservice_countmethod=qrySysDomainCount");
        assertTrue(grid, grid.contains("count=\"1\"") && grid.contains("<row><DOMAIN_ID>1</DOMAIN_ID><DOMAIN_NAME>Default domain</DOMAIN_NAME>"));
    }
}
