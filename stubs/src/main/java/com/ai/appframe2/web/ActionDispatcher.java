/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.web.action.BaseAction;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action dispatcher, mapped to /business/*:
 * <pre>GET or POST /business/&lt;fully qualified action class&gt;?action=&lt;method&gt;</pre>
 * The class must extend BaseAction; a new instance is made per request and its
 * public void method(HttpServletRequest, HttpServletResponse) is called; the method writes the
 * answer itself. The HTTP session's user is bound to SessionManager for the request.
 *
 * Refusals (XML as in HttpUtil.showError): 401 &lt;error&gt; when nobody is logged in (unless the
 * setting web.login.exempt lists the action as class.method among others separated by commas), 404 for an unknown class or method, 500 with the
 * message when the action throws and has not answered yet.
 */
public class ActionDispatcher extends HttpServlet
{
    private static final Log log = LogFactory.getLog(ActionDispatcher.class);

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        dispatch(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        dispatch(request, response);
    }

    private void dispatch(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String className = request.getPathInfo() == null ? "" : request.getPathInfo().replaceFirst("^/+", "");
        String methodName = request.getParameter("action");
        if (className.length() == 0 || methodName == null || methodName.length() == 0)
        {
            answer(response, HttpServletResponse.SC_NOT_FOUND, "usage: /business/<action class>?action=<method>");
            return;
        }
        String exempt = "," + ServiceManager.getSetting("web.login.exempt", "").replaceAll("\\s", "") + ",";
        if (SessionManager.getUser() == null && exempt.indexOf("," + className + "." + methodName + ",") < 0)
        {
            answer(response, HttpServletResponse.SC_UNAUTHORIZED, "not logged in");
            return;
        }
        Class cls;
        Method method;
        try
        {
            cls = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
            if (!BaseAction.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers()))
                throw new ClassNotFoundException(className);
            method = cls.getMethod(methodName, new Class[] {HttpServletRequest.class, HttpServletResponse.class});
            if (Modifier.isStatic(method.getModifiers()) || method.getReturnType() != void.class)
                throw new NoSuchMethodException(methodName);
        }
        catch (ClassNotFoundException | NoSuchMethodException e)
        {
            answer(response, HttpServletResponse.SC_NOT_FOUND, "no action " + className + "." + methodName);
            return;
        }
        try
        {
            Object action = cls.newInstance();
            method.invoke(action, new Object[] {request, response});
        }
        catch (Throwable e)
        {
            Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            log.error("action " + className + "." + methodName + " failed", cause);
            if (!response.isCommitted())
            {
                response.resetBuffer();
                answer(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    cause.getMessage() != null ? cause.getMessage() : cause.toString());
            }
        }
    }

    static void answer(HttpServletResponse response, int status, String message) throws IOException
    {
        response.setStatus(status);
        HttpUtil.writeXml(response, "<error>" + HttpUtil.xmlEscape(message) + "</error>");
    }
}
