/*
 * Seeds a role type, four organisations, a station-type kind and a station type with three
 * functions. It then drives the station-type, station and authorisation actions over HTTP, and the
 * related services and DAO directly. data() logs in as admin on each call but inserts the fixed-id
 * seed rows only once per run, guarded by the static ready flag. asAdmin puts a user on the thread
 * for code called outside a request, and rows builds a one-row XML body from name/value pairs.
 * Most checks post a body, then read the tables with value() or fetch a tree or grid and match its
 * XML.
 */
package com.ai.secframe;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.sysmgr.UserInfoDefaultImpl;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.bo.sysmgr.SysAuthorBeanInfo;
import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationDAO;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.service.pubapi.interfaces.ISecFrameQuery;
import com.ai.secframe.service.sysmgr.interfaces.ISysAuthor;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;
import com.ai.secframe.web.sysmgr.SysStationAction;
import com.ai.secframe.web.sysmgr.SysStationTypeModel;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Station types, their kinds and functions, stations, and authorising staff to stations. */
public class StationTest extends WebTestSupport
{
    /**
     * Action prefix; each call appends the class name and its action parameter.
     */
    private static final String ACT = "/business/com.ai.secframe.web.sysmgr.";

    /**
     * Static so that it survives across test methods in the same run; the seed rows use fixed ids
     * and would clash if inserted twice.
     */
    private static boolean ready;

    /** Org role type 80001 with organisations 80001 to 80004 (one per test) under the root, kind 80001, type 80001 (functions 1, 11 and 111) linked to the role type. */
    private static void data() throws Exception
    {
        // The login comes before the ready check, so each test starts as admin even when the seed
        // is already in place.
        login("admin", "admin123");
        if (ready)
            return;
        // Set before the inserts, so a seed that fails is not retried by later tests.
        ready = true;
        sql("insert into SYS_ORG_ROLE_TYPE (ORG_ROLE_TYPE_ID, ORG_ROLE_TYPE_NAME, CODE, PARENT_TYPE_ID, DOMAIN_ID, STATE) values (80001, 'T8 role', 'T8ROLE', -1, 1, 1);"
            + "insert into SYS_ORGANIZE (ORGANIZE_ID, PARENT_ORGANIZE_ID, ORGANIZE_NAME, CODE, ORG_ROLE_TYPE_ID, DISTRICT_ID, DOMAIN_ID, STATE)"
            + " select X, 1, 'T8 org ' || X, 'T8ORG' || X, 80001, '1', 1, 1 from system_range(80001, 80004);"
            + "insert into SYS_STATION_TYPE_KIND (KIND_ID, KIND_NAME, PARENT_KIND_ID, SORT_ID, DOMAIN_ID, STATE) values (80001, 'T8 kind', -1, 80, 1, 1);"
            + "insert into SYS_STATION_TYPE (STATION_TYPE_ID, CODE, NAME, KIND_ID, SORT_ID, DOMAIN_ID, STATE, ORG_ID) values (80001, 'T8TYPE', 'T8 type', 80001, 1, 1, 1, 1);"
            + "insert into SYS_STATIONTYPE_ORGROLE (STATIONTYPE_PARTYROLE_RELAT_ID, STATION_TYPE_ID, ORG_ROLE_TYPE_ID, DOMAIN_ID, STATE) values (80001, 80001, 80001, 1, 1);"
            + "insert into SYS_STATIONTYPE_FUNC (STATIONTYPE_FUNC_RELAT_ID, STATION_TYPE_ID, FUNC_ID, DOMAIN_ID, STATE)"
            + " select 80000 + FUNC_ID, 80001, FUNC_ID, 1, 1 from SYS_FUNCTION where FUNC_ID in (1, 11, 111)");
    }

    /** Binds the seeded admin to this thread, for the data providers that page tags call. */
    private static void asAdmin()
    {
        // Id 1 with organisation and domain 1 stands in for the admin login, so providers that
        // read the thread user see the same scope.
        UserInfoDefaultImpl user = new UserInfoDefaultImpl();
        user.setID(1);
        user.setOrgId(1);
        user.setDomainId(1);
        SessionManager.setUser(user);
    }

