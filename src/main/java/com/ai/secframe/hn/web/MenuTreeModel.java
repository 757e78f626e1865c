/*
 * Web tree model and action for the system menu. init must run first: it reads the root id from
 * the request and caches the current user's menu nodes. The tree tag then calls getRootNode and
 * getChildren, which build each level from that cached array without further service calls.
 * saveSysFunction and deleteSysFunction edit function records through the SysFunction service and
 * write the outcome to the response.
 */
package com.ai.secframe.hn.web;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.bo.sysmgr.SysFunctionBean;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysFunction;
import com.ai.secframe.web.ExceptionHelper;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuTreeModel extends BaseAction implements DBTreeNewDataModelInterface {
	
	private static transient Log log = LogFactory.getLog(MenuTreeModel.class);
	
	private String rootId = null;
	
	/**
	 * Flat list of the user's menu entries, filled by init and read by getChildren to find
	 * children and decide leaf status.
	 */
	ISysFunctionValue[] iSysFunctionValue = null;

	public MenuTreeModel() {
	}

	public AIDBTreeNodeInterface getRootNode() {
		AIDBTreeNode node = null;
		try {
			node = new AIDBTreeNode();
			// The root node's value is the rootId request parameter, so it stays null if init has
			// not run.
			node.setValue(rootId);
			node.setLabel("系统菜单");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return node;
	}

	public void init(ServletRequest req) throws Exception {
		rootId = HttpUtil.getParameter(req, "rootId");
		UserInfoInterface user = SessionManager.getUser();
		// The user comes from the session, so init expects a logged-in user.
		iSysFunctionValue = (ISysFunctionValue[])UserManagerFactory.getUserManager().getUserMenuNodeList(user.getCode(), "H", user.getDomainId()).toArray(new ISysFunctionValue[0]);
	}

	public void getChildren(AIDBTreeNodeInterface pParentNode, int depth) throws Exception {
		try {	
			UserInfoInterface user = SessionManager.getUser();
			if(user == null)
				return;
			ArrayList arrTemp = new ArrayList();
			// Children are the cached entries whose parent id equals the parent node's value
			// parsed as a long; a non-numeric value makes parseLong throw, and the exception is
			// rethrown.
			for(int i = 0; i < iSysFunctionValue.length; i++)
				if(iSysFunctionValue[i].getParentId() == Long.parseLong(pParentNode.getValue()))
					arrTemp.add(iSysFunctionValue[i]);

			ISysFunctionValue temp[] = (ISysFunctionValue[])arrTemp.toArray(new ISysFunctionValue[0]);
			for(int i = 0; i < temp.length; i++) {
				AIDBTreeNode node = new AIDBTreeNode();
				node.setValue(Long.toString(temp[i].getFuncId()));
				node.setLabel(temp[i].getName());
				node.setUserObj(temp[i].getViewname());
				// A child is marked leaf only if no cached entry lists it as parent. For example,
				// funcId 12 stays expandable when any entry has parentId 12.
				int count = 0;
				for(int index = 0; index < iSysFunctionValue.length; index++) {
					if(temp[i].getFuncId() == iSysFunctionValue[index].getParentId()) {
						count = 1;
						break;
					}
				}

				if(count == 0)
					node.setLeaf(true);
				// Children inherit the parent's checked state.
				if(pParentNode.isChecked())
					node.setChecked(true);
				pParentNode.addChild(node);			
			}

		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	private void loadAllFunctions(AIDBTreeNode node) throws Exception {
		UserInfoInterface user = SessionManager.getUser();
		ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
		ISysFunctionValue values[] = service.getAllSubSysFunctions(11L, user.getDomainId());
		if(values == null || values.length == 0)
			return;
		// Nodes are indexed by their function id as a string. "1" maps to the given node, which
		// also receives every entry whose parent is not yet in the map. Nesting is correct only
		// when parents come before their children in the returned array.
		HashMap map = new HashMap();
		map.put("1", node);
		for(int i = 0; i < values.length; i++) {
			AIDBTreeNode childNode = new AIDBTreeNode();
			childNode.setValue("" + values[i].getFuncId());
			childNode.setLabel(values[i].getName());
			childNode.setUserObj(values[i].getFuncCode());
			childNode.setLeaf(true);
			AIDBTreeNode parentNode = (AIDBTreeNode)map.get("" + values[i].getParentId());
			if(parentNode == null)
				parentNode = node;
			// Any node that gains a child is switched from leaf to branch.
			parentNode.setLeaf(false);
			parentNode.addChild(childNode);
			map.put("" + values[i].getFuncId(), childNode);
		}

	}

	public void saveSysFunction(HttpServletRequest request, HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		try {	
			DataContainerList dcLists[] = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[] {SysFunctionBean.class});
			SysFunctionBean sysFunctionValue = null;
			if(dcLists.length < 1)
				return;
			// Only the first row of the first posted data container is handled.
			sysFunctionValue = (SysFunctionBean)dcLists[0].getColDataContainerInterface(0)[0];
			ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
			long domainId = SessionManager.getUser().getDomainId();
			// New records get the session user's domain before being added, and modified records
			// are updated. A record that is neither is left alone, yet "OK" is still returned.
			if(sysFunctionValue.isNew()) {
				sysFunctionValue.setDomainId(domainId);
				service.addSysFunction(sysFunctionValue);
			}
			else
			if(sysFunctionValue.isModified())
				service.updateSysFunction(sysFunctionValue);
			cp.set("reVal", "OK");
			HttpUtil.showInfo(response, cp);
		} catch(Exception e) {
			log.debug(e);
			e.printStackTrace();
			// Failures are reported to the client as the reVal text rather than thrown.
			cp.set("reVal", ExceptionHelper.getExceptionMessage(e));
			HttpUtil.showInfo(response, cp);
		}
	}

	public void deleteSysFunction(HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			String curid = request.getParameter("curid");
			ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
			// A missing or non-numeric curid makes parseLong throw; the catch then writes the
			// exception message instead of "OK".
			service.deleteSysFunction(Long.parseLong(curid));
			response.getWriter().write("OK");
		} catch(Exception e) {
			log.debug(e);
			e.printStackTrace();
			response.getWriter().write(ExceptionHelper.getExceptionMessage(e));
		}
	}
}
