package com.ai.secframe.service.orgmodel.impl;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataType;
import com.ai.secframe.ivalues.orgmodel.IDistrictValue;
import com.ai.secframe.service.orgmodel.interfaces.IDistrictInfo;
import com.asiainfo.boss.common.util.DistrictUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Districts for the logged-in user, read from the district table BS_DISTRICT through DistrictUtil.
 * The districts form a tree: a top district is the province, its children are cities, theirs
 * counties. getDist places a district in that tree: PARE_DIST_ID is its parent (-1 for a top
 * one), PROV_ID / CITY_ID / COUNTY_ID the district of that level on its line (-1 when the
 * district lies above that level), REGION_ID the first region code found from the district
 * upwards.
 */
public class DistrictInfoImpl implements IDistrictInfo {

	public IDistrictValue getDist(String districtId) throws Exception {
		return district(districtId);
	}

	/** The district with this id placed in the tree, or null when the id is empty, not a number or unknown. */
	public static District district(String districtId) throws Exception {
		if (districtId == null || districtId.trim().length() == 0) {
			return null;
		}
		long id;
		try {
			id = Long.parseLong(districtId.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		return district(id);
	}

	public static District district(long districtId) throws Exception {
		com.asiainfo.boss.common.ivalues.IDistrictValue dist = DistrictUtil.getDistrict(districtId);
		if (dist == null) {
			return null;
		}
		// The line from the district up to its top district.
		List line = new ArrayList();
		line.add(dist);
		com.asiainfo.boss.common.ivalues.IDistrictValue cur = dist;
		while (cur.getParentDistrictId() > 0
				&& cur.getParentDistrictId() != cur.getDistrictId()) {
			cur = DistrictUtil.getDistrict(cur.getParentDistrictId());
			if (cur == null) {
				break;
			}
			line.add(0, cur);
		}
		String region = null;
		for (int i = line.size() - 1; i >= 0 && region == null; i--) {
			String r = ((com.asiainfo.boss.common.ivalues.IDistrictValue) line.get(i)).getRegionId();
			if (r != null && r.trim().length() > 0) {
				region = r.trim();
			}
		}
		District v = new District();
		v.set("DISTRICT_ID", new Long(dist.getDistrictId()));
		v.set("DISTRICT_NAME", dist.getDistrictName());
		v.set(IDistrictValue.S_PareDistId, new Long(dist.getParentDistrictId() > 0 ? dist.getParentDistrictId() : -1));
		v.set(IDistrictValue.S_ProvId, new Long(levelId(line, 0)));
		v.set(IDistrictValue.S_CityId, new Long(levelId(line, 1)));
		v.set(IDistrictValue.S_CountyId, new Long(levelId(line, 2)));
		v.set(IDistrictValue.S_RegionId, region);
		v.setStsToOld();
		return v;
	}

	private static long levelId(List line, int level) {
		return line.size() > level ? ((com.asiainfo.boss.common.ivalues.IDistrictValue) line.get(level)).getDistrictId() : -1;
	}

	/** A district as the log-in reads it (not a table row; nothing saves it). */
	public static class District extends DataContainer implements IDistrictValue {

		public District() {
		}

		public long getPareDistId() {
			return DataType.getAsLong(get(S_PareDistId));
		}

		public long getCityId() {
			return DataType.getAsLong(get(S_CityId));
		}

		public long getCountyId() {
			return DataType.getAsLong(get(S_CountyId));
		}

		public long getProvId() {
			return DataType.getAsLong(get(S_ProvId));
		}

		public String getRegionId() {
			return DataType.getAsString(get(S_RegionId));
		}
	}
}
