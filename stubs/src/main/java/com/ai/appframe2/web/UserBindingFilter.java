/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.privilege.UserManagerFactory;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * First filter of the chain: sets the request character encoding to UTF-8 when the client gave
 * none and UTF-8 for the response, binds the
 * request, the context path and the HTTP session's user (BaseServer.getCurUser) to the thread
 * for SessionManager / ServiceManager, and clears them after the request.
 *
 * Also a session listener: when an HTTP session with a logged-in user ends (timeout or
 * invalidate), the user manager logs that session out (UserManager.loginOut(sessionId)).
 */
public class UserBindingFilter implements Filter, HttpSessionListener
{
    private static final Log log = LogFactory.getLog(UserBindingFilter.class);

    public void init(FilterConfig config) throws ServletException
    {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
    {
        if (request.getCharacterEncoding() == null)
            request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        if (!(request instanceof HttpServletRequest))
        {
            chain.doFilter(request, response);
            return;
        }
        BaseServer.bindRequest((HttpServletRequest) request);
        try
        {
            chain.doFilter(request, response);
        }
        finally
        {
            BaseServer.unbindRequest();
        }
    }

    public void destroy()
    {
    }

    public void sessionCreated(HttpSessionEvent event)
    {
    }

    public void sessionDestroyed(HttpSessionEvent event)
    {
        Object serialId;
        try
        {
            serialId = event.getSession().getAttribute(BaseServer.USERINFO_ATTR);
        }
        catch (IllegalStateException e)
        {
            serialId = null;
        }
        if (serialId == null)
            return;
        try
        {
            UserManagerFactory.getUserManager().loginOut(event.getSession().getId());
        }
        catch (Exception e)
        {
            log.warn("logout of session " + event.getSession().getId() + " failed", e);
        }
    }
}
