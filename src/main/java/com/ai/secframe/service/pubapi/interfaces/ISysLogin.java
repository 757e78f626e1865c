package com.ai.secframe.service.pubapi.interfaces;

import com.ai.appframe2.privilege.UserInfoInterface;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Login, password, menu and logout operations. Every call except loginOut and lockUser is scoped
 * by a domain id.
 */
public interface ISysLogin {
	/**
	 * 用户登陆。
	 * 
	 * @param sysUserCode
	 * @param password
	 * @param curLoginNum
	 * @param domainId
	 * @param macAddr
	 * @param ipAddr
	 * @param sessionId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public UserInfoInterface loginIn(String sysUserCode, String password,
			int curLoginNum, long domainId, String macAddr, String ipAddr,
			String sessionId) throws Exception, RemoteException;

	/**
	 * Shorter overload that passes no client MAC address, IP address or session id.
	 */
	public UserInfoInterface loginIn(String sysUserCode, String sysPassword,
			int curLoginNum, long domainId) throws Exception, RemoteException;

	/**
	 * 用户密码修改
	 * 
	 * @param sysUserCode
	 *            用户代码
	 * @param oldPassWord
	 *            旧密码
	 * @param newPassWord
	 *            新密码
	 * @param domainId
	 *            域编码
	 * @return 操作结果,其中0为登录成功,1为密码错误,2为用户状态被停,3为密码规则校验失败,-1失败
	 * @throws Exception
	 * @throws RemoteException
	 */
	public int changePassword(String sysUserCode, String oldPassWord,
			String newPassWord, long domainId) throws Exception, RemoteException;

	/**
	 * 注销操作。
	 * 
	 * @param usp
	 * @throws Exception
	 * @throws RemoteException
	 */
	public void loginOut(UserInfoInterface usp) throws Exception,
			RemoteException;

	/**
	 * 获得用户菜单信息。
	 * 
	 * @param sysUserCode
	 * @param funcType
	 * @param domainId
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public List getUserMenuNodeList(String sysUserCode, String funcType,
			long domainId) throws Exception, RemoteException;

	/**
	 * Takes no user or domain argument, unlike the other operations here.
	 */
	public int lockUser() throws Exception, RemoteException;
}
