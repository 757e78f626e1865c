/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.tag.dbtree;

import javax.servlet.ServletRequest;

/**
 * Lazy tree data model: init with the request, then the root node, then the children of a node
 * (added to it) whenever the node is opened.
 */
public interface DBTreeNewDataModelInterface
{
    void init(ServletRequest request) throws Exception;

    AIDBTreeNodeInterface getRootNode();

    void getChildren(AIDBTreeNodeInterface parentNode, int childDepth) throws Exception;
}
