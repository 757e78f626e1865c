package com.ai.secframe.hn.service.pubapi.interfaces;

import com.ai.appframe2.privilege.UserInfoInterface;

import java.rmi.RemoteException;

public interface ISysLogin {
       
    /**
     * 登陆
     * @param loginName
     * @param selDomain
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public UserInfoInterface loginIn(String loginName, long selDomain)throws Exception, RemoteException;

    /**
     * 检查是否满足安全规则
     * @param code
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public boolean UnCodeCheck(String code)throws Exception, RemoteException;

   
    /**
     * 字符串加密
     * @param str
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public String getEnCode(String str)throws Exception, RemoteException;
    
    /**
     * 解密程序
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
     public byte[] decrypt(byte[] data, byte[] key) throws Exception;

     /**
      * 密码加密
      * @param data
      * @param key
      * @return
      * @throws Exception
      */
     public byte[] encrypt(byte[] data, byte[] key) throws Exception;
     
     /**
      * 取得加密串
      * @param code
      * @return
      * @throws Exception
      */
     public String getUrlInfo(String code) throws Exception;
     
     
     /**
      * 自动登陆
      * @param staffCode
      * @param billId
      * @param password
      * @param domainId
      * @param macAddr
      * @param ipAddr
      * @param sessionId
      * @param user
     * @throws Exception
     * @throws RemoteException
      */
     public void loginInByBillId(String staffCode, String billId,
    		String password, long domainId, String macAddr,
    		String ipAddr, String sessionId, UserInfoInterface user) throws Exception, RemoteException;
	
}
