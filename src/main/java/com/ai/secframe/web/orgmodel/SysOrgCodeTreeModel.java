/*
 * Supplies organization nodes to a database tree tag. init reads org_id and getallnodes from the
 * request, getRootNode builds a placeholder root with value -1, and getChildren expands nodes on
 * demand. With no org_id, only a user whose code is admin, in any letter case, gets the top-level
 * organizations. An org_id of -1 loads them for anyone, and any other id shows that single
 * organization under the root, plus its whole subtree when getallnodes is true. Child lookups are
 * scoped to the session user's domain.
 */
package com.ai.secframe.web.orgmodel;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import javax.servlet.ServletRequest;

/**
 * 
 * @description : 组织结构树
 */
public class SysOrgCodeTreeModel implements DBTreeNewDataModelInterface
{
  /**
   * Both fields are set by init and read by getRootNode. If init has not run, both are null and
   * the no-org_id branch is taken.
   */
  private String org_id = null;
  private String getAllNodes = null;
  public SysOrgCodeTreeModel()
  {  
  }

  public void init(ServletRequest req) throws Exception
  {
	 
	org_id = HttpUtil.getParameter(req, "org_id");
	getAllNodes = HttpUtil.getParameter(req, "getallnodes");
  }


  //返回组织机构树总跟节点
  public AIDBTreeNodeInterface getRootNode()
  {
        
        // Value -1 marks this node as the placeholder for getChildren. Its user object is replaced
        // below with the chosen organization id so that getChildren can find it later.
        AIDBTreeNode node = new AIDBTreeNode();
        node.setValue("-1");
        node.setLabel("组织结构");
        node.setUserObj("-1");
        
        //得到当前用户
        UserInfoInterface userinterface = SessionManager.getUser();
        try{
			// Null and empty org_id are treated alike. A missing user or a non-admin code returns
			// the root with no children.
			if(org_id ==null ||org_id.equals("") )
			{
				//判断用户是否是admin，是的话加载所有机构树,不是的话只加载根结点
				if(userinterface!=null&&userinterface.getCode().equalsIgnoreCase("admin"))
				{
			    	//加载组织结构树
			    	loadSubOrgTree(node, -1);
				}
				return node;
			}
			if(org_id.equals("-1") )
			{
				//加载组织结构树
			    loadSubOrgTree(node, -1);
			    return node;
			}
			
			IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			
			// This lookup passes -1 as the last argument, while getChildren and the child loaders
			// pass the session user's domain id.
			IOrganizeValue value = service.getOrgByOrgId(Long.parseLong(org_id), -1,-1);
			if (value!=null) {
				AIDBTreeNode childNode = new AIDBTreeNode();
				childNode.setValue("" + value.getOrganizeId());
				childNode.setLabel(value.getOrganizeName() + "|" + value.getCode());
				childNode.setUserObj("" + value.getOrganizeId());
				node.addChild(childNode);
				node.setUserObj("" + value.getOrganizeId());
				
				
				// Only the exact text true triggers the full recursive load. Any other value
				// leaves deeper levels to getChildren.
				if (getAllNodes != null && getAllNodes.equals("true")) {
					this.expandTotalTree(childNode);
				}
			}
			

		  
        }
        catch(Throwable e)
        {e.printStackTrace();
        }
        // Any failure above is printed and the root is still returned, possibly with no children.
        return node;
  }

  //返回组织机构树结点
  public void getChildren(AIDBTreeNodeInterface pParentNode,int pGetChildLevel) throws Exception
  {
	  // A null or -1 value means the placeholder root. Any other value is parsed as an
	  // organization id, and that organization's direct children are loaded.
	  String parent_id = pParentNode.getValue();
	  if(parent_id==null||parent_id.equals("-1"))
	  {
		
		  // The root's user object decides which organization appears under it. For example, a
		  // user object of 1001 adds node 1001 as the root's only child.
		  String root_id = pParentNode.getUserObj();
		  if(root_id==null||(root_id.equals("")))
		  {
			  UserInfoInterface userinterface = SessionManager.getUser();
			  if(userinterface!=null&&userinterface.getCode().equalsIgnoreCase("admin"))
			  {
		    	//加载组织结构树
		    	loadSubOrgTree((AIDBTreeNode)pParentNode, -1);
			  }
			  return;
		  }
		  
		  
         IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		
		  IOrganizeValue value = service.getOrgByOrgId(Long.parseLong(root_id), -1,SessionManager.getUser().getDomainId());
		  if (value!=null) {
				AIDBTreeNode childNode = new AIDBTreeNode();
				childNode.setValue("" + value.getOrganizeId());
				childNode.setLabel(value.getOrganizeName() + "|" + value.getCode());
				childNode.setUserObj("" + value.getOrganizeId());
				pParentNode.addChild(childNode);
	 
		  }
		  
		  return;
      }
	 
	 loadSubOrgTree((AIDBTreeNode)pParentNode, Long.parseLong(parent_id));
  }
  
  /**
   * Loads every descendant depth-first, making one service call per node, and marks a node as a
   * leaf when the call returns null or an empty array.
   */
  private void expandTotalTree(AIDBTreeNode node) throws Exception{
		IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		IOrganizeValue[] value = service.getChildOrgs(Long.parseLong(node.getValue()), -1,SessionManager.getUser().getDomainId());
		if (value == null || value.length == 0)
		{
			node.setLeaf(true);
			return;	
		}
		for (int i = 0; i < value.length; i++) {
			AIDBTreeNode childNode = new AIDBTreeNode();
			childNode.setValue("" + value[i].getOrganizeId());
			childNode.setLabel(value[i].getOrganizeName() + "|" + value[i].getCode());
			childNode.setUserObj("" + value[i].getOrganizeId());
			node.addChild(childNode);
			this.expandTotalTree(childNode);
		}
  }
    //加载指定机构的下级机构节点
  private void loadSubOrgTree(AIDBTreeNode root_node, long parentOrgId)throws Exception
  {
     // Adds one level of children only and never marks leaves. A null result adds nothing.
     IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		
		
		IOrganizeValue[] value = service.getChildOrgs(parentOrgId, -1,SessionManager.getUser().getDomainId());
		if (value != null) {
			for (int i = 0; i < value.length; i++) {
				AIDBTreeNode node = new AIDBTreeNode();
				node.setValue("" + value[i].getOrganizeId());
				node.setLabel(value[i].getOrganizeName() + "|" + value[i].getCode());
				node.setUserObj("" + value[i].getOrganizeId());
				root_node.addChild(node);
			}
		}
  }
}
