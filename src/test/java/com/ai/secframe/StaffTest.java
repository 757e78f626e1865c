/*
 * Exercises staff maintenance through two web actions, the regional one under HN and the base one
 * under BASE, by posting XML row bodies and then reading the tables with value(). setUp seeds
 * organisation 50000 and logs in as admin, and each web test calls it first. saveHn and row build
 * the multi-bean bodies the save actions expect, and states reads the active flags of the linked
 * rows as one string. Further checks cover code proposal, switching organisation, staff trees,
 * spreadsheet upload and a direct service query with bound parameters.
 */
package com.ai.secframe;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaff_HN;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff members with their operators and organisation links: save, delete, restore, codes, trees, upload. */
public class StaffTest extends WebTestSupport
{
    /**
     * Regional action prefix; its save, delete, restore and code calls answer with retVal
     * elements.
     */
    static final String HN = "/business/com.ai.secframe.hn.web.orgmodel.SysStaffAction_HN?action=";
    /**
     * Base action prefix; its duplicate-code refusal answers -4 where the regional save answers
     * -5.
     */
    static final String BASE = "/business/com.ai.secframe.web.orgmodel.SysStaffAction?action=";

    /**
     * Every row is marked new, so these bodies only ever describe inserts. cls is a path below
     * com.ai.secframe, such as bo.orgmodel.SysStaffBean.
     */
    static String row(String cls, String cols)
    {
        return "<row class=\"com.ai.secframe." + cls + "\" status=\"new\">" + cols + "</row>";
    }

    /** Organisation 50000 (code T5ORG, so staff codes are T and six digits) and a logged-in admin. */
    static void setUp() throws Exception
    {
        // Seeds the organisation only when it is absent, so each test can call setUp in any order
        // without a duplicate-key failure.
        if (value("select organize_id from sys_organize where organize_id=50000") == null)
            sql("insert into sys_organize (organize_id, parent_organize_id, organize_name, code, org_role_type_id, domain_id, state) values (50000, 1, 'T5 org', 'T5ORG', 1, 1, 1)");
        login("admin", "admin123");
    }

    /** Posts a new staff member with operator, extension, employee and base organisation 50000 to the regional action. */
    static String saveHn(String code, String name) throws Exception
    {
        // The name is sent with surrounding spaces and the operator code in lower case. The
        // assertions read both back trimmed and upper case: " t5 one " becomes "T5 ONE", and code
        // t500001 is found as T500001.
        String body = "<rows>" + row("bo.orgmodel.SysStaffBean", "<STAFF_NAME> " + name + " </STAFF_NAME><BILL_ID>13800050000</BILL_ID>")
            + row("bo.orgmodel.SysOperatorBean", "<CODE>" + code.toLowerCase() + "</CODE><PASSWORD>abc123</PASSWORD>")
            + row("bo.orgmodel.SysStaffOrgRelatBean", "<ORGANIZE_ID>50000</ORGANIZE_ID><IS_BASE_ORG>Y</IS_BASE_ORG>")
            + row("hn.bo.orgmodel.SysOperatorExtBean", "<MANAGELVL>1</MANAGELVL>")
            + row("hn.bo.orgmodel.SysEmployeeBean", "<STAFF_NAME>" + name + "</STAFF_NAME>") + "</rows>";
        return post(HN + "saveSysStaff&org_id=50000&code=" + code, body);
    }

    static String states(String staffId) throws Exception
    {
        // Concatenates the state of staff, organisation link, operator and operator extension in
        // that order. "1111" therefore means all four are active and "0000" all four are deleted.
        // The join needs one matching row in each table to return anything.
        return value("select s.state || r.state || o.state || e.state from sys_staff s, sys_staff_org_relat r, sys_operator o, sys_operator_ext e"
            + " where s.staff_id=" + staffId + " and r.staff_id=s.staff_id and o.staff_id=s.staff_id and e.operator_id=o.operator_id");
    }

