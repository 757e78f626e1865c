/*
 * Reads and saves employee records through SysEmployeeEngine. When an employee is modified, it
 * also pushes the personal details down to the staff rows of every active operator linked to that
 * employee. saveSysEmployee turns each value into a bean, branches on whether it is new, modified
 * or deleted, writes it and logs it with SaveOperateLog. For modified rows it then calls
 * updateStaff, which looks up operators and staff through DAOs obtained from ServiceFactory.
 * Deletion keeps the row and sets STATE to 0, and the read by id returns only rows with STATE 1.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.bo.orgmodel.SysEmployeeBean;
import com.ai.secframe.hn.bo.orgmodel.SysEmployeeEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysEmployeeDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysEmployeeDAOImpl implements ISysEmployeeDAO {

	/**
	 * Returns only active rows (STATE 1) for the given employee id; the id is bound as a Long
	 * under the name empId used in the condition.
	 */
	public ISysEmployeeValue[] getSysEmployeeByAcctId(long empId)
			throws Exception {
		String condition = "EMPLOYEE_ID = :empId and STATE=1 ";
		HashMap parameter = new HashMap();
		parameter.put("empId", new Long(empId));
		return SysEmployeeEngine.getBeans(condition, parameter);
	}

	public ISysEmployeeValue[] querySysEmployee(String[] attrList,
			String aCondition, Map aParameterList, int aStartNum, int aEndNum,
			boolean aFkFlag, String[] aExtenBOArray) throws Exception,
			RemoteException {
		// The parameter map is cast to HashMap, so callers must pass a HashMap or the cast throws
		// ClassCastException.
		return SysEmployeeEngine.getBeans(attrList, aCondition,
				(HashMap) aParameterList, aStartNum, aEndNum, aFkFlag,
				aExtenBOArray);
	}

	// 查询公司员工数目
	public int querySysEmployeeCount(String condition, Map parameterList,
			String[] extenBOArray) throws Exception, RemoteException {
		// Counts rows matching the caller's condition; the map must be a HashMap for the same cast
		// reason as the query above.
		return SysEmployeeEngine.getBeansCount(condition, (HashMap) parameterList);
	}

	public void updateStaff(ISysEmployeeValue value) throws Exception {

		ISysOperatorDAO iOperatordao = (ISysOperatorDAO) ServiceFactory
				.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
						ISysOperatorDAO.class);
		ISysStaffDAO iStaffdao = (ISysStaffDAO) ServiceFactory
				.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
						ISysStaffDAO.class);
		HashMap mapOper = new HashMap();
		mapOper.put("employee_id", new Long(value.getEmployeeId()));
		String condOper = "EMPLOYEE_ID =:employee_id and state =1 ";
		// Finds every active operator for this employee; each operator carries its own staff id,
		// so one employee may update several staff rows.
		ISysOperatorValue[] objOps = iOperatordao.queryOperator(condOper, mapOper);
		for (int i = 0; i < objOps.length; i++) { // FOR BEGIN WHILE REACH A
													// OPER
			HashMap mapStaff = new HashMap();
			mapStaff.put("staff_id", new Long(objOps[i].getStaffId()));
			String condStaff = "STAFF_ID =:staff_id";

			// Only the first staff row returned is updated, so the lookup must return at least one
			// row for each operator.
			ISysStaffValue[] staffs = iStaffdao.querySysStaffs(condStaff,
					mapStaff);
			staffs[0].setStaffName(value.getStaffName());
			staffs[0].setShortName(value.getShortName());
			staffs[0].setEnglishName(value.getEnglishName());
			// Numeric code fields such as gender are copied only when non-zero, so 0 means keep
			// the staff row's current value; the text fields are copied unconditionally, including
			// null.
			if (value.getGender() != 0)
				staffs[0].setGender(value.getGender());
			if (value.getCardTypeId() != 0)
				staffs[0].setCardTypeId(value.getCardTypeId());
			staffs[0].setCardNo(value.getCardNo());
			staffs[0].setBirthday(value.getBirthday());
			if (value.getMarryStatus() != 0)
				staffs[0].setMarryStatus(value.getMarryStatus());
			if (value.getNationalType() != 0)
				staffs[0].setNationalType(value.getNationalType());
			if (value.getEducationLevel() != 0)
				staffs[0].setEducationLevel(value.getEducationLevel());
			if (value.getIncomeLevel() != 0)
				staffs[0].setIncomeLevel(value.getIncomeLevel());
			if (value.getPoliticsFace() != 0)
				staffs[0].setPoliticsFace(value.getPoliticsFace());
			staffs[0].setJobDesc(value.getJobDesc());
			staffs[0].setHomeTel(value.getHomeTel());
			staffs[0].setOfficeTel(value.getOfficeTel());
			staffs[0].setBillId(value.getBillId());
			if (value.getReligion() != 0)
				staffs[0].setReligion(value.getReligion());
			staffs[0].setFamilyInfo(value.getFamilyInfo());
			staffs[0].setCharacterDesc(value.getCharacterDesc());
			if (value.getPostcode() != 0)
				staffs[0].setPostcode(value.getPostcode());
			staffs[0].setEmail(value.getEmail());
			staffs[0].setSecurityId(value.getSecurityId());
			staffs[0].setCarNo(value.getCarNo());
			staffs[0].setJobCompany(value.getJobCompany());
			staffs[0].setContactAddress(value.getContactAddress());
			staffs[0].setNotes(value.getNotes());
			// Each staff row is saved inside the loop, one save call per operator.
			iStaffdao.saveSysStaff(staffs);

		}
	}

	public String saveSysEmployee(ISysEmployeeValue[] SysEmployeeValues)
														throws Exception,
														RemoteException {
		String returnValue = "";
		// Builds a status string with one entry per changed value; for example, one new value and
		// one modified value give "|add,|modified,". Values that are neither new, modified nor
		// deleted add nothing.
		for (int n = 0; n < SysEmployeeValues.length; n++) {
			SysEmployeeBean sysEmployeeBean = SysEmployeeEngine
					.transfer(SysEmployeeValues[n]);
			if (sysEmployeeBean.isNew()) {
				// New employees get a freshly generated id and STATE 1 before the save, so any id
				// set by the caller is replaced.
				long empId = SysEmployeeEngine.getNewId().longValue();
				sysEmployeeBean.setState(1);
				sysEmployeeBean.setEmployeeId(empId);
				sysEmployeeBean.save();
				SaveOperateLog.saveSysEmployeeLog(sysEmployeeBean, 1);
				returnValue += "|add" + ",";
			} else if (sysEmployeeBean.isModified()) {
				returnValue += "|modified" + ",";
				// Logged with type 2 before saving; updateStaff then runs with the saved bean, so
				// the staff rows receive the same personal fields.
				SaveOperateLog.saveSysEmployeeLog(sysEmployeeBean, 2);
				sysEmployeeBean.save();
				// 更新 个人员工基础信息
				updateStaff(sysEmployeeBean);
			} else if (sysEmployeeBean.isDeleted()) {
				returnValue += "|delete" + ",";
				// Deletion keeps the row and sets STATE to 0, which hides it from
				// getSysEmployeeByAcctId; it is logged with type 2 after the save.
				sysEmployeeBean.setState(0);
				sysEmployeeBean.save();
				SaveOperateLog.saveSysEmployeeLog(sysEmployeeBean, 2);
			}
		}
		return returnValue;
	}
}
