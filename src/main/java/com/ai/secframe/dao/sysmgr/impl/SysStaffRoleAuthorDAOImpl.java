/*
 * Reads, counts and saves staff role authorisations, and keeps the station-level author rows
 * linked to each one in step with it. Query results get an organisation name display value from
 * the org-model service. saveAuthor handles each value by its bean state. A new value gets a fresh
 * id plus author rows built from the stations of its role. A modified value copies its notes and
 * dates to its linked rows. A deleted value is set to state 0 together with its linked rows. The
 * returned string lists each handled id with its action.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.sysmgr.QRoleStationEngine;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorBean;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStaffRoleAuthorDAO;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.IQRoleStationValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class SysStaffRoleAuthorDAOImpl implements ISysStaffRoleAuthorDAO {
	public SysStaffRoleAuthorDAOImpl() {
	}

	/**
	 * 根据传入的各查询参数，查询角色授权表
	 * @param attrList
	 * @param aCondition
	 * @param aParameterList
	 * @param aStartNum
	 * @param aEndNum
	 * @param aFkFlag
	 * @param aExtenBOArray
	 * @return
	 * @throws Exception,RemoteException
	 */

	public ISysStaffRoleAuthorValue[] queryAuthor(String [] attrList,String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag,String [] aExtenBOArray)
			throws Exception, RemoteException {
		// The parameter map is cast to HashMap, so any other Map implementation throws a
		// ClassCastException here.
		ISysStaffRoleAuthorValue[] objAuthors = SysStaffRoleAuthorEngine.getBeans(attrList,
				aCondition, (HashMap) aParameterList , aStartNum, aEndNum, aFkFlag, aExtenBOArray);

		// The service is looked up once per call, and then each returned row costs one
		// organisation lookup.
		IOrgModelInfo service =(IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");

		if (objAuthors != null && objAuthors.length > 0) {
    		for (int i=0; i < objAuthors.length; i++) {
    		    IOrganizeValue objOrg  = service.getOrgByOrgId(objAuthors[i].getOrganizeId(),-1,-1);
            	// Rows whose organisation is not found keep no ORG_NAME display value.
            	if(objOrg!=null)
            	((SysStaffRoleAuthorBean) objAuthors[i]).setDiaplayAttr("ORGANIZE_ID","ORG_NAME",objOrg.getOrganizeName());
    		}
    	}

		return objAuthors;
	}

	/**
	 * 根据传入的查询参数进行条件查询
	 * @param aCondition
	 * @param aParameterList
	 * @param aExtenBOArray
	 * @return
	 * @throws Exception,RemoteException
	 */

	public int queryAuthorCount(String aCondition, Map aParameterList,
			String[] aExtenBOArray)
			throws Exception, RemoteException {
		// The parameter map goes through the same HashMap cast as in queryAuthor.
		return SysStaffRoleAuthorEngine.getBeansCount(aCondition,
				(HashMap) aParameterList);
	}
	/**
	 * 执行保存操作
	 * @param AuthorValue
	 * @return
	 * @throws Exception,RemoteException
	 */

	public String saveAuthor(ISysStaffRoleAuthorValue[] AuthorValue)
			throws Exception, RemoteException {
		// Each handled value appends "id|action,". For example, adding id 5001 and then deleting
		// 42 returns "5001|add,42|delete," with a trailing comma. An empty input array returns "".
		String returnValue = "";
		for (int n = 0; n < AuthorValue.length; n++) {
			SysStaffRoleAuthorBean staffRoleAuthorBean = SysStaffRoleAuthorEngine
					.transfer(AuthorValue[n]);
			long AuthorRoleId = AuthorValue[n].getRoleId();
			// The states are tested in the order new, modified, deleted. A value in none of these
			// states is skipped and adds nothing to the result.
			if (staffRoleAuthorBean.isNew()) {
				//生成授权代码,判断该代码是否重复
				long AuthorId = SysStaffRoleAuthorEngine.getNewId().longValue();
				// An active row already holding the generated id aborts the whole call. Values
				// saved earlier in the loop are not undone by this method.
				if (isAuthorizationRoleDuplicate(AuthorId)) {
					throw new Exception("增加失败");
				}
				returnValue = returnValue + AuthorId + "|add" + ",";
				staffRoleAuthorBean.setRoleAuthorId(AuthorId);
				staffRoleAuthorBean.setState(1);
				staffRoleAuthorBean.save();

				// The role id is concatenated into the condition as a number.
				String tempCondition = "ROLE_ID = "+AuthorRoleId;
	    		HashMap parameterList =  new HashMap();
	    		parameterList.put("org_id", Long.toString(staffRoleAuthorBean.getOrganizeId()));

				// A new role authorisation gets one type "B" author row for each station returned
				// for its role, granted to the same staff. Each row carries its own new id and
				// links back through RoleAuthorId.
				IQRoleStationValue[] qRoleStationValues = QRoleStationEngine.getBeans(null , tempCondition, parameterList ,-1,-1,false,null);
				for(int i=0;i <qRoleStationValues.length; i++)
				{
					SysAuthorBean bean = new SysAuthorBean();
					long AuthorID = SysAuthorEngine.getNewId().longValue();
					bean.setAuthorExpireDate(AuthorValue[n].getAuthorExpireDate());
					bean.setAuthorValidDate(AuthorValue[n].getAuthorValidDate());
					bean.setDomainId(AuthorValue[n].getDomainId());
					bean.setStaffId(AuthorValue[n].getStaffId());
					bean.setIsAuthor(qRoleStationValues[i].getIsAuthor());
					bean.setStationId(qRoleStationValues[i].getStationId());
					// AuthorId is the parent role authorisation's id and links the row back to it.
					// AuthorID is this row's own new id.
					bean.setRoleAuthorId(AuthorId);
					bean.setIsRealOperation(qRoleStationValues[i].getIsRealOperation());
					bean.setAuthorType("B");
					bean.setAuthorId(AuthorID);
					bean.setState(1);
					bean.save();
				}

			}
			else if (staffRoleAuthorBean.isModified()) {
				long AuthorId = staffRoleAuthorBean.getRoleAuthorId();
				// The row must match exactly once, whatever its state, or the update is refused.
				if (!isAuthorizationRoleExist(AuthorId)) {
					throw new Exception("更新失败");
				}
				returnValue = returnValue + AuthorId + "|modified" + ",";
				staffRoleAuthorBean.save();

				String tempCondition = "ROLE_AUTHOR_ID = "+AuthorId;
				// All author rows linked to this role authorisation are fetched, regardless of
				// state.
				SysAuthorBean[] roleStationBeans=SysAuthorEngine.getBeans(null , tempCondition , null ,-1,-1,false,null);

				for(int i=0; i < roleStationBeans.length; i++)
				{
					roleStationBeans[i].setNotes(staffRoleAuthorBean.getNotes());
					roleStationBeans[i].setAuthorValidDate(staffRoleAuthorBean.getAuthorValidDate());
					roleStationBeans[i].setAuthorExpireDate(staffRoleAuthorBean.getAuthorExpireDate());
					roleStationBeans[i].save();
				}
			}

			else if (staffRoleAuthorBean.isDeleted()) {
				long AuthorId = staffRoleAuthorBean.getRoleAuthorId();
				if (!isAuthorizationRoleExist(AuthorId)) {
					throw new Exception("更新失败");
				}
				// The stored bean is reloaded by id and saved with state 0, so the row is kept
				// rather than removed.
				SysStaffRoleAuthorBean staffRoleAuthorD = SysStaffRoleAuthorEngine
				.getBean(staffRoleAuthorBean.getRoleAuthorId());
				returnValue = returnValue
						+ staffRoleAuthorBean.getRoleAuthorId() + "|delete"
						+ ",";
				staffRoleAuthorD.setState(0);
				staffRoleAuthorD.save();

				String tempCondition = "ROLE_AUTHOR_ID = "+AuthorId;
				SysAuthorBean[] roleStationBeans = SysAuthorEngine.getBeans(null , tempCondition , null ,-1,-1,false,null);

				for(int i=0; i < roleStationBeans.length; i++)
				{
					// Linked author rows are given state 0 as well, so they follow their parent.
					roleStationBeans[i].setState(0L);
					roleStationBeans[i].save();
				}
			}
		}

		return returnValue;
	}

	/**
	 * 判断输入的授权代码是否重复
	 *
	 * @param roleauthorid
	 *            授权代码
	 * @return true 已重复 ； false 未重复
	 */

	protected boolean isAuthorizationRoleDuplicate(long roleauthorid) throws Exception {

		// Only active (STATE=1) rows count, so an inactive row with the same id is not a
		// duplicate.
		String cond = "ROLE_AUTHOR_ID" + " = " + roleauthorid + " and "
				+ "STATE" + "=1 ";
		int count = SysStaffRoleAuthorEngine.getBeansCount(cond, null);
		if (count > 0) {
			return true;
		} else
			return false;
	}

	/**
	 * 判断输入的授权代码是否存在
	 */
	protected boolean isAuthorizationRoleExist(long roleAuthorId)
			throws Exception {
		// The id is bound as the named parameter arg0 instead of being concatenated.
		String condition = "ROLE_AUTHOR_ID"+ " = " + ":arg0";
		HashMap paraMap = new HashMap();
		paraMap.put("arg0", new Long(roleAuthorId));
		int count = SysStaffRoleAuthorEngine.getBeansCount(condition, paraMap);
		// Zero matches and two or more matches both return false.
		if (count == 1) {
			return true;
		} else {
			return false;
		}

	}

}
