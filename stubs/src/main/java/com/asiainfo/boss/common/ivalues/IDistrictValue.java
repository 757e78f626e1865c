/* Stands in for the outside BOSS common module (com.asiainfo.boss.common), which is not available. */
package com.asiainfo.boss.common.ivalues;

/** One district (row of BS_DISTRICT). */
public interface IDistrictValue
{
    public long getDistrictId();

    public String getDistrictName();

    /** -1 (or 0) for a top district. */
    public long getParentDistrictId();

    public String getRegionId();
}
