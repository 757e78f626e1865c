/*
 * Holds one STAFF_OPINION_BASE row as a DataContainer whose columns are reached by name through
 * the inherited get and set, with typed accessors for the columns this interface needs. The object
 * type is looked up once when the class loads and handed to every new instance.
 * BOStaffOpinionBaseEngine passes getObjectTypeStatic to the data store to retrieve rows, draw new
 * ids and save beans. When no row has a given key, its getBean makes a fresh bean and calls setId
 * on it.
 */
package com.ai.secframe.bo.common;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.sql.Timestamp;

/**
 * Row of the BO com.ai.secframe.bo.common.BOStaffOpinionBase (STAFF_OPINION_BASE).
 * Opinion entered about a staff member.
 */
public class BOStaffOpinionBaseBean extends DataContainer
    implements DataContainerInterface, IBOStaffOpinionBaseValue
{
    private static String m_boName = "com.ai.secframe.bo.common.BOStaffOpinionBase";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Runs once at class load. A failed lookup is rethrown unchecked, so the class cannot
            // initialise and no bean of this kind can be made afterwards.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public BOStaffOpinionBaseBean() throws AIException
    {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE. */
    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws, because the constructor fixed the type and the engine queries and saves
        // with S_TYPE.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    /**
     * The value is boxed as a Long before it is stored under ID, so the container holds an object
     * rather than a primitive.
     */
    public void setId(long value)
    {
        set("ID", new Long(value));
    }

    /**
     * Read back through DataType.getAsLong, which turns the stored STAFFID object into a primitive
     * long.
     */
    public long getStaffid()
    {
        return DataType.getAsLong(get("STAFFID"));
    }

    public void setStaffid(long value)
    {
        set("STAFFID", new Long(value));
    }

    public void setOptcode(String value)
    {
        set("OPTCODE", value);
    }

    public void setState(long value)
    {
        set("STATE", new Long(value));
    }

    public void setStateDate(Timestamp value)
    {
        set("STATE_DATE", value);
    }

    public Timestamp getValidDate()
    {
        return DataType.getAsDateTime(get("VALID_DATE"));
    }

    public void setValidDate(Timestamp value)
    {
        set("VALID_DATE", value);
    }

    public Timestamp getExpireDate()
    {
        return DataType.getAsDateTime(get("EXPIRE_DATE"));
    }

    public void setExpireDate(Timestamp value)
    {
        set("EXPIRE_DATE", value);
    }

    public String getRemark()
    {
        return DataType.getAsString(get("REMARK"));
    }

    public void setRemark(String value)
    {
        set("REMARK", value);
    }
}
