/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

public class AIException extends Exception
{
    public AIException(String message)
    {
        super(message);
    }
}
