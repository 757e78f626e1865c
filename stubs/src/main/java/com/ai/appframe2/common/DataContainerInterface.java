/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

public interface DataContainerInterface extends DataStructInterface
{
    long getAsLong(String propertyName);
}
