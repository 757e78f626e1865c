/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** The posted rows of one bean class (see HttpUtil.getDataContainerLists). */
public class DataContainerList
{
    private final Class beanClass;

    private final String boName;

    private final List rows = new ArrayList();

    public DataContainerList(Class beanClass, String boName)
    {
        this.beanClass = beanClass;
        this.boName = boName;
    }

    public void add(DataContainerInterface row)
    {
        rows.add(row);
    }

    public int size()
    {
        return rows.size();
    }

    /**
     * The rows (index 0; any other index gives none) as an array whose runtime type is the bean
     * class's array type, so callers may cast it to XxxBean[] or IXxxValue[].
     */
    public DataContainerInterface[] getColDataContainerInterface(int index)
    {
        return toArray(index == 0 ? rows : new ArrayList());
    }

    /** The rows when this list is of that BO (or bean class name); null otherwise. */
    public DataContainerInterface[] getColDataContainerInterface(String name)
    {
        if (name == null)
            return null;
        if (name.equals(boName) || name.equals(beanClass.getName()))
            return toArray(rows);
        return null;
    }

    private DataContainerInterface[] toArray(List list)
    {
        Class component = DataContainerInterface.class.isAssignableFrom(beanClass) ? beanClass : DataContainer.class;
        DataContainerInterface[] result = (DataContainerInterface[]) Array.newInstance(component, list.size());
        return (DataContainerInterface[]) list.toArray(result);
    }

    public String toString()
    {
        return boName + rows;
    }
}
