/*
 * Drives the staff-opinion action over HTTP as admin and reads staff_opinion_base after each call.
 * One add writes a whole set of rows for staff 60201, and a second add is refused. A modify or
 * delete that names a single row id then acts on that staff member's whole set.
 */
package com.ai.secframe;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SMS-evaluation base data of staff: one row per fixed option code. */
public class StaffOpinionTest extends WebTestSupport
{
    private static final String ACTION = "/business/com.ai.secframe.web.orgmodel.StaffOpinionBaseAction?action=";

    /**
     * Builds a one-row XML body for staff 60201. status is "new" for add or "modified" for modify,
     * and id is either empty or an ID element placed before STAFFID.
     */
    private static String save(String opration, String status, String id, String remark) throws Exception
    {
        return post(ACTION + "saveStaffOpinion&opration=" + opration,
            "<rows><row class=\"com.ai.secframe.bo.common.BOStaffOpinionBaseBean\" status=\"" + status + "\">" + id
                + "<STAFFID>60201</STAFFID><VALID_DATE>2020-01-01 00:00:00</VALID_DATE>"
                + "<EXPIRE_DATE>2030-12-31 00:00:00</EXPIRE_DATE><REMARK>" + remark + "</REMARK></row></rows>");
    }

    @Test
    public void evaluationDataIsAddedOnceModifiedAndDeleted() throws Exception
    {
        login("admin", "admin123");
        assertTrue(save("add", "new", "", "first").contains("<MESSAGE>新增成功!</MESSAGE>"));
        // The single add yields 26 active rows, one per option code, each carrying the posted
        // remark.
        assertEquals("26", value("select count(*) from staff_opinion_base where staffid=60201 and remark='first' and state=1"));
        assertTrue(save("add", "new", "", "again").contains("<MESSAGE>存在相同记录,不能添加!</MESSAGE>"));
        // Any one row id is enough for the calls below; min(id) just picks a stable one.
        String id = value("select min(id) from staff_opinion_base where staffid=60201");
        assertTrue(save("modify", "modified", "<ID>" + id + "</ID>", "second").contains("<MESSAGE>修改成功!</MESSAGE>"));
        // All 26 rows now carry the new remark although only one ID was sent.
        assertEquals("26", value("select count(*) from staff_opinion_base where staffid=60201 and remark='second'"));
        assertTrue(get(ACTION + "delStaffOpinion&list=" + id).contains("<MESSAGE>删除成功!</MESSAGE>"));
        assertEquals("0", value("select count(*) from staff_opinion_base where staffid=60201"));
    }
}
