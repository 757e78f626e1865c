/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.LoginException;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManager;
import com.ai.appframe2.privilege.UserManagerFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The framework's login page, mapped to /login (POST; GET works too).
 *
 * Log in: parameters code (or user_code), password (or user_password), optional domainId
 * (default 1). It calls UserManagerFactory.getUserManager().loginIn(code, password, domainId,
 * curLoginNum, request), where curLoginNum is the number of failed tries so far in this HTTP
 * session (reset after a success). On success the user gets its IP and session id, is
 * registered with UserManager.setLogined (under its serial id), and the session attribute
 * USERINFO_ATTR holds the serial id. A user already logged in on this session is logged
 * out first.
 *
 * Answers (text/xml, UTF-8):
 * <pre>
 *   success (200): &lt;login success="true"&gt;&lt;code&gt;admin&lt;/code&gt;&lt;name&gt;..&lt;/name&gt;&lt;/login&gt;
 *   refused (200): &lt;login success="false"&gt;&lt;message&gt;密码错误&lt;/message&gt;&lt;tries&gt;1&lt;/tries&gt;&lt;/login&gt;
 *                  (a LoginException anywhere in the cause chain; tries = failed tries in the session)
 *   missing code (400) or other failure (500): the same element with success="false"
 * </pre>
 * Log out: parameter action=logout. UserManager.loginOut(user) is called, the session is
 * invalidated, and the answer is &lt;logout success="true"/&gt;.
 * Change one's password: parameters action=changePassword, oldPassword, newPassword; the answer is
 * &lt;changePassword success="true"/&gt; or success="false" with the message.
 */
public class LoginServlet extends HttpServlet
{
    private static final Log log = LogFactory.getLog(LoginServlet.class);

    /** Session attribute counting the failed login tries. */
    public static final String TRIES_ATTR = "LOGIN_TRY_NUM";

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        if ("logout".equalsIgnoreCase(request.getParameter("action")))
        {
            logout(request, response);
            return;
        }
        if ("changePassword".equalsIgnoreCase(request.getParameter("action")))
        {
            changePassword(request, response);
            return;
        }
        String code = first(request, "code", "user_code");
        String password = first(request, "password", "user_password");
        if (code == null || code.trim().length() == 0)
        {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            HttpUtil.writeXml(response, "<login success=\"false\"><message>code is missing</message></login>");
            return;
        }
        long domainId = 1;
        String domain = request.getParameter("domainId");
        try
        {
            if (domain != null && domain.trim().length() > 0)
                domainId = Long.parseLong(domain.trim());
        }
        catch (NumberFormatException e)
        {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            HttpUtil.writeXml(response, "<login success=\"false\"><message>domainId is not a number</message></login>");
            return;
        }

        HttpSession session = request.getSession();
        Integer tries = (Integer) session.getAttribute(TRIES_ATTR);
        int curLoginNum = tries == null ? 0 : tries.intValue();
        UserManager manager;
        UserInfoInterface user;
        try
        {
            manager = UserManagerFactory.getUserManager();
            UserInfoInterface previous = BaseServer.getCurUser(request);
            if (previous != null)
            {
                try
                {
                    manager.loginOut(previous);
                }
                catch (Exception e)
                {
                    log.warn("logout of the previous user failed", e);
                }
                session.removeAttribute(BaseServer.USERINFO_ATTR);
                SessionManager.setUser(null);
            }
            user = manager.loginIn(code.trim(), password == null ? "" : password, domainId, curLoginNum, request);
            if (user == null)
                throw new LoginException("login refused");
            user.setIP(BaseServer.getIpAddr(request));
            user.setSessionID(session.getId());
            manager.setLogined(user);
        }
        catch (Throwable e)
        {
            session.setAttribute(TRIES_ATTR, Integer.valueOf(curLoginNum + 1));
            LoginException refused = null;
            for (Throwable t = e; t != null && refused == null; t = t.getCause() == t ? null : t.getCause())
                if (t instanceof LoginException)
                    refused = (LoginException) t;
            if (refused == null)
            {
                log.error("login of " + code + " failed", e);
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
            String message = refused != null ? refused.getMessage() : e.getMessage() != null ? e.getMessage() : e.toString();
            HttpUtil.writeXml(response, "<login success=\"false\"><message>" + HttpUtil.xmlEscape(message) + "</message><tries>"
                + (curLoginNum + 1) + "</tries></login>");
            return;
        }
        session.removeAttribute(TRIES_ATTR);
        session.setAttribute(BaseServer.USERINFO_ATTR, user.getSerialID());
        SessionManager.setUser(user);
        HttpUtil.writeXml(response, "<login success=\"true\"><code>" + HttpUtil.xmlEscape(user.getCode()) + "</code><name>"
            + HttpUtil.xmlEscape(user.getName()) + "</name></login>");
    }

    private void logout(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        HttpSession session = request.getSession(false);
        if (session != null)
        {
            try
            {
                UserInfoInterface user = BaseServer.getCurUser(request);
                if (user != null)
                    UserManagerFactory.getUserManager().loginOut(user);
            }
            catch (Exception e)
            {
                log.warn("logout failed", e);
            }
            session.removeAttribute(BaseServer.USERINFO_ATTR);
            session.invalidate();
        }
        SessionManager.setUser(null);
        HttpUtil.writeXml(response, "<logout success=\"true\"/>");
    }

    private void changePassword(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        try
        {
            UserInfoInterface user = BaseServer.getCurUser(request);
            if (user == null)
                throw new LoginException("not logged in");
            UserManagerFactory.getUserManager().changePassword(user.getCode(), request.getParameter("oldPassword"), request.getParameter("newPassword"));
            HttpUtil.writeXml(response, "<changePassword success=\"true\"/>");
        }
        catch (Exception e)
        {
            HttpUtil.writeXml(response, "<changePassword success=\"false\"><message>" + HttpUtil.xmlEscape(e.getMessage()) + "</message></changePassword>");
        }
    }

    private static String first(HttpServletRequest request, String name, String otherName)
    {
        String v = request.getParameter(name);
        return v != null ? v : request.getParameter(otherName);
    }
}
