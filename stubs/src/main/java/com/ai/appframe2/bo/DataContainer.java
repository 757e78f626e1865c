/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.bo;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of a business object: current and original values by column name, display attributes,
 * and its state. A new row is inserted by the next save, a modified one updated, a deleted one
 * removed; after a save the row is old and unmodified.
 */
public class DataContainer implements DataContainerInterface
{
    private ObjectType type;

    private Map values = new LinkedHashMap();

    private Map oldValues = new LinkedHashMap();

    /** Columns set since the row was read or last stored: they count as changed even when set to the same value. */
    private java.util.Set setColumns = new java.util.LinkedHashSet();

    private boolean isNew = true;

    private boolean isDeleted = false;

    public DataContainer()
    {
    }

    public DataContainer(ObjectType type) throws AIException
    {
        this.type = type;
    }

    public ObjectType getObjectType()
    {
        return type;
    }

    public void setObjectType(ObjectType value) throws AIException
    {
        type = value;
    }

    public Object get(String propertyName)
    {
        return values.get(propertyName.toUpperCase());
    }

    public long getAsLong(String propertyName)
    {
        return DataType.getAsLong(get(propertyName));
    }

    public Object getOldObj(String propertyName)
    {
        return oldValues.get(propertyName.toUpperCase());
    }

    public void set(String propertyName, Object value)
    {
        values.put(propertyName.toUpperCase(), value);
        setColumns.add(propertyName.toUpperCase());
    }

    public void initProperty(String propertyName, Object value)
    {
        values.put(propertyName.toUpperCase(), value);
        oldValues.put(propertyName.toUpperCase(), value);
        setColumns.remove(propertyName.toUpperCase());
    }

    /** Column names with a current value, in the order they were set. */
    public String[] getPropertyNames()
    {
        return (String[]) values.keySet().toArray(new String[0]);
    }

    /** Column names set since the row was read or last stored. */
    public String[] getChangedPropertyNames()
    {
        return (String[]) setColumns.toArray(new String[0]);
    }

    public boolean isNew()
    {
        return isNew && !isDeleted;
    }

    public boolean isModified()
    {
        return !isNew && !isDeleted && getChangedPropertyNames().length > 0;
    }

    public boolean isDeleted()
    {
        return isDeleted;
    }

    public void delete()
    {
        isDeleted = true;
    }

    public void setStsToNew()
    {
        isNew = true;
        isDeleted = false;
    }

    public void setStsToOld()
    {
        isNew = false;
        isDeleted = false;
        oldValues = new LinkedHashMap(values);
        setColumns.clear();
    }

    /** Display attributes are read by pages only; there are none here. */
    public void setDiaplayAttr(String propertyName, String displayAttrName, Object value)
    {
    }

    /** Takes the values and the state of another row (used by the engines' transfer). */
    public void copy(DataContainer from)
    {
        values = new LinkedHashMap(from.values);
        oldValues = new LinkedHashMap(from.oldValues);
        setColumns = new java.util.LinkedHashSet(from.setColumns);
        isNew = from.isNew;
        isDeleted = from.isDeleted;
    }

    public String toString()
    {
        return (type == null ? "" : type.getName()) + values;
    }
}
