/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import com.ai.appframe2.bo.ObjectTypeFactory;
import com.ai.appframe2.privilege.UserInfoInterface;

import javax.servlet.http.HttpServletRequest;

/** The user and request bound to the current thread. */
public class SessionManager
{
    private static final ThreadLocal user = new ThreadLocal();

    private static final ThreadLocal request = new ThreadLocal();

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

    /** Nothing here reads the context path. */
    public static void setContextName(String value)
    {
    }

    public static ObjectTypeFactory getObjectTypeFactory()
    {
        return ServiceManager.getObjectTypeFactory();
    }
}
