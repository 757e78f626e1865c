/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DBFormDataModelInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.DBGridInterface;
import com.ai.appframe2.common.DBTreeDataModelInterface;
import com.ai.appframe2.common.DataStructInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.DefineQryInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.web.tag.ConditionAndParameterModel;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Grid, form and tree (read in one go) data, mapped to /grid (GET or POST).
 *
 * Parameters:
 * <ul>
 * <li>model: class implementing DBGridDataModelInterface, DBFormDataModelInterface or
 * DBTreeDataModelInterface (e.g. com.ai.secframe.web.sysmgr.SysMgrQueryModelForService or
 * com.ai.secframe.web.sysmgr.SysOrganizeTypeModel). Required.</li>
 * <li>kind: grid, form or tree; default grid when the model is a grid model, else form, else tree.</li>
 * <li>implservice_name, implservice_querymethod, implservice_countmethod: the service id and
 * its query and count methods (the grid definition handed to init).</li>
 * <li>cols: comma list of columns (getBOAttrCols; also the columns written; default all).</li>
 * <li>condition: SQL where fragment. A ConditionAndParameterModel gets it as the request
 * attribute "condition" (setConditionName("condition")).</li>
 * <li>p.NAME=value: bind parameters of the condition (":NAME"), handed as a Map in the request
 * attribute "parameters" (setParametersName("parameters")).</li>
 * <li>where, order: the user-defined query part (DefineQryInterface whereSql, orderFlds).</li>
 * <li>start, end: rows wanted, counted from 1; -1, -1 (the default) = all.</li>
 * </ul>
 * Steps: new instance, (setConditionName / setParametersName), init(request, definition), then
 * for grid count() and getGridData(start, end), for form getFormData(), for tree getTreeData().
 *
 * Answer (text/xml, UTF-8):
 * <pre>
 * &lt;grid model="..." kind="grid" count="2" start="-1" end="-1"&gt;
 *   &lt;row&gt;&lt;ORG_ROLE_TYPE_ID&gt;1&lt;/ORG_ROLE_TYPE_ID&gt;&lt;ORG_ROLE_TYPE_NAME&gt;营业厅&lt;/ORG_ROLE_TYPE_NAME&gt;&lt;/row&gt;
 * &lt;/grid&gt;
 * </pre>
 * Rows come from an array, a Collection or a single object. A row that is a DataContainer gives
 * its columns (or those in cols); a Map its entries; another DataStructInterface the columns in
 * cols; anything else its text as &lt;row&gt;text&lt;/row&gt;. A null value is an empty element, a date
 * is written as yyyy-MM-dd HH:mm:ss; a column whose name is not an XML name is written as
 * &lt;col name=".."&gt;. count appears for grids only. Errors: &lt;error&gt; with 400, 401 or 500.
 */
public class GridServlet extends HttpServlet
{
    private static final Log log = LogFactory.getLog(GridServlet.class);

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
        Object model;
        int start, end;
        try
        {
            model = TreeServlet.newModel(modelName, new Class[] {DBGridDataModelInterface.class, DBFormDataModelInterface.class,
                DBTreeDataModelInterface.class});
            start = intParam(request, "start", -1);
            end = intParam(request, "end", -1);
        }
        catch (Exception e)
        {
            ActionDispatcher.answer(response, HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
            return;
        }
        String kind = request.getParameter("kind");
        if (kind == null || kind.length() == 0)
            kind = model instanceof DBGridDataModelInterface ? "grid" : model instanceof DBFormDataModelInterface ? "form" : "tree";
        if (!(kind.equals("grid") && model instanceof DBGridDataModelInterface) && !(kind.equals("form") && model instanceof DBFormDataModelInterface)
            && !(kind.equals("tree") && model instanceof DBTreeDataModelInterface))
        {
            ActionDispatcher.answer(response, HttpServletResponse.SC_BAD_REQUEST, modelName + " is no " + kind + " model");
            return;
        }

        String[] cols = split(request.getParameter("cols"));
        StringBuilder out = new StringBuilder();
        try
        {
            if (model instanceof ConditionAndParameterModel)
            {
                if (request.getParameter("condition") != null)
                    request.setAttribute("condition", request.getParameter("condition"));
                Map params = new HashMap();
                for (Enumeration names = request.getParameterNames(); names.hasMoreElements();)
                {
                    String name = (String) names.nextElement();
                    if (name.startsWith("p.") && name.length() > 2)
                        params.put(name.substring(2), request.getParameter(name));
                }
                request.setAttribute("parameters", params);
                ((ConditionAndParameterModel) model).setConditionName("condition");
                ((ConditionAndParameterModel) model).setParametersName("parameters");
            }
            Definition definition = new Definition(request, cols);
            Object data;
            String count = null;
            if (kind.equals("grid"))
            {
                DBGridDataModelInterface grid = (DBGridDataModelInterface) model;
                grid.init(request, definition);
                count = String.valueOf(grid.count());
                data = grid.getGridData(start, end);
            }
            else if (kind.equals("form"))
            {
                DBFormDataModelInterface form = (DBFormDataModelInterface) model;
                form.init(request, definition);
                data = form.getFormData();
            }
            else
            {
                DBTreeDataModelInterface tree = (DBTreeDataModelInterface) model;
                tree.init(request, definition);
                data = tree.getTreeData();
            }
            out.append("<grid model=\"").append(HttpUtil.xmlEscape(modelName)).append("\" kind=\"").append(kind).append('"');
            if (count != null)
                out.append(" count=\"").append(count).append('"');
            out.append(" start=\"").append(start).append("\" end=\"").append(end).append("\">\n");
            writeRows(data, cols, out);
            out.append("</grid>");
        }
        catch (Throwable e)
        {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            log.error("grid " + modelName + " failed", cause);
            ActionDispatcher.answer(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                cause.getMessage() != null ? cause.getMessage() : cause.toString());
            return;
        }
        HttpUtil.writeXml(response, out.toString());
    }