    @Test
    public void regionalSaveWritesStaffOperatorExtensionEmployeeLinksLogAndOutbox() throws Exception
    {
        setUp();
        String answer = saveHn("T500001", "t5 one");
        // The operator code is looked up in upper case although it was posted in lower case.
        String staffId = value("select staff_id from sys_operator where code='T500001'");
        // The success answer carries retVal 0 followed by the new staff id, which ties the
        // response to the row found above.
        assertTrue(answer, answer.contains("<retVal>0</retVal><staff_id>" + staffId + "</staff_id>"));
        assertEquals("T5 ONE", value("select staff_name from sys_staff where staff_id=" + staffId));
        // The operator name is reached through the employee row, and the save writes the same
        // upper-cased name there.
        assertEquals("T5 ONE", value("select o.name from sys_operator o, sys_employee e where o.employee_id=e.employee_id and o.staff_id=" + staffId));
        assertEquals("1111", states(staffId));
        assertEquals("50000", value("select organize_id from sys_staff_org_relat where is_base_org='Y' and staff_id=" + staffId));
        // A save is logged as operate type 1 and queued as oper type 1 in each downstream outbox
        // table. The code sync row keeps the upper-case code.
        assertEquals("1", value("select operate_type from sys_operate_log where table_name_op='SYS_STAFF' and record_id='" + staffId + "'"));
        assertEquals("1", value("select oper_type from boss2kf_staff where record_id=" + staffId));
        assertEquals("1", value("select oper_type from boss2zs_staff where record_id=" + staffId));
        assertEquals("T5 ONE", value("select staff_name from boss2adc_staff where staff_id=" + staffId));
        assertEquals("T500001", value("select code from custmgr_staff_sync where staff_id=" + staffId));

        // Same code with a different name: the refusal must leave neither a staff row nor an
        // outbox row for the second name.
        String again = saveHn("T500001", "t5 again");
        assertTrue(again, again.contains("<retVal>-5</retVal><errorMsg>对不起，登陆工号已经存在!</errorMsg>"));
        // Both counts are packed into one string, so a single value() call checks them together.
        assertEquals("0/0", value("select (select count(*) from sys_staff where staff_name='T5 AGAIN')||'/'||(select count(*) from boss2adc_staff where staff_name='T5 AGAIN')"));
    }

    @Test
    public void regionalSaveRefusesACodeThatIsNotTheOrganisationsLetterAndSixDigits() throws Exception
    {
        setUp();
        // The first code has the wrong leading letter and the second a non-digit in the six-digit
        // part. Both are refused with -5 before anything is written.
        assertTrue(saveHn("X500002", "t5 bad").contains("<retVal>-5</retVal>"));
        assertTrue(saveHn("T50000X", "t5 bad").contains("<retVal>-5</retVal>"));
        assertNull(value("select staff_id from sys_staff where staff_name='T5 BAD'"));
    }

    @Test
    public void baseSaveRefusesADuplicateOperatorCodeAndDeleteSetsStateZero() throws Exception
    {
        setUp();
        // The base save takes only staff, operator and organisation link rows, with no extension
        // or employee row.
        String body = "<rows>" + row("bo.orgmodel.SysStaffBean", "<STAFF_NAME>t5 base</STAFF_NAME>")
            + row("bo.orgmodel.SysOperatorBean", "<CODE>t5base</CODE><PASSWORD>abc123</PASSWORD>")
            + row("bo.orgmodel.SysStaffOrgRelatBean", "<ORGANIZE_ID>50000</ORGANIZE_ID><IS_BASE_ORG>Y</IS_BASE_ORG>") + "</rows>";
        assertTrue(post(BASE + "saveSysStaff", body).contains("<retVal>0</retVal>"));
        // Posting the identical body twice shows that the duplicate check runs on the operator
        // code.
        assertTrue(post(BASE + "saveSysStaff", body).contains("<retVal>-4</retVal><errorMsg>对不起，登陆工号已经存在!</errorMsg>"));
        String staffId = value("select staff_id from sys_operator where code='T5BASE'");
        // Delete marks rows inactive rather than removing them, so the three-state string below
        // reads "000".
        assertTrue(get(BASE + "deleteStaff&staff_id=" + staffId).contains("<info>1</info>"));
        assertEquals("000", value("select s.state || r.state || o.state from sys_staff s, sys_staff_org_relat r, sys_operator o"
            + " where s.staff_id=" + staffId + " and r.staff_id=s.staff_id and o.staff_id=s.staff_id"));
        // Without staff_id the delete answers -1.
        assertTrue(get(BASE + "deleteStaff").contains("<info>-1</info>"));
        sql("delete from boss2adc_staff where staff_name='T5 BASE'"); // the ADC reader (SyncTest) needs active staff
    }

