/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row-level permission condition for a query: an SQL where fragment with :name bind parameters,
 * the extra object types it needs, and the visible and modifiable property names. Every getter
 * returns the live object, so callers change the condition through it.
 */
public class QueryCondition
{
    private final StringBuffer condition = new StringBuffer();

    private final Map parameters = new HashMap();

    private final List objectTypeNames = new ArrayList();

    private final List propertyNames = new ArrayList();

    private final List modifyPropertyNames = new ArrayList();

    public QueryCondition()
    {
    }

    public String getCondition()
    {
        return condition.toString();
    }

    public StringBuffer getConditionBuffer()
    {
        return condition;
    }

    public Map getParameters()
    {
        return parameters;
    }

    public List getObjectTypeNameList()
    {
        return objectTypeNames;
    }

    public List getPropertyNameList()
    {
        return propertyNames;
    }

    public List getModifyPropertyNameList()
    {
        return modifyPropertyNames;
    }

    public String toString()
    {
        return condition + " " + parameters;
    }
}
