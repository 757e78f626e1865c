/*
 * Supplies data for a station tree tag. init reads org_id from the request, and getRootNode
 * returns a fixed root node. getChildren looks up the organization's role type, fetches that
 * organization's stations from the SysStation service, and arranges them with
 * SortTreeNode.buildTree. The resulting hierarchy is then copied recursively into AIDBTreeNode
 * children of the given parent. The org_id field is the only state shared between calls, so init
 * must run before getChildren or the default -1 is queried.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.SortTreeNode;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.bo.sysmgr.SysStationBeanInfo;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;

import java.util.List;

import javax.servlet.ServletRequest;

/**
 * 岗位树区域的树结构数据模型
 * <table>
 * <tr><td colspan='2' align='center'>页面传入参数</td></tr>
 * <tr><td>类型</td><td>代码&nbsp;&nbsp;&nbsp;&nbsp;描述&nbsp;&nbsp;&nbsp;&nbsp;备注</td></tr>
 * <tr><td>long</td><td>org_id 机构编号</td><td></td></tr>
 * </table>
 */
 
public class StationTreeModel implements DBTreeNewDataModelInterface
{
	/**
	 * This stays -1 until init reads the request parameter.
	 */
	private long org_id = -1;
	
	public void init(ServletRequest req) throws Exception
	{
		org_id = HttpUtil.getAsLong(req, "org_id");
	}
	
	/**
	 * @return AIDBTreeNodeInterface
	 * @see com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface#getRootNode()
	 */
	public AIDBTreeNodeInterface getRootNode()
	{
		//逻辑处理, 取得根节点数据信息
		AIDBTreeNode node = new AIDBTreeNode();
		node.setValue("-1");
		node.setLabel("权限点集合");
		node.setUserObj("STATION_LIST");
		return node;
	}


	/**
	 * 取得节点下的子节点集合
	 * @param pParentNode AIDBTreeNode 父节点
	 * @param iLevel int 父节点相对于跟节点的层次关系
	 */
	public void getChildren(AIDBTreeNodeInterface pParentNode, int iLevel)
			throws Exception
	{

		SessionManager.getUser();
		IOrgModelInfo orgMgr = (IOrgModelInfo) ServiceFactory.
				getService("com.ai.secframe.service.orgmodel.OrgModelInfo");

		// If the organization is not found, the role type stays -1 and is still passed to the
		// station query.
		IOrganizeValue org = orgMgr.getOrgByOrgId(org_id, -1, -1);


		long lOrgRoleType = -1;
		if (org != null)
		{
			lOrgRoleType = org.getOrgRoleTypeId();
		}

		try
		{

			loadStationTree(pParentNode, org_id, lOrgRoleType);

      }catch(Exception e){
        // The trace is printed and the same exception is rethrown unchanged.
        e.printStackTrace();
        throw e;
      }
	}

	/**
	 * 加载岗位树
	 * @param root_node AIDBTreeNode
	 * @throws Exception
	 */
	private void loadStationTree(AIDBTreeNodeInterface root_node, long orgId,
                                 long lOrgRoleType)
		throws Exception
	{
		SessionManager.getUser();
		long domain_id = ServiceManager.getUser().getDomainId();

		ISysStation manager = (ISysStation)ServiceFactory
				.getService("com.ai.secframe.service.sysmgr.SysStation");

		SysStationBeanInfo[] list = manager.
				getSysStationInfoOfReal(domain_id,  orgId, lOrgRoleType);

		// The root returned by buildTree is used only as a container. Its children become the
		// top-level nodes under root_node.
		SortTreeNode root = SortTreeNode.buildTree(list);

		loadStationTree(root_node, root, true);

	}

	/**
	 * 加载岗位树的各节点
	 * @param root_node AIDBTreeNode
	 * @throws Exception
	 */
	private void loadStationTree(AIDBTreeNodeInterface root_node,
                                 SortTreeNode node, boolean isRoot) throws
		Exception
	{
		List children = node.getChildren();
		// Nodes without children are marked as leaves, except the starting parent, so an empty
		// station list leaves the caller's node unmarked.
		if (children == null || children.size() == 0)
		{
			if (!isRoot)
				root_node.setLeaf(true);
			return;
		}
		SortTreeNode tmpSortNode = null;
		for (int i = 0; i < children.size(); i++)
		{
			AIDBTreeNode tmpNode = new AIDBTreeNode();
			tmpSortNode = (SortTreeNode)children.get(i);
			SysStationBeanInfo bean = (SysStationBeanInfo)tmpSortNode.
									  getSortNodeInfo();
			// Rows flagged STATION_TYPE_KIND become grouping nodes whose value gets a KIND_
			// prefix, so id 5 gives KIND_5, and which show the type name. Other rows use the
			// station id and name.
			if (bean.getFl().equals("STATION_TYPE_KIND"))
			{
				tmpNode.setValue("KIND_"+bean.getId());
				tmpNode.setLabel(bean.getStationtypeName());

			}
			else
			{
				tmpNode.setValue(""+bean.getStationId());
				tmpNode.setLabel(bean.getStationName());
			}
			// The flag is kept as the user object so that the two node kinds can be told apart
			// later.
			tmpNode.setUserObj(bean.getFl());
			root_node.addChild(tmpNode);
			// The recursion is depth-first: each child's whole subtree is built before the next
			// sibling.
			loadStationTree(tmpNode, tmpSortNode, false);

		}

	}

}
