package com.ai.secframe.hn.service.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.IDistrictValue;

/** Districts (hn.service.orgmodel.DistrictInfo). */
public interface IDistrictInfo
{
    /** The district with this id, seen from the county of the staff's base organisation, or null. */
    public IDistrictValue getDist(String districtId, long countyId) throws Exception;
}
