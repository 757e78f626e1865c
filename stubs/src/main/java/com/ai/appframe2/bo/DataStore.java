/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.bo;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes business objects over JDBC. SQL takes ":name" parameters from a map; a BO maps
 * to a table or view (its columns come from the database) or to SQL text.
 */
public class DataStore
{
    private final Map columnTypes = new HashMap();

    /** Rows of a BO as an array of beanClass; startIndex and endIndex count from 1, -1 for all. */
    public Object retrieve(Connection conn, Class beanClass, ObjectType type, String[] cols, String condition, Map params,
                           int startIndex, int endIndex, boolean fkFlag, boolean distinct, String[] extBOs) throws Exception
    {
        StringBuilder sql = new StringBuilder("select ").append(distinct ? "distinct " : "");
        sql.append(cols == null || cols.length == 0 ? "*" : String.join(",", cols));
        sql.append(" from ").append(from(type)).append(where(condition));
        try (ResultSet rs = retrieve(conn, sql.toString(), params))
        {
            return toBeans(beanClass, type, rs, startIndex, endIndex);
        }
    }

    /** Rows of any select statement as an array of beanClass. */
    public Object retrieve(Connection conn, Class beanClass, ObjectType type, String sql, Map params) throws Exception
    {
        try (ResultSet rs = retrieve(conn, sql, params))
        {
            return toBeans(beanClass, type, rs, -1, -1);
        }
    }

