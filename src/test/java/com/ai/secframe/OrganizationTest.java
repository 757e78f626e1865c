/*
 * Tests organisation maintenance through SysOrganizeAction, the organisation services, and several
 * tree and grid models. All of them run against rows the @BeforeClass method inserts once for the
 * class. That fixture has organisations 40001 to 40005, one staff member linked to two of them,
 * districts, and two role types, with one row of each kind set to state 0. This lets the tests
 * check that inactive rows are left out of trees, grids and queries. Tests that call services
 * directly set the session user through SessionManager and clear it in finally, so the tests after
 * them do not see that user.
 */
package com.ai.secframe;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.bo.orgmodel.SysOrganizeBean;
import com.ai.secframe.hn.bo.orgmodel.SysOrganizeExtBean;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOrganize;
import com.ai.secframe.web.orgmodel.SysOrganizeAction;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Organisations: maintain them, browse them as trees, org role types, districts and the organisation queries. */
public class OrganizationTest extends WebTestSupport
{
    /**
     * Prefix for every action call; callers append the action name and its parameters.
     */
    private static final String ACTION = "/business/com.ai.secframe.web.orgmodel.SysOrganizeAction?action=";

    /**
     * Region 40001 (under the root) with county 40002, its town 40003 and a deleted county 40004; a top
     * organisation 40005 of its own role type 40001; staff 40001 based (as admin) in 40002, also in 40003.
     */
    @BeforeClass
    public static void organisations() throws Exception
    {
        // STATE 0 marks the closed role type 40002, the deleted organisation 40004 and the old
        // district 40003, which tests expect to be left out. Organisations 40001 to 40004 use role
        // type 1; 40005 uses the new type 40001 and has parent -1, which places it at the top. The
        // staff relation to 40002 is the base and admin one; the one to 40003 is neither.
        sql("insert into SYS_ORG_ROLE_TYPE (ORG_ROLE_TYPE_ID, ORG_ROLE_TYPE_NAME, CODE, STATE) values (40001, 'T4 agency', 'T4AG', 1);"
            + "insert into SYS_ORG_ROLE_TYPE (ORG_ROLE_TYPE_ID, ORG_ROLE_TYPE_NAME, CODE, STATE) values (40002, 'T4 closed', 'T4CL', 0);"
            + "insert into SYS_ORGANIZE (ORGANIZE_ID, PARENT_ORGANIZE_ID, ORGANIZE_NAME, CODE, ORG_ROLE_TYPE_ID, STATE) values"
            + " (40001, 1, 'T4 region', 'T4R', 1, 1), (40002, 40001, 'T4 county', 'T4C', 1, 1), (40003, 40002, 'T4 town', 'T4T', 1, 1),"
            + " (40004, 40001, 'T4 gone', 'T4G', 1, 0), (40005, -1, 'T4 agency top', 'T4TOP', 40001, 1);"
            + "insert into SYS_STAFF (STAFF_ID, STAFF_NAME, DOMAIN_ID, STATE) values (40001, 'T4 STAFF', 1, 1);"
            + "insert into SYS_STAFF_ORG_RELAT (STAFF_ORG_RELAT_ID, STAFF_ID, ORGANIZE_ID, IS_BASE_ORG, IS_ADMIN_STAFF, DOMAIN_ID, STATE)"
            + " values (40001, 40001, 40002, 'Y', 'Y', 1, 1), (40002, 40001, 40003, 'N', 'N', 1, 1);"
            + "insert into BS_DISTRICT (DISTRICT_ID, DISTRICT_NAME, PARENT_DISTRICT_ID, REGION_ID, STATE) values"
            + " (40001, 'T4 city', 1, 'T4', 1), (40002, 'T4 borough', 40001, 'T4', 1), (40003, 'T4 old', 40001, 'T4', 0)");
    }

    /**
     * Wraps exactly one SysOrganizeBean row in <rows>; row("new", "<CODE>X</CODE>") gives a single
     * new-status row with that column.
     */
    private static String row(String status, String columns)
    {
        return "<rows><row class=\"com.ai.secframe.bo.orgmodel.SysOrganizeBean\" status=\"" + status + "\">" + columns + "</row></rows>";
    }

