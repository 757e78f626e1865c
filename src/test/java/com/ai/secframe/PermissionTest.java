/*
 * Tests data-permission rules on MOs through PrivilegeAction and the ISecFrameMoSecurity service.
 * @BeforeClass inserts a station type, a station, an authorisation tying staff 90011 to that
 * station, and two MOs, t9.Order (90001) and t9.Rule (90005), each with an ORGANIZE_ID attribute
 * and some operations. It then clears the MO type cache and keeps the service and three users in
 * static fields. rule inserts permission rows on t9.Order straight into the table, and org wraps
 * an organisation id as the object being checked. Permission rows carry one owner: a staff member,
 * a station or a station type.
 */
package com.ai.secframe;

import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.ivalues.sysmgr.IQrySysPermissionValue;
import com.ai.secframe.service.moprivilege.interfaces.ISecFrameMoSecurity;
import com.ai.secframe.service.sysmgr.interfaces.IPrivilege;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Data-permission rules on managed objects: defining them, and checking a user's permission. */
public class PermissionTest extends WebTestSupport
{
    private static final String ACTION = "/business/com.ai.secframe.web.sysmgr.PrivilegeAction?action=";

    private static ISecFrameMoSecurity security;

    /** A (90010) has no station; B (90011) holds station 90020 of type 90030 in organisation 1; C (90012) has nothing. */
    private static UserInfoInterface a, b, c;

