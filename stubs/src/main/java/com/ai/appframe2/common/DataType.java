/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import java.sql.Timestamp;

/** Value conversions used by the bean accessors. */
public class DataType
{
    public static long getAsLong(Object value)
    {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).longValue();
        String s = value.toString().trim();
        return s.length() == 0 ? 0 : new java.math.BigDecimal(s).longValue();
    }

    public static int getAsInt(Object value)
    {
        return (int) getAsLong(value);
    }

    public static String getAsString(Object value)
    {
        if (value instanceof Timestamp)
            return value.toString().substring(0, 19);
        return value == null ? null : value.toString();
    }

    public static Timestamp getAsDateTime(Object value)
    {
        if (value == null || value instanceof Timestamp)
            return (Timestamp) value;
        if (value instanceof java.util.Date)
            return new Timestamp(((java.util.Date) value).getTime());
        String s = value.toString().trim();
        if (s.length() == 0)
            return null;
        if (s.length() == 10)
            s = s + " 00:00:00";
        return Timestamp.valueOf(s);
    }

    /** Numbers and strings may be written into SQL text; other types go as bind parameters. */
    public static boolean isSimpleDataType(String javaDataTypeName)
    {
        if (javaDataTypeName == null)
            return false;
        String t = javaDataTypeName.toLowerCase();
        return t.equals("string") || t.equals("long") || t.equals("int") || t.equals("integer") || t.equals("short")
            || t.equals("double") || t.equals("float") || t.startsWith("java.lang.");
    }

    /** Converts a value to the Java type of a column, as read from the database metadata. */
    public static Object transfer(Object value, int sqlType)
    {
        if (value == null)
            return null;
        switch (sqlType)
        {
            case java.sql.Types.DATE:
            case java.sql.Types.TIMESTAMP:
            case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
                return getAsDateTime(value);
            case java.sql.Types.BIGINT:
            case java.sql.Types.INTEGER:
            case java.sql.Types.SMALLINT:
            case java.sql.Types.TINYINT:
                return value.toString().trim().length() == 0 ? null : new Long(getAsLong(value));
            case java.sql.Types.NUMERIC:
            case java.sql.Types.DECIMAL:
                return value instanceof Number ? value : value.toString().trim().length() == 0 ? null : new java.math.BigDecimal(value.toString().trim());
            default:
                return value instanceof Timestamp ? getAsString(value) : value.toString();
        }
    }
}
