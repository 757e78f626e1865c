/*
 * Checks the operation log written by saves of staff, links, grants and agent accounts, the log
 * query and its count, and the login-log lookups. Some tests go through HTTP as admin. Others call
 * DAOs in-process; these set a session user with SessionManager.setUser first and clear it
 * afterwards, so later tests run without one. Log rows are read back with SQL or through the log
 * services.
 */
package com.ai.secframe;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatEngine;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysAuthorDAO;
import com.ai.secframe.hn.bo.orgmodel.SysOpAcctBean;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOpAcctDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.service.pubapi.interfaces.ISysLogin;
import com.ai.secframe.hn.ivalues.orgmodel.ISysLoginLogValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysLoginLog;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperateLog;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The operation log written by saves and its query; the login log after a log-in and log-out. */
public class LogTest extends WebTestSupport
{
    private static ISysOperateLog operateLog()
    {
        // Looked up again by service id on every call.
        return (ISysOperateLog) ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.SysOperateLog");
    }

    @Test
    public void staffSaveWritesOperationLogWithTheChangedFields() throws Exception
    {
        newOperator(100001, "T10LOG1");
        login("admin", "admin123");
        String answer = post("/business/com.ai.secframe.web.orgmodel.SysStaffAction?action=saveSysStaff",
            "<rows><row class=\"com.ai.secframe.bo.orgmodel.SysStaffBean\" status=\"modified\"><STAFF_ID>100001</STAFF_ID>"
                + "<STAFF_NAME>T10 RENAMED</STAFF_NAME><STATE>1</STATE></row></rows>");
        assertTrue(answer, answer.contains("<retVal>0</retVal>"));
        // The condition is a parameter string: the operator's staff code and org, the operation
        // type, and the quoted table names.
        ISysOperateLogValue[] rows = operateLog().querySysOperateLog(null,
            "staffCode=ADMIN&orgID=1&operateType=2&operateLogType='SYS_STAFF'", new HashMap(), -1, -1, false, null);
        // Keeps the last row for record 100001 and skips the admin's logs for other records.
        ISysOperateLogValue last = null;
        for (int i = 0; i < rows.length; i++)
            if ("100001".equals(rows[i].getRecordId()))
                last = rows[i];
        // The content lists each changed field as old value to new value. The key column is
        // STAFF_ID, and the operator id is the admin's, 1.
        assertTrue(last.getContent(), last.getContent().contains("员工名称从ADMIN改为T10 RENAMED"));
        assertEquals("STAFF_ID", last.getClumId());
        assertEquals(1, last.getOpId());
    }

    @Test
    public void operationLogQueryFiltersByLogTypesAndDateRange() throws Exception
    {
        newOperator(100002, "T10LOG2");
        // Four rows for operator 100002: three fall inside the queried range, each on its own
        // table, and one SYS_STAFF row falls after it.
        sql("insert into sys_operate_log (operate_log_id, op_id, org_id, done_date, record_id, table_name_op, operate_type) values "
            + "(100002, 100002, 1, timestamp '2001-01-05 10:00:00', 'a', 'SYS_STAFF', 1),"
            + "(100003, 100002, 1, timestamp '2001-01-06 10:00:00', 'b', 'SYS_ROLE', 2),"
            + "(100004, 100002, 1, timestamp '2001-01-07 10:00:00', 'c', 'SYS_STATION', 2),"
            + "(100005, 100002, 1, timestamp '2001-03-01 10:00:00', 'd', 'SYS_STAFF', 2)");
        String range = "&startDate=2001-01-01 00:00:00&endDate=2001-01-31 23:59:59";
        // Type 0 matches every operation type, so all three rows in range count.
        assertEquals(3, operateLog().querySysOperateLogCount("staffCode=T10LOG2&operateType=0" + range, new HashMap(), null));
        // A comma-joined list of quoted tables narrows the count to the SYS_STAFF and SYS_ROLE
        // rows, which is 2; adding operateType 2 leaves only the SYS_ROLE row.
        assertEquals(2, operateLog().querySysOperateLogCount("staffCode=T10LOG2&operateType=0&operateLogType='SYS_STAFF','SYS_ROLE'" + range,
            new HashMap(), null));
        assertEquals(1, operateLog().querySysOperateLogCount("staffCode=T10LOG2&operateType=2&operateLogType='SYS_STAFF','SYS_ROLE'" + range,
            new HashMap(), null));
        // Without dates, both SYS_STAFF rows count, including the one outside the range.
        assertEquals(2, operateLog().querySysOperateLogCount("staffCode=T10LOG2&operateType=0&operateLogType='SYS_STAFF'", new HashMap(), null));
        assertEquals(0, operateLog().querySysOperateLogCount("staffCode=NOBODY&operateType=0" + range, new HashMap(), null));
        // Start 2 and end 3 return two of the three matching rows.
        assertEquals(2, operateLog().querySysOperateLog(null, "staffCode=T10LOG2&operateType=0" + range, new HashMap(), 2, 3, false, null).length);
    }

