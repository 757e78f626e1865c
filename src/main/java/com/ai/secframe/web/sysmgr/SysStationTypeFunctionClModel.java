/*
 * Tree data model that shows system functions as a checkable tree for editing which functions a
 * station type holds. init reads loadAll and stationTypeId, caches all functions once, and for a
 * nonzero type also loads its assigned functions; getChildren depends on those arrays, so init
 * must run first. getRootNode builds a fixed root with value 1. With loadAll it fills the whole
 * tree at once from the domain's functions under id 1; otherwise getChildren expands one parent at
 * a time from the cached list. In both paths, a node whose function id is assigned to the station
 * type is checked.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * 封装业务角色功能的树形模型
 * 在新建和编辑业务角色功能时使用
 */
public class SysStationTypeFunctionClModel implements
		DBTreeNewDataModelInterface {

	/**
	 * Zero means no station type was selected, and init then skips loading assigned functions.
	 */
	private long stationTypeId = 0;
	/**
	 * Only the value loadAll, in any letter case, makes getRootNode build the full tree at once.
	 */
	private String loadAll = null;

	public SysStationTypeFunctionClModel() {

	}

	public AIDBTreeNodeInterface getRootNode() {

		AIDBTreeNode node = null;
		try {
			node = new AIDBTreeNode();
			// The root value 1 is the parent id that getChildren matches and the parent function
			// id loadAllFunctions starts from.
			node.setValue("1"); //需要使用一个ID
			node.setLabel("功能列表"); //根节点的标签
			node.setFoldOpenPicUrl("/secframe/images/sysmgr/all_ico.gif");
			node.setFoldClosePicUrl("/secframe/images/sysmgr/back_ico.gif");
			node.setLeafPicUrl("/secframe/images/button/chanping_ico.gif");
			if ("loadAll".equalsIgnoreCase(loadAll)) {
				loadAllFunctions(node, stationTypeId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Failures are rethrown unchecked because getRootNode declares no checked exceptions.
			throw new RuntimeException(ex);
		}
		return node;
	}


	/**
	 * Filled by init: funcs holds every function and is loaded only while it is null; typefunc
	 * holds the functions already assigned to the selected station type.
	 */
	private ISysFunctionValue[] funcs=null;
	private ISysStationTypeFuncValue[] typefunc=null;

	public void init(ServletRequest req) throws Exception {

		 loadAll = HttpUtil.getParameter(req, "loadAll");
		 String selStationTypeId=HttpUtil.getParameter(req,"stationTypeId");
		 // A missing or blank stationTypeId becomes 0; any other value must parse as a long, or
		 // init throws.
		 if(selStationTypeId==null||selStationTypeId.trim().equals(""))
		 stationTypeId = 0;
		 else
		 stationTypeId = Long.parseLong(HttpUtil.getParameter(req, "stationTypeId"));

		  if(funcs==null){
		  ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
		  funcs = service.getAllSysFunctions();
		}

		if(stationTypeId!=0){
		  ISysStationType sysstationtypesrv = (ISysStationType) ServiceFactory.getService(
				  "com.ai.secframe.service.sysmgr.SysStationType");
		  typefunc=sysstationtypesrv.getStationTypeFuncValue(stationTypeId);
		   }

	}

	public void getChildren(AIDBTreeNodeInterface pParentNode, int level) throws Exception {

		try {
			HashMap nodeMap = new HashMap();
			List list = new ArrayList();
			// Parents are matched as strings, so a parent node with value 5 collects the functions
			// whose parent id is 5, and the root (value 1) collects those whose parent id is 1.
			for (int i = 0; i < funcs.length; i++) {
				if (pParentNode.getValue().equals(String.valueOf(funcs[i].getParentId())))
					list.add(funcs[i]);
			}
			ISysFunctionValue[] iSysFunctionValue = (ISysFunctionValue[]) list.
					toArray(new ISysFunctionValue[0]);

			for (int i = 0; i < iSysFunctionValue.length; i++) {
				AIDBTreeNode node = new AIDBTreeNode();
				node.setValue(Long.toString(iSysFunctionValue[i].getFuncId())); //需要使用一个ID
				node.setLabel(iSysFunctionValue[i].getName()); //节点的标签
				node.setUserObj(iSysFunctionValue[i].getFuncCode()); //功能编码保存为节点的用户对象
				// count becomes 1 when any cached function names this one as its parent; if none
				// does, the node is marked as a leaf.
				int count = 0;
				for (int j = 0; j < funcs.length; j++) {

					if (iSysFunctionValue[i].getFuncId() == funcs[j].getParentId()) {
						count = 1;
						break;
					}
				}
				if (count == 0) {
					node.setLeaf(true);
				}
				if (pParentNode.isChecked()) {
				}
				pParentNode.addChild(node);
				// nodeMap indexes only the children just added, so checks here apply to this
				// level, and deeper levels are checked when getChildren runs for them.
				nodeMap.put(""+iSysFunctionValue[i].getFuncId(), node);
			}

			// Without assigned functions the new children stay unchecked.
			if(typefunc==null||typefunc.length==0) return;

			for(int i=0;i<typefunc.length;i++){
			//设置选中的节点
				AIDBTreeNodeInterface childNode =(AIDBTreeNode) nodeMap.get(""+typefunc[i].getFuncId());
				if (childNode != null){
					childNode.setChecked(true);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * 取得所有的功能
	 * @param node
	 * @param stationTypeId
	 */
	private void loadAllFunctions(AIDBTreeNodeInterface node,long stationTypeId) throws
			Exception {

		UserInfoInterface user = SessionManager.getUser();
		// 1 is the same id as the root node's value, so the results hang under the root.
		long parentFuncId = 1;
		ISysFunction service = (ISysFunction) ServiceFactory.getService(
				"com.ai.secframe.service.sysmgr.SysFunction");
		ISysFunctionValue[] sysfunctions = service.
										   getAllSubSysFunctions(parentFuncId,
				user.getDomainId());
		if (sysfunctions == null || sysfunctions.length == 0) {
			return;
		}

		HashMap map = new HashMap();
		// The root is stored under 1, and each parent is looked up as its child is added, so a
		// function whose parent comes later in the array, or is absent, is attached to the root
		// instead.
		map.put("1", node);
		for (int i = 0; i < sysfunctions.length; i++) {
			AIDBTreeNode childNode = new AIDBTreeNode();
			childNode.setValue(""+sysfunctions[i].getFuncId()); //需要使用一个ID
			childNode.setLabel(sysfunctions[i].getName()); //节点的标签
			childNode.setUserObj(sysfunctions[i].getFuncCode());
			// Every node starts as a leaf and becomes a non-leaf when it first receives a child.
			childNode.setLeaf(true);

			AIDBTreeNodeInterface parentNode = (AIDBTreeNode) map.get(
					""+sysfunctions[i].getParentId());
			if (parentNode == null) {
				parentNode = node;
			}
			parentNode.setLeaf(false);
			parentNode.addChild(childNode);

		    map.put(""+sysfunctions[i].getFuncId(), childNode);

		}

		ISysStationType sysstationtypesrv = (ISysStationType)ServiceFactory.getService(
				"com.ai.secframe.service.sysmgr.SysStationType");


		// Here the assigned functions are queried by type, domain and state 1 rather than read
		// from typefunc.
		String condition ="STATION_TYPE_ID = :stationTypeId AND DOMAIN_ID = :domainId AND STATE = 1";
		HashMap para = new HashMap();
		para.put("stationTypeId",Long.toString(stationTypeId));
		para.put("domainId",new Long(user.getDomainId()));

		ISysStationTypeFuncValue[] stationtypefunc_values = sysstationtypesrv.querySysStationTypeFuncValue(
				null, condition, para, -1, -1, false, null);
		if(stationtypefunc_values==null||stationtypefunc_values.length==0) return;

		for(int i=0;i<stationtypefunc_values.length;i++){
		//设置选中的节点
			AIDBTreeNodeInterface childNode =(AIDBTreeNode) map.get(""+stationtypefunc_values[i].getFuncId());
			// Assigned function ids that are not in the built tree are skipped.
			if (childNode != null)
				childNode.setChecked(true);
		}
	}

}
