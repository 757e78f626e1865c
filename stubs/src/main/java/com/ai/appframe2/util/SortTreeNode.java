/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.util;

import com.ai.appframe2.common.DataStructInterface;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a parent/child tree from a flat array of rows and flattens it back in tree order.
 *
 * Node contract: a row is read as a DataStructInterface by column: ID (node id), PARENT_ID
 * (parent id) and, when present, SORT_ID (order among siblings, compared as numbers when both
 * are numbers). A row whose parent id is empty or is not the id of another row hangs under the
 * virtual root. Without a sort key siblings keep the order of the array.
 */
public class SortTreeNode
{
    private final Object info;

    private final List children = new ArrayList();

    private SortTreeNode(Object info)
    {
        this.info = info;
    }

    /** The root (virtual, without a row) of the tree built from the rows. */
    public static SortTreeNode buildTree(Object[] nodeInfos)
    {
        SortTreeNode root = new SortTreeNode(null);
        if (nodeInfos == null)
            return root;
        Map byId = new HashMap();
        List nodes = new ArrayList();
        for (int i = 0; i < nodeInfos.length; i++)
        {
            if (nodeInfos[i] == null)
                continue;
            SortTreeNode node = new SortTreeNode(nodeInfos[i]);
            nodes.add(node);
            String id = idOf(nodeInfos[i]);
            if (id != null && !byId.containsKey(id))
                byId.put(id, node);
        }
        for (int i = 0; i < nodes.size(); i++)
        {
            SortTreeNode node = (SortTreeNode) nodes.get(i);
            String parentId = parentIdOf(node.info);
            SortTreeNode parent = parentId == null ? null : (SortTreeNode) byId.get(parentId);
            if (parent == null || parent == node)
                root.children.add(node);
            else
                parent.children.add(node);
        }
        root.sort();
        return root;
    }

    private void sort()
    {
        Collections.sort(children, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return compareKeys(sortKeyOf(((SortTreeNode) a).info), sortKeyOf(((SortTreeNode) b).info));
            }
        });
        for (int i = 0; i < children.size(); i++)
            ((SortTreeNode) children.get(i)).sort();
    }

    private static int compareKeys(Object a, Object b)
    {
        if (a == null || b == null)
            return 0;
        try
        {
            return new java.math.BigDecimal(a.toString().trim()).compareTo(new java.math.BigDecimal(b.toString().trim()));
        }
        catch (NumberFormatException e)
        {
            return a.toString().compareTo(b.toString());
        }
    }

    private static String idOf(Object info)
    {
        return blankToNull(column(info, "ID"));
    }

    private static String parentIdOf(Object info)
    {
        return blankToNull(column(info, "PARENT_ID"));
    }

    private static Object sortKeyOf(Object info)
    {
        Object v = info instanceof DataStructInterface ? ((DataStructInterface) info).get("SORT_ID") : null;
        return v == null ? null : v.toString();
    }

    private static String column(Object info, String name)
    {
        if (!(info instanceof DataStructInterface))
            return null;
        Object v = ((DataStructInterface) info).get(name);
        if (v instanceof java.math.BigDecimal)
            return ((java.math.BigDecimal) v).stripTrailingZeros().toPlainString();
        return v == null ? null : v.toString();
    }

    private static String blankToNull(String s)
    {
        return s == null || s.trim().length() == 0 ? null : s.trim();
    }

    /** Child nodes (never null; empty for a leaf). */
    public List getChildren()
    {
        return children;
    }

    /** The row this node was built from (null for the root). */
    public Object getSortNodeInfo()
    {
        return info;
    }

    /** All rows below this node, depth first, as an array of the template's component type. */
    public Object toArrayOfData(Object[] template)
    {
        List out = new ArrayList();
        collect(out);
        Object[] result = (Object[]) Array.newInstance(template.getClass().getComponentType(), out.size());
        return out.toArray(result);
    }

    private void collect(List out)
    {
        for (int i = 0; i < children.size(); i++)
        {
            SortTreeNode child = (SortTreeNode) children.get(i);
            out.add(child.info);
            child.collect(out);
        }
    }
}
