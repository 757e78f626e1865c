package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.dao.sysmgr.interfaces.ISysManagerPointDAO;
import com.ai.secframe.ivalues.sysmgr.ISysManagerPointValue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Permission control points: the (managed object, operation) pairs of a domain that need a
 * permission check (BO com.ai.secframe.bo.sysmgr.SysManagerPoint, columns DOMAIN_ID,
 * MANAGER_OBJECT, OPERATOR_NAME and, when the table has it, STATE).
 *
 * The project has no bean or engine for this BO, so the rows are read through the data store into
 * the small row class below.
 */
public class SysManagerPointDAOImpl implements ISysManagerPointDAO
{
    /** BO name of the control points. */
    public static final String BO_NAME = "com.ai.secframe.bo.sysmgr.SysManagerPoint";

    public SysManagerPointDAOImpl(){}

    /**
     * The control points of the domain. A row whose STATE is set and is not 1 is left out, so the
     * table may keep switched-off points.
     */
    public ISysManagerPointValue[] getSysManagerPointValuesByDomainId(long domainId) throws Exception
    {
        ObjectType type = ServiceManager.getObjectTypeFactory().getInstance(BO_NAME);
        HashMap map = new HashMap();
        map.put("domainId", new Long(domainId));
        Connection conn = null;
        SysManagerPointRow[] rows;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            rows = (SysManagerPointRow[]) ServiceManager.getDataStore().retrieve(conn, SysManagerPointRow.class, type, null,
                    "DOMAIN_ID = :domainId", map, -1, -1, false, false, null);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
        List result = new ArrayList();
        for (int i = 0; rows != null && i < rows.length; i++)
        {
            Object state = rows[i].get("STATE");
            if (state != null && DataType.getAsLong(state) != 1)
                continue;
            result.add(rows[i]);
        }
        return (ISysManagerPointValue[]) result.toArray(new ISysManagerPointValue[0]);
    }

    /** One control point row; the data store fills it by column name. */
    public static class SysManagerPointRow extends DataContainer implements DataContainerInterface, ISysManagerPointValue
    {
        public SysManagerPointRow()
        {
            super();
        }

        public String getManagerObject()
        {
            return DataType.getAsString(get("MANAGER_OBJECT"));
        }

        public String getOperatorName()
        {
            return DataType.getAsString(get("OPERATOR_NAME"));
        }
    }
}
