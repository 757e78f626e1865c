/* Stands in for the outside application framework (com.ai.frame), which is not available. */
package com.ai.frame.loginmgr;

import com.ai.appframe2.privilege.LoginException;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The framework part of a user manager: the registry of logged-in users by serial id. The
 * project subclass does the checking (loginIn), the menus and the password change.
 */
public abstract class AbstractUserManagerImpl implements UserManager
{
    private static final Map logined = new ConcurrentHashMap();

    public AbstractUserManagerImpl()
    {
    }

    /** Registers the user under its serial id; a user without one gets a new random id first. */
    public void setLogined(UserInfoInterface user) throws Exception
    {
        if (user == null)
            throw new LoginException("no user to register");
        if (user.getSerialID() == null || user.getSerialID().length() == 0)
            user.setSerialID(UUID.randomUUID().toString());
        logined.put(user.getSerialID(), user);
    }

    public UserInfoInterface getLoginedUser(String serialId)
    {
        return serialId == null ? null : (UserInfoInterface) logined.get(serialId);
    }

    /** Unregisters the user. */
    public void loginOut(UserInfoInterface user) throws LoginException
    {
        if (user != null && user.getSerialID() != null)
            logined.remove(user.getSerialID());
    }

    /** Unregisters every user logged in with this HTTP session id. */
    public void loginOut(String sessionId) throws LoginException
    {
        if (sessionId == null)
            return;
        List gone = new ArrayList();
        for (Iterator it = logined.values().iterator(); it.hasNext();)
        {
            UserInfoInterface u = (UserInfoInterface) it.next();
            if (sessionId.equals(u.getSessionID()))
                gone.add(u.getSerialID());
        }
        for (Iterator it = gone.iterator(); it.hasNext();)
            logined.remove(it.next());
    }
}