    public int retrieveCount(Connection conn, ObjectType type, String condition, Map params, String[] extBOs) throws Exception
    {
        String where = where(condition);
        int order = where.toLowerCase().lastIndexOf(" order by ");
        if (order >= 0)
            where = where.substring(0, order);
        try (ResultSet rs = retrieve(conn, "select count(*) from " + from(type) + where, params))
        {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Runs a query; the result set closes its statement when it is closed. */
    public ResultSet retrieve(Connection conn, String sql, Map params) throws Exception
    {
        PreparedStatement ps = prepare(conn, sql, params);
        ps.closeOnCompletion();
        return ps.executeQuery();
    }

    public Object crateDtaContainerFromResultSet(Class beanClass, ObjectType type, ResultSet rs, String[] cols, boolean flag) throws Exception
    {
        return toBeans(beanClass, type, rs, -1, -1);
    }

    public int execute(Connection conn, String sql, Map params) throws Exception
    {
        try (PreparedStatement ps = prepare(conn, sql, params))
        {
            return ps.executeUpdate();
        }
    }

    public BigDecimal getNewId(Connection conn, ObjectType type) throws Exception
    {
        try (ResultSet rs = retrieve(conn, "select " + type.getSequence() + ".nextval from dual", null))
        {
            rs.next();
            return rs.getBigDecimal(1);
        }
    }

    public void save(Connection conn, DataContainerInterface[] beans) throws Exception
    {
        for (int i = 0; beans != null && i < beans.length; i++)
            save(conn, beans[i]);
    }

    /** Inserts a new row, updates a modified one, deletes a deleted one; the row is old afterwards. */
    public void save(Connection conn, DataContainerInterface bean) throws Exception
    {
        DataContainer dc = (DataContainer) bean;
        ObjectType type = dc.getObjectType();
        String table = type.getMapingEnty();
        Map columns = columns(conn, table);
        Map params = new HashMap();
        StringBuilder sql = new StringBuilder();
        if (dc.isDeleted() || dc.isModified())
        {
            String[] names = dc.getChangedPropertyNames();
            StringBuilder set = new StringBuilder();
            for (int i = 0; i < names.length; i++)
                if (columns.containsKey(names[i]))
                {
                    set.append(set.length() == 0 ? "" : ",").append(names[i]).append("=:V_").append(names[i]);
                    params.put("V_" + names[i], DataType.transfer(dc.get(names[i]), ((Integer) columns.get(names[i])).intValue()));
                }
            if (dc.isModified() && set.length() == 0)
                return;
            sql.append(dc.isDeleted() ? "delete from " + table : "update " + table + " set " + set).append(" where ");
            String[] keys = type.getKeyColumn().split(",");
            for (int i = 0; i < keys.length; i++)
            {
                Object key = dc.getOldObj(keys[i]) != null ? dc.getOldObj(keys[i]) : dc.get(keys[i]);
                sql.append(i == 0 ? "" : " and ").append(keys[i]).append("=:K_").append(keys[i]);
                params.put("K_" + keys[i], DataType.transfer(key, ((Integer) columns.get(keys[i])).intValue()));
            }
            execute(conn, sql.toString(), params);
            if (dc.isModified())
                dc.setStsToOld();
            return;
        }
        if (!dc.isNew())
            return;
        String[] names = dc.getPropertyNames();
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < names.length; i++)
            if (columns.containsKey(names[i]) && dc.get(names[i]) != null)
            {
                sql.append(sql.length() == 0 ? "" : ",").append(names[i]);
                values.append(values.length() == 0 ? "" : ",").append(":").append(names[i]);
                params.put(names[i], DataType.transfer(dc.get(names[i]), ((Integer) columns.get(names[i])).intValue()));
            }
        execute(conn, "insert into " + table + " (" + sql + ") values (" + values + ")", params);
        dc.setStsToOld();
    }

    private synchronized Map columns(Connection conn, String table) throws Exception
    {
        Map cols = (Map) columnTypes.get(table.toUpperCase());
        if (cols == null)
        {
            cols = new HashMap();
            try (ResultSet rs = conn.getMetaData().getColumns(null, null, table.toUpperCase(), null))
            {
                while (rs.next())
                    cols.put(rs.getString("COLUMN_NAME"), Integer.valueOf(rs.getInt("DATA_TYPE")));
            }
            if (cols.isEmpty())
                throw new Exception("table not found: " + table);
            columnTypes.put(table.toUpperCase(), cols);
        }
        return cols;
    }

    private static String from(ObjectType type)
    {
        return type.isSql() ? "(" + type.getMapingEnty() + ") T" : type.getMapingEnty();
    }

    private static String where(String condition)
    {
        if (condition == null || condition.trim().length() == 0)
            return "";
        return condition.trim().toLowerCase().startsWith("order by") ? " " + condition : " where " + condition;
    }

    private Object toBeans(Class beanClass, ObjectType type, ResultSet rs, int startIndex, int endIndex) throws Exception
    {
        ResultSetMetaData md = rs.getMetaData();
        List list = new ArrayList();
        for (int row = 1; rs.next(); row++)
        {
            if (startIndex > 0 && row < startIndex)
                continue;
            if (endIndex > 0 && row > endIndex)
                break;
            DataContainer dc = (DataContainer) beanClass.newInstance();
            if (dc.getObjectType() == null)
                dc.setObjectType(type);
            for (int i = 1; i <= md.getColumnCount(); i++)
                dc.initProperty(md.getColumnLabel(i).toUpperCase(), value(rs, i, md));
            dc.setStsToOld();
            list.add(dc);
        }
        return list.toArray((Object[]) Array.newInstance(beanClass, list.size()));
    }

    private static Object value(ResultSet rs, int i, ResultSetMetaData md) throws Exception
    {
        Object v = rs.getObject(i);
        if (v == null)
            return null;
        if (v instanceof BigDecimal)
            return ((BigDecimal) v).scale() <= 0 ? new Long(((BigDecimal) v).longValue()) : v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte)
            return new Long(((Number) v).longValue());
        if (v instanceof java.util.Date)
            return new Timestamp(((java.util.Date) v).getTime());
        if (v instanceof java.time.temporal.Temporal)
            return DataType.getAsDateTime(rs.getTimestamp(i));
        if (v instanceof java.sql.Clob)
            return rs.getString(i);
        return v;
    }

    /** Turns ":name" parameters (outside quotes) into "?" and binds them from the map. */
    PreparedStatement prepare(Connection conn, String sql, Map params) throws Exception
    {
        StringBuilder out = new StringBuilder();
        List names = new ArrayList();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++)
        {
            char c = sql.charAt(i);
            if (c == '\'')
                quoted = !quoted;
            if (!quoted && c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1)))
            {
                int j = i + 1;
                while (j < sql.length() && Character.isJavaIdentifierPart(sql.charAt(j)))
                    j++;
                names.add(sql.substring(i + 1, j));
                out.append('?');
                i = j - 1;
            }
            else
                out.append(c);
        }
        PreparedStatement ps = conn.prepareStatement(out.toString());
        for (int i = 0; i < names.size(); i++)
        {
            Object v = params == null ? null : params.get(names.get(i));
            if (v instanceof java.util.Date && !(v instanceof Timestamp))
                v = new Timestamp(((java.util.Date) v).getTime());
            ps.setObject(i + 1, v);
        }
        return ps;
    }
}
