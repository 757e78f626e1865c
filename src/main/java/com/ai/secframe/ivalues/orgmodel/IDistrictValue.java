package com.ai.secframe.ivalues.orgmodel;

import com.ai.appframe2.common.DataStructInterface;

/**
 * A district (region) record as returned by IDistrictInfo.getDist: the ids of its parent district,
 * city, county and province, and its region code.
 */
public interface IDistrictValue extends DataStructInterface
{
    public static final String S_PareDistId = "PARE_DIST_ID";

    public static final String S_CityId = "CITY_ID";

    public static final String S_CountyId = "COUNTY_ID";

    public static final String S_ProvId = "PROV_ID";

    public static final String S_RegionId = "REGION_ID";

    public long getPareDistId();

    public long getCityId();

    public long getCountyId();

    public long getProvId();

    public String getRegionId();
}
