/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.service;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Serves the implementation named for a service id (or interface name) in services.properties. */
public class ServiceFactory
{
    private static final Properties map = new Properties();

    private static final Map services = new HashMap();

    static
    {
        try (InputStream in = ServiceFactory.class.getClassLoader().getResourceAsStream("services.properties"))
        {
            map.load(in);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static synchronized Object getService(String serviceId)
    {
        Object service = services.get(serviceId);
        if (service == null)
        {
            String impl = map.getProperty(serviceId);
            if (impl == null)
                throw new RuntimeException("service not defined in services.properties: " + serviceId);
            try
            {
                service = Class.forName(impl.trim()).newInstance();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            services.put(serviceId, service);
        }
        return service;
    }

    public static Object getService(String serviceId, Class serviceInterface)
    {
        return getService(serviceId);
    }

    public static Object getService(Class serviceInterface)
    {
        return getService(serviceInterface.getName());
    }
}
