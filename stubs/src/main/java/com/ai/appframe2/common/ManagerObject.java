/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** A data object subject to a permission check. */
public interface ManagerObject
{
    Object get(String propertyName);
}
