/* Stands in for the outside BOSS common module (com.asiainfo.boss.common), which is not available. */
package com.asiainfo.boss.common.util;

import com.ai.appframe2.common.ServiceManager;
import com.asiainfo.boss.common.ivalues.IDistrictValue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The district dictionary, read from BS_DISTRICT (DISTRICT_ID, DISTRICT_NAME, PARENT_DISTRICT_ID,
 * REGION_ID, DISTRICT_TYPE_ID, STATE). Only active rows (STATE = 1) are returned.
 */
public class DistrictUtil
{
    private static final String SELECT =
            "select DISTRICT_ID, DISTRICT_NAME, PARENT_DISTRICT_ID, REGION_ID, DISTRICT_TYPE_ID from BS_DISTRICT where STATE = 1";

    /** All active districts, ordered by id. */
    public static IDistrictValue[] getAllDistrict() throws Exception
    {
        return query(SELECT + " order by DISTRICT_ID", null);
    }

    /** The active district with this id, or null. */
    public static IDistrictValue getDistrict(long districtId) throws Exception
    {
        Map params = new HashMap();
        params.put("district_id", new Long(districtId));
        IDistrictValue[] values = query(SELECT + " and DISTRICT_ID = :district_id", params);
        return values.length == 0 ? null : values[0];
    }

    private static IDistrictValue[] query(String sql, Map params) throws Exception
    {
        List list = new ArrayList();
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            ResultSet rs = ServiceManager.getDataStore().retrieve(conn, sql, params);
            try
            {
                while (rs.next())
                {
                    long parent = rs.getLong("PARENT_DISTRICT_ID");
                    if (rs.wasNull())
                        parent = -1;
                    list.add(new District(rs.getLong("DISTRICT_ID"), rs.getString("DISTRICT_NAME"), parent, rs.getString("REGION_ID")));
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            conn.close();
        }
        return (IDistrictValue[]) list.toArray(new IDistrictValue[0]);
    }

    private static class District implements IDistrictValue
    {
        private final long districtId;

        private final String districtName;

        private final long parentDistrictId;

        private final String regionId;

        District(long districtId, String districtName, long parentDistrictId, String regionId)
        {
            this.districtId = districtId;
            this.districtName = districtName;
            this.parentDistrictId = parentDistrictId;
            this.regionId = regionId;
        }

        public long getDistrictId()
        {
            return districtId;
        }

        public String getDistrictName()
        {
            return districtName;
        }

        public long getParentDistrictId()
        {
            return parentDistrictId;
        }

        public String getRegionId()
        {
            return regionId;
        }
    }
}
