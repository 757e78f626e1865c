package com.ai.secframe.service.moprivilege.impl;

import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.express.Operation;
import com.ai.appframe2.privilege.UserInfoInterface;

/**
 * Runs the compiled condition of one permission rule ({@link PermissionConfig}) for a user and a
 * managed object. The condition language and its evaluation (executeByCResult) are the
 * framework's {@link Operation}; this class binds the names in the condition: a bare name
 * ("ORGANIZE_ID") is a property of the managed object, a name with '$' ("User$OrganizeId",
 * "Station$ID", "StationType$OrganizeIdsString") a variable of the rule's owner, both through
 * {@link PermissionConfig#getObject(String, UserInfoInterface, ManagerObject)}.
 */
public class PermissionOperation extends Operation
{
    private final PermissionConfig config;

    private final UserInfoInterface user;

    private final ManagerObject managerObject;

    public PermissionOperation(PermissionConfig config, UserInfoInterface user, ManagerObject managerObject)
    {
        this.config = config;
        this.user = user;
        this.managerObject = managerObject;
    }

    protected Object getVariableValue(String name) throws Exception
    {
        if (name.indexOf('$') < 0 && managerObject == null)
            throw new SecurityException("没有管理对象, 不能取属性: " + name);
        return config.getObject(name, user, managerObject);
    }
}
