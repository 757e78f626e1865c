/*
 * Supplies the data for the function-list tree and also serves as the action that saves and
 * deletes function records. The tree tag calls init first, which records the loadAll parameter;
 * getRootNode then builds the root and, when loadAll is set, attaches the whole function hierarchy
 * at once through loadAllFunctions. Otherwise the tree grows one level at a time through
 * getChildren, which queries the active functions under a parent in the user's domain. Because
 * loadAll is an instance field set by init, calling getRootNode before init always yields a lazily
 * loaded tree.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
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

import java.util.HashMap;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysFunctionDataModel extends BaseAction implements DBTreeNewDataModelInterface
{
    private static transient Log log = LogFactory.getLog(SysFunctionDataModel.class);  
    /**
     * Stays null until init runs; full loading happens only when it equals "loadAll", ignoring
     * case.
     */
    private String loadAll = null;
    public SysFunctionDataModel(){
	}    
    public AIDBTreeNodeInterface getRootNode()
    {
    	AIDBTreeNode node = null;
        try{
        	node = new AIDBTreeNode();
        	// Value "1" is both the parent id used for the first getChildren query and the key
        	// under which loadAllFunctions files the root.
        	node.setValue("1");
        	node.setLabel("功能列表");
        	node.setFoldOpenPicUrl("/secframe/images/sysmgr/all_ico.gif");
        	node.setFoldClosePicUrl("/secframe/images/sysmgr/back_ico.gif");
        	node.setLeafPicUrl("/secframe/images/button/chanping_ico.gif");
            if ("loadAll".equalsIgnoreCase(loadAll)){
            	loadAllFunctions(node);
            }       		
        }catch(Exception ex){
         	ex.printStackTrace();
         }
    	return node;     
    }

    public void init(ServletRequest req) throws java.lang.Exception
    {
        loadAll = HttpUtil.getParameter(req,"loadAll");
    }

    public void getChildren(AIDBTreeNodeInterface pParentNode,int depth)throws java.lang.Exception
    {
        try{
    		ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
        	UserInfoInterface userInfo = SessionManager.getUser();
            long domainId = userInfo.getDomainId();
            // Selects the active (STATE = 1) children of one parent within the current user's
            // domain; the named parameters are bound from the map as strings.
            String condition = "PARENT_ID = :parentId AND DOMAIN_ID = :domainId AND STATE = 1";
            HashMap map = new HashMap();
            map.put("parentId",pParentNode.getValue());
            map.put("domainId",Long.toString(domainId));
            ISysFunctionValue[] sysFunctions = service.querySysFunction(new String[] { "FUNC_ID","NAME","FUNC_CODE"}, condition, map, -1, -1, false, null);
            for (int i=0;i<sysFunctions.length;i++){
                AIDBTreeNode node = new AIDBTreeNode();
            	node.setValue(Long.toString(sysFunctions[i].getFuncId()));
            	node.setLabel(sysFunctions[i].getName());
            	node.setUserObj(sysFunctions[i].getFuncCode());
                // A fresh map binds this child's own id as parent, so that the count query shows
                // whether it has children; a count of zero marks it as a leaf. This costs one
                // extra query per child.
                map = new HashMap();
                map.put("parentId",Long.toString(sysFunctions[i].getFuncId()));
                map.put("domainId",Long.toString(domainId));
                int count = service.querySysFunctionCount(condition, map, null);            
            	if(count == 0){
                	node.setLeaf(true);
            	}           	
            	// A checked parent passes its check mark down to every child loaded beneath it.
            	if(pParentNode.isChecked()){
                	node.setChecked(true);            		
            	}
               pParentNode.addChild(node);
            }
        	
        }catch(Exception ex){
        	ex.printStackTrace();
        	// Unlike getRootNode, failures are rethrown to the caller after printing.
        	throw ex;
        }

     }
    
    
    private void loadAllFunctions(AIDBTreeNode node) throws Exception
    {
    	UserInfoInterface user = SessionManager.getUser();
    	long parentFuncId = 1;
        ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");

    	// Fetches the functions under id 1 for the domain as one flat array, which is then linked
    	// into a tree by parent id.
    	ISysFunctionValue[] values = service.getAllSubSysFunctions(parentFuncId,user.getDomainId());
    	if(values == null || values.length == 0)
    		return;

    	HashMap map = new HashMap();
    	// Maps function id strings to their nodes, seeded with the root under "1" so that
    	// top-level entries find it.
    	map.put("1",node);
        AIDBTreeNode childNode = null;
        AIDBTreeNode parentNode = null;
        for(int i=0;i<values.length;i++) {
    		childNode = new AIDBTreeNode();
    		childNode.setValue(""+values[i].getFuncId());
    		childNode.setLabel(values[i].getName());
    		childNode.setUserObj(values[i].getFuncCode());
    		// Each node starts as a leaf and is switched to a branch when a later entry names it
    		// as its parent.
    		childNode.setLeaf(true);
    		
    		// A parent is found only if it came earlier in the array; otherwise the entry is
    		// attached to the root. For example, [id 10 parent 1, id 11 parent 10] nests 11 under
    		// 10, while the reverse order puts both under the root.
    		parentNode = (AIDBTreeNode) map.get(""+values[i].getParentId());
    		if (parentNode == null){
    			parentNode = node;
    		}
    		parentNode.setLeaf(false);
    		parentNode.addChild(childNode);
    		
    		map.put(""+values[i].getFuncId(),childNode);
    	}
    }          
    public void saveSysFunction(HttpServletRequest request,HttpServletResponse response) throws Exception {
        CustomProperty cp = CustomProperty.getInstance();
        try
        {
            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[]
            {
                SysFunctionBean.class
            });
            SysFunctionBean sysFunctionValue = null;
            // When the body holds no lists, the method returns without writing any reply.
            if(dcLists.length < 1){
            	return;
            }
            // Only the first record of the first column is saved. New records get the session's
            // domain and are added, modified ones are updated, and unchanged ones are skipped but
            // still answered "OK" under the key "reVal".
            sysFunctionValue = (SysFunctionBean) dcLists[0].getColDataContainerInterface(0)[0];
    		ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
        	UserInfoInterface userInfo = SessionManager.getUser();
            long domainId = userInfo.getDomainId();
            if(sysFunctionValue.isNew()){
            	sysFunctionValue.setDomainId(domainId);
            	service.addSysFunction(sysFunctionValue);
            }else if(sysFunctionValue.isModified()){
        		service.updateSysFunction(sysFunctionValue);
            }
            
            cp.set("reVal","OK");
            HttpUtil.showInfo(response, cp);
        }
        catch(Exception e)
        {
        	log.debug(e);
            e.printStackTrace();
            cp.set("reVal",ExceptionHelper.getExceptionMessage(e));
            HttpUtil.showInfo(response, cp);
        }
    }
    
    public void deleteSysFunction(HttpServletRequest request,HttpServletResponse response) throws Exception {
       try {   	  
       		  String curid = request.getParameter("curid");
    		  ISysFunction service = (ISysFunction)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysFunction");
    		  UserInfoInterface userInfo = SessionManager.getUser();
    		  // curid must be a numeric function id; if it is missing or malformed, parseLong
    		  // throws and the exception message is written instead of "OK".
    		  service.deleteSysFunction(Long.parseLong(curid));
             response.getWriter().write("OK");
        } catch (Exception e) {
              log.debug(e);
              e.printStackTrace();
              response.getWriter().write(ExceptionHelper.getExceptionMessage(e));
        }
        
    }
    
}
