/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.action;

/**
 * Base of the web actions. The dispatcher (com.ai.appframe2.web.ActionDispatcher) creates a new
 * instance per request and calls its public void method(HttpServletRequest, HttpServletResponse).
 */
public class BaseAction
{
    public BaseAction()
    {
    }
}
