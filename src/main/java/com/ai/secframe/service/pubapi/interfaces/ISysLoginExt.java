package com.ai.secframe.service.pubapi.interfaces;

import com.ai.appframe2.privilege.UserInfoInterface;

import java.rmi.RemoteException;

/** Hook run after a user logs in and before a user logs out (service.pubapi.SysLoginExt). */
public interface ISysLoginExt
{
    public void loginIn(UserInfoInterface parameter) throws Exception, RemoteException;

    public void loginOut(UserInfoInterface parameter) throws Exception, RemoteException;
}
