/*
 * Reads and saves operator extension rows through SysOperatorExtEngine, and reads or clears old
 * BOSS2ADC_STAFF rows by date. Saving turns each value into a bean and picks an add, modify or
 * delete path from its dirty state. Each saved bean also gets an operate-log entry. Staff rows are
 * read through Boss2AdcStaffEngine and deleted with raw SQL on the session connection.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.hn.bo.orgmodel.Boss2AdcStaffEngine;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorExtBean;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorExtEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.IBoss2AdcStaffValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class SysOperatorExtDAOImpl implements ISysOperatorExtDAO {

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO#getOperatorExtByOperatorId(long)
	 */
	public ISysOperatorExtValue[] getOperatorExtByOperatorId(long lOpId) throws Exception{
		// Returns every row whose OPERATOR_ID equals the id; the id is boxed because the map holds
		// objects keyed by the name after the colon.
		String condition = "OPERATOR_ID = :aOpId";
		HashMap oMapPara = new HashMap();
		oMapPara.put("aOpId",new Long(lOpId));
		return SysOperatorExtEngine.getBeans(condition,oMapPara);
	}

	public ISysOperatorExtValue[] querySysOperatorExt(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum,
			int aEndNum, boolean aFkFlag, String[] aExtenBOArray)
			throws Exception, RemoteException {
		// aParameterList is cast to HashMap, so any other Map type throws ClassCastException,
		// while null passes the cast.
		return SysOperatorExtEngine.getBeans(attrList,aCondition,(HashMap)aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);
	}

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO#saveSysOperatorExt(com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue[])
	 */
	public String saveSysOperatorExt(ISysOperatorExtValue[] sysOperatorExtValue)
			throws Exception, RemoteException {
		// Builds one "id|action," entry per saved bean. For example, id 7 new and id 9 modified
		// give "7|add,9|modified," with a trailing comma. An empty array or only unchanged beans
		// return "".
		String returnValue = "";
		for(int n =0;n<sysOperatorExtValue.length;n++){
			 SysOperatorExtBean sysOperatorExtBean = SysOperatorExtEngine.transfer(sysOperatorExtValue[n]);
			if(sysOperatorExtBean.isNew()){
				// New operators start with STATE 1 and ALERT_CHANGE_PASSWORD 1, and are logged
				// with type 1 after the insert.
				sysOperatorExtBean.setState(1L);
				sysOperatorExtBean.setAlertChangePassword(1L);
				sysOperatorExtBean.save();
				SaveOperateLog.saveSysOperatorExtLog(sysOperatorExtBean,1L);
				returnValue = returnValue +sysOperatorExtBean.getOperatorId()+"|add"+",";
			}else if(sysOperatorExtBean.isModified()){
				long operatorid = sysOperatorExtBean.getOperatorId();
				returnValue = returnValue + operatorid + "|modified"+",";
				// Modified rows are logged with type 2 before save, while the bean is still marked
				// modified.
				SaveOperateLog.saveSysOperatorExtLog(sysOperatorExtBean,2L);
				sysOperatorExtBean.save();
			}else if(sysOperatorExtBean.isDeleted())
			{
				returnValue = returnValue +sysOperatorExtBean.getOperatorId()+"|delete"+",";
				// A deleted bean gets STATE 0 before save and is then logged with type 2;
				// unchanged beans match no branch and are neither saved nor reported.
				sysOperatorExtBean.setState(0L);
				sysOperatorExtBean.save();
				SaveOperateLog.saveSysOperatorExtLog(sysOperatorExtBean,2L);
			}
		}
		return returnValue;
	}

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO#getBoss2AdcStaffsByDateTime(java.sql.Timestamp)
	 */
	public IBoss2AdcStaffValue[] getBoss2AdcStaffsByDateTime(Timestamp tamp)
			throws Exception {
		// The comparison is strict, so rows with DONE_DATE exactly equal to the timestamp are not
		// returned, which matches the delete below.
		String cond = "DONE_DATE< :done_date";
		HashMap paraMap = new HashMap();
		paraMap.put("done_date",tamp);
		return Boss2AdcStaffEngine.getBeans(cond,paraMap);
	}

	/* (non-Javadoc)
	 * @see com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO#delBoss2AdcStaffsByDateTime(java.sql.Timestamp)
	 */
	public void delBoss2AdcStaffsByDateTime(Timestamp tamp) throws Exception {
        // Uses the same DONE_DATE cut-off as the read above, run as raw SQL through the data store
        // with the named parameter.
        String cond = "DELETE FROM BOSS2ADC_STAFF WHERE DONE_DATE< :done_date";
		HashMap paraMap = new HashMap();		
		paraMap.put("done_date",tamp);
        Connection conn= null;
        try{
            conn = ServiceManager.getSession().getConnection();
            ServiceManager.getDataStore().execute(conn,cond,paraMap);
        }catch(Exception e){
            throw e;
        }finally{
            // The connection is closed in finally whether execute succeeds or throws, and the
            // caught exception is rethrown unchanged.
            if (conn != null)
                conn.close();
        }
	}

}
