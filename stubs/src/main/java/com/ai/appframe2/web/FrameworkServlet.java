/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.common.SessionManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the framework servlets: binds the request and the HTTP session's user to the thread
 * (BaseServer.bindRequest) when UserBindingFilter has not done so, and clears them afterwards.
 */
public abstract class FrameworkServlet extends HttpServlet
{
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        boolean bind = SessionManager.getRequest() != request;
        if (bind)
            BaseServer.bindRequest(request);
        try
        {
            super.service(request, response);
        }
        finally
        {
            if (bind)
                BaseServer.unbindRequest();
        }
    }
}
