/*
 * Covers the operator side of staff: password resets through both operator actions, the automatic
 * reset with its SMS, adding, renaming and locking operators, staff and operator lists by
 * organisation, employee records and staff-organisation links. Most tests start with
 * StaffTest.setUp and create their own staff and operator with StaffTest.saveHn under a distinct
 * T5 code, whose password is abc123. Service calls that need a session user bind one first, with
 * bindAdmin or loginIn, and set it back to null at the end. The id helper reads single columns of
 * sys_operator by code and is how the tests find the generated staff and operator ids.
 */
package com.ai.secframe;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysEmployee;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;
import com.ai.secframe.service.orgmodel.interfaces.ISysStaffOrgRelat;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import com.ai.secframe.web.orgmodel.SysOperatorAction;
import com.ai.secframe.web.orgmodel.SysOperatorExtAction;
import com.ai.secframe.web.orgmodel.SysStaffAction;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Operators of staff: password resets, maintenance, locks, the staff and operator queries, employees and organisation links. */
public class StaffOperatorTest extends WebTestSupport
{
    static final String OP = "/business/com.ai.secframe.web.orgmodel.SysOperatorAction?action=";
    static final String OPEXT = "/business/com.ai.secframe.web.orgmodel.SysOperatorExtAction?action=";

    /**
     * The code goes into the SQL text as is, so it must match the stored code exactly.
     */
    static String id(String column, String code) throws Exception
    {
        return value("select " + column + " from sys_operator where code='" + code + "'");
    }

    /**
     * Adds an operator with password abc123 and a link to organisation 50000 for the given staff.
     */
    static String opRows(String staffId, String code) throws Exception
    {
        return "<rows>" + StaffTest.row("bo.orgmodel.SysOperatorBean", "<STAFF_ID>" + staffId + "</STAFF_ID><CODE>" + code + "</CODE><NAME>t5 op</NAME><PASSWORD>abc123</PASSWORD>")
            + StaffTest.row("bo.orgmodel.SysStaffOrgRelatBean", "<ORGANIZE_ID>50000</ORGANIZE_ID>") + "</rows>";
    }

