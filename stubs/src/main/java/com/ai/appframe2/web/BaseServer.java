/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The logged-in user of an HTTP session: the session attribute USERINFO_ATTR holds the serial
 * id under which the user manager registered the user (UserManager.setLogined).
 */
public class BaseServer
{
    /** Session attribute that holds the serial id of the logged-in user. */
    public static final String USERINFO_ATTR = "USERINFO_ATTR";

    /** The user of this request's HTTP session, null if nobody is logged in. */
    public static UserInfoInterface getCurUser(HttpServletRequest request) throws Exception
    {
        HttpSession session = request.getSession(false);
        Object serialId = session == null ? null : session.getAttribute(USERINFO_ATTR);
        if (serialId == null || serialId.toString().length() == 0)
            return null;
        return UserManagerFactory.getUserManager().getLoginedUser(serialId.toString());
    }

    /** Client address. */
    public static String getIpAddr(HttpServletRequest request)
    {
        return request.getRemoteAddr();
    }

    /** Binds the request and the session's user to the current thread. */
    public static UserInfoInterface bindRequest(HttpServletRequest request)
    {
        SessionManager.setRequest(request);
        UserInfoInterface user = null;
        try
        {
            user = getCurUser(request);
        }
        catch (Exception e)
        {
            org.apache.commons.logging.LogFactory.getLog(BaseServer.class).warn("cannot read the session user", e);
        }
        SessionManager.setUser(user);
        return user;
    }

    /** Clears what bindRequest bound (threads are reused for other requests). */
    public static void unbindRequest()
    {
        SessionManager.setUser(null);
        SessionManager.setRequest(null);
        CenterFactory.clear();
    }
}
