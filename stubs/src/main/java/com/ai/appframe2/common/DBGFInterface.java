/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import com.ai.appframe2.privilege.QueryCondition;

/** Definition of a grid or form handed to its data model: the service to query and the columns. */
public interface DBGFInterface
{
    /** Service id (ServiceFactory) that serves the rows. */
    String getImplservice_name();

    /** Name of the service method that returns the rows. */
    String getImplservice_querymethod();

    /** Name of the service method that returns the row count. */
    String getImplservice_countmethod();

    /** Columns to show; null for all. */
    String[] getBOAttrCols();

    /** Extra permission condition; may be null. */
    QueryCondition getQueryCondition();
}
