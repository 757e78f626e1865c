/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import javax.servlet.ServletRequest;

/** Data model of a grid: init with the request and the grid definition, then count and rows. */
public interface DBGridDataModelInterface
{
    void init(ServletRequest request, DBGFInterface gfInterface) throws Exception;

    int count() throws Exception;

    /** Rows startRowIndex..endRowIndex (from 1; -1, -1 = all), e.g. a DataContainerInterface[]. */
    Object getGridData(int startRowIndex, int endRowIndex) throws Exception;
}
