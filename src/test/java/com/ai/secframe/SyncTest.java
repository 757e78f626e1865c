/*
 * Tests two synchronisation paths against the shared server and database from WebTestSupport,
 * using codes and ids of their own (T10…, 1002xx, 1003xx). The first test seeds sys_organize and
 * the bass2boss_organize staging table with SQL. It then runs the organisation task, checks the
 * added, renamed and deactivated rows, and runs the relate task to check that parent ids get
 * filled in. The second test saves a staff member through the HTTP action and checks the
 * boss2adc_staff row this writes. It then reads that row through the ISysOperatorExt service and
 * deletes it.
 */
package com.ai.secframe;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperatorExt;
import com.asiainfo.boss.common.exe.task.TaskRunner;
import org.junit.Test;

import java.sql.Timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The organisation synchronisation tasks from the BASS staging rows, and the staff outbox for ADC. */
public class SyncTest extends WebTestSupport
{
    /**
     * Both tasks are started by class name through TaskRunner.run with 1 as the second argument;
     * the test runs the organisation task first and the relate task after it.
     */
    private static final String ORG_TASK = "com.ai.secframe.hn.task.Bass2BossOrgSynchronization";

    private static final String RELATE_TASK = "com.ai.secframe.hn.task.Boss2BassOrgRelateSynchronization";

    /**
     * code and column are pasted into the SQL, so neither may contain a quote; a missing code
     * gives null through value().
     */
    private static String org(String code, String column) throws Exception
    {
        return value("select " + column + " from sys_organize where code='" + code + "'");
    }

    /**
     * The tests expect "2" here for staging rows the tasks have processed.
     */
    private static String doneState(String code) throws Exception
    {
        return value("select done_state from bass2boss_organize where code='" + code + "'");
    }

    @Test
    public void syncAddsChangesReparentsAndRemovesOrganisations() throws Exception
    {
        // Existing rows for the staging data to act on: T10S4 gets a new parent, T10S5OLD is
        // renamed through old_code, and T10S6 is deactivated.
        sql("insert into sys_organize (organize_id, parent_organize_id, organize_name, code, state) values "
            + "(100201, 1, 'T10 moved', 'T10S4', 1), (100202, 1, 'T10 old name', 'T10S5OLD', 1), (100203, 1, 'T10 gone', 'T10S6', 1)");
        // T10S2 names T10S3, which only exists once this run has created it. T10S4 has a null
        // name, T10S5 points at T10S5OLD through old_code, and T10S6 has state 0. sql() splits off
        // the trailing update at the ';'.
        sql("insert into bass2boss_organize (code, old_code, parent_code, organize_name, state, create_date) values "
            + "('T10S2', null, 'T10S3', 'T10 child', 1, timestamp '2001-01-01 00:00:00'),"
            + "('T10S3', null, 'HQ', 'T10 parent', 1, timestamp '2001-01-02 00:00:00'),"
            + "('T10S4', null, 'T10S3', null, 1, timestamp '2001-01-03 00:00:00'),"
            + "('T10S5', 'T10S5OLD', 'HQ', 'T10 new name', 1, timestamp '2001-01-04 00:00:00'),"
            + "('T10S6', null, null, null, 0, timestamp '2001-01-05 00:00:00');update bass2boss_organize set org_type=3 where code='T10S3'");
        // The exact text TaskRunner.run returns for this run.
        assertEquals("1执行完成", TaskRunner.run(ORG_TASK, 1));
        // org_type from the staging row lands in sys_organize_ext under the newly generated
        // organize_id.
        assertEquals("3", value("select org_type from sys_organize_ext where organize_id=" + org("T10S3", "organize_id")));
        assertEquals("2", doneState("T10S6"));
        assertEquals("0", org("T10S6", "state"));
        // Matching on old_code keeps the existing id 100202 rather than creating a new row.
        assertEquals("100202", org("T10S5", "organize_id"));
        assertEquals("T10 new name", org("T10S5", "organize_name"));
        // After the organisation task alone, the child's parent is still unresolved and reads -1.
        assertEquals("-1", org("T10S2", "parent_organize_id"));
        TaskRunner.run(RELATE_TASK, 1);
        String parent = org("T10S3", "organize_id");
        assertEquals(parent, org("T10S2", "parent_organize_id"));
        assertEquals(parent, org("T10S4", "parent_organize_id"));
        // A null organize_name in the staging row leaves the existing name unchanged.
        assertEquals("T10 moved", org("T10S4", "organize_name"));
        assertEquals("2", doneState("T10S4"));
    }

    @Test
    public void staffSaveFillsTheAdcOutboxWhichIsReadWithCodesAndCleared() throws Exception
    {
        // Makes operator 100301 with code T10ADC as a copy of the seeded admin.
        newOperator(100301, "T10ADC");
        login("admin", "admin123");
        // One XML row with status "modified" is posted to the save action; only STAFF_NAME and
        // STATE are given besides the key.
        String answer = post("/business/com.ai.secframe.web.orgmodel.SysStaffAction?action=saveSysStaff",
            "<rows><row class=\"com.ai.secframe.bo.orgmodel.SysStaffBean\" status=\"modified\"><STAFF_ID>100301</STAFF_ID>"
                + "<STAFF_NAME>T10 ADC</STAFF_NAME><STATE>1</STATE></row></rows>");
        // The whole response is the failure message, so a failed save shows the server's answer.
        assertTrue(answer, answer.contains("<retVal>0</retVal>"));
        // Saving a modified staff member puts a row with oper_type 2 into the outbox.
        assertEquals("2", value("select oper_type from boss2adc_staff where staff_id=100301"));
        ISysOperatorExt service = (ISysOperatorExt) ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.SysOperatorExt");
        // Two seconds ahead, so the row just written is at or before the given time. The epoch
        // query below expects no rows at all.
        Timestamp later = new Timestamp(System.currentTimeMillis() + 2000);
        IBoss2AdcStaffValue[] rows = service.getBoss2AdcStaffsByDateTime(later);
        IBoss2AdcStaffValue mine = null;
        // If no row has code T10ADC, mine stays null and the next line fails with a
        // NullPointerException rather than an assertion.
        for (int i = 0; i < rows.length; i++)
            if ("T10ADC".equals(rows[i].getStaffCode()))
                mine = rows[i];
        // The row returned carries the organisation as the code "HQ", not as a numeric id.
        assertEquals("HQ", mine.get("ORG_ID"));
        assertEquals(0, service.getBoss2AdcStaffsByDateTime(new Timestamp(0)).length);
        // Deleting with the same time bound removes the outbox row, which the count then confirms.
        service.delBoss2AdcStaffsByDateTime(later);
        assertEquals("0", value("select count(*) from boss2adc_staff where staff_id=100301"));
    }
}
