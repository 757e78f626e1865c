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
     * @param password
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public boolean UnCodeCheck(String password)throws Exception, RemoteException;

   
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
      * @param urlKey
      * @return
      * @throws Exception
      */
     public String getUrlInfo(String urlKey) throws Exception;
     
     
     /**
      * 自动登陆
      * @param billId
      * @param staffCode
      * @param loginSysCode
      * @param domainId
      * @param loginUrl
      * @param clientIPAddress
      * @param billType
      * @param info
     * @throws Exception
     * @throws RemoteException
      */
     public void loginInByBillId(String billId, String staffCode,
    		String loginSysCode, long domainId, String loginUrl,
    		String clientIPAddress, String billType, UserInfoInterface info) throws Exception, RemoteException;
	
}
