/*
 * Checks the grid servlet's paged list of organisations served through SysMgrQueryModelForService,
 * which is named in the GRID URL with the service, its query and count methods and the columns.
 * Each test logs in first, then reads the XML answer: the count attribute gives the total and rows
 * counts the rows in the page.
 */
package com.ai.secframe;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A list screen over a service query: web.sysmgr.SysMgrQueryModelForService through the grid servlet. */
public class QueryModelTest extends WebTestSupport
{
    private static final String GRID = "/grid?model=com.ai.secframe.web.sysmgr.SysMgrQueryModelForService"
        + "&implservice_name=com.ai.secframe.service.orgmodel.SysOrganize&implservice_querymethod=querySysOrganize"
        + "&implservice_countmethod=querySysOrganizeCount&cols=ORGANIZE_ID,CODE";

    /**
     * Counts occurrences of "<row>" as pieces minus one: "a<row>b<row>c" splits into 3 pieces and
     * gives 2. The -1 limit keeps trailing empty pieces, so a "<row>" at the very end still
     * counts.
     */
    private static int rows(String answer)
    {
        return answer.split("<row>", -1).length - 1;
    }

    @Test
    public void gridListsTheSessionsDomainPagedWithItsCount() throws Exception
    {
        sql("insert into sys_organize (organize_id, parent_organize_id, organize_name, code, domain_id, state) values "
            + "(100101, 1, 'T10 a', 'T10Q1', 1, 1), (100102, 1, 'T10 b', 'T10Q2', 1, 1), (100103, 1, 'T10 c', 'T10Q3', 1, 1),"
            + "(100104, 1, 'T10 other domain', 'T10Q4', 2, 1)");
        login("admin", "admin123");
        // %25 is the URL form of '%', so the bound pattern is T10Q%; order=CODE makes start/end
        // pick rows by code.
        String condition = "&condition=" + enc("CODE like :code") + "&p.code=T10Q%25&order=CODE";
        String page = get(GRID + condition + "&start=1&end=2");
        // Four rows match the pattern, but the fourth is in domain 2, so only 3 are counted for
        // the admin session.
        assertTrue(page, page.contains("count=\"3\""));
        assertEquals(2, rows(page));
        assertTrue(page, page.contains("<CODE>T10Q1</CODE>") && page.contains("<CODE>T10Q2</CODE>"));
        String next = get(GRID + condition + "&start=3&end=4");
        assertEquals(1, rows(next));
        assertTrue(next, next.contains("<ORGANIZE_ID>100103</ORGANIZE_ID><CODE>T10Q3</CODE>"));
        // Both parameter names and both bind orders must give count 1, since only T10Q1 is in the
        // session's domain.
        for (String either : new String[] {"&condition=", "&where="})
            for (String codes : new String[] {"&p.a=T10Q4&p.b=T10Q1", "&p.a=T10Q1&p.b=T10Q4"})
                assertTrue(either + codes, get(GRID + either + enc("CODE = :a or CODE = :b") + codes).contains("count=\"1\""));
    }

    @Test
    public void gridNeedsTheServiceAndItsMethods() throws Exception
    {
        login("admin", "admin123");
        // Without the count method the answer names the missing parameter; the same holds below
        // for the service name.
        assertTrue(get(GRID.replace("&implservice_countmethod=querySysOrganizeCount", "")).contains("implservice_countmethod"));
        assertTrue(get(GRID.replace("&implservice_name=com.ai.secframe.service.orgmodel.SysOrganize", "")).contains("implservice_name"));
    }
}
