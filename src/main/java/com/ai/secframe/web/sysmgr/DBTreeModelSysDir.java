/*
 * Builds a tree of directories and the MO entries inside them, one level each time a node expands.
 * getRootNode returns a fixed root with value "0". For any non-leaf node, getChildren asks the
 * directory service for sub-directories and the MO service for MOs, using the node's value as the
 * parent id. Directories become expandable nodes marked "E", MOs become leaves marked "Y", and
 * each child copies its parent's checked state. init does nothing.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.bo.sysmgr.SysDirectoryBean;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.service.sysmgr.interfaces.ISysDirectory;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import javax.servlet.ServletRequest;

public class  DBTreeModelSysDir implements DBTreeNewDataModelInterface{
	
	public AIDBTreeNodeInterface getRootNode() {
		AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
		// On the first expansion, this "0" is passed to both services as the parent id.
		aiDBTreeNode.setValue("0");//注意此处需设置为0或-1表示父本
		aiDBTreeNode.setLabel("MO目录结构");		
		aiDBTreeNode.setUserObj("E");
		return aiDBTreeNode;
	}

	public void init(ServletRequest req) throws Exception {

	}
	public void getChildren(AIDBTreeNodeInterface pParentNode, int getChildDeep)throws Exception {
		// MO nodes are leaves, so they never trigger a query.
		if(!pParentNode.isLeaf()){
			String pParentVal = pParentNode.getValue();
			
			//目录部分
			ISysDirectory iSysDirectorySRV = 
						(ISysDirectory)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDirectory",ISysDirectory.class);
			SysDirectoryBean[] sysDirectoryBeans = (SysDirectoryBean[])iSysDirectorySRV.getBeans(pParentVal);			
			
			//装载 SysDirectory 目录 数据
			for(int i=0;i<sysDirectoryBeans.length;i++){
				AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
				// The directory id becomes the node value, and it is passed back as the parent id
				// when this node expands.
				aiDBTreeNode.setValue(""+sysDirectoryBeans[i].getDirId());
				aiDBTreeNode.setLabel(sysDirectoryBeans[i].getName());
				aiDBTreeNode.setUserObj("E");
				aiDBTreeNode.setLeaf(false);
				aiDBTreeNode.setLeafPicUrl("/jsv2/image/tree_pic/fold_o.gif");
				// The checked state is passed down one level on each expansion, so a directory
				// that is checked before it opens checks everything loaded under it.
				if(pParentNode.isChecked())
					aiDBTreeNode.setChecked(true);
				((AIDBTreeNode)pParentNode).addChild(aiDBTreeNode);
			}
			
			//mo部分
			
			ISysMo iSysMoSRV = 
						(ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo",ISysMo.class);
						// MOs are queried with the same parent value and added after the
						// sub-directories, so they come last among the children.
						SysMoBean[] sysMoBeans = (SysMoBean[])iSysMoSRV.queryISysMoValue(pParentVal);
			
			//装载 ISysMo mo 数据
			for(int i=0;i<sysMoBeans.length;i++){
				AIDBTreeNode aiDBTreeNode = new AIDBTreeNode();
				aiDBTreeNode.setValue(""+sysMoBeans[i].getMoId());
				aiDBTreeNode.setLabel(sysMoBeans[i].getName());
				aiDBTreeNode.setUserObj("Y");//把是否末级结点设为页面结点的 userObj
				aiDBTreeNode.setLeaf(true);
				if(pParentNode.isChecked())
					aiDBTreeNode.setChecked(true);
				((AIDBTreeNode)pParentNode).addChild(aiDBTreeNode);
			}		
		}
	}
}
