/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** Metadata of a managed-object type: names, properties and operators. */
public interface ManagerObjectType
{
    String getName();

    String getFullName();

    String[] getPropertyNames();

    Property getProperty(String name);

    String[] getManagerOperatorNames();

    String getManagerOperatorTitle(String operatorName);

    boolean isQueryOperator(String operatorName) throws AIException;
}
