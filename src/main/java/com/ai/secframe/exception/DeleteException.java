package com.ai.secframe.exception;

/**
 * Failure while deleting a record. Add, update and delete failures are sibling checked exceptions so
 * that callers can catch each one on its own, and service layers rethrow them unchanged.
 * <p>
 * Callers read the text through {@link #getCause()}.getMessage() (for example the web actions
 * answering "-1"/"-2"/"-3"), so an exception built from a message alone carries that message in a
 * cause as well; getMessage() and getCause().getMessage() then give the same text.
 */
public class DeleteException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DeleteException(String message)
    {
        super(message, new Exception(message));
    }
}
