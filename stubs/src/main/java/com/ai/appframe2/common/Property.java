/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** Attribute of a managed-object type. */
public interface Property
{
    /** Type name of the attribute, e.g. "String", "Long", "java.sql.Timestamp". */
    String getJavaDataType();
}
