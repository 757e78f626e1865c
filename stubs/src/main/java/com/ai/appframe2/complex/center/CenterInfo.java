/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.complex.center;

/** The center (region partition) selected for the current thread: its region. */
public class CenterInfo
{
    private final String region;

    public CenterInfo(String region)
    {
        this.region = region;
    }

    /** Region code of the center. */
    public String getRegion()
    {
        return region;
    }
}