    private static String rows(String cls, String status, String... colsAndValues)
    {
        // The row class is relative to com.ai.secframe.bo.sysmgr, and status is new, modified or
        // deleted.
        StringBuilder b = new StringBuilder("<rows><row class=\"com.ai.secframe.bo.sysmgr." + cls + "\" status=\"" + status + "\">");
        // Arguments come in name/value pairs, e.g. "CODE", "T8NEW" becomes a CODE element holding
        // T8NEW. An odd count throws at the missing value.
        for (int i = 0; i < colsAndValues.length; i += 2)
            b.append('<').append(colsAndValues[i]).append('>').append(colsAndValues[i + 1]).append("</").append(colsAndValues[i]).append('>');
        return b.append("</row></rows>").toString();
    }

    @Test
    public void stationTypesAndKindsAreSavedShownInTheTreeAndDeleted() throws Exception
    {
        data();
        assertTrue(post(ACT + "SysStationTypeModel?action=saveStationTypeKind", rows("SysStationTypeKindBean", "new",
            "KIND_NAME", "T8 new kind", "PARENT_KIND_ID", "80001", "SORT_ID", "1")).contains("<retVal>OK</retVal>"));
        // The kind id is read back by name, since the save answer carries only OK.
        String kind = value("select kind_id from sys_station_type_kind where kind_name='T8 new kind' and state=1 and domain_id=1");
        String answer = post(ACT + "SysStationTypeModel?action=saveStationType", rows("SysStationTypeBean", "new",
            "CODE", "T8NEW", "NAME", "T8 new type", "KIND_ID", kind, "SORT_ID", "1"));
        assertTrue(answer, answer.contains("<retVal>OK</retVal>"));
        // op_id and org_id are both 1 after the save although the body sends neither.
        String type = value("select station_type_id from sys_station_type where code='T8NEW' and state=1 and op_id=1 and org_id=1");
        String tree = get("/tree?model=com.ai.secframe.web.sysmgr.SysStationTypeModel&level=all");
        // The regex fixes the order: parent kind, then the new kind, then the type node tagged
        // STATION_TYPE.
        assertTrue(tree, tree.matches("(?s).*label=\"T8 kind\".*label=\"T8 new kind\".*value=\"" + type + "\" label=\"T8 new type\" userObj=\"STATION_TYPE\".*"));

        // Deleting a type goes through the save call with del=1 and a modified row. It only sets
        // state 0, which is enough to drop the type from the tree.
        assertTrue(post(ACT + "SysStationTypeModel?action=saveStationType&del=1", rows("SysStationTypeBean", "modified",
            "STATION_TYPE_ID", type)).contains("<retVal>OK</retVal>"));
        assertEquals("0", value("select state from sys_station_type where station_type_id=" + type));
        assertFalse(get("/tree?model=com.ai.secframe.web.sysmgr.SysStationTypeModel&level=all").contains("T8 new type"));
        String kinds = ACT + "SysStationTypeModel?action=saveStationTypeKind";
        // Kind 80001 still has the new kind as an active child, so its deletion is refused. The
        // new kind, whose only type is now inactive, can be deleted.
        assertTrue(post(kinds, rows("SysStationTypeKindBean", "deleted", "KIND_ID", "80001")).contains("<retVal>该岗位类型分类下还有子分类，不能删除!</retVal>"));
        assertTrue(post(kinds, rows("SysStationTypeKindBean", "deleted", "KIND_ID", kind)).contains("<retVal>OK</retVal>"));
        assertEquals("0", value("select state from sys_station_type_kind where kind_id=" + kind));
        // Called outside a request, so asAdmin supplies the thread user first.
        asAdmin();
        assertTrue(Arrays.stream(new SysStationTypeModel().getStationTypesByDomainId()).anyMatch(t -> "T8TYPE".equals(t.get("CODE"))));
        // At least the save and the delete of the type were logged against its id.
        assertTrue(Integer.parseInt(value("select count(*) from sys_operate_log where record_id='" + type + "'")) >= 2);
    }

