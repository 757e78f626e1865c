package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.service.sysmgr.interfaces.ISysOrganize;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Organisations seen from the security side (id com.ai.secframe.service.sysmgr.SysOrganize).
 * Vars uses it for the station-type variables "岗位组织字符串/集合": the organisations where a
 * station type is set up.
 */
public class SysOrganizeImpl implements ISysOrganize {

	/**
	 * The active organisations that have an active station (SYS_STATION) of this type, followed by
	 * the active organisations whose organisation role type is linked to the station type
	 * (SYS_STATIONTYPE_ORGROLE); each id once, in that order. An empty array when there are none.
	 */
	public long[] getOrganizeIdsOfStationType(long stationTypeId) throws Exception {
		HashMap params = new HashMap();
		params.put("station_type_id", new Long(stationTypeId));
		List ids = new ArrayList();
		Connection conn = ServiceManager.getSession().getConnection();
		try {
			collect(conn, "select distinct s.ORGANIZE_ID from SYS_STATION s, SYS_ORGANIZE o"
					+ " where s.STATION_TYPE_ID = :station_type_id and s.STATE = 1"
					+ " and o.ORGANIZE_ID = s.ORGANIZE_ID and o.STATE = 1 order by s.ORGANIZE_ID", params, ids);
			collect(conn, "select distinct o.ORGANIZE_ID from SYS_ORGANIZE o, SYS_STATIONTYPE_ORGROLE r"
					+ " where r.STATION_TYPE_ID = :station_type_id and o.ORG_ROLE_TYPE_ID = r.ORG_ROLE_TYPE_ID"
					+ " and o.STATE = 1 order by o.ORGANIZE_ID", params, ids);
		} finally {
			conn.close();
		}
		long[] result = new long[ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Long) ids.get(i)).longValue();
		}
		return result;
	}

	private static void collect(Connection conn, String sql, HashMap params, List ids) throws Exception {
		ResultSet rs = ServiceManager.getDataStore().retrieve(conn, sql, params);
		try {
			while (rs.next()) {
				Long id = new Long(rs.getLong(1));
				if (!rs.wasNull() && !ids.contains(id)) {
					ids.add(id);
				}
			}
		} finally {
			rs.close();
		}
	}
}
