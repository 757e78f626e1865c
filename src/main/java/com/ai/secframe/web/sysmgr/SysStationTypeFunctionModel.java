/*
 * Builds a checkbox tree of every function under function 1 and marks the ones granted to one
 * station type. init reads the station type id from the request, and it must run before
 * getChildren, which does nothing while that id is zero or less. getChildren hands the whole job
 * to loadAllFunctions, which attaches all functions under the node it is given, however deep that
 * node sits. It then ticks each function that has an active link to the station type in the user's
 * domain.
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

import java.util.HashMap;

import javax.servlet.ServletRequest;

//自定义树显示岗位类型功能信息
public class SysStationTypeFunctionModel implements
        DBTreeNewDataModelInterface {

	/**
	 * Set only by init; 0 means no station type was chosen, and getChildren then leaves the tree
	 * empty.
	 */
	private long stationTypeId = 0;

    public SysStationTypeFunctionModel() {

    }

    /**
     * Returns a fixed root whose value "1" matches the parent function id that loadAllFunctions
     * queries, so top-level functions find it as their parent. Errors are printed and a null or
     * partly set node is returned instead of thrown.
     */
    public AIDBTreeNodeInterface getRootNode() {
        AIDBTreeNode node = null;
        try {
            node = new AIDBTreeNode();
            node.setValue("1");
            node.setLabel("功能列表");
            node.setUserObj("SECFRAME");
            node.setFoldOpenPicUrl("/secframe/images/sysmgr/all_ico.gif");
            node.setFoldClosePicUrl("/secframe/images/sysmgr/back_ico.gif");
            node.setLeafPicUrl("/secframe/images/button/chanping_ico.gif");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return node;
    }

    public void init(ServletRequest req) throws Exception {
    	
    	// A missing or blank parameter resets the id to 0. A non-numeric value throws
    	// NumberFormatException out of init.
    	String selStationTypeId = HttpUtil.getParameter(req, "stationTypeId");
    	if (selStationTypeId != null && !selStationTypeId.trim().equals(""))
    		this.stationTypeId = Long.parseLong(HttpUtil.getParameter(req, "stationTypeId"));
    	else
    		this.stationTypeId = 0;
    }

    public void getChildren(AIDBTreeNodeInterface pParentNode, int getChildLevel) throws
            Exception {

    	if (stationTypeId <= 0) return;
    	loadAllFunctions(pParentNode, this.stationTypeId);
    }

    /**
     * Reads the whole function list in one service call, then links nodes through a map keyed by
     * the function id as a string.
     */
    private void loadAllFunctions(AIDBTreeNodeInterface node, long stationTypeId) throws Exception {

        UserInfoInterface user = SessionManager.getUser();
        long parentFuncId = 1;
        ISysFunction service = (ISysFunction) ServiceFactory.getService(
                "com.ai.secframe.service.sysmgr.SysFunction");
        ISysFunctionValue[] sysfunctions = service.getAllSubSysFunctions(parentFuncId,
                user.getDomainId());

        // 如果功能信息为空，直接返回
        if (sysfunctions == null || sysfunctions.length == 0) {
            return;
        }
        // Maps a function id string to its tree node. It is seeded with "1" so that children of
        // function 1 land on the root.
        HashMap map = new HashMap();

        AIDBTreeNode childNode;
        AIDBTreeNodeInterface parentNode;

        map.put("1", node);

        for (int i = 0; i < sysfunctions.length; ++i) {
            childNode = new AIDBTreeNode();
            childNode.setValue(sysfunctions[i].getFuncId() + "");
            childNode.setLabel(sysfunctions[i].getName());
            childNode.setUserObj(sysfunctions[i].getFuncCode());
            childNode.setLeaf(true);
            // A parent must already be in the map, so it has to come earlier in the array.
            // Otherwise the function is attached to the root. For example, id 10 (parent 1) and
            // then id 11 (parent 10) nest 11 under 10, but the reverse order leaves 11 at the
            // root.
            parentNode = (AIDBTreeNode) map.get(sysfunctions[i].getParentId() +
                                    "");
            if (parentNode == null) {
                parentNode = node;
            }
            // A node starts as a leaf and only becomes a folder once a child is added to it.
            parentNode.setLeaf(false);
            parentNode.addChild(childNode);
            map.put(sysfunctions[i].getFuncId() + "", childNode);

        }

        ISysStationTypeFuncValue[] stationtypefunc_values;
        ISysStationType sysstationtypesrv = (ISysStationType)
                                            ServiceFactory.getService(
                "com.ai.secframe.service.sysmgr.SysStationType");
        
		// Only links with STATE 1 in the current user's domain count as granted.
		String condition = "STATION_TYPE_ID = :stationTypeId AND DOMAIN_ID = :domainId AND STATE = 1";
		HashMap para = new HashMap();
		para.put("stationTypeId", Long.toString(stationTypeId));
		para.put("domainId", new Long(user.getDomainId()));
        stationtypefunc_values = sysstationtypesrv.querySysStationTypeFuncValue(null, condition, para, -1, -1, false, null);
        if (stationtypefunc_values == null || stationtypefunc_values.length == 0)
        	return;
        
        for (int i = 0; i < stationtypefunc_values.length; ++i) {
            // Links to functions that are not in the loaded tree have no node and are skipped.
            childNode = (AIDBTreeNode) map.get(stationtypefunc_values[i].getFuncId() +
                        "");
            if (childNode != null) {
                childNode.setChecked(true);

            }
        }
        return;
    }
}