    @Test
    public void organisationIsCreatedModifiedAndDeletedWithItsLog() throws Exception
    {
        login("admin", "admin123");
        String saved = post(ACTION + "saveSysOrganize",
            row("new", "<PARENT_ORGANIZE_ID>40005</PARENT_ORGANIZE_ID><ORGANIZE_NAME>T4 new</ORGANIZE_NAME><CODE>T4NEW</CODE>"));
        // retVal 0 marks success; the reply is shown if it is not there.
        assertTrue(saved, saved.contains("<retVal>0</retVal>"));
        // Replacing the whole reply with the captured digits leaves only the new id. If org_id
        // were absent, the reply would come back unchanged and the next query would fail.
        String id = saved.replaceAll("(?s).*<org_id>(\\d+)</org_id>.*", "$1");
        assertEquals("1", value("select state from sys_organize where organize_id=" + id + " and code='T4NEW'"));
        // Creation writes an operate-log row for the record whose content says an organisation was
        // added.
        assertTrue(value("select content from sys_operate_log where record_id='" + id + "' and table_name_op='SYS_ORGANIZE'").contains("新增了组织"));

        assertTrue(post(ACTION + "saveSysOrganize", row("modified", "<ORGANIZE_ID>" + id
            + "</ORGANIZE_ID><PARENT_ORGANIZE_ID>40005</PARENT_ORGANIZE_ID><ORGANIZE_NAME>T4 renamed</ORGANIZE_NAME><CODE>T4NEW</CODE>"))
            .contains("<retVal>0</retVal>"));
        // getOrganize is called on a new action object directly, outside HTTP, and its first
        // element must carry the new name.
        assertEquals("T4 renamed", ((ISysOrganizeValue) new SysOrganizeAction().getOrganize(id)[0]).getOrganizeName());

        // A successful delete answers 1. A non-numeric id is answered with the number-format error
        // text, with its quotes escaped as &quot;.
        assertTrue(get(ACTION + "deleteOrganize&org_id=" + id).contains("<info>1</info>"));
        assertTrue(get(ACTION + "deleteOrganize&org_id=T4").contains("<info>For input string: &quot;T4&quot;</info>"));
        // Deletion sets state to 0 and keeps the row.
        assertEquals("0", value("select state from sys_organize where organize_id=" + id));
        // The modification and the deletion each add one log row, so two rows match.
        assertEquals("2", value("select count(*) from sys_operate_log where record_id='" + id + "' and content like '%组织,ORGANIZE_ID=%'"
            + " and (content like '%修改了组织%' or content like '%删除了组织%')"));
    }

    @Test
    public void deleteIsRefusedWhileStaffBelongOrWithoutAnIdAndCodesStayUnique() throws Exception
    {
        login("admin", "admin123");
        // 40002 still has staff 40001 linked to it, so the delete is refused with the staff-exists
        // message and the state stays 1.
        assertTrue(get(ACTION + "deleteOrganize&org_id=40002").contains("<info>对不起,该组织底下存在员工,不能删除!</info>"));
        assertEquals("1", value("select state from sys_organize where organize_id=40002"));
        // Without an org_id parameter the action answers -1.
        assertTrue(get(ACTION + "deleteOrganize").contains("<info>-1</info>"));
        // Code T4C already belongs to 40002, so the new row is refused with retVal -4 and the
        // duplicate-code message.
        String duplicate = post(ACTION + "saveSysOrganize", row("new", "<PARENT_ORGANIZE_ID>40001</PARENT_ORGANIZE_ID><CODE>T4C</CODE>"));
        assertTrue(duplicate, duplicate.contains("<retVal>-4</retVal><errorMsg>组织代码已存在,不能添加重复的组织代码</errorMsg>"));
    }