    @Test
    public void regionalDeleteRestoreAndRoleStrippingWorkOnlyOnDeletedStaff() throws Exception
    {
        setUp();
        saveHn("T500003", "t5 three");
        String staffId = value("select staff_id from sys_operator where code='T500003'");
        // Two extra grants with fixed id 50000, one station author and one role author, give
        // delRole something to strip.
        sql("insert into sys_author (author_id, staff_id, station_id, author_type, domain_id, state) values (50000, " + staffId + ", 1, 'A', 1, 1);"
            + "insert into sys_staff_role_author (role_author_id, staff_id, role_id, organize_id, domain_id, state) values (50000, " + staffId + ", 1, 50000, 1, 1)");
        // Restore and role stripping are both refused while the staff member is still active, and
        // the grant stays at state 1.
        assertTrue(get(HN + "unDel&staff_id=" + staffId).contains("<retVal>-1</retVal><errorMsg>此操作只能操作失效员工</errorMsg>"));
        assertTrue(get(HN + "delRole&staff_id=" + staffId).contains("<retVal>-1</retVal>"));
        assertEquals("1", value("select state from sys_author where author_id=50000"));

        // Deleting flips all four states to 0 and queues an oper type 2 row with state 0 in the
        // outbox.
        assertTrue(get(HN + "deleteStaff&staff_id=" + staffId).contains("<info>1</info>"));
        assertEquals("0000", states(staffId));
        assertEquals("0", value("select state from boss2kf_staff where oper_type=2 and record_id=" + staffId));
        // Once the staff member is deleted, delRole sets both grants to state 0, and unDel then
        // brings the four linked rows back to active.
        assertTrue(get(HN + "delRole&staff_id=" + staffId).contains("<retVal>1</retVal>"));
        assertEquals("00", value("select a.state || r.state from sys_author a, sys_staff_role_author r where a.author_id=50000 and r.role_author_id=50000"));
        assertTrue(get(HN + "unDel&staff_id=" + staffId).contains("<retVal>1</retVal>"));
        assertEquals("1111", states(staffId));
    }

    @Test
    public void codeProposalIsTheOrganisationsLetterAndAFreeNumberAndUsedCodesAreRefused() throws Exception
    {
        setUp();
        saveHn("T500004", "t5 four");
        // Keeps only the text between the retVal tags; (?s) lets .* run across line breaks in the
        // XML answer.
        String code = get(HN + "getCode&org_id=50000").replaceAll("(?s).*<retVal>(.*)</retVal>.*", "$1");
        assertTrue(code, code.matches("T\\d{6}"));
        // The proposed code must pass checkCode, while T500004, already taken above, is refused
        // with -1.
        assertTrue(get(HN + "checkCode&code=" + code).contains("<retVal>1</retVal>"));
        assertTrue(get(HN + "checkCode&code=T500004").contains("<retVal>-1</retVal>"));
    }

    @Test
    public void changedOrganisationIsCarriedOnTheNextRequest() throws Exception
    {
        setUp();
        saveHn("T500005", "t5 five");
        // A second operator, logged in below by its lower-case code, switches to organisation
        // 50000.
        newOperator(50001, "T5CHG");
        login("t5chg", "admin123");
        // The organisation name is URL-encoded twice; info 1 means the switch was accepted.
        assertTrue(get(HN + "changeOrg&orgId=50000&orgName=" + enc(enc("T5 组织"))).contains("<info>1</info>"));
        // The tree fetched afterwards shows organisation 50000 as "name|code" and the staff member
        // saved above as "name|code". This shows the switch holds for the next request.
        String tree = get("/tree?model=com.ai.secframe.web.sysmgr.OrgStaffTreeModel&level=all");
        assertTrue(tree, tree.contains("value=\"50000\" label=\"T5 org|T5ORG\"") && tree.contains("label=\"T5 FIVE|T500005\""));
    }

    @Test
    public void changeToAnOrganisationOutsideOnesOwnIsRefused() throws Exception
    {
        setUp();
        newOperator(50002, "T5OUT");
        // Moving staff 50002 into organisation 50000 puts the root organisation 1 outside its own,
        // so switching to it answers -1.
        sql("update sys_staff_org_relat set organize_id=50000 where staff_id=50002");
        login("t5out", "admin123");
        assertTrue(get(HN + "changeOrg&orgId=1&orgName=HQ").contains("<info>-1</info>"));
    }

