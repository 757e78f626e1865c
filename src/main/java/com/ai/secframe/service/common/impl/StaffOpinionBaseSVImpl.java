/*
 * Reads and writes staff opinion base records through a DAO, and links staff records to operator
 * codes through the operator and org-model services. The check methods report whether a staff id
 * has at least one active record (STATE=1), optionally for one operation code. The count and paged
 * query build SQL over each staff's row with the highest id. When a non-empty operator code is
 * given, they first resolve it to a staff id. Paged results are then decorated with a
 * "name|operatorCode" display attribute per row.
 */
package com.ai.secframe.service.common.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.common.interfaces.IStaffOpinionBaseDAO;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.service.common.interfaces.IStaffOpinionBaseSV;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * 
 * 密钥信息维护实现类
 * 
 */
public class StaffOpinionBaseSVImpl implements IStaffOpinionBaseSV {

	/**
	 * Both services are resolved once, when the instance is created, and are shared by all methods
	 * below.
	 */
	IStaffOpinionBaseDAO staffOpinionBaseDAO = (IStaffOpinionBaseDAO) ServiceFactory
			.getService(ConstHn.SYS_STAFF_OPINION_DAO);
	IOrgModelInfo orgModelInfo = (IOrgModelInfo) ServiceFactory
			.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");

	public boolean checkStaffForUser(String staffId) throws Exception,
			RemoteException {
		String condition = "STAFFID = :staffid and STATE=1";
		HashMap para = new HashMap();
		// staffId must parse as a long, or new Long throws NumberFormatException before any query
		// runs.
		para.put("staffid", new Long(staffId));
		IBOStaffOpinionBaseValue[] value = staffOpinionBaseDAO
				.getStaffOpinionBase(condition, para);
		// A null or empty result means no active record, so false is returned. Any single matching
		// row gives true.
		if (value == null || value.length <= 0)
			return false;
		return true;

	}

	public boolean checkStaffForUser(String staffId, String optCode)
			throws Exception, RemoteException {
		String condition = "STAFFID = :staffid and OPTCODE = :optcode and STATE=1";
		HashMap para = new HashMap();
		para.put("staffid", new Long(staffId));
		para.put("optcode", optCode);
		IBOStaffOpinionBaseValue[] value = staffOpinionBaseDAO
				.getStaffOpinionBase(condition, para);
		if (value == null || value.length <= 0)
			return false;
		return true;
	}

	/**
	 * 获得统计密钥时的动态数据   
	 * 
	 * @param idStr员工标识
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public int getCountsBase(String idStr) throws Exception, RemoteException {

		ISysOperator service_obj = (ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
		// The inner group-by picks max(id) per staffid, so each staff contributes only its newest
		// row to the count.
		String sql = "select a.* from staff_opinion_base a,(select max(id) as id, staffid from staff_opinion_base bb group by staffid) b where a.staffid = b.staffid and a.id = b.id";
		
		if (!idStr.equals("")) {
			ISysOperatorValue bean =
				service_obj.getOperatorByCode(idStr);
			// If the operator code resolves to no operator, staff id 0 is used in the filter
			// instead of skipping it.
			long tempStaffId = 0;
			if(bean != null){            	
				tempStaffId = bean.getStaffId();
			}
			sql = new StringBuffer().append("select a.* from staff_opinion_base a,(select max(id) as id, staffid from staff_opinion_base bb group by staffid) b where a.staffid = b.staffid and a.id = b.id and a.staffid=").append(tempStaffId).toString();
		}

		HashMap para = new HashMap();
		// The SQL is complete with values inlined, so the parameter map passed here stays empty.
		int value = staffOpinionBaseDAO.getCountsBase(sql,para);
		return value;
	}

	/**
	 * 分页查询密钥信息
	 * 
	 * @param idStr			员工标识
	 * @param startNum		启始行
	 * @param endNum		结束行
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */
	public IBOStaffOpinionBaseValue[] queryBase(String idStr,int startNum,int endNum) throws Exception, RemoteException {
		// Only the pair (-1, -1) triggers the default page. For example, the call becomes rownum
		// <= 20 and num >= 0, which returns the first 20 rows. A single -1 is used as given.
		if((startNum == -1) && (endNum ==-1)){
			startNum = 0;
			endNum = 20;
		}

		/* 先得到与页面显示条数相对应的结果集 */
		ISysOperator service_obj = (ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator");
		// Paging is done in two layers: the inner query caps rownum at endNum, and the outer one
		// keeps rows whose numbered position is at least startNum. Both bounds are inclusive.
		String sql = new StringBuffer().append("select c.* from (select rownum num,a.* from staff_opinion_base a, (select max(id) as id, staffid from staff_opinion_base bb group by staffid) b where a.staffid = b.staffid and a.id = b.id and rownum <=").append(endNum).append(") c where num >= ").append(startNum).append("").toString();
		HashMap para = new HashMap();
		
		if (!idStr.equals("")) {
			ISysOperatorValue bean =
				service_obj.getOperatorByCode(idStr);
			long tempStaffId = 0;
			if(bean != null) {
				tempStaffId = bean.getStaffId();
			}
			// Same paging shape with the staff filter added before the rownum cap, so the cap
			// counts only that staff's rows.
			sql = new StringBuffer().append("select c.* from (select rownum num,a.* from staff_opinion_base a, (select max(id) as id, staffid from staff_opinion_base bb group by staffid) b where a.staffid = b.staffid and a.id = b.id and a.staffid=").append(tempStaffId).append(" and rownum <=").append(endNum).append(") c where num >= ").append(startNum).append("").toString();
		}

		IBOStaffOpinionBaseValue[] value = staffOpinionBaseDAO.queryBase(sql,para);
		// Each row costs two extra service calls, one for the operator code and one for the staff
		// name, which are joined as "name|code" into the STAFFNAME display attribute of STAFFID.
		for (int i=0;i<value.length;i++) {
			String ioperator = service_obj.getOperatorByStaffId(value[i].getStaffid()).getCode();
			value[i].setDiaplayAttr("STAFFID", "STAFFNAME",new StringBuffer().append(orgModelInfo.getStaffByStaffId(value[i].getStaffid(),-1L).getName()).append("|").append(ioperator).toString());
		}
		return value;
	}

	/**
	 * 保存密钥信息
	 * @param value
	 *            @throws
	 *            Exception
	 */
	public void saveStaffOpinionBase(IBOStaffOpinionBaseValue[] value)
			throws Exception, RemoteException {
		// Persistence is delegated entirely to the DAO, with no checks here.
		staffOpinionBaseDAO.saveStaffOpinionBase(value);
	}

	public IBOStaffOpinionBaseValue queryBase(String id) throws Exception,
			RemoteException {
		// Single-record lookup by id, passed straight to the DAO.
		return staffOpinionBaseDAO.queryBase(id);
	}

}
