/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

import com.ai.appframe2.common.ServiceManager;

/** Serves the one UserManager: the class named by the setting usermanager.class. */
public class UserManagerFactory
{
    private static UserManager userManager;

    public static synchronized UserManager getUserManager()
    {
        if (userManager == null)
        {
            String className = ServiceManager.getUserManagerImplClass();
            if (className == null || className.trim().length() == 0)
                throw new IllegalStateException("setting usermanager.class is missing");
            try
            {
                userManager = (UserManager) Class.forName(className.trim()).newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalStateException("cannot create the user manager " + className, e);
            }
        }
        return userManager;
    }
}
