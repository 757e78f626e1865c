/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import java.util.LinkedHashMap;
import java.util.Map;

/** Ordered name/value answer of an action, written with HttpUtil.showInfo. */
public class CustomProperty
{
    private final Map values = new LinkedHashMap();

    /** A new, empty instance. */
    public static CustomProperty getInstance()
    {
        return new CustomProperty();
    }

    public void set(String name, String value)
    {
        values.put(name, value);
    }

    public String get(String name)
    {
        return (String) values.get(name);
    }

    public String[] getNames()
    {
        return (String[]) values.keySet().toArray(new String[0]);
    }

    public String toString()
    {
        return values.toString();
    }
}
