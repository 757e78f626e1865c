/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import com.ai.appframe2.bo.DataStore;
import com.ai.appframe2.bo.ObjectTypeFactory;
import com.ai.appframe2.privilege.UserInfoInterface;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The service context: settings (appframe.properties, each key may be overridden by a system
 * property), the database session, the data store, the BO registry, named caches and the user of
 * the current thread. An empty database gets schema.sql and seed.sql on its first connection.
 */
public class ServiceManager
{
    private static final Properties settings = new Properties();

    private static final DataStore dataStore = new DataStore();

    private static final ObjectTypeFactory objectTypeFactory;

    private static final CacheManager cacheManager = new CacheManager();

    private static final AtomicLong doneCode = new AtomicLong(System.currentTimeMillis() / 1000 * 100);

    private static volatile boolean databaseReady = false;

    private static final ThreadLocal unitConnection = new ThreadLocal();

    static
    {
        try (InputStream in = ServiceManager.class.getClassLoader().getResourceAsStream("appframe.properties"))
        {
            if (in != null)
                settings.load(new java.io.InputStreamReader(in, "UTF-8"));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        objectTypeFactory = new ObjectTypeFactory("bo.properties");
    }

    public static String getSetting(String key, String defaultValue)
    {
        return System.getProperty(key, settings.getProperty(key, defaultValue));
    }

    public static Session getSession()
    {
        return new Session();
    }

    public static DataStore getDataStore()
    {
        return dataStore;
    }

    public static ObjectTypeFactory getObjectTypeFactory()
    {
        return objectTypeFactory;
    }

    public static CacheManager getCacheManager()
    {
        return cacheManager;
    }

    public static IdGenerator getIdGenerator()
    {
        return new IdGenerator();
    }

    public static SecurityFactory getSecurityFactory()
    {
        return new SecurityFactory();
    }

    /** A number for the current business transaction, written into the operation log. */
    public static long getDoneCode()
    {
        return doneCode.incrementAndGet();
    }

    public static UserInfoInterface getUser()
    {
        return SessionManager.getUser();
    }

    public static void setServiceUserInfo(UserInfoInterface user)
    {
        SessionManager.setUser(user);
    }

    public static String getUserManagerImplClass()
    {
        return getSetting("usermanager.class", null);
    }

    /** Whether the current thread runs in a unit of work. */
    public static boolean inUnit()
    {
        return unitConnection.get() != null;
    }

    /** Starts a unit of work on a connection of its own; answers the connection of the unit it sets aside. */
    public static Connection beginUnit() throws Exception
    {
        Connection conn = new Session().open();
        conn.setAutoCommit(false);
        Connection outer = (Connection) unitConnection.get();
        unitConnection.set(conn);
        return outer;
    }

    /** Commits or rolls back the current unit of work, closes it and takes up the outer one again. */
    public static void endUnit(Connection outer, boolean commit) throws Exception
    {
        Connection conn = (Connection) unitConnection.get();
        unitConnection.set(outer);
        try
        {
            if (commit)
                conn.commit();
            else
                conn.rollback();
        }
        finally
        {
            conn.close();
        }
    }

    public static class Session
    {
        /**
         * The connection of the thread's unit of work, where its close() leaves it open; outside
         * one a new auto-commit connection to the configured database. The caller closes it.
         */
        public Connection getConnection() throws Exception
        {
            final Connection unit = (Connection) unitConnection.get();
            if (unit == null)
                return open();
            return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class}, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    try
                    {
                        return method.getName().equals("close") ? null : method.invoke(unit, args);
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
            });
        }

        private Connection open() throws Exception
        {
            Connection conn = DriverManager.getConnection(getSetting("jdbc.url", null), getSetting("jdbc.user", "sa"), getSetting("jdbc.password", ""));
            if (!databaseReady)
            {
                synchronized (ServiceManager.class)
                {
                    if (!databaseReady)
                    {
                        try (Statement st = conn.createStatement();
                             ResultSet rs = st.executeQuery("select count(*) from information_schema.tables where table_schema='PUBLIC'"))
                        {
                            rs.next();
                            if (rs.getInt(1) == 0)
                            {
                                st.execute("runscript from 'classpath:/schema.sql' charset 'UTF-8'");
                                st.execute("runscript from 'classpath:/seed.sql' charset 'UTF-8'");
                            }
                        }
                        databaseReady = true;
                    }
                }
            }
            return conn;
        }
    }

    public static class IdGenerator
    {
        public Timestamp getSysDate() throws Exception
        {
            return new Timestamp(System.currentTimeMillis());
        }
    }

    /** Named in-memory caches. */
    public static class CacheManager
    {
        private final Map caches = new HashMap();

        public synchronized Map getMap(String cacheName)
        {
            Map map = (Map) caches.get(cacheName);
            if (map == null)
            {
                map = java.util.Collections.synchronizedMap(new HashMap());
                caches.put(cacheName, map);
            }
            return map;
        }

        public Object get(String cacheName, Object key)
        {
            return getMap(cacheName).get(key);
        }

        public void put(String cacheName, Object key, Object value)
        {
            getMap(cacheName).put(key, value);
        }
    }

    /** The framework's own permission entry point; here it serves no permission type and throws. */
    public static class SecurityFactory
    {
        public void checkPermission(String type, String name, Object user, Object data) throws Exception
        {
            throw new Exception("permission type not served: " + type);
        }
    }
}