    @Test
    public void functionsOfAStationTypeAreSavedAndShownTicked() throws Exception
    {
        data();
        sql("insert into SYS_STATION_TYPE (STATION_TYPE_ID, CODE, NAME, KIND_ID, DOMAIN_ID, STATE) values (80002, 'T8FUNC', 'T8 func type', 80001, 1, 1)");
        // The body is a colon-separated list of function ids, and the answer is the bare text OK.
        assertEquals("OK", post(ACT + "SysStationTypeModel?action=saveStationTypeFunc&stationTypeId=80002", "111:112"));
        String ids = post(ACT + "SysStationTypeModel?action=getFuncIds&stationTypeId=80002", "");
        // Ids come back wrapped in colons, so ":111:" matches function 111 exactly and not 1111 or
        // 11.
        assertTrue(ids, ids.contains(":111:") && ids.contains(":112:"));
        // Both function tree models must show 111 ticked and 121 unticked for this type; the Cl
        // model is also given loadAll.
        for (String model : new String[] {"SysStationTypeFunctionModel&", "SysStationTypeFunctionClModel&loadAll=loadAll&"})
        {
            String tree = get("/tree?model=com.ai.secframe.web.sysmgr." + model + "stationTypeId=80002&level=all");
            assertTrue(tree, tree.contains("value=\"111\" label=\"Organisations\" userObj=\"SECFRAME_ORGANIZE\" leaf=\"true\" checked=\"true\""));
            assertTrue(tree, tree.contains("value=\"121\" label=\"Functions\" userObj=\"SECFRAME_FUNCTION\" leaf=\"true\" checked=\"false\""));
        }
        String cl = "/tree?model=com.ai.secframe.web.sysmgr.SysStationTypeFunctionClModel&level=all";
        assertTrue(get(cl + "&stationTypeId=80002").contains("value=\"111\" label=\"Organisations\" userObj=\"SECFRAME_ORGANIZE\" leaf=\"true\" checked=\"true\""));
        // Without a stationTypeId the same node is shown unticked.
        assertTrue(get(cl).contains("value=\"111\" label=\"Organisations\" userObj=\"SECFRAME_ORGANIZE\" leaf=\"true\" checked=\"false\""));
        // A second save replaces the set: 111 is no longer active, and exactly 112 and 121 remain,
        // listed in id order.
        assertEquals("OK", post(ACT + "SysStationTypeModel?action=saveStationTypeFunc&stationTypeId=80002", "112:121"));
        assertEquals("112,121", value("select listagg(func_id, ',') within group (order by func_id) from sys_stationtype_func where station_type_id=80002 and state=1"));
    }

    @Test
    public void stationTypesAreLinkedToAndUnlinkedFromAnOrganisationRoleType() throws Exception
    {
        data();
        sql("insert into SYS_STATION_TYPE (STATION_TYPE_ID, CODE, NAME, KIND_ID, DOMAIN_ID, STATE) values (80003, 'T8LINK', 'T8 link type', 80001, 1, 1)");
        String link = ACT + "SysStationTypeModel?action=saveStationTypeRoleTypeRelate&partyRoleTypeId=80001";
        // CHECKED Y links type 80003 to role type 80001 as an active row.
        assertTrue(post(link, rows("SysStationKindAndTypeBeanInfo", "modified", "FL", "STATION_TYPE", "STATION_TYPE_ID", "80003", "CHECKED", "Y"))
            .contains("<retVal>OK</retVal>"));
        assertEquals("1", value("select count(*) from sys_stationtype_orgrole where station_type_id=80003 and org_role_type_id=80001 and state=1"));
        // CHECKED N removes the link row itself, since the count below has no state filter and
        // reads 0.
        post(link, rows("SysStationKindAndTypeBeanInfo", "modified", "FL", "STATION_TYPE", "STATION_TYPE_ID", "80003", "CHECKED", "N"));
        assertEquals("0", value("select count(*) from sys_stationtype_orgrole where station_type_id=80003"));
    }

