/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** A row of named properties (column name to value) with its new / modified / deleted state. */
public interface DataStructInterface
{
    Object get(String propertyName);

    void set(String propertyName, Object value);

    boolean isNew();

    boolean isModified();

    boolean isDeleted();

    void delete();

    void setStsToNew();

    void setStsToOld();

    void setDiaplayAttr(String propertyName, String displayAttrName, Object value);
}
