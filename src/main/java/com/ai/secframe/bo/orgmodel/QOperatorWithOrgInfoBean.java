/*
 * Wraps one row of the view Q_OPERATOR_WITH_ORG_INFO as a DataContainer with no typed accessors,
 * so columns are read by name through the inherited get. QOperatorWithOrgInfoEngine fills
 * instances from the data store using getObjectTypeStatic. No engine method writes these rows.
 */
package com.ai.secframe.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue;

/**
 * Row of the BO com.ai.secframe.bo.orgmodel.QOperatorWithOrgInfo (view Q_OPERATOR_WITH_ORG_INFO).
 * Read-only: operator with organisation info.
 */
public class QOperatorWithOrgInfoBean extends DataContainer
    implements DataContainerInterface, IQOperatorWithOrgInfoValue
{
    private static String m_boName = "com.ai.secframe.bo.orgmodel.QOperatorWithOrgInfo";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Resolved once at class load. A failure here stops the class from initialising, so no
            // bean of this type can be built.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public QOperatorWithOrgInfoBean() throws AIException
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
