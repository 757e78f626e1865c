/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.service;

import com.ai.appframe2.common.ServiceManager;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.SuperCall;
import net.bytebuddy.matcher.ElementMatchers;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Serves the implementation named for a service id (or interface name) in services.properties,
 * as a subclass of it made here. The outermost call on a service is one unit of work on the thread's
 * connection: committed when it returns, rolled back when it throws; calls made inside it join it,
 * except on the ids listed in service.standalone, which run in a unit of their own. An exception
 * thrown without a cause leaves a call as one of its class and message with the original as cause.
 */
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
                service = new ByteBuddy().subclass(Class.forName(impl.trim()))
                    .method(ElementMatchers.isPublic().and(ElementMatchers.not(ElementMatchers.isDeclaredBy(Object.class))))
                    .intercept(MethodDelegation.to(new UnitOfWork(Arrays.asList(map.getProperty("service.standalone", "").split(",")).contains(serviceId))))
                    .make().load(ServiceFactory.class.getClassLoader()).getLoaded().newInstance();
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

    /** Runs each call on the service as a unit of work, or within the caller's. */
    public static class UnitOfWork
    {
        private final boolean standalone;

        UnitOfWork(boolean standalone)
        {
            this.standalone = standalone;
        }

        @RuntimeType
        public Object call(@SuperCall Callable call) throws Throwable
        {
            if (!standalone && ServiceManager.inUnit())
                return callWithCause(call);
            Connection outer = ServiceManager.beginUnit();
            boolean done = false;
            try
            {
                Object result = callWithCause(call);
                done = true;
                return result;
            }
            finally
            {
                ServiceManager.endUnit(outer, done);
            }
        }

        private static Object callWithCause(Callable call) throws Throwable
        {
            try
            {
                return call.call();
            }
            catch (Throwable t)
            {
                throw t.getCause() == null ? copyWithCause(t) : t;
            }
        }
    }

    /** A new exception of t's class and message with t as its cause; t itself where its class can't be made so. */
    private static Throwable copyWithCause(Throwable t)
    {
        try
        {
            return (Throwable) t.getClass().getConstructor(String.class, Throwable.class).newInstance(t.getMessage(), t);
        }
        catch (ReflectiveOperationException noCauseConstructor)
        {
            try
            {
                return ((Throwable) t.getClass().getConstructor(String.class).newInstance(t.getMessage())).initCause(t);
            }
            catch (ReflectiveOperationException | IllegalStateException cannotCopy)
            {
                return t;
            }
        }
    }
}
