/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.complex.util.e;

import java.security.MessageDigest;

/** The stored form of a password: a one-way SHA-256 digest in hexadecimal. */
public class U
{
    public static String e(String plain) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((plain == null ? "" : plain).getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++)
            sb.append(String.format("%02x", digest[i] & 0xff));
        return sb.toString();
    }
}