    @Test
    public void stationsOfAnOrganisationAreSavedBrowsedRedatedAndDeletedUnlessAuthorised() throws Exception
    {
        data();
        String save = ACT + "SysStationAction?action=saveStation";
        String answer = post(save, rows("QSysStationInfoBean", "new", "FL", "STATION_TYPE", "STATION_ID", "-1", "STATION_CODE", "T8ST1",
            "STATION_NAME", "T8 station", "ORGANIZE_ID", "80001", "STATION_TYPE_ID", "80001", "WORK_DESC", "desk", "NOTES", ""));
        // retVal 0 means saved; the new station id is then found by code, organisation and type.
        assertTrue(answer, answer.contains("<retVal>0</retVal>"));
        String station = value("select station_id from sys_station where code='T8ST1' and state=1 and organize_id=80001 and station_type_id=80001");
        // Station codes must be unique: a second station with code T8ST1 is refused with a msg
        // element.
        assertTrue(post(save, rows("QSysStationInfoBean", "new", "FL", "STATION_TYPE", "STATION_ID", "-1", "STATION_CODE", "T8ST1",
            "STATION_NAME", "T8 other", "ORGANIZE_ID", "80001", "STATION_TYPE_ID", "80001")).contains("<msg>已经存在相同CODE的权限点，保存失败!</msg>"));

        String tree = get("/tree?model=com.ai.secframe.web.sysmgr.StationTreeModel&org_id=80001&level=all");
        // The station appears under its kind, whose node value is KIND_ plus the kind id.
        assertTrue(tree, tree.matches("(?s).*value=\"KIND_80001\" label=\"T8 kind\".*<node [^>]*value=\"" + station + "\" label=\"T8 station\" userObj=\"STATION_TYPE\".*"));

        // The generic grid calls the named service methods for rows and for the count, and the
        // condition binds :org from the p.org parameter.
        String grid = get("/grid?model=com.ai.secframe.web.sysmgr.SysMgrQueryModelForService&implservice_name=com.ai.secframe.service.sysmgr.SysStation"
            + "&implservice_querymethod=queryQSysStationInfoExsit&implservice_countmethod=queryQSysStationInfoExsitCount&condition=" + enc("ORGANIZE_ID = :org") + "&p.org=80001");
        // count="1" shows that only the one station of organisation 80001 matched, and its row
        // carries the type's name.
        assertTrue(grid, grid.contains("count=\"1\"") && grid.contains("<STATIONTYPE_NAME>T8 type</STATIONTYPE_NAME>"));

        // Only the dates are posted, so the save changes the validity window and leaves the name
        // untouched.
        post(ACT + "SysStationAction?action=save", rows("QSysStationInfoExsitBean", "modified", "STATION_ID", station,
            "VALID_DATE", "2001-02-03 00:00:00", "EXPIRE_DATE", "2098-01-01 00:00:00"));
        assertEquals("2001-02-03", value("select to_char(valid_date, 'YYYY-MM-DD') from sys_station where station_id=" + station));
        assertEquals("T8 station", value("select name from sys_station where station_id=" + station));
        // An unknown station id yields an error element whose text is not the success message; the
        // negative lookahead checks that.
        assertTrue(post(ACT + "SysStationAction?action=save", rows("QSysStationInfoExsitBean", "modified", "STATION_ID", "80999",
            "VALID_DATE", "2001-02-03 00:00:00")).matches("(?s).*<error>(?!保存成功).*"));

        asAdmin();
        // The result includes the role type seeded as T8ROLE, matched by its CODE.
        assertTrue(Arrays.stream(new SysStationAction().getStationTypes()).anyMatch(t -> "T8ROLE".equals(t.get("CODE"))));

        // An active grant on the station blocks deletion, and the refusal names the station.
        sql("insert into SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, DOMAIN_ID, STATE) values (80100, 1, " + station + ", 1, 1)");
        String delete = ACT + "SysStationAction?action=deleteStation";
        answer = post(delete, rows("QSysStationInfoExsitBean", "deleted", "STATION_ID", station));
        assertTrue(answer, answer.contains("<retVal>-1</retVal><msg>权限点--T8 station--已经被授权，不能删除</msg>"));
        // Setting the grant to state 0 is enough to allow the delete, which itself only sets the
        // station to state 0.
        sql("update SYS_AUTHOR set STATE = 0 where AUTHOR_ID = 80100");
        assertTrue(post(delete, rows("QSysStationInfoExsitBean", "deleted", "STATION_ID", station)).contains("<retVal>0</retVal>"));
        assertEquals("0", value("select state from sys_station where station_id=" + station));
    }

