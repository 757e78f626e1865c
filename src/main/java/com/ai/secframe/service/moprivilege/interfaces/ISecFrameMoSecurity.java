package com.ai.secframe.service.moprivilege.interfaces;

import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.Permission;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;

import java.rmi.RemoteException;

/**
 * Data-permission checks on managed objects (service id
 * com.ai.secframe.service.moprivilege.SecFrameMoSecurity). The "...I" methods do the work and are
 * called through this interface from the public ones (SecFrameMoSecurityImpl.getInstance()) and
 * from PrivilegeImpl (clearAllHistoryObjI after a rule is saved).
 */
public interface ISecFrameMoSecurity
{
    public Permission getPermissionI(String aManagerObjectName) throws Exception;

    /**
     * Declares no checked exception, unlike its public twin clearAllHistoryObj.
     */
    public void clearAllHistoryObjI();

    /**
     * aObject supplies the properties that bare names in a rule condition read; when it is null,
     * PermissionOperation throws a SecurityException for such a name.
     */
    public boolean checkPermissionI(String aManagerObject, String aOperatorName, UserInfoInterface aUser, ManagerObject aObject) throws Exception;

    public boolean isNeedPermissionCheckI(String aManagerObject, String aOperatorName, UserInfoInterface pUser) throws Exception;

    public String[] getOperatorNamesI(String aManagerObjectStr, UserInfoInterface aUser, ManagerObject aObject) throws Exception;

    /**
     * Yields a condition for filtering queried data instead of checking one object; VarElement
     * decides per variable whether its value is written in as text or bound as a parameter.
     */
    public QueryCondition getQueryConditionI(String aManagerObject, UserInfoInterface aUser, String aOperatorName) throws RemoteException, Exception;

    public Permission getPermission(String aManagerObject) throws Exception;

    public void clearAllHistoryObj() throws RemoteException, Exception;

    public boolean checkPermission(String aManagerObject, String aOperatorName, UserInfoInterface aUser, ManagerObject aObject) throws RemoteException, Exception;

    public boolean isNeedPermissionCheck(String aManagerObject, String aOperatorName, UserInfoInterface aUser) throws RemoteException, Exception;

    public String[] getOperatorNames(String aManagerObjectStr, UserInfoInterface aUser, ManagerObject aObject) throws RemoteException, Exception;

    public QueryCondition getQueryCondition(String aManagerObject, UserInfoInterface aUser, String aOperatorName) throws RemoteException, Exception;
}