    @Test
    public void loginLogIsFoundByIdAndSession() throws Exception
    {
        newOperator(100003, "T10LOG3");
        assertTrue(login("t10log3", "admin123").contains("success=\"true\""));
        // The log keeps the code as typed in lower case, so the maximum log id for it is this
        // log-in.
        long logId = Long.parseLong(value("select max(log_id) from sys_login_log where staff_code='t10log3'"));
        ISysLoginLog service = (ISysLoginLog) ServiceFactory.getService("com.ai.secframe.hn.dao.orgmodel.SysLoginLog");
        ISysLoginLogValue row = service.getSysLoginLogByLogId(logId);
        assertEquals(1, row.getState());
        ISysLoginLogValue[] bySession = service.getSysLoginLogByLogSessionId(row.getSessionId());
        assertEquals(logId, bySession[0].getLogId());
        // An unknown log id and an unknown session both give null.
        assertNull(service.getSysLoginLogByLogId(-5));
        assertNull(service.getSysLoginLogByLogSessionId("T10-no-such-session"));
    }

    @Test
    public void linkChangesListTheChangedFieldAndDeletesAreLoggedAsDeletes() throws Exception
    {
        newOperator(100004, "T10LOG4");
        sql("insert into sys_author (author_id, staff_id, station_id, author_type, domain_id, state) values (100004, 100004, 1, 'A', 1, 1)");
        // The DAO saves write their logs under the session user, so the test sets one by calling
        // the login service directly.
        SessionManager.setUser(((ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin"))
            .loginIn("admin", "admin123", 0, 1, null, "127.0.0.1", "T10-LOG4"));
        // The staff-org link that newOperator created for staff 100004; the assertion below shows
        // that its IS_ADMIN_STAFF was Y.
        SysStaffOrgRelatBean link = SysStaffOrgRelatEngine.getBean(100004);
        link.set("IS_ADMIN_STAFF", "N");
        ((ISysStaffOrgRelatDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO"))
            .saveSysStaffOrgRelat(new ISysStaffOrgRelatValue[] {link});
        assertTrue(value("select content from sys_operate_log where table_name_op='SYS_STAFF_ORG_RELAT' and record_id='100004'")
            .contains("IS_ADMIN_STAFF从Y改为N"));
        SysAuthorBean grant = SysAuthorEngine.getBean(100004);
        // The bean is marked deleted before the save, so the log records operate type 3.
        grant.delete();
        ((ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO")).saveAuthor(new ISysAuthorValue[] {grant});
        assertEquals("3", value("select operate_type from sys_operate_log where table_name_op='SYS_AUTHOR' and record_id='100004'"));
        // Clears the session user so that later tests do not inherit it.
        SessionManager.setUser(null);
    }

    @Test
    public void aLogWrittenWithoutAUserNamesNoEarlierUser() throws Exception
    {
        // Two saves, first with and then without a session user. The first log names staff ADMIN;
        // the second starts directly with the action text, so the first save's user does not carry
        // over.
        ISysOpAcctDAO accounts = (ISysOpAcctDAO) ServiceFactory.getService("com.ai.secframe.hn.dao.orgmodel.SysOpAcctDAO");
        SessionManager.setUser(((ISysLogin) ServiceFactory.getService("com.ai.secframe.service.pubapi.SysLogin"))
            .loginIn("admin", "admin123", 0, 1, null, "127.0.0.1", "T10-LOG5"));
        SysOpAcctBean account = new SysOpAcctBean();
        account.set("BILL_ID", "13910000005");
        accounts.saveSysOpAcct(new ISysOpAcctValue[] {account});
        SessionManager.setUser(null);
        account = new SysOpAcctBean();
        account.set("BILL_ID", "13910000006");
        accounts.saveSysOpAcct(new ISysOpAcctValue[] {account});
        assertTrue(value("select content from sys_operate_log where content like '%BILL_ID=13910000005;%'").startsWith("工号为ADMIN的员工"));
        assertTrue(value("select content from sys_operate_log where content like '%BILL_ID=13910000006;%'").startsWith("添加了代销商"));
    }
}
