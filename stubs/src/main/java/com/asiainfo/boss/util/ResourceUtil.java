/* Stands in for the outside BOSS utility module (com.asiainfo.boss.util), which is not available. */
package com.asiainfo.boss.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ResourceUtil
{
    /** Loads a properties resource (UTF-8) from the class path; a missing resource is an error. */
    public static Properties loadPropertiesFromClassPath(String resourceName) throws Exception
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = ResourceUtil.class.getClassLoader();
        String name = resourceName.startsWith("/") ? resourceName.substring(1) : resourceName;
        InputStream in = loader.getResourceAsStream(name);
        if (in == null)
            in = ResourceUtil.class.getClassLoader().getResourceAsStream(name);
        if (in == null)
            throw new Exception("resource not found on the class path: " + resourceName);
        Properties p = new Properties();
        try
        {
            p.load(new InputStreamReader(in, "UTF-8"));
        }
        finally
        {
            in.close();
        }
        return p;
    }
}
