package com.ai.secframe.service.orgmodel.interfaces;

import com.ai.secframe.ivalues.orgmodel.IDistrictValue;

/** Districts (service.orgmodel.DistrictInfo). */
public interface IDistrictInfo
{
    /** The district with this id, or null. */
    public IDistrictValue getDist(String districtId) throws Exception;
}
