/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request reading and answer writing for the actions and data models.
 *
 * <h3>Posted rows (getDataContainerLists)</h3>
 * The body is one XML document:
 * <pre>
 * &lt;rows&gt;
 *   &lt;row class="com.ai.secframe.bo.orgmodel.SysOrganizeBean" status="modified"&gt;
 *     &lt;ORGANIZE_ID&gt;12&lt;/ORGANIZE_ID&gt;
 *     &lt;ORGANIZE_NAME&gt;长沙分公司&lt;/ORGANIZE_NAME&gt;
 *     &lt;NOTES/&gt;
 *   &lt;/row&gt;
 *   &lt;row class="com.ai.secframe.bo.orgmodel.SysStaff" status="new"&gt;
 *     &lt;STAFF_NAME&gt;张三&lt;/STAFF_NAME&gt;
 *   &lt;/row&gt;
 * &lt;/rows&gt;
 * </pre>
 * <ul>
 * <li>The root element's name is free (rows is usual). Each child element named "row" is a row.</li>
 * <li>class: the bean class name, its simple name, or the BO name (the bean class name without
 * "Bean", or the name of the bean's object type). It must be one of the requested classes. When
 * it is missing the row belongs to the first requested class.</li>
 * <li>status: new (default), modified or deleted. A new row gets its columns set. A modified row
 * gets setStsToOld() and then its columns set, so the posted columns (the key among them) are
 * updated. A deleted row gets setStsToOld(), its columns set, and then delete().</li>
 * <li>Each child element of a row is a column: element name = column name, text = value. An
 * empty element sets the column to null. Values stay strings; the bean getters and the data
 * store convert them.</li>
 * <li>The XML declaration gives the encoding (UTF-8 when none).</li>
 * </ul>
 * The result has one DataContainerList per class that has posted rows, in the order in which
 * the classes first appear in the body; each row is a new instance of its bean class.
 *
 * <h3>Answers</h3>
 * All answers are XML in UTF-8 (content type text/xml; if the action already took the writer
 * with another charset, the declaration names that one):
 * <ul>
 * <li>showInfo(response, cp): &lt;info&gt;&lt;retVal&gt;0&lt;/retVal&gt;&lt;errorMsg&gt;..&lt;/errorMsg&gt;&lt;/info&gt;,
 * one child per key in the order set (a key that is not an XML name becomes
 * &lt;property name="key"&gt;value&lt;/property&gt;); a null value gives an empty element.</li>
 * <li>showInfo(response, text): &lt;info&gt;text&lt;/info&gt;.</li>
 * <li>showError(response, text): &lt;error&gt;text&lt;/error&gt; (HTTP 200; the element name is the flag).</li>
 * </ul>
 */
public class HttpUtil
{
    public static String getParameter(ServletRequest request, String name)
    {
        return request.getParameter(name);
    }

    /** The parameter as text, null when missing. */
    public static String getAsString(HttpServletRequest request, String name)
    {
        return request.getParameter(name);
    }

    /** The parameter as a long; 0 when missing or blank. */
    public static long getAsLong(ServletRequest request, String name) throws Exception
    {
        String v = request.getParameter(name);
        if (v == null || v.trim().length() == 0)
            return 0;
        try
        {
            return DataType.getAsLong(v.trim());
        }
        catch (NumberFormatException e)
        {
            throw new Exception("parameter " + name + " is not a number: " + v);
        }
    }

    /** The whole request body as text (in the request's character encoding). */
    public static String getStringFromBufferedReader(HttpServletRequest request) throws Exception
    {
        BufferedReader reader = request.getReader();
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n = reader.read(buf); n >= 0; n = reader.read(buf))
            sb.append(buf, 0, n);
        return sb.toString();
    }

    /** Reads posted rows; the format is described at the top of this class. */
    public static DataContainerList[] getDataContainerLists(InputStream in, Class[] beanClasses) throws Exception
    {
        if (beanClasses == null || beanClasses.length == 0)
            throw new Exception("no bean class given for the posted rows");
        DataContainerList[] lists = new DataContainerList[beanClasses.length];
        List[] names = new List[beanClasses.length];
        for (int i = 0; i < beanClasses.length; i++)
        {
            Class c = beanClasses[i];
            if (!DataContainerInterface.class.isAssignableFrom(c))
                throw new Exception("not a bean class: " + c.getName());
            names[i] = namesOf(c);
            lists[i] = new DataContainerList(c, (String) names[i].get(names[i].size() - 1));
        }
        List posted = new ArrayList();
        Document doc = parse(in);
        if (doc == null)
            return new DataContainerList[0];
        NodeList children = doc.getDocumentElement().getChildNodes();
        for (int r = 0; r < children.getLength(); r++)
        {
            Node node = children.item(r);
            if (node.getNodeType() != Node.ELEMENT_NODE || !"row".equals(((Element) node).getTagName()))
                continue;
            Element row = (Element) node;
            String cls = row.getAttribute("class").trim();
            int target = cls.length() == 0 ? 0 : -1;
            for (int i = 0; i < names.length && target < 0; i++)
                if (names[i].contains(cls))
                    target = i;
            if (target < 0)
                throw new Exception("posted row of class " + cls + " was not expected");
            String status = row.getAttribute("status").trim().toLowerCase();
            DataContainerInterface bean = (DataContainerInterface) beanClasses[target].newInstance();
            if (status.equals("modified") || status.equals("deleted"))
                bean.setStsToOld();
            else if (status.length() > 0 && !status.equals("new"))
                throw new Exception("unknown row status " + status);
            NodeList cols = row.getChildNodes();
            for (int k = 0; k < cols.getLength(); k++)
            {
                if (cols.item(k).getNodeType() != Node.ELEMENT_NODE)
                    continue;
                Element col = (Element) cols.item(k);
                String value = col.getTextContent();
                bean.set(col.getTagName(), value == null || value.length() == 0 ? null : value);
            }
            if (status.equals("deleted"))
                bean.delete();
            lists[target].add(bean);
            if (!posted.contains(lists[target]))
                posted.add(lists[target]);
        }
        return (DataContainerList[]) posted.toArray(new DataContainerList[0]);
    }

    /** Names a posted row may give for this class; the last one is the BO name. */
    private static List namesOf(Class c)
    {
        List names = new ArrayList();
        names.add(c.getName());
        names.add(c.getSimpleName());
        String bo = c.getName().endsWith("Bean") ? c.getName().substring(0, c.getName().length() - 4) : c.getName();
        try
        {
            Object prototype = c.newInstance();
            if (prototype instanceof DataContainer && ((DataContainer) prototype).getObjectType() != null)
                bo = ((DataContainer) prototype).getObjectType().getName();
        }
        catch (Throwable e)
        {
            // no usable prototype: keep the name derived from the class
        }
        names.add(c.getName().endsWith("Bean") ? c.getName().substring(0, c.getName().length() - 4) : c.getName());
        names.add(bo);
        return names;
    }

    private static Document parse(InputStream in) throws Exception
    {
        java.io.PushbackInputStream body = new java.io.PushbackInputStream(in, 1);
        int first = body.read();
        while (first == ' ' || first == '\r' || first == '\n' || first == '\t')
            first = body.read();
        if (first < 0)
            return null;
        body.unread(first);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        DocumentBuilder b = f.newDocumentBuilder();
        return b.parse(body);
    }

    public static void showInfo(HttpServletResponse response, CustomProperty cp) throws Exception
    {
        StringBuilder sb = new StringBuilder("<info>");
        String[] names = cp == null ? new String[0] : cp.getNames();
        for (int i = 0; i < names.length; i++)
        {
            String v = cp.get(names[i]);
            if (isXmlName(names[i]))
                sb.append('<').append(names[i]).append('>').append(xmlEscape(v)).append("</").append(names[i]).append('>');
            else
                sb.append("<property name=\"").append(xmlEscape(names[i])).append("\">").append(xmlEscape(v)).append("</property>");
        }
        writeXml(response, sb.append("</info>").toString());
    }

    public static void showInfo(HttpServletResponse response, String text) throws Exception
    {
        writeXml(response, "<info>" + xmlEscape(text) + "</info>");
    }

    public static void showError(HttpServletResponse response, String text) throws Exception
    {
        writeXml(response, "<error>" + xmlEscape(text) + "</error>");
    }

    /** Writes one XML document (declaration added) to the response. */
    public static void writeXml(HttpServletResponse response, String xml) throws java.io.IOException
    {
        if (!response.isCommitted())
            response.setContentType("text/xml; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.write("<?xml version=\"1.0\" encoding=\"" + response.getCharacterEncoding() + "\"?>\n");
        out.write(xml);
        out.flush();
    }

    /** Text escaped for XML content or attribute values; null gives "". */
    public static String xmlEscape(String s)
    {
        if (s == null)
            return "";
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    if (c < 0x20 && c != '\t' && c != '\n' && c != '\r')
                        sb.append(' ');
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }

    /** True for a plain XML element name (letters, digits, _, -, . ; not starting with a digit). */
    public static boolean isXmlName(String s)
    {
        if (s == null || s.length() == 0 || !(Character.isLetter(s.charAt(0)) || s.charAt(0) == '_')
            || s.toLowerCase().startsWith("xml"))
            return false;
        for (int i = 1; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.'))
                return false;
        }
        return true;
    }
}
