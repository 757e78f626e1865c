package com.ai.secframe.hn.dao.orgmodel.interfaces;

import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Staff-to-account relations. Per the docs here, aPwd in the check and lookup methods is the login
 * account.
 */
public interface ISysOpAcctDAO {
	/**
	 * 根据Condition和Parameter 查询出员工的指定可帐户。
	 * @param attrList
	 * @param aCondition
	 * @param aParameterList
	 * @param aStartNum
	 * @param aEndNum
	 * @param aFkFlag
	 * @param aExtenBOArray
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysOpAcctValue[] querySysOpAcct(String[] attrList , String aCondition,Map aParameterList
			,int aStartNum, int aEndNum, boolean aFkFlag,String[] aExtenBOArray)throws Exception, RemoteException;
	
	/**
	 * 保存多个员工可帐户关系。
	 * @param sysOpAcctValue
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public String saveSysOpAcct(ISysOpAcctValue[] sysOpAcctValue)throws Exception, RemoteException;
	
	/**
	 * 通过员工的billId,staffId和帐户匹配,查看该员工是否有该帐户。
	 * @param billId, staffId;账单帐户ID，员工ID
	 * @param aPwd;登录帐号
	 * @return boolean;是否有帐户登录权限
	 * @throws Exception
	 * @throws RemoteException
	 */
	public boolean checkSysOpAcct(String billId, long staffId, String aPwd) throws Exception, RemoteException;
	
	/**
	 * 通过billId和帐户名匹配。
	 * @param billId, aPwd;账单帐户ID，登录帐号
	 * @return boolean;是否有帐户登录权限
	 * @throws Exception
	 * @throws RemoteException
	 */
    public boolean checkSysOpAcct(String billId, String aPwd) throws Exception, RemoteException;
    
    /**
     * 通过billId在iSysOpAcct中检查帐户是否存在。
     * @param aBillId;账单帐户ID
	 * @return boolean;是否有帐户登录权限
     * @throws Exception
     * @throws RemoteException
     */
    public boolean checkSysOpAcctBillId(String aBillId)throws Exception,RemoteException;
	
    /**
     * 通过员工ID和账单帐户ID找到帐户类。
     * @param staffId, aBillId;员工ID，账单帐户ID
     * @return
     * @throws Exception
     */
	public ISysOpAcctValue[] getSysOpAcctByStaffIdAndBillId(long staffId, String aBillId)
			throws Exception;
	
	/**
	 * @param acctId;帐户ID
	 * @return
	 * @throws Exception
	 */
	public ISysOpAcctValue[] getSysOpAcctByAcctId(long acctId) throws Exception;
	
	/**
	 * Matches on bill ID alone and returns every row with that bill ID.
	 */
	public ISysOpAcctValue[] getSysOpAcctByBillId(String aBillId)
	throws Exception;
	
	/**
	 * Narrows the bill-ID match to rows whose login account equals aPwd.
	 */
	public ISysOpAcctValue[] getSysOpAcctByBillId(String aBillId, String aPwd)
	throws Exception;
	/**
	 * 通过帐户数
	 * @param pCondition;条件表达式
	 * @param pParameterMap;条件参数
	 * @param extendBOArray;扩展条件
	 * @return int;账单帐户数
	 * @throws Exception
	 * @throws RemoteException
	 */
	public int querySysOpAcctCount(String pCondition, Map pParameterMap, String[] extendBOArray) throws Exception, RemoteException;
}
