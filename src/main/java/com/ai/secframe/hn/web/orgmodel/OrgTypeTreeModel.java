/*
 * Supplies a DB tree tag with organisation role types for the logged-in user's domain. init stores
 * the loadAll parameter. getRootNode builds a "-1" root and, when that parameter is "loadAll" in
 * any letter case, builds the whole type tree in one pass. Otherwise getChildren fills the tree
 * one level at a time through a different org-model service. It queries once per parent and once
 * more per child to set the leaf flag. Both paths read the domain id from the SessionManager user,
 * so a logged-in user is needed.
 */
package com.ai.secframe.hn.web.orgmodel;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

public class OrgTypeTreeModel extends BaseAction implements DBTreeNewDataModelInterface {

	/**
	 * Only the value "loadAll", in any letter case, triggers the one-pass build in getRootNode.
	 */
	private String loadAll = null;
	
	public void init(ServletRequest req) throws Exception {
		loadAll = HttpUtil.getParameter(req, "loadAll");
	}
    
    public AIDBTreeNodeInterface getRootNode()
    {
        AIDBTreeNode node = null;
        try
        {
            node = new AIDBTreeNode();
            node.setValue("-1");
            node.setLabel("组织类型");
            node.setFoldOpenPicUrl("/secframe/images/sysmgr/all_ico.gif");
            node.setFoldClosePicUrl("/secframe/images/sysmgr/back_ico.gif");
            node.setLeafPicUrl("/secframe/images/button/chanping_ico.gif");
            
            if("loadAll".equalsIgnoreCase(loadAll)){
            	loadAll(node);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return node;
    }
    
    private void loadAll(AIDBTreeNode node) throws Exception{
    	long domainId=SessionManager.getUser().getDomainId();
        com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo iMode = (com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
        IOrgRoleTypeValue[] orgRoleTypeValueList = iMode.getAllOrgTypes(domainId);
        if (orgRoleTypeValueList == null || orgRoleTypeValueList.length == 0)
        {
            return;
        }
        // Maps type id strings to their nodes, starting with the root under "-1", so types whose
        // parent id is -1 attach to the root.
        Map m = new HashMap();
        m.put(node.getValue(), node);
        for (int i = 0; i < orgRoleTypeValueList.length; i++)
        {
        	AIDBTreeNode k_node = new AIDBTreeNode();
        	k_node.setValue(orgRoleTypeValueList[i].getOrgRoleTypeId() + "");
        	k_node.setLabel(orgRoleTypeValueList[i].getOrgRoleTypeName());
        	k_node.setLeaf(true);
        	// A parent is found only if it came earlier in the array; e.g. a type with id 2 and
        	// parent 1 listed before type 1 goes under the root.
        	AIDBTreeNode parent = ((AIDBTreeNode)m.get(orgRoleTypeValueList[i].getParentTypeId() + ""));
        	if(parent == null)
        	{
        		parent = node;
        	}
        	// Every new node starts as a leaf and stops being one when it gets its first child.
        	parent.setLeaf(false);
        	parent.addChild(k_node);
        	m.put(orgRoleTypeValueList[i].getOrgRoleTypeId() + "", k_node);
        }
        
    }

    public void getChildren(AIDBTreeNodeInterface parentNode, int level) throws Exception
    {
        try
        {
        	long domainId=SessionManager.getUser().getDomainId();
            // This path uses the service named by ConstHn.SYS_ORGANIZE_IMPL through the hn
            // IOrgModelInfo interface, not the one used by loadAll.
            IOrgModelInfo service = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL);
            IOrgRoleTypeValue[] orgRoleTypeValueList = service.getOrgTypeByParent(parentNode.getValue(),domainId);
            if (orgRoleTypeValueList == null || orgRoleTypeValueList.length == 0)
            {
                return;
            }
            for (int i = 0; i < orgRoleTypeValueList.length; i++)
            {
                AIDBTreeNode node = new AIDBTreeNode();
                node.setValue(Long.toString(orgRoleTypeValueList[i].getOrgRoleTypeId()));
                node.setLabel(orgRoleTypeValueList[i].getOrgRoleTypeName());
                node.setLeaf(true);
                // One extra query per child decides whether the node can be expanded, without
                // adding its children yet.
                IOrgRoleTypeValue[] subTypes = service.getOrgTypeByParent(node.getValue(),domainId);
                if (subTypes != null && subTypes.length>0)
                {
                    node.setLeaf(false);
                }
                
                // Children of a checked node start checked.
                if (parentNode.isChecked())
                {
                    node.setChecked(true);
                }
                parentNode.addChild(node);
            }
        }
        catch (Exception ex)
        {
            // Errors are printed and passed on to the caller.
            ex.printStackTrace();
            throw ex;
        }
    }
}