    @Test
    public void failuresRaisedInTheActionAreAnsweredAsFailures() throws Exception
    {
        setUp();
        // A staff row with no name and no operator row fails inside the action and comes back as
        // retVal -4. unDel without staff_id comes back as -1 rather than as an error page.
        assertTrue(post(HN + "saveSysStaff&org_id=50000&code=T500007", "<rows>" + row("bo.orgmodel.SysStaffBean", "<BILL_ID>1</BILL_ID>") + "</rows>").contains("<retVal>-4</retVal>"));
        assertTrue(get(HN + "unDel").contains("<retVal>-1</retVal>"));
    }

    @Test
    public void organisationStaffTreeShowsStaffUnderTheirOrganisation() throws Exception
    {
        setUp();
        saveHn("T500006", "t5 six");
        String staffId = value("select staff_id from sys_operator where code='T500006'");
        // Fetches the whole tree from organisation 1; the assertions then rely on the order of
        // nodes in the output.
        String tree = get("/tree?model=com.ai.secframe.hn.web.orgmodel.OrgStaffTreeModel&org_id=1&getallnodes=true&level=all");
        int org = tree.indexOf("label=\"T5 org|T5ORG\"");
        // The organisation node must come after the root's node, and the staff node after the
        // organisation's. Staff nodes use STAFF plus the id as value and the name alone as label.
        assertTrue(tree, org > tree.indexOf("label=\"Head office|HQ\"") && tree.indexOf("value=\"STAFF" + staffId + "\" label=\"T5 SIX\"") > org);
        assertTrue(tree.contains("userObj=\"" + staffId + "|STAFF\" leaf=\"true\""));
    }

    @Test
    public void staffSheetUploadSavesEachRowAsSaveSysStaffDoesAndNamesTheRefusedOnes() throws Exception
    {
        setUp();
        // A header row plus three data rows. The middle row has an empty name, and " t5 sheet "
        // exercises trimming.
        String answer = upload(HN + "doImportStaffForExcel", "staff.xls", sheet("STAFF_NAME,CODE,ORGANIZE_ID", " t5 sheet ,T500011,50000", ",BAD,50000", "t5 sheet2,T500012,50000"));
        // Rows are numbered with the header as row 1, so the refused middle data row is reported
        // as row 3 and the other two are saved.
        assertTrue(answer, answer.contains("<IsOk>TRUE</IsOk><MESSAGE>[号码导入完成]保存2行；第3行：员工工号必须由第1级组织代码加上6位数字组合而成；</MESSAGE>"));
        String staffId = value("select staff_id from sys_operator where code='T500011'");
        assertEquals("T5 SHEET", value("select staff_name from sys_staff where staff_id=" + staffId));
        assertEquals("50000", value("select organize_id from sys_staff_org_relat where is_base_org='Y' and staff_id=" + staffId));
        assertEquals("T5 SHEET2", value("select o.name from sys_operator o, sys_staff_org_relat r where o.code='T500012' and r.staff_id=o.staff_id"));
        // A sheet with only the header row counts as having no data.
        assertTrue(upload(HN + "doImportStaffForExcel", "staff.xls", sheet("CODE")).contains("<MESSAGE>导入号码信息失败！上传的Excel文件没有数据</MESSAGE>"));
    }

    /** An .xls whose rows are the given comma-separated cells. */
    static byte[] sheet(String... rows) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("staff", 0);
        // Each row is split on commas into cells of that row. split keeps a leading empty string,
        // so ",BAD,50000" puts an empty label in column 0, but trailing empty cells are dropped.
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < rows[r].split(",").length; c++)
                sheet.addCell(new Label(c, r, rows[r].split(",")[c]));
        // The workbook must be written before it is closed; the byte array holds a complete file
        // only after both calls.
        book.write();
        book.close();
        return out.toByteArray();
    }

    @Test
    public void regionalStaffQueryBindsTheCallersParameters() throws Exception
    {
        // A raw HashMap serves as the bind map; its key staff_id matches :staff_id in the
        // condition.
        HashMap map = new HashMap();
        map.put("staff_id", "1");
        // Called directly through the service factory, without login or HTTP. Staff 1 is expected
        // to have operator code ADMIN.
        ISysStaff_HN service = (ISysStaff_HN) ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.SysStaff_HN");
        assertEquals("ADMIN", service.querySysStaff("STAFF_ID = :staff_id and state = 1", map)[0].getCode());
    }
}
