/*
 * Wraps one SYS_STATIC_DATA code-table row as a DataContainer with no typed accessors, so columns
 * are read by name through the inherited get. SysStaticDataEngine fills instances from the data
 * store using getObjectTypeStatic.
 */
package com.ai.secframe.bo.common;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.common.ISysStaticDataValue;

/**
 * Row of the BO com.ai.secframe.bo.common.SysStaticData (SYS_STATIC_DATA).
 * Code table row.
 */
public class SysStaticDataBean extends DataContainer implements DataContainerInterface, ISysStaticDataValue
{
    private static String m_boName = "com.ai.secframe.bo.common.SysStaticData";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Looked up once when the class loads. On failure the class cannot initialise, and
            // every later use of it fails too.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysStaticDataBean() throws AIException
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
        throw new AIException("此种数据容器不能重置业务对象类型");
    }
}
