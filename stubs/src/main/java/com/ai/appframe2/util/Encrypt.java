/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.util;

/** The framework's password encrypter; the project creates it and then digests through U.e. */
public class Encrypt
{
}
