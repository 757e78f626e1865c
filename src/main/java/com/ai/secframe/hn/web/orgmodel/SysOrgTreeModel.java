/*
 * Supplies organization nodes to a database-backed tree tag, loading them one level at a time
 * through the organization service. init must run first: it captures the requested org_id and the
 * getallnodes flag. getRootNode uses these to decide whether the tree starts at the top level or
 * at one named organization, optionally fully expanded. getChildren then fills in nodes as they
 * are opened, keying each node by organization id in both value and user object and labelling it
 * name|code. Service queries use the session user's domain, except the single-organization lookup
 * in getRootNode.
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
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import javax.servlet.ServletRequest;

public class SysOrgTreeModel implements DBTreeNewDataModelInterface{
	/**
	 * Both fields hold the raw request values from init and stay null until it runs.
	 */
	private String org_id = null;
	private String getAllNodes = null;
		
	public void init(ServletRequest req) throws Exception{
		this.org_id = HttpUtil.getParameter(req,"org_id");
		this.getAllNodes = HttpUtil.getParameter(req,"getallnodes");
	}
	
	/**
	 * Builds a synthetic root with value "-1". With no org_id, only an admin user (code compared
	 * case-insensitively) gets the top-level organizations and everyone else gets an empty root;
	 * org_id "-1" loads them for any user.
	 */
	public AIDBTreeNodeInterface getRootNode(){
        AIDBTreeNode node = new AIDBTreeNode();
        node.setValue("-1");
        node.setLabel("组织结构");
        node.setUserObj("-1");
        UserInfoInterface userinterface = SessionManager.getUser();
		try{
			if(this.org_id == null || this.org_id.equals("")){		
				if(userinterface != null && userinterface.getCode().equalsIgnoreCase("admin"))
				   loadSubOrgTree(node,-1); //管理员登录
				
               return node;
			}
			//传入的父id是-1
            else if(this.org_id.equals("-1")){
            	loadSubOrgTree(node,-1);
            	return node;
            }
            //传入的是具体的父ID
            else{
                try{
                    IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
					// A specific org_id becomes the root's only child, and the root's user object
					// is set to that id so getChildren can later reload it.
					IOrganizeValue parentOrg = service.getOrgByOrgId(Long.parseLong(this.org_id),-1,-1);
					if(parentOrg != null){
						AIDBTreeNode childNode = new AIDBTreeNode();
	                    childNode.setValue(""+parentOrg.getOrganizeId());
	                    childNode.setLabel(parentOrg.getOrganizeName()+"|"+parentOrg.getCode());
	                    childNode.setUserObj(""+parentOrg.getOrganizeId());
	                    node.addChild(childNode);
	                    node.setUserObj(""+parentOrg.getOrganizeId());
	                    //展开整棵的树
	                    if(this.getAllNodes != null && this.getAllNodes.equals("true")){
	                        // getallnodes must be exactly "true" to load every level now instead
	                        // of on demand.
	                        this.expandTotalTree(childNode);
	                    }
					}
                }catch(Throwable e){
                	e.printStackTrace();
                	// Failures here are wrapped so the outer catch rethrows them. Checked failures
                	// from the two top-level branches are only printed, and the bare root is
                	// returned.
                	throw new RuntimeException(e);
                }
                return node;
            }
        }catch(Throwable e){
        	e.printStackTrace();
        	if(e instanceof RuntimeException) throw (RuntimeException)e;
        }
        return node;
	}
	
	/**
	 * A null or "-1" value marks the root, and its user object decides what loads: top-level
	 * organizations for an admin, or the single organization it names. Any other value is parsed
	 * as an organization id whose direct children are appended.
	 */
	public void getChildren(AIDBTreeNodeInterface pParentNode,int pGetChildLevel)throws Exception{
         String parent_id = pParentNode.getValue();
         if(parent_id == null || parent_id.equals("-1")){
             String root_id = pParentNode.getUserObj();
        
             if(root_id == null || root_id.equals("")){
                 UserInfoInterface userinterface = SessionManager.getUser();
                 if(userinterface != null && userinterface.getCode().equalsIgnoreCase("admin")){
                     this.loadSubOrgTree((AIDBTreeNode)pParentNode,-1);
                 }
                 return;
             }else{
                 //根节点带有组织ID时，加载该组织节点。        
                 IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
                 IOrganizeValue rootOrg = service.getOrgByOrgId(Long.parseLong(root_id),-1,
                		 SessionManager.getUser().getDomainId());
                 if(rootOrg != null){
                     AIDBTreeNode childNode = new AIDBTreeNode();
                     childNode.setValue(""+rootOrg.getOrganizeId());
                     childNode.setLabel(rootOrg.getOrganizeName()+"|"+rootOrg.getCode());
                     childNode.setUserObj(""+rootOrg.getOrganizeId());
                     pParentNode.addChild(childNode);
                 }
                 return;
             }
         }
         else{
             this.loadSubOrgTree((AIDBTreeNode)pParentNode,Long.parseLong(parent_id));
         }          
	}
	
	//展开全部树节点
    private void expandTotalTree(AIDBTreeNode node)throws Exception{
        IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        IOrganizeValue[] value = service.getChildOrgs(Long.parseLong(node.getValue()),-1,
        		SessionManager.getUser().getDomainId());
        if(value == null || value.length == 0){
            node.setLeaf(true);
        }else{
            for(int i=0;i<value.length;i++){
                AIDBTreeNode childNode = new AIDBTreeNode();
                childNode.setValue(""+value[i].getOrganizeId());
                childNode.setLabel(value[i].getOrganizeName()+"|"+value[i].getCode());
                childNode.setUserObj(""+value[i].getOrganizeId());
                node.addChild(childNode);
                //递归下一层
                this.expandTotalTree(childNode);
            }
        }
    }
    

	/**
	 * Adds only the direct children of parentOrgId, where getRootNode passes -1 for the top level.
	 * A null result adds nothing, and no node is marked as a leaf here.
	 */
	private void loadSubOrgTree(AIDBTreeNode root_node,long parentOrgId)throws Exception{
        IOrgModelInfo service = (IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        IOrganizeValue[] value = service.getChildOrgs(parentOrgId,-1,SessionManager.getUser().getDomainId());
        for(int i=0;value != null && i<value.length;i++){
            AIDBTreeNode node = new AIDBTreeNode();
            node.setValue(""+value[i].getOrganizeId());
            node.setLabel(value[i].getOrganizeName()+"|"+value[i].getCode());
            node.setUserObj(""+value[i].getOrganizeId());
            root_node.addChild(node);
        }
	}

}
