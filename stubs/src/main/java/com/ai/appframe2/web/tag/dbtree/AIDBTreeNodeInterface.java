/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.tag.dbtree;

import java.util.List;

/** A node of a tree as the tree data models see it. */
public interface AIDBTreeNodeInterface
{
    String getValue();

    String getLabel();

    String getUserObj();

    boolean isLeaf();

    void setLeaf(boolean leaf);

    boolean isChecked();

    void setChecked(boolean checked);

    void addChild(AIDBTreeNodeInterface child);

    /** Child nodes in the order added (never null). */
    List getChildren();
}
