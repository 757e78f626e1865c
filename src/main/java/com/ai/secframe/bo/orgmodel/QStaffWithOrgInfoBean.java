/*
 * Holds one row of the read-only staff-with-organisation view as a data container whose business
 * object type is looked up once when the class loads. QStaffWithOrgInfoEngine.getBeans passes this
 * class and getObjectTypeStatic() to the data store, which builds the array of beans.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.QStaffWithOrgInfo (view Q_STAFF_WITH_ORG_INFO).
 * Read-only: staff with organisation info.
 */
public class QStaffWithOrgInfoBean extends DataContainer implements DataContainerInterface, IQStaffWithOrgInfoValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.QStaffWithOrgInfo";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public QStaffWithOrgInfoBean() throws AIException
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
        // Always throws, so the type handed to the constructor can't be replaced on an existing
        // bean.
        throw new AIException("此种数据容器不能重置业务对象类型");
    }
}