    @BeforeClass
    public static void rows() throws Exception
    {
        // The sys_author row gives staff 90011 station 90020, and through it station type 90030
        // and organisation 1.
        sql("insert into sys_station_type (station_type_id, code, name) values (90030, 'T9TYPE', 'T9 type');"
            + "insert into sys_station (station_id, code, name, organize_id, station_type_id) values (90020, 'T9ST', 'T9 station', 1, 90030);"
            + "insert into sys_author (author_id, staff_id, station_id, author_type, author_valid_date, author_expire_date, domain_id, state)"
            + " values (90020, 90011, 90020, 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 1)");
        // Each entry is an MO id, its full name, and its operations as "name,isQuery" pairs
        // separated by semicolons.
        for (Object[] mo : new Object[][] {{90001, "t9.Order", "modify,N;approve,N;query,Y"}, {90005, "t9.Rule", "edit,N"}})
        {
            // Every MO is placed in directory 90000, and its one attribute, ORGANIZE_ID, takes the
            // MO's own id.
            sql("insert into sys_mo (mo_id, dir_id, name, dir_full_name) values (" + mo[0] + ", 90000, 'T9', '" + mo[1] + "');"
                + "insert into sys_mo_attr (attr_id, mo_id, title, attr_type) values (" + mo[0] + ", " + mo[0] + ", 'ORGANIZE_ID', 'Long')");
            String[] ops = ((String) mo[2]).split(";");
            for (int i = 0; i < ops.length; i++)
                sql("insert into sys_mo_op (operate_id, mo_id, name, is_query) values (" + ((Integer) mo[0] + i) + ", " + mo[0] + ", '"
                    + ops[i].split(",")[0] + "', '" + ops[i].split(",")[1] + "')");
        }
        ((ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo")).clearManagerObjectTypeCache();
        security = (ISecFrameMoSecurity) ServiceFactory.getService("com.ai.secframe.service.moprivilege.SecFrameMoSecurity");
        // The last argument is the organisation set on the user object: 5 for A and C, 7 for B,
        // although B's station lies in organisation 1.
        a = user(90010, "T9A", 5);
        b = user(90011, "T9B", 7);
        c = user(90012, "T9C", 5);
    }

    private static UserInfoInterface user(long id, String code, long org) throws Exception
    {
        // Creates the operator rows for the id and code; the returned object is a separate
        // in-memory user in domain 1.
        newOperator(id, code);
        UserInfoDefaultImpl u = new UserInfoDefaultImpl();
        u.setID(id);
        u.setCode(code);
        u.setOrgId(org);
        u.setDomainId(1);
        return u;
    }

    private static ManagerObject org(final long id)
    {
        // get answers the id only for ORGANIZE_ID and null for every other name, so rules can test
        // nothing else on it.
        return new ManagerObject()
        {
            public Object get(String name)
            {
                return "ORGANIZE_ID".equals(name) ? Long.valueOf(id) : null;
            }
        };
    }

    private static void rule(long id, String op, String owner, long ownerId, String condition) throws Exception
    {
        // owner is a column name (staff_id, station_id or station_type_id) and ownerId its value;
        // a null condition is written as SQL null. For example, rule(90005, "query", "station_id",
        // 90020, null) inserts values (90005, 90001, 'query', 90020, null, 'ORGANIZE_ID', 1).
        sql("insert into sys_permission (permission_id, mo_id, operator_name, " + owner + ", condition, propertys, state) values (" + id
            + ", 90001, '" + op + "', " + ownerId + ", " + (condition == null ? "null" : "'" + condition + "'") + ", 'ORGANIZE_ID', 1)");
        // clearAllHistoryObj runs after every direct insert, before any check uses the new rule.
        security.clearAllHistoryObj();
    }

    @Test
    public void aRuleSavedThroughTheActionTakesEffectAtOnceAndIsEditedAndDeleted() throws Exception
    {
        login("admin", "admin123");
        // B cannot edit t9.Rule before any rule exists.
        assertFalse(security.checkPermission("t9.Rule", "edit", b, org(1)));
        // dealType 1 creates a rule for station 90020, and the check after it passes without any
        // cache clearing.
        post(ACTION + "save&type=station&id=90020&moId=90005&moOper=edit&dealType=1", "");
        String id = value("select permission_id from sys_permission where mo_id=90005 and station_id=90020 and state=1");
        assertTrue(security.checkPermission("t9.Rule", "edit", b, org(1)));

        // dealType 2 edits the rule, adding an encoded condition ORGANIZE_ID = 2, so organisation
        // 1 is now refused and 2 granted.
        post(ACTION + "save&type=station&moId=90005&dealType=2&permissionId=" + id + "&moCon=" + enc("ORGANIZE_ID = 2") + "&moPro=ORGANIZE_ID", "");
        assertTrue(get(ACTION + "queryStaffInfo&permissionId=" + id).contains("\"opName\":\"edit\",\"propertys\":\"ORGANIZE_ID\""));
        assertFalse(security.checkPermission("t9.Rule", "edit", b, org(1)));
        assertTrue(security.checkPermission("t9.Rule", "edit", b, org(2)));

        // dealType 3 removes the row itself, not just its state.
        post(ACTION + "save&type=station&moId=90005&dealType=3&permissionId=" + id, "");
        assertNull(value("select permission_id from sys_permission where permission_id=" + id));
        assertFalse(security.checkPermission("t9.Rule", "edit", b, org(2)));
    }

    @Test
    public void pickersListOperationsVariablesStaffStationsAndStationTypes() throws Exception
    {
        login("admin", "admin123");
        // For MO 90005 the reply lists its operations, then a $ separator, then its attributes.
        assertEquals(",edit$,ORGANIZE_ID", get(ACTION + "querySysMoOp&moName=90005"));
        // Station variables are offered for stations only, and station-type variables for station
        // types.
        assertFalse(get(ACTION + "queryGlobalVar&queryType=staff").contains("Station$OrganizeId"));
        assertTrue(get(ACTION + "queryGlobalVar&queryType=station").contains("Station$OrganizeId"));
        assertTrue(get(ACTION + "queryGlobalVar&queryType=stationtype").contains("StationType$OrganizeIdsString"));
        assertTrue(get(ACTION + "queryExtendBo").contains("com.ai.secframe.bo.sysmgr.SysPermission"));
        // Staff of organisation 1 include B, shown with its code in brackets.
        assertTrue(get(ACTION + "qrySysStaff&orgId=1").contains("{\"staffId\":\"90011\",\"staffName\":\"ADMIN[T9B]\"}"));
        newOperator(90013, "T9D");
        // Operator 90013 is moved to organisation 90098 and deactivated, so that organisation
        // lists no staff.
        sql("update sys_staff_org_relat set organize_id=90098, state=0 where staff_id=90013;update sys_staff set state=0 where staff_id=90013");
        assertEquals("{\"Staff\":[]}", get(ACTION + "qrySysStaff&orgId=90098"));
        assertTrue(get(ACTION + "qrySysStation&orgId=1").contains("{\"stationId\":\"90020\",\"stationName\":\"T9 station\"}"));
        // An organisation without stations answers NO.
        assertEquals("NO", get(ACTION + "qrySysStation&orgId=90099"));
        // A search by typeId 9003 and name T9 must find type 90030.
        assertTrue(get(ACTION + "qrySysStationType&typeId=9003&typeName=T9").contains("{\"statTypeId\":\"90030\",\"statTypeName\":\"T9 type\"}"));
    }

    @Test
    public void aRuleOfTheUserOrOfOneOfHisStationsOrStationTypesGrantsAndNoneRefuses() throws Exception
    {
        // A's rule grants modify where ORGANIZE_ID is A's own 5. B is granted modify on
        // organisation 1 through its station's organisation, and approve on 1 through its station
        // type, whose station lies in 1. C owns no rule and is refused.
        rule(90001, "modify", "staff_id", 90010, "ORGANIZE_ID = User$OrganizeId");
        rule(90002, "modify", "station_id", 90020, "ORGANIZE_ID = Station$OrganizeId");
        rule(90003, "approve", "station_type_id", 90030, "ORGANIZE_ID in (StationType$OrganizeIdsString)");
        assertTrue(security.checkPermission("t9.Order", "modify", a, org(5)));
        assertFalse(security.checkPermission("t9.Order", "modify", a, org(1)));
        assertTrue(security.checkPermission("t9.Order", "modify", b, org(1)));
        // B's own organisation 7 plays no part, since it has no staff rule, so organisation 5 is
        // refused.
        assertFalse(security.checkPermission("t9.Order", "modify", b, org(5)));
        assertTrue(security.checkPermission("t9.Order", "approve", b, org(1)));
        assertFalse(security.checkPermission("t9.Order", "approve", b, org(2)));
        assertFalse(security.checkPermission("t9.Order", "modify", c, org(5)));

        // With a null object, B's operations are those it has any rule for. With org(5), A keeps
        // only modify, and C gets an empty array.
        String[] names = security.getOperatorNames("t9.Order", b, null);
        Arrays.sort(names);
        assertEquals("[approve, modify]", Arrays.toString(names));
        assertEquals("[modify]", Arrays.toString(security.getOperatorNames("t9.Order", a, org(5))));
        assertEquals(0, security.getOperatorNames("t9.Order", c, null).length);

        // A manager point for t9.Order modify makes that operation need checking while approve
        // does not.
        sql("insert into sys_manager_point (manager_point_id, manager_object, operator_name, domain_id) values (90001, 't9.Order', 'modify', 1)");
        assertTrue(security.isNeedPermissionCheck("t9.Order", "modify", a));
        assertFalse(security.isNeedPermissionCheck("t9.Order", "approve", a));
    }

    @Test
    public void queryConditionFillsInTheUsersVariablesAndABlankRuleLiftsTheLimit() throws Exception
    {
        rule(90004, "query", "staff_id", 90010, "ORGANIZE_ID = User$OrganizeId or OP_CODE = User$Code");
        rule(90005, "query", "station_id", 90020, null);
        QueryCondition q = security.getQueryCondition("t9.Order", a, "query");
        // User$OrganizeId is written into the condition as the number 5, while User$Code becomes
        // the bound parameter Permission_1 holding T9A. The spacing inside the parentheses is part
        // of the expected text.
        assertEquals("( ORGANIZE_ID = 5 or OP_CODE = :Permission_1   )", q.getCondition());
        assertEquals("T9A", q.getParameters().get("Permission_1"));
        assertEquals("[ORGANIZE_ID]", q.getPropertyNameList().toString());
        // B's rule has no condition, so its query condition is empty and sets no limit.
        assertEquals("", security.getQueryCondition("t9.Order", b, "query").getCondition());
        // C has no query rule and gets the missing-permission message; modify is refused as not a
        // query operation.
        for (Object[] wrong : new Object[][] {{c, "query", "不具有执行操作权限"}, {a, "modify", "不是一个查询操作"}})
            try
            {
                security.getQueryCondition("t9.Order", (UserInfoInterface) wrong[0], (String) wrong[1]);
                fail();
            }
            catch (SecurityException e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains((String) wrong[2]));
            }
        // checkPermission refuses a query operation, which must go through getQueryCondition
        // instead.
        try
        {
            security.checkPermission("t9.Order", "query", a, org(5));
            fail();
        }
        catch (SecurityException e)
        {
            assertTrue(e.getMessage().contains("是一个查询操作"));
        }
    }

    @Test
    public void everyPermissionRowOfAStaffMemberCarriesHisCode() throws Exception
    {
        // Two permission rows for staff 90012 (C) on MO id 90099, which has no sys_mo row; C is
        // set as the session user for the query.
        sql("insert into sys_permission (permission_id, mo_id, operator_name, staff_id, state) values (90008, 90099, 'a', 90012, 1), (90009, 90099, 'b', 90012, 1)");
        SessionManager.setUser(c);
        try
        {
            IQrySysPermissionValue[] rows = ((IPrivilege) ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege"))
                .qryStaffByMoId(new String[] {"PERMISSION_ID", "STAFF_ID"}, "MO_ID = 90099", null, -1, -1, false, null);
            // Both rows come back, each carrying C's code as STAFF_CODE, although only
            // PERMISSION_ID and STAFF_ID were asked for.
            assertEquals(2, rows.length);
            assertEquals("T9C", rows[0].get("STAFF_CODE"));
            assertEquals("T9C", rows[1].get("STAFF_CODE"));
        }
        finally
        {
            SessionManager.setUser(null);
        }
    }
}
