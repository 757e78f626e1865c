/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import com.ai.appframe2.bo.ObjectTypeFactory;
import com.ai.appframe2.privilege.UserInfoInterface;

import javax.servlet.http.HttpServletRequest;

/** The user, request and context path bound to the current thread. */
public class SessionManager
{
    private static final ThreadLocal user = new ThreadLocal();

    private static final ThreadLocal request = new ThreadLocal();

    private static String contextName;

    public static UserInfoInterface getUser()
    {
        return (UserInfoInterface) user.get();
    }

    public static void setUser(UserInfoInterface value)
    {
        user.set(value);
    }

    public static HttpServletRequest getRequest()
    {
        return (HttpServletRequest) request.get();
    }

    public static void setRequest(HttpServletRequest value)
    {
        request.set(value);
    }

    public static String getContextName()
    {
        return contextName;
    }

    public static void setContextName(String value)
    {
        contextName = value;
    }

    public static ObjectTypeFactory getObjectTypeFactory()
    {
        return ServiceManager.getObjectTypeFactory();
    }
}
