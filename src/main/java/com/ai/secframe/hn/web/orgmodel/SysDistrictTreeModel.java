/*
 * Supplies a DB tree tag with a district hierarchy taken from DistrictUtil. init stores
 * district_id and copies every district into a static table of rows. getChild scans that table for
 * rows whose parent id matches. getRootNode builds a "-1" root and adds the top districts (parent
 * -1) only when district_id is empty or "-1". getChildren adds the sub-districts under any other
 * node. Labels read "name|region id".
 */
package com.ai.secframe.hn.web.orgmodel;

import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.asiainfo.boss.common.ivalues.IDistrictValue;
import com.asiainfo.boss.common.util.DistrictUtil;

import java.util.ArrayList;

import javax.servlet.ServletRequest;

public class SysDistrictTreeModel implements DBTreeNewDataModelInterface {
	
	private String district_id = null;
	
	/**
	 * Static, so it is shared by every instance, and each init replaces it with a new table. Rows
	 * are [district id, region id, name, parent district id].
	 */
	private static String[][] districts =null;
	
	public void init(ServletRequest req) throws Exception {
		district_id = HttpUtil.getParameter(req,"district_id");
		IDistrictValue[] idv = DistrictUtil.getAllDistrict();
		String[][] dis = new String[idv.length][4];
		for(int i=0;i<dis.length;i++)
		{
			// getChild matches on column 3, and loadSubDistricts uses columns 0, 1 and 2.
			dis[i] = new String[]{String.valueOf(idv[i].getDistrictId()),idv[i].getRegionId(),idv[i].getDistrictName(),String.valueOf(idv[i].getParentDistrictId())};
		}
		districts = dis;
		
	}

	/** 
	 * 获得树的根节点
	 * 此处需手动构建根节点的子节点
	 * */
	public AIDBTreeNodeInterface getRootNode() {

		AIDBTreeNode node = new AIDBTreeNode();
		node.setValue("-1");
		node.setLabel("区域结构");
		node.setUserObj("-1");
		try{
			// Any district_id other than empty or "-1" leaves the root without children.
			if(district_id == null || district_id.equals(""))
			{
				loadSubDistricts(node, -1);
				return node;
			}
			
			if(district_id.equals("-1")){
				loadSubDistricts(node, -1);
			}
		}
		catch(Throwable ex){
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

		String parent_id = pParentNode.getValue();

		
		// The "-1" root gets nothing here, because its children are added in getRootNode.
		if (parent_id != null && !parent_id.equals("-1"))
		{
			
			loadSubDistricts((AIDBTreeNode)pParentNode, Long.parseLong(parent_id));
			
			return ;
		}
	}
		
	/**
	 * 加载下级区域
	 * 
	 * @param root_node
	 * @param parentDistrictId
	 * @throws Exception
	 */
	private void loadSubDistricts(AIDBTreeNode root_node, long parentDistrictId)
			throws Exception
	{

		// The id is compared as the text of the long, e.g. -1 becomes "-1", so it must match
		// column 3 exactly.
		String[][] temp = getChild(String.valueOf(parentDistrictId));
		if(temp != null){
			for( int i = 0; i < temp.length; i ++ ) {
				AIDBTreeNode openNode = new AIDBTreeNode();
			
				openNode.setValue(temp[i][0]);
				openNode.setLabel(temp[i][2]+"|"+temp[i][1]);
				openNode.setUserObj(temp[i][0]);
				root_node.addChild(openNode);
			}
		}
	}
	
	
	public String[][] getChild(String par_id)
	{
		String[][] dis = districts;
		ArrayList list = new ArrayList();
		// A linear scan over all districts on each call.
		for(int i=0;i<dis.length;i++)
		{
			if(dis[i][3].equals(par_id)){
				list.add(dis[i]);
			}
		}
		// Returns an empty array, not null, when no district has this parent.
		return (String[][])list.toArray(new String[0][0]);
	}

	
}
