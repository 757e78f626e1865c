/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** Definition of a grid: a DBGFInterface with a user-defined query part. */
public interface DBGridInterface extends DBGFInterface
{
    /** User-defined where part and order of the grid; may be null. */
    DefineQryInterface getDeDefineQry();
}