    @Test
    public void staffAuthorisedToAStationGetTheFunctionsOfItsTypeInTheirMenu() throws Exception
    {
        data();
        newOperator(80201, "T8MENU");
        newOperator(80202, "T8BATCH1");
        newOperator(80203, "T8BATCH2");
        // Clearing IS_ADMIN_STAFF and moving the three into organisation 80002, where the station
        // lives, makes them ordinary staff of the station's organisation.
        sql("update SYS_STAFF_ORG_RELAT set IS_ADMIN_STAFF = 'N', ORGANIZE_ID = 80002 where STAFF_ID in (80201, 80202, 80203)");
        sql("insert into SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE) values (80201, 'T8AUTH', 'T8 auth', 80002, 80001, 1, 1)");
        // A new grant of station 80201 to staff 80201, stored with author type A.
        String answer = post(ACT + "SysAuthoriseAction?action=saveAuthorStation&staff_id=80201", rows("SysAuthorBean", "new", "STATION_ID", "80201",
            "IS_AUTHOR", "N", "IS_REAL_OPERATION", "Y", "AUTHOR_VALID_DATE", "2000-01-01 00:00:00", "AUTHOR_EXPIRE_DATE", "2099-01-01 00:00:00"));
        assertTrue(answer, answer.contains("<retVal>0</retVal>"));
        assertEquals("A", value("select author_type from sys_author where staff_id=80201 and station_id=80201 and state=1 and domain_id=1"));
        login("t8menu", "admin123");
        String menu = get("/tree?model=com.ai.secframe.hn.web.MenuTreeModel&rootId=-1&level=all");
        // The station's type carries function 111, shown as Organisations, so the menu has it but
        // not Staff.
        assertTrue(menu, menu.contains("label=\"Organisations\"") && !menu.contains("label=\"Staff\""));

        login("admin", "admin123");
        // selAuthorId lists the staff ids separated by @.
        String batch = ACT + "SysAuthoriseAction?action=saveBatchAuthorStation&selAuthorId=80202@80203";
        String row = rows("QSysAuthorInfoBean", "new", "STATION_ID", "80201", "IS_AUTHOR", "N", "IS_REAL_OPERATION", "Y",
            "AUTHOR_VALID_DATE", "2000-01-01 00:00:00", "AUTHOR_EXPIRE_DATE", "2099-01-01 00:00:00");
        assertTrue(post(batch, row).contains("<retVal>0</retVal>"));
        // Posting the same batch twice still leaves exactly two active grants, one per staff
        // member.
        assertTrue(post(batch, row).contains("<retVal>0</retVal>"));
        assertEquals("2", value("select count(*) from sys_author where station_id=80201 and staff_id in (80202, 80203) and state=1 and author_type='A'"));
    }