    @Test
    public void organisationWithItsExtensionIsSavedAndDeletedThroughTheService() throws Exception
    {
        // The service is called outside any HTTP request, so a user with id 1 and organisation 1
        // is set on SessionManager for the call and cleared in finally.
        UserInfoDefaultImpl user = new UserInfoDefaultImpl();
        user.setID(1);
        user.setOrgId(1);
        SessionManager.setUser(user);
        try
        {
            ISysOrganize service = (ISysOrganize) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize", ISysOrganize.class);
            SysOrganizeBean org = new SysOrganizeBean();
            org.set("PARENT_ORGANIZE_ID", new Long(40005));
            org.set("CODE", "T4EXT");
            SysOrganizeExtBean ext = new SysOrganizeExtBean();
            ext.set("ORG_LEV_ID", new Long(3));
            // After saving, the bean answers getOrganizeId with the new id, which both the
            // extension lookup and the delete use.
            service.saveSysOrganize(org, ext, null);
            com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo hn = (com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo)
                ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.OrgModelInfo");
            // The extension is read back through the hn OrgModelInfo service, and its level must
            // be the 3 set above.
            assertEquals(3, hn.getOrganizeExtByOrgId(org.getOrganizeId()).getOrgLevId());
            service.deleteOrganize(org.getOrganizeId(), null);
            // Deleting the organisation also sets its extension row to state 0.
            assertEquals("0", value("select state from sys_organize_ext where organize_id=" + org.getOrganizeId()));
        }
        finally
        {
            SessionManager.setUser(null);
        }
    }

    @Test
    public void organisationTreesLoadTheirLevels() throws Exception
    {
        login("admin", "admin123");
        // Labels take the form name|code. The regex checks that the region, then on the next line
        // the county, then on the line after that the town as a leaf are nested in that order; the
        // deleted 40004 must be absent.
        String whole = get("/tree?model=com.ai.secframe.web.orgmodel.SysOrgTreeModel&org_id=40001&getallnodes=true&level=0");
        assertTrue(whole, whole.matches("(?s).*label=\"T4 region\\|T4R\".*\n *<node [^>]*label=\"T4 county\\|T4C\".*\n *<node [^>]*label=\"T4 town\\|T4T\" [^>]*leaf=\"true\".*"));
        assertFalse(whole.contains("T4 gone"));
        // Level 1 of the code tree lists the top organisations: the head office and 40005, whose
        // parent is -1.
        String top = get("/tree?model=com.ai.secframe.web.orgmodel.SysOrgCodeTreeModel&level=1");
        assertTrue(top, top.contains("label=\"Head office|HQ\"") && top.contains("label=\"T4 agency top|T4TOP\""));
        String hn = get("/tree?model=com.ai.secframe.hn.web.orgmodel.SysOrgTreeModel&org_id=-1&level=all");
        assertTrue(hn, hn.matches("(?s).*label=\"T4 region\\|T4R\".*\n *<node [^>]*label=\"T4 county\\|T4C\".*"));
        // Opening node 40001 returns only its direct active children: the county, without its town
        // or the deleted 40004.
        String opened = get("/tree?model=com.ai.secframe.hn.web.orgmodel.SysOrgTreeModel&parent=40001&userObj=40001");
        assertTrue(opened, opened.contains("label=\"T4 county|T4C\"") && !opened.contains("T4 gone") && !opened.contains("T4 town"));
        String staff = get("/tree?model=com.ai.secframe.hn.web.orgmodel.OrgStaffTreeModel&level=all");
        assertTrue(staff, staff.contains("label=\"Head office|HQ\""));
        // For a new operator, level 1 shows only the root "organisation structure" node, userObj
        // -1, as a leaf.
        newOperator(40010, "T4OP");
        login("t4op", "admin123");
        assertTrue(get("/tree?model=com.ai.secframe.web.orgmodel.SysOrgTreeModel&level=1").contains("label=\"组织结构\" userObj=\"-1\" leaf=\"true\""));
    }

    @Test
    public void orgRoleTypeGridListsTheActiveTypes() throws Exception
    {
        login("admin", "admin123");
        // Only the active role type 40001 appears, with its id and name; the state-0 type 40002 is
        // left out.
        String grid = get("/grid?model=com.ai.secframe.web.sysmgr.SysOrganizeTypeModel");
        assertTrue(grid, grid.contains("<row><ORG_ROLE_TYPE_ID>40001</ORG_ROLE_TYPE_ID><ORG_ROLE_TYPE_NAME>T4 agency</ORG_ROLE_TYPE_NAME></row>"));
        assertFalse(grid.contains("T4 closed"));
    }

