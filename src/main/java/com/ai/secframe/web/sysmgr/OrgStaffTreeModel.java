/*
 * Builds an organization tree with staff members shown under each organization. init must run
 * first, because it stores the session user's org id and the getallnodes request flag in fields
 * that getRootNode and getChildren read. With no usable org id (null, empty or "-1"), the root is
 * filled with the children of -1. Otherwise the root gets a single node for the user's
 * organization, and getallnodes=true loads every organization below it at once, without staff.
 * Later expansions call loadSubOrgTree, which adds one level of organizations plus their staff.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.util.HashMap;

import javax.servlet.ServletRequest;

public class OrgStaffTreeModel  implements DBTreeNewDataModelInterface {

	private String org_id = null;
	private String getAllNodes = null;

	public void init(ServletRequest req) throws Exception {
		org_id = String.valueOf(SessionManager.getUser().getOrgId());		
		// Full expansion happens only when this parameter is exactly "true".
		getAllNodes = HttpUtil.getParameter(req,"getallnodes");
	}

	public AIDBTreeNodeInterface getRootNode() {

		AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
		// The root's value is the user's org id, so getChildren on the root loads that
		// organization's children directly, unless the value is "-1".
		aiDBTreeNode.setValue(org_id);
		aiDBTreeNode.setLabel("组织结构");
		aiDBTreeNode.setFoldOpenPicUrl("/secframe/images/sysmgr/home.gif");
		aiDBTreeNode.setFoldClosePicUrl("/secframe/images/sysmgr/home.gif");
		IOrganizeValue tmpRole = null;
		SessionManager.getUser();

		try{
			//未指定组织时装载全部组织结构，否则只显示该用户所在的组织及其子结构
			if(org_id == null || org_id.equals("") || org_id.equals("-1")){
				loadSubOrgTree(aiDBTreeNode,-1L);
				return aiDBTreeNode;
			}
			IOrgModelInfo iOrgModelInfo =
				(IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			SessionManager.getUser();
			tmpRole = iOrgModelInfo.getOrgByOrgId(Long.parseLong(org_id), -1L, 1L);

			if(tmpRole != null){
				AIDBTreeNode tmpNode = new AIDBTreeNode();
				tmpNode.setValue(""+tmpRole.getOrganizeId());
				tmpNode.setLabel(tmpRole.getOrganizeName()+"|"+tmpRole.getCode());
				tmpNode.setUserObj(""+tmpRole.getOrganizeId());
				tmpNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
				tmpNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
				aiDBTreeNode.addChild(tmpNode);
				// The root's userObj is set only in this branch. getChildren checks it when a
				// node's value is null or "-1".
				aiDBTreeNode.setUserObj(""+tmpRole.getOrganizeId());

				if(getAllNodes!=null && getAllNodes.equals("true")){
					expandTotalTree(iOrgModelInfo,tmpNode);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
			// getRootNode declares no checked exceptions, so failures are rethrown wrapped in a
			// RuntimeException.
			throw new RuntimeException(e);
		}
		return aiDBTreeNode;
	}

	public void getChildren(AIDBTreeNodeInterface pParentNode, int pGetChildLevel) throws Exception {

		String parent_id = pParentNode.getValue();

		//下层点击时，装载其子组织结构
		if(parent_id != null && !parent_id.equals("-1")){
			// For example, a node with value "120" loads the organizations and staff under id 120.
			loadSubOrgTree(((AIDBTreeNode)pParentNode),Long.parseLong(parent_id));
			return;
		}

		//第一次加载时，根据userObj是否为空决定调用方法
		String root_id = pParentNode.getUserObj();

		// This branch runs only for a node whose value is null or "-1". A non-empty userObj adds
		// the user's own organization node again. Otherwise, only a user whose code is admin (in
		// any case) gets the top-level organizations.
		if(root_id != null && !root_id.equals("")){
			IOrganizeValue tmpRole = null;
			IOrgModelInfo iOrgModelInfo =
				(IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			SessionManager.getUser();
			tmpRole = iOrgModelInfo.getOrgByOrgId(Long.parseLong(org_id), -1L, 1L);

			if(tmpRole != null){
				AIDBTreeNode tmpNode = new AIDBTreeNode();
				tmpNode.setValue(""+tmpRole.getOrganizeId());
				tmpNode.setLabel(tmpRole.getOrganizeName()+"|"+tmpRole.getCode());
				tmpNode.setUserObj(""+tmpRole.getOrganizeId());
				tmpNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
				tmpNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
				pParentNode.addChild(tmpNode);
			}
		}else{//总部用户一直返回总部的子组织结构
			UserInfoInterface userinterface = SessionManager.getUser();
			if(userinterface != null){
				if(userinterface.getCode().equalsIgnoreCase("admin")){
					loadSubOrgTree(((AIDBTreeNode)pParentNode),-1L);
				}
			}
		}
	}

	/**
	 * Walks depth first and stops at an organization with no children. The nodes it adds get a
	 * plain id as userObj, with no "|ORG" suffix.
	 */
	private void expandTotalTree(IOrgModelInfo iOrgModelInfo, AIDBTreeNode pParentNode)
						throws Exception{
		IOrganizeValue values[];
		values = iOrgModelInfo.getChildOrgs(Long.parseLong(pParentNode.getValue()), -1L, 1L);
		if(values ==null || values.length ==0)	return;
		for(int pos=0;pos<values.length;pos++){
			AIDBTreeNode tmpNode = new AIDBTreeNode();
			tmpNode.setValue(""+values[pos].getOrganizeId());
			tmpNode.setLabel(values[pos].getOrganizeName()+"|"+values[pos].getCode());
			tmpNode.setUserObj(""+values[pos].getOrganizeId());
			tmpNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
			tmpNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
			pParentNode.addChild(tmpNode);

			expandTotalTree(iOrgModelInfo,tmpNode);
		}
	}

	/**
	 * Adds the direct child organizations of parentRoleId first, then that organization's staff,
	 * all under root_node.
	 */
	private void loadSubOrgTree(AIDBTreeNode root_node,long parentRoleId)
							throws Exception{

		IOrganizeValue values[];
		IStaffValue staffValues[];

		 IOrgModelInfo iOrgModelInfo =
			 (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		SessionManager.getUser();
		values = iOrgModelInfo.getChildOrgs(parentRoleId, -1L, 1L);
		staffValues = iOrgModelInfo.getStaffsByOrgId(parentRoleId,1L);

		//填装组织
		if(values != null){
			for(int pos=0;pos<values.length;pos++){
				AIDBTreeNode tmpNode = new AIDBTreeNode();
				tmpNode.setValue(""+values[pos].getOrganizeId());
				tmpNode.setLabel(values[pos].getOrganizeName()+"|"+values[pos].getCode());
				// The userObj gets a kind suffix. For example, organization 120 becomes "120|ORG"
				// and staff 7 becomes "7|STAFF".
				tmpNode.setUserObj(""+values[pos].getOrganizeId()+"|ORG");
				tmpNode.setLeafPicUrl("/secframe/images/sysmgr/Group.gif");
				tmpNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
				tmpNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
				root_node.addChild(tmpNode);

			}
			//填装员工到树中
			HashMap staffIdMap = new HashMap();
			for(int pos=0;pos<staffValues.length;pos++){
				AIDBTreeNode tmpNode = new AIDBTreeNode();
				Long staffId = new Long(staffValues[pos].getStaffId());
				if(staffIdMap.get(staffId)==null){
					staffIdMap.put(staffId,staffId);
					// The STAFF prefix keeps staff values apart from organization ids, so staff 7
					// gets the value "STAFF7".
					tmpNode.setValue("STAFF"+staffValues[pos].getStaffId());
					// Staff with state 0 get a marker inserted into the label before the "|code"
					// part.
					if(staffValues[pos].getState()==0){
						tmpNode.setLabel(staffValues[pos].getName()+"[失效]"+"|"+staffValues[pos].getCode());
					}
					else
						tmpNode.setLabel(staffValues[pos].getName()+"|"+staffValues[pos].getCode());
					tmpNode.setUserObj(""+staffValues[pos].getStaffId()+"|STAFF");
					tmpNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Slayman.gif");
					tmpNode.setFoldClosePicUrl("/secframe/images/sysmgr/Slayman.gif");
					tmpNode.setLeafPicUrl("/secframe/images/sysmgr/Slayman.gif");
					tmpNode.setLeaf(true);
					root_node.addChild(tmpNode);
				}
			}
		}
	}
}
