/*
 * Read-only typed container for a SYS_EMPLOYEE_ORG row. Its BO type is resolved once when the
 * class loads and fixed for each instance. SysEmployeeOrgEngine passes this class and that type to
 * the data store to build query results. No column accessors or save are declared here.
 */
package com.ai.secframe.hn.bo.orgmodel;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeOrgValue;

/**
 * Row of the BO com.ai.secframe.hn.bo.orgmodel.SysEmployeeOrg (view SYS_EMPLOYEE_ORG).
 * Read-only: employee with organisation (EMPLOYEE_ID, STAFF_NAME, ORGANIZE_ID, ORGANIZE_NAME).
 */
public class SysEmployeeOrgBean extends DataContainer implements DataContainerInterface, ISysEmployeeOrgValue
{
    private static String m_boName = "com.ai.secframe.hn.bo.orgmodel.SysEmployeeOrg";

    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // A lookup failure is rethrown unchecked, which fails class initialisation and leaves
            // the class unusable.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public SysEmployeeOrgBean() throws AIException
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