    @Test
    public void districtTreeNestsTheActiveDistricts() throws Exception
    {
        login("admin", "admin123");
        String tree = get("/tree?model=com.ai.secframe.hn.web.orgmodel.SysDistrictTreeModel&level=all");
        // The district tree nests the city under the province and the borough under the city, and
        // drops the state-0 district. Labels take the form name|region.
        assertTrue(tree, tree.matches("(?s).*label=\"Province\\|0\".*\n *<node [^>]*label=\"T4 city\\|T4\".*\n *<node [^>]*label=\"T4 borough\\|T4\".*"));
        assertFalse(tree.contains("T4 old"));
        // With district_id=40001, the answer is only the root "district structure" node, userObj
        // -1, as a leaf.
        assertTrue(get("/tree?model=com.ai.secframe.hn.web.orgmodel.SysDistrictTreeModel&district_id=40001&level=all")
            .contains("label=\"区域结构\" userObj=\"-1\" leaf=\"true\""));
    }

    private static long[] ids(IOrganizeValue[] values)
    {
        // The two ids overloads differ only in element type. Sorting lets tests compare against a
        // fixed array whatever order the service returns.
        long[] ids = new long[values.length];
        for (int i = 0; i < values.length; i++)
            ids[i] = values[i].getOrganizeId();
        Arrays.sort(ids);
        return ids;
    }

    private static long[] ids(ISysOrganizeValue[] values)
    {
        long[] ids = new long[values.length];
        for (int i = 0; i < values.length; i++)
            ids[i] = values[i].getOrganizeId();
        Arrays.sort(ids);
        return ids;
    }

    @Test
    public void organisationQueriesLeaveOutDeletedOrganisationsAndFollowTheStaffsLinks() throws Exception
    {
        IOrgModelInfo info = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        // The deleted 40004 is dropped even when it is asked for by id.
        assertTrue(Arrays.equals(new long[] {40001, 40002}, ids(info.getOrgsByOrgIds(new long[] {40001, 40002, 40004}, -1, 1))));
        // Only direct active children count: 40003 is a grandchild and 40004 is deleted.
        assertTrue(Arrays.equals(new long[] {40002}, ids(info.getChildOrgs(40001, -1, 1))));
        // Only the relation flagged IS_ADMIN_STAFF Y counts, so 40002; getAllOrgsByStaffId below
        // follows both of 40001's relations.
        assertTrue(Arrays.equals(new long[] {40002}, ids(info.getAdminOrgsByStaffId(40001, -1, 1))));
        assertTrue(Arrays.equals(new long[] {40002, 40003}, ids(info.getAllOrgsByStaffId(40001, -1, 1))));
        ISysOrganize organize = (ISysOrganize) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize");
        // Unlike getChildOrgs, this call keeps the deleted 40004.
        assertTrue(Arrays.equals(new long[] {40002, 40004}, ids(organize.getAllChildOrgsAndDeleted(40001))));
    }

    @Test
    public void lookupsWithoutAMatchAnswerNothing() throws Exception
    {
        IOrgModelInfo info = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        // An unknown staff id gives null. So does staff 40001 when 40001 is passed as the second
        // argument.
        assertNull(info.getBaseOrgByStaffId(40099, -1, 1));
        assertNull(info.getBaseOrgByStaffId(40001, 40001, 1));
        assertNull(info.getOrgTypeByOrgTypeId(40099, 1));
        // No match gives an empty array rather than null.
        assertEquals(0, info.getAllOrgsByStaffId(40099, -1, 1).length);
    }

    @Test
    public void staffSearchByCodeOrNameKeepsTheUsersCodeRule() throws Exception
    {
        newOperator(40011, "T4SEEK");
        UserInfoDefaultImpl user = new UserInfoDefaultImpl();
        user.setCode("ADMIN");
        // The session user has code ADMIN for the search calls and is cleared in finally.
        SessionManager.setUser(user);
        try
        {
            IOrgModelInfo info = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
            // Code T4SEEK exists, but combined with name NOBODY nothing matches. With every
            // criterion blank, the first result's code begins with A.
            assertEquals(0, info.getStaffByCodeOrName("T4SEEK", "NOBODY", "", 1).length);
            assertTrue(info.getStaffByCodeOrName("", "", "", 1)[0].getCode().startsWith("A"));
        }
        finally
        {
            SessionManager.setUser(null);
        }
    }
}
