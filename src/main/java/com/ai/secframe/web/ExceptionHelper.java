package com.ai.secframe.web;

/**
 * Turns an exception into the text a web action answers with.
 */
public class ExceptionHelper
{
    private ExceptionHelper()
    {
    }

    /**
     * The message of the innermost exception in the cause chain that has one. Services wrap
     * failures in "new Exception(e)", whose own message is only the cause's class and text, so the
     * deepest message is the one written for the user. Falls back to the exception's class name
     * when no exception in the chain has a message; never returns null.
     */
    public static String getExceptionMessage(Exception e)
    {
        if (e == null)
            return "";
        String message = null;
        for (Throwable t = e; t != null; t = t.getCause())
        {
            String m = t.getMessage();
            if (m != null && m.trim().length() > 0)
                message = m;
        }
        return message != null ? message : e.getClass().getName();
    }
}
