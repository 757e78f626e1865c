/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

import java.rmi.RemoteException;

/** URL permissions: the URLs nobody needs a permission for, and the URLs a user may open. */
public interface IUrlPermissionSRV
{
    String[] getAllUncheckUrls() throws RemoteException, Exception;

    String[] getValidUrls(UserInfoInterface user, long domainId) throws RemoteException, Exception;
}
