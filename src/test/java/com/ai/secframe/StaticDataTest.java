/*
 * Reads static code data through the common service, and checks that the links to other systems
 * are taken from settings.
 */
package com.ai.secframe;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.web.UrlStatic;
import com.ai.secframe.ivalues.common.ISysStaticDataValue;
import com.ai.secframe.service.common.interfaces.ICommon;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Static code data through service.common, and the links to the other systems from settings. */
public class StaticDataTest extends WebTestSupport
{
    @Test
    public void staticDataOfATypeInSortOrderAndOneCodeWithoutUnused() throws Exception
    {
        // Three codes of type 100001 with sort ids 2, 1 and 0; the last one is unused.
        sql("insert into sys_static_data (code_type, code_id, code_name, code_value, sort_id, is_used) values "
            + "(100001, 1, 'T10 one', 'a', 2, 1), (100001, 2, 'T10 two', 'b', 1, 1), (100001, 3, 'T10 off', 'c', 0, 0)");
        ICommon common = (ICommon) ServiceFactory.getService("com.ai.secframe.service.common.Common");
        ISysStaticDataValue[] type = common.getSysStaticData(100001);
        // Only the two used codes come back, ordered by sort id, so "T10 two" (sort 1) precedes
        // "T10 one" (sort 2).
        assertEquals(2, type.length);
        assertEquals("T10 two", type[0].get("CODE_NAME"));
        assertEquals("T10 one", type[1].get("CODE_NAME"));
        assertEquals("a", common.getSysStaticData(100001, 1).get("CODE_VALUE"));
        // A single-code lookup returns null both for the unused code 3 and for the missing code 9.
        assertNull(common.getSysStaticData(100001, 3));
        assertNull(common.getSysStaticData(100001, 9));
    }

    @Test
    public void urlStaticLinksComeFromSettings() throws Exception
    {
        assertEquals("http://localhost:8080/csp/", UrlStatic.getCspUrl());
        assertEquals("http://localhost:8080/cboss/", UrlStatic.getCbossUrl());
        assertEquals("http://localhost:8080/csp/download/", UrlStatic.getCspDownUrl());
    }
}
