/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tree data, mapped to /tree (GET or POST).
 *
 * Parameters: model = class name of a DBTreeNewDataModelInterface (required); level = how many
 * levels below the starting node to load: a number (default 1) or "all" (-1; capped at 100);
 * parent (optional) = value of a node whose children are wanted (lazy opening), with userObj =
 * that node's user object. All parameters are also visible to the model's init(request).
 *
 * Steps: new instance, init(request), getRootNode() (or a node made from parent/userObj), then
 * for each node to open that has no children yet and is not a leaf, getChildren(node, 1), down
 * to the level. A node that was opened and got no children is written as a leaf.
 *
 * Answer (text/xml, UTF-8):
 * <pre>
 * &lt;tree model="..."&gt;
 *   &lt;node id="1" value="-1" label="组织结构" userObj="-1" leaf="false" checked="false"&gt;
 *     &lt;node id="2" value="12" label="长沙|C001" userObj="12" leaf="true" checked="false"/&gt;
 *   &lt;/node&gt;
 * &lt;/tree&gt;
 * </pre>
 * id numbers the nodes of the answer in document order; icon URLs appear as openIcon,
 * closeIcon and leafIcon attributes when set. With parent, the children of that node are the
 * top-level nodes (the tree element carries parent="..."). Errors: &lt;error&gt; with 400 (bad
 * model), 401 (not logged in) or 500.
 */
public class TreeServlet extends HttpServlet
{
    private static final Log log = LogFactory.getLog(TreeServlet.class);

    private static final int MAX_LEVEL = 100;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        if (SessionManager.getUser() == null)
        {
            ActionDispatcher.answer(response, HttpServletResponse.SC_UNAUTHORIZED, "not logged in");
            return;
        }
        String modelName = request.getParameter("model");
        DBTreeNewDataModelInterface model;
        try
        {
            model = (DBTreeNewDataModelInterface) newModel(modelName, new Class[] {DBTreeNewDataModelInterface.class});
        }
        catch (Exception e)
        {
            ActionDispatcher.answer(response, HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
            return;
        }
        int level = 1;
        String levelParam = request.getParameter("level");
        if (levelParam != null && levelParam.trim().length() > 0)
        {
            if (levelParam.trim().equalsIgnoreCase("all"))
                level = MAX_LEVEL;
            else
            {
                try
                {
                    level = Integer.parseInt(levelParam.trim());
                }
                catch (NumberFormatException e)
                {
                    ActionDispatcher.answer(response, HttpServletResponse.SC_BAD_REQUEST, "level is not a number: " + levelParam);
                    return;
                }
                if (level < 0 || level > MAX_LEVEL)
                    level = MAX_LEVEL;
            }
        }
        String parent = request.getParameter("parent");
        StringBuilder out = new StringBuilder();
        try
        {
            model.init(request);
            Map opened = new IdentityHashMap();
            int[] ids = {0};
            if (parent != null)
            {
                AIDBTreeNode node = new AIDBTreeNode();
                node.setValue(parent);
                node.setUserObj(request.getParameter("userObj"));
                node.setLabel("");
                expand(model, node, Math.max(level, 1), opened);
                out.append("<tree model=\"").append(HttpUtil.xmlEscape(modelName)).append("\" parent=\"").append(HttpUtil.xmlEscape(parent))
                    .append("\">\n");
                List children = node.getChildren();
                for (int i = 0; i < children.size(); i++)
                    write((AIDBTreeNodeInterface) children.get(i), opened, ids, out, 1);
            }
            else
            {
                AIDBTreeNodeInterface root = model.getRootNode();
                if (root != null)
                    expand(model, root, level, opened);
                out.append("<tree model=\"").append(HttpUtil.xmlEscape(modelName)).append("\">\n");
                if (root != null)
                    write(root, opened, ids, out, 1);
            }
            out.append("</tree>");
        }
        catch (Throwable e)
        {
            log.error("tree " + modelName + " failed", e);
            ActionDispatcher.answer(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
            return;
        }
        HttpUtil.writeXml(response, out.toString());
    }

    /** Opens node and its descendants down to remaining levels. */
    private static void expand(DBTreeNewDataModelInterface model, AIDBTreeNodeInterface node, int remaining, Map opened) throws Exception
    {
        if (remaining <= 0 || node.isLeaf() || opened.containsKey(node))
            return;
        if (node.getChildren().isEmpty())
        {
            model.getChildren(node, 1);
            opened.put(node, Boolean.TRUE);
        }
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++)
            expand(model, (AIDBTreeNodeInterface) children.get(i), remaining - 1, opened);
    }

    private static void write(AIDBTreeNodeInterface node, Map opened, int[] ids, StringBuilder out, int depth)
    {
        List children = node.getChildren();
        boolean leaf = node.isLeaf() || (opened.containsKey(node) && children.isEmpty());
        for (int i = 0; i < depth; i++)
            out.append("  ");
        out.append("<node id=\"").append(++ids[0]).append('"');
        attr(out, "value", node.getValue());
        attr(out, "label", node.getLabel());
        attr(out, "userObj", node.getUserObj());
        attr(out, "leaf", String.valueOf(leaf));
        attr(out, "checked", String.valueOf(node.isChecked()));
        if (node instanceof AIDBTreeNode)
        {
            AIDBTreeNode n = (AIDBTreeNode) node;
            attr(out, "openIcon", n.getFoldOpenPicUrl());
            attr(out, "closeIcon", n.getFoldClosePicUrl());
            attr(out, "leafIcon", n.getLeafPicUrl());
        }
        if (children.isEmpty() || depth > MAX_LEVEL + 1)
        {
            out.append("/>\n");
            return;
        }
        out.append(">\n");
        for (int i = 0; i < children.size(); i++)
            write((AIDBTreeNodeInterface) children.get(i), opened, ids, out, depth + 1);
        for (int i = 0; i < depth; i++)
            out.append("  ");
        out.append("</node>\n");
    }

    private static void attr(StringBuilder out, String name, String value)
    {
        if (value != null)
            out.append(' ').append(name).append("=\"").append(HttpUtil.xmlEscape(value)).append('"');
    }

    /** A new instance of the named class, which must implement one of the given interfaces. */
    static Object newModel(String className, Class[] allowed) throws Exception
    {
        if (className == null || className.trim().length() == 0)
            throw new Exception("parameter model is missing");
        Class cls;
        try
        {
            cls = Class.forName(className.trim(), false, Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException e)
        {
            throw new Exception("no model class " + className);
        }
        boolean ok = false;
        for (int i = 0; i < allowed.length; i++)
            ok |= allowed[i].isAssignableFrom(cls);
        if (!ok || cls.isInterface() || java.lang.reflect.Modifier.isAbstract(cls.getModifiers()))
            throw new Exception(className + " is not a data model of this kind");
        return cls.newInstance();
    }
}
