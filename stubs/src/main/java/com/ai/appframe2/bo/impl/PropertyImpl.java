/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.bo.impl;

import com.ai.appframe2.common.Property;

/** Attribute of a managed-object type: its name and the name of its Java data type. */
public class PropertyImpl implements Property
{
    private final String name;

    private final String javaDataType;

    public PropertyImpl(String name, String javaDataType)
    {
        this.name = name;
        this.javaDataType = javaDataType;
    }

    public String getName()
    {
        return name;
    }

    public String getJavaDataType()
    {
        return javaDataType;
    }

    public String toString()
    {
        return name + ":" + javaDataType;
    }
}