    @Test
    public void passwordResetByStaffAndByOperatorRefusesTheLastThree() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500101", "t5 pwd");
        String staffId = id("staff_id", "T500101"), opId = id("operator_id", "T500101");
        // abc123 is the current password, so it counts among the last three and is refused with
        // retVal -1.
        assertTrue(get(OP + "setSysOperatorPassword&staff_id=" + staffId + "&password=abc123").contains("<retVal>-1</retVal><msg>密码重置失败，不能与前三次密码一样</msg>"));
        assertTrue(get(OP + "setSysOperatorPassword&staff_id=" + staffId + "&password=new12345").contains("<retVal>1</retVal>"));
        assertEquals(U.e("new12345"), id("password", "T500101"));
        // The ext action answers with a bare number, and still refuses abc123, since it is one of
        // the last three (abc123, new12345).
        assertEquals("-1", get(OPEXT + "setSysOperatorPassword&operator_id=" + opId + "&password=abc123"));
        assertEquals("0", get(OPEXT + "setSysOperatorPassword&operator_id=" + opId + "&password=new22345"));
        // Clears the change-password alert, which would otherwise turn the log-in answer into
        // CHANGE_PASS.
        sql("update sys_operator_ext set alert_change_password=0 where operator_id=" + opId);
        String l = login("t500101", "new22345");
        assertTrue(l, l.contains("success=\"true\""));
    }

    @Test
    public void automaticResetSetsARandomPasswordTheAlertAndSendsTheSms() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500102", "t5 auto");
        String opId = id("operator_id", "T500102");
        sql("update sys_operator_ext set alert_change_password=0 where operator_id=" + opId);
        String before = id("password", "T500102");
        // The reset answers in reVal, changes the stored password, sets the alert to 1 and writes
        // an SMS to 13800050000 that names the operator code.
        assertTrue(get(StaffTest.HN + "autoChangePassword&opId=" + opId).contains("<reVal>OK</reVal>"));
        assertTrue(!before.equals(id("password", "T500102")));
        assertEquals("1", value("select alert_change_password from sys_operator_ext where operator_id=" + opId));
        assertTrue(value("select content from sms_sent where bill_id='13800050000' and content like '%T500102%'").contains("新密码"));

        // With bill_id set to '123' the reset fails and the stored password stays the same.
        sql("update sys_staff set bill_id='123' where staff_id=" + id("staff_id", "T500102"));
        before = id("password", "T500102");
        assertTrue(get(StaffTest.HN + "autoChangePassword&opId=" + opId).contains("<reVal>重置密码失败！</reVal>"));
        assertEquals(before, id("password", "T500102"));
    }

    @Test
    public void operatorsAreAddedModifiedAndLockedAndADuplicateCodeIsRefused() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500103", "t5 ops");
        String staffId = id("staff_id", "T500103");
        assertTrue(post(OP + "saveSysOperator", opRows(staffId, "T5OPA")).contains("<retVal>0</retVal>"));
        // Two links to 50000 are expected: the one made by saveHn and the one in opRows.
        assertEquals("2", value("select count(*) from sys_staff_org_relat where organize_id=50000 and staff_id=" + staffId));
        // The ext action refuses the same code with retVal -4 and an error message.
        String a = post(OPEXT + "saveSysOperator", opRows(staffId, "T5OPA"));
        assertTrue(a, a.contains("<retVal>-4</retVal><errorMsg>对不起，登陆工号已经存在!</errorMsg>"));
        String opId = id("operator_id", "T5OPA");
        assertEquals(U.e("abc123"), id("password", "T5OPA"));
        // Adding an operator also writes a boss2kf_operator row whose record_id is the operator
        // id, with oper_type 1.
        assertEquals("1", value("select oper_type from boss2kf_operator where record_id=" + opId));
        // The lower-case code is refused too, so the duplicate check ignores case.
        assertTrue(post(OP + "saveSysOperator", opRows(staffId, "t5opa")).contains("<retVal>-4</retVal>"));
        newOperator(50107, "T5DUP");
        newOperator(50108, "T5DUP");
        // Renames T5OPA's code to T5DUP, which two operators already carry, and expects the
        // duplicate message.
        String dup = "<rows><row class=\"com.ai.secframe.bo.orgmodel.SysOperatorBean\" status=\"modified\"><OPERATOR_ID>" + opId + "</OPERATOR_ID><CODE>T5DUP</CODE><STATE>1</STATE></row></rows>";
        String d = post(OP + "saveSysOperators", dup);
        assertTrue(d, d.contains("<errorMsg>对不起，登陆工号已经存在!</errorMsg>"));

        // Changes only NAME through either action; the later save through the ext action wins.
        String rename = "<rows><row class=\"com.ai.secframe.bo.orgmodel.SysOperatorBean\" status=\"modified\"><OPERATOR_ID>" + opId + "</OPERATOR_ID><NAME>%s</NAME></row></rows>";
        assertTrue(post(OP + "saveSysOperators", String.format(rename, "T5 RENAMED")).contains("<retVal>0</retVal>"));
        assertTrue(post(OPEXT + "saveSysOperators", String.format(rename, "T5 RENAMED2")).contains("<retVal>0</retVal>"));
        assertEquals("T5 RENAMED2", id("name", "T5OPA"));

        ISysOperator operators = (ISysOperator) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
        // false sets lock_flag to Y and true sets it back to N.
        operators.lockOperator(Long.parseLong(opId), false);
        assertEquals("Y", id("lock_flag", "T5OPA"));
        operators.lockOperator(Long.parseLong(opId), true);
        assertEquals("N", id("lock_flag", "T5OPA"));
        IOrgModelInfo info = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        sql("update sys_operator_ext set alert_change_password=0 where operator_id=" + id("operator_id", "T500103"));
        // Locking by code makes the log-in answer the locked message; unlocking lets the same
        // password succeed again.
        info.lockUser("t500103", false, 1);
        String l = login("t500103", "abc123");
        assertTrue(l, l.contains("<message>用户被锁定</message>"));
        info.lockUser("t500103", true, 1);
        l = login("t500103", "abc123");
        assertTrue(l, l.contains("success=\"true\""));
    }

    @Test
    public void staffAndOperatorsAreListedByOrganisation() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500104", "t5 find");
        sql("update sys_operator_ext set alert_change_password=0 where operator_id=" + id("operator_id", "T500104"));
        // The queries below read the organisation from the session user, so T500104 is bound here
        // and cleared after.
        SessionManager.setUser(((ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin")).loginIn("t500104", "abc123", 0, 1, null, "127.0.0.1", "S-T5"));

        // The NOTES column holds the upper-case name and the code, separated by '|'.
        assertTrue(notes(new SysStaffAction().getStaffByOrgId(50000L)).contains("T5 FIND|T500104"));
        assertTrue(codes(new SysOperatorAction().getOperatorByOrgId(50000L)).contains("T500104"));
        SessionManager.setUser(null);
    }

    static void bindAdmin() throws Exception
    {
        SessionManager.setUser(((ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin")).loginIn("admin", "admin123", 0, 1, null, "127.0.0.1", "S-T5"));
    }

    /**
     * A null array gives an empty string; each value is followed by ';' so a contains check cannot
     * run two values together.
     */
    static String notes(DataContainerInterface[] rows)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; rows != null && i < rows.length; i++)
            b.append(rows[i].get("NOTES")).append(';');
        return b.toString();
    }

    static String codes(DataContainerInterface[] rows)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; rows != null && i < rows.length; i++)
            b.append(rows[i].get("CODE")).append(';');
        return b.toString();
    }

    @Test
    public void employeeRecordsAreListedInTheGridAndAChangeReachesTheStaff() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500105", "t5 employee");
        long empId = Long.parseLong(id("employee_id", "T500105"));
        // The condition is passed through enc twice before it goes into the grid URL.
        String grid = get("/grid?model=com.ai.secframe.web.sysmgr.SysMgrQueryModelForService&implservice_name=com.ai.secframe.hn.service.orgmodel.SysEmployee"
            + "&implservice_querymethod=querySysEmployee&implservice_countmethod=querySysEmployeeCount&cols=EMPLOYEE_ID,STAFF_NAME&condition="
            + enc(enc("STAFF_NAME = 't5 employee'")));
        assertTrue(grid, grid.contains("count=\"1\"") && grid.contains("<EMPLOYEE_ID>" + empId + "</EMPLOYEE_ID>"));

        bindAdmin();
        ISysEmployee employees = (ISysEmployee) ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.SysEmployee");
        ISysEmployeeValue employee = employees.getSysEmployeeById(empId)[0];
        employee.set("STAFF_NAME", "T5 EMPLOYEE B");
        // Saving a modified employee answers "|modified," and updates the linked staff name in
        // sys_staff.
        assertEquals("|modified,", employees.saveSysEmployee(new ISysEmployeeValue[] {employee}));
        assertEquals("T5 EMPLOYEE B", value("select staff_name from sys_staff where staff_id=" + id("staff_id", "T500105")));
        // An unknown id gives null instead of an empty array.
        assertNull(employees.getSysEmployeeById(-50000));
        SessionManager.setUser(null);
    }

    @Test
    public void organisationLinksAreAddedAndTheBaseOneIsFound() throws Exception
    {
        StaffTest.setUp();
        StaffTest.saveHn("T500106", "t5 links");
        long staffId = Long.parseLong(id("staff_id", "T500106"));
        bindAdmin();
        ISysStaffOrgRelat links = (ISysStaffOrgRelat) ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysStaffOrgRelat");
        // Adds a second link, to organisation 1, besides the base link to 50000 that saveHn made.
        ISysStaffOrgRelatValue link = new com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean();
        link.setStaffId(staffId);
        link.set("ORGANIZE_ID", new Long(1));
        links.saveSysStaffOrgRelat(new ISysStaffOrgRelatValue[] {link});
        Map p = new HashMap();
        p.put("staffId", new Long(staffId));
        // Counts state-1 links of the staff: the base one plus the new one.
        assertEquals(2, links.querySysStaffOrgRelatCount("STAFF_ID = :staffId and STATE = 1", p, null));
        // The added link does not replace the base organisation, which is still 50000.
        assertEquals(50000, links.querySysStaffOrgBaseRelatByStaffId(staffId).getOrganizeId());
        SessionManager.setUser(null);
    }

    @Test
    public void operatorsAddedThroughEitherScreenLogInWithTheCodeAsTyped() throws Exception
    {
        StaffTest.setUp();
        // Saves a staff with an operator and a base link in a single request, with the code typed
        // in lower case.
        String body = "<rows>" + StaffTest.row("bo.orgmodel.SysStaffBean", "<STAFF_NAME>t5 plain</STAFF_NAME>")
            + StaffTest.row("bo.orgmodel.SysOperatorBean", "<CODE>t5plain</CODE><PASSWORD>abc123</PASSWORD>")
            + StaffTest.row("bo.orgmodel.SysStaffOrgRelatBean", "<ORGANIZE_ID>50000</ORGANIZE_ID><IS_BASE_ORG>Y</IS_BASE_ORG>") + "</rows>";
        assertTrue(post(StaffTest.BASE + "saveSysStaff", body).contains("<retVal>0</retVal>"));
        assertTrue(login("t5plain", "abc123").contains("success=\"true\""));
        login("admin", "admin123");
        // The lookup by T5PLAIN finds the operator saved as t5plain; a second operator added
        // through SysOperatorAction also logs in with the code as typed.
        assertTrue(post(OP + "saveSysOperator", opRows(id("staff_id", "T5PLAIN"), "t5second")).contains("<retVal>0</retVal>"));
        assertTrue(login("t5second", "abc123").contains("success=\"true\""));
    }
}
