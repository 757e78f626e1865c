/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import javax.servlet.ServletRequest;

/** Data model of a tree read in one go: init with the request and the definition, then all rows. */
public interface DBTreeDataModelInterface
{
    void init(ServletRequest request, DBGFInterface gfInterface) throws Exception;

    Object getTreeData() throws Exception;
}
