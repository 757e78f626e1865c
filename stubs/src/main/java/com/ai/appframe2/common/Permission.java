/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;

/** Permissions of users on one managed-object type. */
public interface Permission
{
    ManagerObjectType getManagerObject();

    boolean isQueryOperator(String operatorName) throws Exception;

    void checkPermissionByException(UserInfoInterface user, String operatorName, ManagerObject object) throws Exception;

    boolean checkPermission(UserInfoInterface user, String operatorName, ManagerObject object) throws Exception;

    String[] getOperatorNames(UserInfoInterface user, ManagerObject object) throws Exception;

    QueryCondition getQueryCondition(UserInfoInterface user, String operatorName) throws Exception;
}
