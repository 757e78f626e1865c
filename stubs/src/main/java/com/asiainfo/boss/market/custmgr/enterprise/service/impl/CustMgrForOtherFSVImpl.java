/* Stands in for the outside BOSS marketing module (com.asiainfo.boss.market.custmgr), which is not available. */
package com.asiainfo.boss.market.custmgr.enterprise.service.impl;

import com.ai.appframe2.common.DataStructInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ServiceManager;
import com.asiainfo.boss.market.custmgr.enterprise.service.interfaces.ICustMgrForOtherFSV;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records each staff member sent to customer management in CUSTMGR_STAFF_SYNC (STAFF_ID, CODE,
 * OPER_TYPE, DONE_DATE). OPER_TYPE is "SAVE" for a staff member in state 1, "DELETE" for state 0,
 * and "RELAT" when only the organisation relations came (no staff value). CODE is the staff
 * value's CODE, else the code of the staff's operator in SYS_OPERATOR.
 */
public class CustMgrForOtherFSVImpl implements ICustMgrForOtherFSV
{
    public void SynchronizationStaffInfo(Object staff, Object[] relations) throws Exception
    {
        Map staffs = new HashMap();
        Set ids = new LinkedHashSet();
        if (staff instanceof DataStructInterface)
        {
            DataStructInterface s = (DataStructInterface) staff;
            long id = DataType.getAsLong(s.get("STAFF_ID"));
            if (id > 0)
            {
                ids.add(new Long(id));
                Object state = s.get("STATE");
                staffs.put(new Long(id), new String[] {
                        s.get("CODE") == null ? null : s.get("CODE").toString(),
                        state != null && DataType.getAsLong(state) == 0 ? "DELETE" : "SAVE"});
            }
        }
        for (int i = 0; relations != null && i < relations.length; i++)
            if (relations[i] instanceof DataStructInterface)
            {
                long id = DataType.getAsLong(((DataStructInterface) relations[i]).get("STAFF_ID"));
                if (id > 0)
                    ids.add(new Long(id));
            }
        if (ids.isEmpty())
            return;
        Connection conn = ServiceManager.getSession().getConnection();
        try
        {
            Timestamp now = new Timestamp(System.currentTimeMillis());
            for (java.util.Iterator it = ids.iterator(); it.hasNext();)
            {
                Long id = (Long) it.next();
                String[] info = (String[]) staffs.get(id);
                String code = info == null ? null : info[0];
                if (code == null)
                    code = operatorCode(conn, id);
                Map params = new HashMap();
                params.put("staff_id", id);
                params.put("code", code);
                params.put("oper_type", info == null ? "RELAT" : info[1]);
                params.put("done_date", now);
                ServiceManager.getDataStore().execute(conn,
                        "insert into CUSTMGR_STAFF_SYNC (STAFF_ID, CODE, OPER_TYPE, DONE_DATE) values (:staff_id, :code, :oper_type, :done_date)", params);
            }
        }
        finally
        {
            conn.close();
        }
    }

    private static String operatorCode(Connection conn, Long staffId)
    {
        try
        {
            Map params = new HashMap();
            params.put("staff_id", staffId);
            ResultSet rs = ServiceManager.getDataStore().retrieve(conn,
                    "select CODE from SYS_OPERATOR where STAFF_ID = :staff_id order by STATE desc", params);
            try
            {
                return rs.next() ? rs.getString(1) : null;
            }
            finally
            {
                rs.close();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