    @Test
    public void authorisationsAreDelegatedChangedAndWithdrawn() throws Exception
    {
        data();
        newOperator(80302, "T8DELEGATE");
        sql("insert into SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE) values (80301, 'T8RE', 'T8 re', 80003, 80001, 1, 1);"
            + "insert into SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, AUTHOR_TYPE, DOMAIN_ID, STATE) values (80301, 80301, 80301, 'A', 1, 1)");
        // user_ids and the body are ;-terminated lists, so staff 80302 and 80303 each receive a
        // copy of grant 80301.
        assertEquals("OK", post(ACT + "SysAuthoriseAction?action=addReAuthorStation&user_ids=80302;80303;", "80301;"));
        // The copy has author type C and points back to grant 80301 as its parent.
        String copy = value("select author_id from sys_author where staff_id=80302 and station_id=80301 and author_type='C' and parent_author_id=80301 and state=1");
        ISysAuthor authors = (ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
        // The service returns the copy as staff 80302's first delegated grant in domain 1.
        assertEquals(Long.parseLong(copy), authors.queryStaffReAuthor(80302, 1)[0].getAuthorId());

        // A modified row carrying only the id and a new expiry date changes the copy's expiry.
        String answer = post(ACT + "SysAuthoriseAction?action=saveReAuthorStation&staff_id=80302", rows("SysAuthorBean", "modified",
            "AUTHOR_ID", copy, "AUTHOR_EXPIRE_DATE", "2030-01-01 00:00:00"));
        assertTrue(answer, answer.contains("<retVal>OK</retVal>"));
        assertEquals("2030-01-01", value("select to_char(author_expire_date, 'YYYY-MM-DD') from sys_author where author_id=" + copy));

        // Withdrawing by the parent grant id removes every copy row for the station, while the
        // parent stays active.
        assertEquals("OK", post(ACT + "SysAuthoriseAction?action=drawBackReAuthorData", "80301"));
        assertEquals("0", value("select count(*) from sys_author where station_id=80301 and author_type='C'"));
        assertEquals("1", value("select state from sys_author where author_id=80301"));

        // A deleted row sent to the same save sets the original grant to state 0 rather than
        // removing it.
        post(ACT + "SysAuthoriseAction?action=saveReAuthorStation&staff_id=80301", rows("SysAuthorBean", "deleted", "AUTHOR_ID", "80301"));
        assertEquals("0", value("select state from sys_author where author_id=80301"));
    }

    @Test
    public void authorisationsSavedByStationAreAddedAndChanged() throws Exception
    {
        // Uses the DAO directly, with neither a login nor the seeded data.
        ISysStationDAO dao = (ISysStationDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysStationDAO");
        SysAuthorBean grant = new SysAuthorBean();
        grant.setStaffId(80501);
        grant.setStationId(80501);
        // The answer is a |-separated string whose first field is the new author id.
        String id = dao.saveAuthorizationByStation(new ISysAuthorValue[] {grant}).split("\\|")[0];
        assertEquals("80501", value("select station_id from sys_author where state=1 and author_id=" + id));
        // Reloading the bean by that id and saving it again updates the same row rather than
        // adding one.
        grant = SysAuthorEngine.getBean(Long.parseLong(id));
        grant.setStationId(80502);
        dao.saveAuthorizationByStation(new ISysAuthorValue[] {grant});
        assertEquals("80502", value("select station_id from sys_author where author_id=" + id));
    }

    @Test
    public void stationQueriesCountGrantsOnlyInsideTheirDateWindow() throws Exception
    {
        data();
        newOperator(80401, "T8QUERY");
        // Station 80401 of type 80001 has an open-ended grant, and station 80402 of type 1 has a
        // grant whose expiry date has passed; both grants are at state 1.
        sql("insert into SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE) values (80401, 'T8Q', 'T8 query', 80004, 80001, 1, 1);"
            + "insert into SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE) values (80402, 'T8QOLD', 'T8 old', 80004, 1, 1, 1);"
            + "insert into SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, DOMAIN_ID, STATE, AUTHOR_VALID_DATE) values (80401, 80401, 80401, 1, 1, DATE '2000-01-01');"
            + "insert into SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, DOMAIN_ID, STATE, AUTHOR_VALID_DATE, AUTHOR_EXPIRE_DATE)"
            + " values (80402, 80401, 80402, 1, 1, DATE '2000-01-01', DATE '2001-01-01')");
        ISecFrameQuery query = (ISecFrameQuery) ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery");
        // Only the grant still inside its window counts, so only station 80401 comes back, and
        // with -1 as the second argument only type 80001.
        assertArrayEquals(new long[] {80401}, query.getStationIdsByStaffId(80401, 1));
        assertArrayEquals(new long[] {80001}, query.getStationTypeIdsBytaffId(80401, -1));

        ISysStation stations = (ISysStation) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation");
        ISysStationType types = (ISysStationType) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStationType");
        // hasStation and hasStationType follow the same window: true for station 80401 and type
        // 80001, false for station 80402 and type 1.
        assertTrue(stations.hasStation(80401, 80401, 1));
        assertFalse(stations.hasStation(80401, 80402, 1));
        assertTrue(types.hasStationType(80401, 80001, 1));
        assertFalse(types.hasStationType(80401, 1, 1));
        ISysAuthor authors = (ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
        String granted = "";
        // The author info for organisation 80004 and type 80001 marks both stations as granted,
        // the expired one included.
        for (SysAuthorBeanInfo row : authors.getSysAuthorInfo(1, 80004, 80001, 80401))
            granted += row.get("FL") + ":" + row.get("STATION_ID") + ":" + row.get("IS_GRANTED") + " ";
        assertTrue(granted, granted.contains("STATION:80401:Y") && granted.contains("STATION:80402:Y"));
        String linked = "";
        for (SysStationKindAndTypeBeanInfo row : types.getSysStationKindAndTypeInfo(1, 80001))
            linked += row.get("STATION_TYPE_ID") + ":" + row.get("CHECKED") + " ";
        // Type 80001 is linked to role type 80001 and type 1 is not. The leading space keeps "
        // 1:N" from matching inside "80001:N" or "11:N".
        assertTrue(linked, linked.contains("80001:Y") && linked.contains(" 1:N"));
    }
}