    private static void writeRows(Object data, String[] cols, StringBuilder out)
    {
        if (data == null)
            return;
        if (data instanceof Collection)
        {
            for (Iterator it = ((Collection) data).iterator(); it.hasNext();)
                writeRow(it.next(), cols, out);
        }
        else if (data.getClass().isArray() && !data.getClass().getComponentType().isPrimitive())
        {
            Object[] rows = (Object[]) data;
            for (int i = 0; i < rows.length; i++)
                writeRow(rows[i], cols, out);
        }
        else
            writeRow(data, cols, out);
    }

    private static void writeRow(Object row, String[] cols, StringBuilder out)
    {
        if (row == null)
            return;
        out.append("  <row>");
        if (row instanceof Map)
        {
            Map map = (Map) row;
            Object[] keys = cols != null ? cols : map.keySet().toArray();
            for (int i = 0; i < keys.length; i++)
                column(String.valueOf(keys[i]), map.get(keys[i]), out);
        }
        else if (row instanceof DataStructInterface && (cols != null || row instanceof DataContainer))
        {
            DataStructInterface struct = (DataStructInterface) row;
            String[] names = cols != null ? cols : ((DataContainer) row).getPropertyNames();
            for (int i = 0; i < names.length; i++)
                column(names[i], struct.get(names[i]), out);
        }
        else
            out.append(HttpUtil.xmlEscape(String.valueOf(row)));
        out.append("</row>\n");
    }

    private static void column(String name, Object value, StringBuilder out)
    {
        String text = value == null ? "" : value instanceof java.util.Date ? DataType.getAsString(DataType.getAsDateTime(value))
            : value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).toPlainString() : String.valueOf(value);
        if (HttpUtil.isXmlName(name))
            out.append('<').append(name).append('>').append(HttpUtil.xmlEscape(text)).append("</").append(name).append('>');
        else
            out.append("<col name=\"").append(HttpUtil.xmlEscape(name)).append("\">").append(HttpUtil.xmlEscape(text)).append("</col>");
    }

    private static int intParam(HttpServletRequest request, String name, int defaultValue) throws Exception
    {
        String v = request.getParameter(name);
        if (v == null || v.trim().length() == 0)
            return defaultValue;
        try
        {
            return Integer.parseInt(v.trim());
        }
        catch (NumberFormatException e)
        {
            throw new Exception("parameter " + name + " is not a number: " + v);
        }
    }

    private static String[] split(String s)
    {
        if (s == null || s.trim().length() == 0)
            return null;
        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++)
            parts[i] = parts[i].trim().toUpperCase();
        return parts;
    }

    /** The grid definition read from the request. */
    static class Definition implements DBGridInterface, DefineQryInterface
    {
        private final HttpServletRequest request;

        private final String[] cols;

        Definition(HttpServletRequest request, String[] cols)
        {
            this.request = request;
            this.cols = cols;
        }

        public String getImplservice_name()
        {
            return request.getParameter("implservice_name");
        }

        public String getImplservice_querymethod()
        {
            return request.getParameter("implservice_querymethod");
        }

        public String getImplservice_countmethod()
        {
            return request.getParameter("implservice_countmethod");
        }

        public String[] getBOAttrCols()
        {
            return cols;
        }

        public QueryCondition getQueryCondition()
        {
            return null;
        }

        public DefineQryInterface getDeDefineQry()
        {
            return request.getParameter("where") == null && request.getParameter("order") == null ? null : this;
        }

        public String getWhereSql()
        {
            return request.getParameter("where");
        }

        public String getOrderFlds()
        {
            return request.getParameter("order");
        }
    }
}
