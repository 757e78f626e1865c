/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.util;

import java.util.ArrayList;
import java.util.List;

/** String helpers (literal, not regular expressions). */
public class StringUtils
{
    /** Splits on a single character; empty parts are kept, null gives null. */
    public static String[] split(String s, char separator)
    {
        if (s == null)
            return null;
        if (s.length() == 0)
            return new String[0];
        List parts = new ArrayList();
        int from = 0;
        for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, from))
        {
            parts.add(s.substring(from, i));
            from = i + 1;
        }
        parts.add(s.substring(from));
        return (String[]) parts.toArray(new String[0]);
    }

    /** Replaces the first occurrence of search (taken literally) with replacement. */
    public static String replaceFirst(String text, String search, String replacement)
    {
        if (text == null || search == null || search.length() == 0)
            return text;
        int i = text.indexOf(search);
        if (i < 0)
            return text;
        return text.substring(0, i) + (replacement == null ? "" : replacement) + text.substring(i + search.length());
    }
}
