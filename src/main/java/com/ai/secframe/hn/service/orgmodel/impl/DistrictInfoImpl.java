package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.secframe.hn.service.orgmodel.interfaces.IDistrictInfo;
import com.ai.secframe.ivalues.orgmodel.IDistrictValue;
import com.ai.secframe.service.orgmodel.impl.DistrictInfoImpl.District;

/**
 * The Hainan district service: like the plain one (BS_DISTRICT through DistrictUtil), but the
 * caller also passes the county of the staff member's base organisation (SYS_ORGANIZE.COUNTY_ID).
 * When the staff's own district stops above county level, the county level of that district's
 * line fills COUNTY_ID; when the staff has no known district, the county's own line is used.
 */
public class DistrictInfoImpl implements IDistrictInfo {

	public IDistrictValue getDist(String districtId, long countyId) throws Exception {
		District dist = com.ai.secframe.service.orgmodel.impl.DistrictInfoImpl.district(districtId);
		if (countyId <= 0) {
			return dist;
		}
		IDistrictValue county = com.ai.secframe.service.orgmodel.impl.DistrictInfoImpl.district(countyId);
		if (dist == null) {
			return county;
		}
		if (county != null && county.getCountyId() > 0 && dist.getCountyId() <= 0) {
			dist.set(IDistrictValue.S_CountyId, new Long(county.getCountyId()));
			if (dist.getRegionId() == null) {
				dist.set(IDistrictValue.S_RegionId, county.getRegionId());
			}
			dist.setStsToOld();
		}
		return dist;
	}
}
