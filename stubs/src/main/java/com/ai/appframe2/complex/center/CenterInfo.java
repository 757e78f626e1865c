/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.complex.center;

/** The center (region partition) selected for the current thread: how it was chosen and its region. */
public class CenterInfo
{
    private final String type;

    private final String value;

    private final String region;

    public CenterInfo(String type, String value, String region)
    {
        this.type = type;
        this.value = value;
        this.region = region;
    }

    /** How the center was chosen, e.g. "RegionId" or "BillId". */
    public String getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

    /** Region code of the center. */
    public String getRegion()
    {
        return region;
    }

    public String toString()
    {
        return type + "=" + value + " region " + region;
    }
}
