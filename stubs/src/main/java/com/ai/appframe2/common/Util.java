/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import java.sql.Timestamp;

/** Small helpers. */
public class Util
{
    public static Timestamp getSysDate()
    {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Joins two where fragments with AND. A blank side gives the other one; a second part that is
     * only an "order by ..." is appended as it is. The first part is put in parentheses when it
     * has an OR at its top and no order by, so the AND binds as written.
     */
    public static String unionWhereSql(String where1, String where2)
    {
        boolean blank1 = where1 == null || where1.trim().length() == 0;
        boolean blank2 = where2 == null || where2.trim().length() == 0;
        if (blank1 && blank2)
            return "";
        if (blank2)
            return where1;
        if (blank1)
            return where2.trim().toLowerCase().startsWith("order ") ? where2.trim() : where2;
        if (where2.trim().toLowerCase().startsWith("order "))
            return where1 + " " + where2.trim();
        String lower1 = where1.toLowerCase();
        if (lower1.indexOf(" or ") >= 0 && lower1.indexOf("order by") < 0)
            where1 = "(" + where1 + ")";
        return where1 + " and " + where2;
    }
}
