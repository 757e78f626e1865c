/*
 * Supplies a DB tree tag with an organisation tree whose nodes hold staff members. init reads
 * org_id and getallnodes from the request into fields that getRootNode and getChildren later read.
 * getRootNode builds a "-1" root node. With no org_id, or with "-1", the staff of org -1 go
 * straight under that root. Otherwise the root gets one node for that org and, with
 * getallnodes=true, the org's whole sub-organisation tree. getChildren loads staff under any other
 * node. For the "-1" root it adds the org_id organisation, or the full org tree for the admin
 * user. Org nodes carry the org id as value and user object. Staff nodes are leaves with value
 * "STAFF"+id and user object id+"|STAFF".
 */
package com.ai.secframe.hn.web.orgmodel;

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

public class OrgStaffTreeModel implements DBTreeNewDataModelInterface {
	
	/**
	 * Set by init and read by getRootNode and getChildren, so init must run before them.
	 */
	private String org_id = null;
	
	/**
	 * Only the exact text "true" makes getRootNode expand the full organisation tree.
	 */
	private String getAllNodes = null;
	
	public void init(ServletRequest req) throws Exception {
		org_id = HttpUtil.getParameter(req,"org_id");
		getAllNodes = HttpUtil.getParameter(req,"getallnodes");
	}

	/** 
	 * 获得树的根节点
	 * 此处需手动构建根节点的子节点
	 * */
	public AIDBTreeNodeInterface getRootNode() {

		AIDBTreeNode node = new AIDBTreeNode();
		node.setValue("-1");
		node.setLabel("组织结构");
		node.setFoldOpenPicUrl("/secframe/images/sysmgr/home.gif");
		node.setFoldClosePicUrl("/secframe/images/sysmgr/home.gif");
		
		try {
			
			// null, "" or "-1" hang the staff of org -1 directly under the root, with no
			// organisation node between them.
			if(org_id == null || org_id.equals("") || org_id.equals("-1"))
			{
				loadOrgStaff(node, -1);
				return node;
			}
			
			IOrgModelInfo iMode = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// A non-numeric org_id throws NumberFormatException here, which the catch below turns
			// into a root without children.
			IOrganizeValue org = iMode.getOrgByOrgId(Long.parseLong(org_id),-1,1L);
			
			if(org != null)
			{
				AIDBTreeNode openNode = new AIDBTreeNode();
				openNode.setValue(org.getOrganizeId() + "");
				openNode.setLabel(org.getOrganizeName() + "|" +org.getCode());
				openNode.setUserObj(org.getOrganizeId() + "");
				openNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
				openNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
				node.addChild(openNode);
				// The root's user object is set to the org id; on the "-1" root, getChildren adds
				// the organisation node only when this is non-empty.
				node.setUserObj(org.getOrganizeId() + "");
				
				if(getAllNodes != null && getAllNodes.equals("true"))
				{
					expandTotalTree(iMode, openNode);
				}
			}
		}
		catch(Exception ex){
			// Errors are only printed; the caller still gets the root, possibly partly filled.
			ex.printStackTrace();
		}
		
		return node;
	}

	/**
	 * of the node have not been loaded,
	 * call this method to add children to this node
	 * and this method is also can be called by the tree structure manager
    */
	public void getChildren(AIDBTreeNodeInterface pParentNode,int level) throws Exception {

		// Any value other than "-1" is parsed as an org id, e.g. "1001" loads the staff of org
		// 1001.
		String parent_id = pParentNode.getValue();

		
		if (parent_id != null && !parent_id.equals("-1"))
		{
			
			loadOrgStaff((AIDBTreeNode)pParentNode, Long.parseLong(parent_id));
			
			return ;
		}
		
		// Reached only for a node whose value is null or "-1".
		String root_id = pParentNode.getUserObj();

		if (root_id != null && !root_id.equals(""))
		{
			
			IOrgModelInfo iMode = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			// The organisation comes from org_id read in init, and root_id is used only to choose
			// this branch.
			IOrganizeValue org = iMode.getOrgByOrgId(Long.parseLong(org_id),-1,1L);
			
			if(org != null)
			{
				AIDBTreeNode openNode = new AIDBTreeNode();
				openNode.setValue(org.getOrganizeId() + "");
				openNode.setLabel(org.getOrganizeName() + "|" +org.getCode());
				openNode.setUserObj(org.getOrganizeId() + "");
				openNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
				openNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
				pParentNode.addChild(openNode);
			}
			return;
		}
		
		// A root without a user object gets the whole organisation structure only for the admin
		// user. Without a user, or for any other user, it gets no children.
		UserInfoInterface userinterface = SessionManager.getUser();
		if (userinterface==null){
		}else if (userinterface.getCode().equalsIgnoreCase("admin")){
			expandTotalTree((IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo"), (AIDBTreeNode)pParentNode);
		}
	}
   
    
    /**
	 * 加载所有节点
     * @param iMode
     * @param node
     * @throws Exception
     */
	private void expandTotalTree(IOrgModelInfo iMode,AIDBTreeNode node) throws Exception{
		IOrganizeValue org[] = null;

		// Recursion stops at an organisation whose child list is null or empty, and it makes one
		// service call per node in the subtree.
		org = iMode.getChildOrgs(Long.parseLong(node.getValue()),-1,1L);

		if (org == null || org.length == 0)
			return;
		for(int i=0;i<org.length;i++){
			AIDBTreeNode openNode = new AIDBTreeNode();
			openNode.setValue(org[i].getOrganizeId() + "");
			openNode.setLabel(org[i].getOrganizeName() + "|" +org[i].getCode());
			openNode.setUserObj(org[i].getOrganizeId() + "");
			openNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Group.gif");
			openNode.setFoldClosePicUrl("/secframe/images/sysmgr/Group.gif");
			node.addChild(openNode);
			// Depth-first: each child's subtree is built fully before the next sibling is added.
			expandTotalTree(iMode, openNode);
		}
		
	}
		
	/**
	 * 加载组织下的员工
	 * 
	 * @param root_node
	 * @param orgId
	 * @throws Exception
	 */
	private void loadOrgStaff(AIDBTreeNode root_node, long orgId)
			throws Exception
	{
		IOrgModelInfo iMode = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");

		IStaffValue[] staff = iMode.getStaffsByOrgId(orgId,1L);

		// Keeps one node per staff id even if the service returns an id more than once, e.g. ids
		// 5, 7, 5 give two nodes.
		HashMap staffMap = new HashMap();
		for( int i = 0; i < staff.length; i ++ ) {
			AIDBTreeNode openNode = new AIDBTreeNode();
			
			Long staffId =new Long(staff[i].getStaffId());
			if(staffMap.get(staffId)==null){
				staffMap.put(staffId, staffId);
				
				// The "STAFF" prefix keeps staff values apart from the numeric values of
				// organisation nodes.
				openNode.setValue("STAFF" + staff[i].getStaffId()  );
				openNode.setLabel(staff[i].getName());
				openNode.setUserObj(staff[i].getStaffId()  + "|STAFF");
				openNode.setFoldOpenPicUrl("/secframe/images/sysmgr/Slayman.gif");
				openNode.setFoldClosePicUrl("/secframe/images/sysmgr/Slayman.gif");
				openNode.setLeafPicUrl("/secframe/images/sysmgr/Slayman.gif");
				openNode.setLeaf(true);
				root_node.addChild(openNode);
			}
		}
	}

}
