/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.bo;

import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The BO registry, read from bo.properties on the class path: "BO name=table, view or SQL text",
 * with optional "BO name.key=key columns" and "BO name.seq=sequence". A table's key defaults to
 * its primary key and its sequence to TABLE_SEQ.
 */
public class ObjectTypeFactory
{
    private final Properties map = new Properties();

    private final Map types = new HashMap();

    public ObjectTypeFactory(String resource)
    {
        try (InputStream in = ObjectTypeFactory.class.getClassLoader().getResourceAsStream(resource))
        {
            if (in != null)
                map.load(new java.io.InputStreamReader(in, "UTF-8"));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public synchronized ObjectType getInstance(String boName) throws Exception
    {
        ObjectType type = (ObjectType) types.get(boName);
        if (type == null)
        {
            String entity = map.getProperty(boName);
            if (entity == null)
                throw new Exception("BO not defined in bo.properties: " + boName);
            type = new Type(boName, entity.trim(), map.getProperty(boName + ".key"), map.getProperty(boName + ".seq"));
            types.put(boName, type);
        }
        return type;
    }

    public String[] getObjectTypeNames()
    {
        java.util.List names = new java.util.ArrayList();
        for (Object key : map.keySet())
            if (!key.toString().endsWith(".key") && !key.toString().endsWith(".seq"))
                names.add(key);
        java.util.Collections.sort(names);
        return (String[]) names.toArray(new String[0]);
    }

    static class Type implements ObjectType
    {
        private final String name;

        private final String entity;

        private String key;

        private final String seq;

        Type(String name, String entity, String key, String seq)
        {
            this.name = name;
            this.entity = entity;
            this.key = key;
            this.seq = seq;
        }

        public String getName()
        {
            return name;
        }

        public String getMapingEnty()
        {
            return entity;
        }

        public boolean isSql()
        {
            return entity.indexOf(' ') > 0 || entity.indexOf('\n') > 0;
        }

        public synchronized String getKeyColumn()
        {
            if (key == null && !isSql())
            {
                try (Connection conn = ServiceManager.getSession().getConnection();
                     ResultSet rs = conn.getMetaData().getPrimaryKeys(null, null, entity.toUpperCase()))
                {
                    StringBuilder sb = new StringBuilder();
                    while (rs.next())
                        sb.append(sb.length() == 0 ? "" : ",").append(rs.getString("COLUMN_NAME"));
                    key = sb.toString();
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            }
            return key == null || key.length() == 0 ? null : key;
        }

        public String getSequence()
        {
            return seq != null ? seq : entity + "_SEQ";
        }
    }
}
