/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.datamodel;

/** Base of the data models that read their rows through a service method. */
public class QueryModelForService
{
    public QueryModelForService()
    {
    }
}
