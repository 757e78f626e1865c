/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

/** User-defined query part of a grid: an extra where fragment and the order-by fields. */
public interface DefineQryInterface
{
    String getWhereSql();

    /** Comma list of order-by fields; may be null. */
    String getOrderFlds();
}
