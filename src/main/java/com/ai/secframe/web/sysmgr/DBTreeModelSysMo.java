/*
 * Builds a three-level tree of directories, MOs and MO operations, loading one level each time a
 * node expands. Each node's userObj holds its kind: "D" for a directory, "M" for an MO, "O" for an
 * operation. getChildren acts on the parent's kind. A directory yields its sub-directories and its
 * MOs. An MO yields its operations, filtered by the session user's domain and state '1'. Operation
 * nodes are leaves. Each new child copies its parent's checked state.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.bo.sysmgr.SysDirectoryBean;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysDirectory;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

public class  DBTreeModelSysMo implements DBTreeNewDataModelInterface{
	
	public AIDBTreeNodeInterface getRootNode() {
		AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
		aiDBTreeNode.setValue("0");//注意此处需设置为0或-1表示父本
		aiDBTreeNode.setLabel("MO目录结构");
		
		aiDBTreeNode.setUserObj("D");
		
		return aiDBTreeNode;
	}

	public void init(ServletRequest req) throws Exception {

	}

	/**
	 * Every non-leaf node must have a userObj, because equalsIgnoreCase is called on it. A kind
	 * other than D or M adds no children.
	 */
	public void getChildren(AIDBTreeNodeInterface pParentNode, int getChildDeep) throws Exception {
		if(!pParentNode.isLeaf()){
			
			String pParentVal = pParentNode.getValue();
			
			String pParentUsrobj = pParentNode.getUserObj(); //D:目录;M:MO;O:OP
			
			// The user is only needed for the domain filter in the M branch.
			UserInfoInterface userinfo = SessionManager.getUser();
			
			//目录部分
			if(pParentUsrobj.equalsIgnoreCase("D")){				
				ISysDirectory iSysDirectorySRV = 
							(ISysDirectory)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDirectory",ISysDirectory.class);
				SysDirectoryBean[] sysDirectoryBeans = (SysDirectoryBean[])iSysDirectorySRV.getBeans(pParentVal);				
				
				//装载 SysDirectory 目录 数据
				for(int i=0;i<sysDirectoryBeans.length;i++){
					AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
					// The directory id becomes the node value and is used as the parent id for
					// both the directory query and the MO query when this node expands.
					aiDBTreeNode.setValue(""+sysDirectoryBeans[i].getDirId());
					aiDBTreeNode.setLabel(sysDirectoryBeans[i].getName());
					aiDBTreeNode.setUserObj("D");
					aiDBTreeNode.setLeaf(false);
					
					 
					aiDBTreeNode.setLeafPicUrl("/jsv2/image/tree_pic/fold_o.gif");
						
					
					if(pParentNode.isChecked())
						aiDBTreeNode.setChecked(true);
					((AIDBTreeNode)pParentNode).addChild(aiDBTreeNode);
				}
                 
                /**
                 *  装载 mo 数据
                 */    
                    
				ISysMo iSysMoSRV = 
									(ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo",ISysMo.class);
				SysMoBean[] sysMoBeans = (SysMoBean[])iSysMoSRV.queryISysMoValue(pParentVal);				
					
				for(int i=0;i<sysMoBeans.length;i++){
						AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
						aiDBTreeNode.setValue(""+sysMoBeans[i].getMoId());
						aiDBTreeNode.setLabel(sysMoBeans[i].getName());
						aiDBTreeNode.setUserObj("M");
						// MOs are not leaves, so expanding one reaches the M branch and loads its
						// operations.
						aiDBTreeNode.setLeaf(false);
						if(pParentNode.isChecked())
							aiDBTreeNode.setChecked(true);
						((AIDBTreeNode)pParentNode).addChild(aiDBTreeNode);
				}	

				
			}
			else if(pParentUsrobj.equalsIgnoreCase("M")){
				
				ISysMo iSysMoSRV = 
					(ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo",ISysMo.class);
													
				// The named parameters :domainId and :moId are bound from conditionMap, and both
				// values are given as strings.
				String sqlCondition = " domain_id=:domainId and state='1' and mo_id=:moId";
				Map conditionMap = new HashMap();
				conditionMap.put("domainId", userinfo.getDomainId()+"");
				conditionMap.put("moId", pParentVal);
				
				ISysMoOpValue[] iSysMoOpValues = iSysMoSRV.qrySysMoOp(sqlCondition,conditionMap);				
					
				for(int i=0;i<iSysMoOpValues.length;i++){
					AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
					// mo下的OP value 为mo id加op名称
					aiDBTreeNode.setValue(pParentVal+iSysMoOpValues[i].getName());
					aiDBTreeNode.setLabel(iSysMoOpValues[i].getName());
					aiDBTreeNode.setUserObj("O");
					
                    // Operations have no children, so the tree ends at this level.
                    aiDBTreeNode.setLeaf(true);
					if(pParentNode.isChecked())
						aiDBTreeNode.setChecked(true);
					((AIDBTreeNode)pParentNode).addChild(aiDBTreeNode);
				}	
				
		}
		}
	}
}
