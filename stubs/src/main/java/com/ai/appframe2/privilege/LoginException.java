/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

/** Failed login, logout or password change. */
public class LoginException extends Exception
{
    public LoginException(String message)
    {
        super(message);
    }

    public LoginException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
