/*
 * Checks the IP / MAC bindings of staff, which are saved and deleted through the web action as XML
 * rows, and the checkBand service call that other modules use to test an address. A staff with no
 * binding in state 1 passes any address. With a binding, the band type decides which of IP and MAC
 * must match. Each test uses its own staff ids, so rows saved in one test do not affect the other.
 */
package com.ai.secframe;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaffIpmacBand;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** IP / MAC bindings of staff and the check other modules call. */
public class StaffBindingTest extends WebTestSupport
{
    private static final String ACTION = "/business/com.ai.secframe.hn.web.orgmodel.SysStaffIpmacBandAction?action=";

    private static ISysStaffIpmacBand band()
    {
        // Looks the service up by its name each time it is called.
        return (ISysStaffIpmacBand) ServiceFactory.getService("com.ai.secframe.hn.service.orgmodel.interfaces.SysStaffIpmacBand");
    }

    /**
     * Builds one new-row element for the save action; IP or MAC is given as an empty string when
     * the band type does not use it.
     */
    private static String row(long staffId, int type, String ip, String mac)
    {
        return "<row class=\"com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBandBean\" status=\"new\"><STAFF_ID>" + staffId
            + "</STAFF_ID><BAND_TYPE>" + type + "</BAND_TYPE><IP>" + ip + "</IP><MAC>" + mac + "</MAC></row>";
    }

    @Test
    public void bindingsAreSavedAndDeleted() throws Exception
    {
        login("admin", "admin123");
        // Saves two bindings for staff 60101: type 1 with an IP, type 2 with a MAC.
        String r = post(ACTION + "saveSysStaffIpmacBand", "<rows>" + row(60101, 1, "10.6.0.1", "") + row(60101, 2, "", "AA-06") + "</rows>");
        assertTrue(r, r.contains("<retVal>1</retVal>"));
        assertEquals("2", value("select count(*) from sys_staff_ipmac_band where staff_id=60101 and state=1"));
        // listagg joins the ids with commas, which is the form the delete action takes in ids.
        String ids = value("select listagg(sys_staff_ipmac_band_id, ',') from sys_staff_ipmac_band where staff_id=60101");
        assertTrue(get(ACTION + "deleteSysStaffIpmacBand&ids=" + ids).contains("<retVal>1</retVal>"));
        // Deleting sets state to 0 instead of removing the rows; with no binding left in state 1,
        // any address passes the check.
        assertEquals("2", value("select count(*) from sys_staff_ipmac_band where staff_id=60101 and state=0"));
        assertTrue(band().checkBand(60101, "10.9.0.2", ""));
    }

    @Test
    public void theCheckAllowsAnyAddressWithoutBindingAndOnlyTheBoundOnesWithIt() throws Exception
    {
        login("admin", "admin123");
        assertTrue(band().checkBand(60102, "10.6.0.9", "FF-06"));
        // Band types 1, 2, 3 and 0 are each bound to their own staff, so every assertion below
        // looks at one type alone.
        post(ACTION + "saveSysStaffIpmacBand", "<rows>" + row(60103, 1, "10.6.0.3", "") + row(60104, 2, "", "AA-04")
            + row(60105, 3, "10.6.0.5", "AA-05") + row(60106, 0, "", "") + "</rows>");
        // Type 1 passes on the bound IP whatever the MAC; it fails on another IP.
        assertTrue(band().checkBand(60103, "10.6.0.3", "FF-06"));
        assertFalse(band().checkBand(60103, "10.6.0.9", "FF-06"));
        // Type 2 passes on the bound MAC whatever the IP.
        assertTrue(band().checkBand(60104, "10.6.0.9", "AA-04"));
        assertFalse(band().checkBand(60104, "10.6.0.9", "FF-06"));
        assertTrue(band().checkBand(60105, "10.6.0.5", "AA-05"));
        // Type 3 fails when the MAC differs, even with the bound IP.
        assertFalse(band().checkBand(60105, "10.6.0.5", "FF-06"));
        // Type 0 restricts nothing.
        assertTrue(band().checkBand(60106, "10.6.0.9", "FF-06"));
        // Saving the loaded binding back unchanged leaves it in force, so the wrong IP still
        // fails.
        band().saveSysStaffIpmacBand(new ISysStaffIpmacBandValue[] {band().getSysStaffIpmacBandById(Long.parseLong(
            value("select sys_staff_ipmac_band_id from sys_staff_ipmac_band where staff_id=60103")))});
        assertFalse(band().checkBand(60103, "10.6.0.9", "FF-06"));
    }
}
