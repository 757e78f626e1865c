/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.complex.center;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;

/**
 * Selects the center (region partition) for the current thread. "RegionId" selects the region
 * given. Any other key type (e.g. "BillId" with a mobile number) has no number-to-region table
 * here: its region is the REGION_ID attribute of the user bound to the thread, else the setting
 * center.region (default "0").
 */
public class CenterFactory
{
    private static final ThreadLocal current = new ThreadLocal();

    public static void setCenterInfoByTypeAndValue(String type, String value)
    {
        current.set(new CenterInfo("RegionId".equalsIgnoreCase(type) ? value : defaultRegion()));
    }

    /** The center selected last in this thread, or the default one. */
    public static CenterInfo getCenterInfo()
    {
        CenterInfo info = (CenterInfo) current.get();
        return info != null ? info : new CenterInfo(defaultRegion());
    }

    /** Forgets the selection of this thread. */
    public static void clear()
    {
        current.remove();
    }

    private static String defaultRegion()
    {
        UserInfoInterface user = SessionManager.getUser();
        Object region = user == null ? null : user.get("REGION_ID");
        if (region != null && region.toString().trim().length() > 0)
            return region.toString().trim();
        return ServiceManager.getSetting("center.region", "0");
    }
}
