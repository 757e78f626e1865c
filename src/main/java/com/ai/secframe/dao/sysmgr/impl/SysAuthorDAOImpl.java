/*
 * Stores and reads authorisation records through SysAuthorEngine, which supplies beans, counts and
 * new ids. The save methods sort each incoming value by bean status. A new bean gets a fresh id
 * and state 1, a modified bean is saved as it is, and a deleted one is reloaded and given state 0.
 * Each save writes an operate-log entry and makes two SaveBean calls. Re-authorisation turns an
 * existing grant into type "C" child records per staff id, and a mapped statement removes them
 * again by id. Batch role authorisation runs mapped SQL extended with comma-joined id lists. Any
 * connection taken from the session is closed in a finally block.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.SortTreeNode;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorBeanInfo;
import com.ai.secframe.bo.sysmgr.SysAuthorEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysAuthorDAO;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method works through static engine calls, the service factory or the
 * current session's connection.
 */
public class SysAuthorDAOImpl implements ISysAuthorDAO
{
    public SysAuthorDAOImpl()
    {
    }

    /**
     * 查询某个授权
     * @param aCondition
     * @param aParameterList
     * @param aStartNum
     * @param aEndNum
     * @param aFkFlag
     * @param aExtenBOArray
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public ISysAuthorValue[] queryAuthor(String []attrList,String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray)  throws Exception ,RemoteException
    {
        // The cast means a Map that is not a HashMap fails here with ClassCastException; attrList
        // picks the columns and aStartNum/aEndNum the row range.
        return  SysAuthorEngine.getBeans(attrList, aCondition, (HashMap) aParameterList, aStartNum, aEndNum, aFkFlag,aExtenBOArray);
    }
    /**
     * 查询授权记录条数
     * @param aCondition
     * @param aParameterList
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public int queryAuthorCount(String aCondition, Map aParameterList, String[] aExtenBOArray)  throws Exception ,RemoteException
    {
        // Uses the same condition and parameters as queryAuthor, so it gives the total that paging
        // through queryAuthor walks over.
        return  SysAuthorEngine.getBeansCount(aCondition, (HashMap) aParameterList);
    }
    /**
     * 保存，修改，删除
     * @param AuthorValue
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public String saveAuthor(ISysAuthorValue[] AuthorValue)  throws Exception ,RemoteException
    {
    	// Collects one "id|action," entry per handled bean. For example, a new bean given id 1001
    	// followed by a modified bean 57 yields "1001|add,57|modified,", keeping the trailing
    	// comma. A bean that is neither new, modified nor deleted adds nothing.
    	String returnValue = "";
        for (int n = 0; n < AuthorValue.length; n++)
        {
          SysAuthorBean sysAuthorBean = SysAuthorEngine.transfer(AuthorValue[n]);
          if (sysAuthorBean.isNew())
          {
            // The id comes from the engine's sequence and enters the result string before save, so
            // a failing save aborts the loop by exception rather than returning a partial string.
            long  Authorid = SysAuthorEngine.getNewId().longValue();
            returnValue += Authorid + "|" + "add" + ",";
            sysAuthorBean.setAuthorId(Authorid);
            // State 1 marks an active grant; the delete branch sets 0 instead of removing the row.
            sysAuthorBean.setState(1);
            sysAuthorBean.save();
//          修改同步BOSS	            
            SaveOperateLog.saveSysAuthorLog(sysAuthorBean, 1);
            // Both SaveBean calls receive 1 for an add; the modify and delete branches pass 2 to
            // both.
            SaveBean.saveToBoss2KfAuthorBean(sysAuthorBean,1);
            SaveBean.saveToBoss2ZsAuthorBean(sysAuthorBean,1);
          }
          else if (sysAuthorBean.isModified())
          {
            long  Authorid = sysAuthorBean.getAuthorId();
            returnValue += Authorid + "|" + "modified" + ",";
            // Here the log is written before save, while the add and delete branches log after
            // save; keep this order when changing the branch.
            SaveOperateLog.saveSysAuthorLog(sysAuthorBean, 2);
            sysAuthorBean.save();
//          修改同步BOSS	            
            SaveBean.saveToBoss2KfAuthorBean(sysAuthorBean,2);
            SaveBean.saveToBoss2ZsAuthorBean(sysAuthorBean,2);
          }
          else if (sysAuthorBean.isDeleted())
          {
            // The incoming bean is used only for its id; the stored bean is reloaded, and that
            // bean is marked state 0, logged and synced.
            SysAuthorBean bean = SysAuthorEngine.getBean(sysAuthorBean.getAuthorId());
            returnValue += sysAuthorBean.getAuthorId() + "|" + "delete" + ",";
            bean.setState(0);
            bean.save();
            SaveOperateLog.saveSysAuthorLog(bean, 2);
//          修改同步BOSS	            
            SaveBean.saveToBoss2KfAuthorBean(bean,2);
            SaveBean.saveToBoss2ZsAuthorBean(bean,2);
          }
        }
        return returnValue;
      }
    
    /**
     * 重新授权:查询某工号的授权信息
     * @param staff_id
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public ISysAuthorValue[] queryStaffReAuthor(long staff_id, long domain_id)  throws Exception ,RemoteException{
    	// The query BO takes its filter from the staff_id and domain_id entries of the map below.
    	String sourceBO = "com.ai.secframe.bo.sysmgr.CGetReAuthorData";
    	HashMap map = new HashMap();
    	map.put("staff_id", new Long(staff_id));
        map.put("domain_id", new Long(domain_id));
        //查询结果
    	SysAuthorBean[] beans = SysAuthorEngine.getBeansFromQueryBO(sourceBO, map);
    	// Each returned bean gets its staff's name looked up by the bean's own staff id, and the
    	// name is set as display attribute FK_SysAuthor_STAFF_NAME of STAFF_ID. The service is
    	// fetched anew on every pass.
    	for(int i=0;i<beans.length;i++){
    		IOrgModelInfo service = (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
            IStaffValue objStaff = service.getStaffByStaffId(beans[i].getStaffId(), domain_id);
            String name = objStaff.getName();
            beans[i].setDiaplayAttr("STAFF_ID", "FK_SysAuthor_STAFF_NAME", name);
    	}
        return beans;
    }
    
    /**
     * 增加员工的重新授权信息
     * @param author_ids 授权ID数组
     * @param staff_ids 重新授权的工号ID
     * @throws Exception
     * @throws RemoteException
     */
    public void addReAuthorStation(String[] author_ids, String[] staff_ids)  throws Exception ,RemoteException
	{
    	// A null or empty list on either side means nothing is created.
    	if(author_ids==null || author_ids.length==0) 
    		return;
    	if(staff_ids==null || staff_ids.length==0) 
    		return;
    	for(int i=0;i<author_ids.length;i++){
    		// Blank ids are skipped; a non-numeric id makes Long.parseLong throw
    		// NumberFormatException, ending the call partway through.
    		if(!author_ids[i].equals("")){
    			SysAuthorBean bean = SysAuthorEngine.getBean(Long.parseLong(author_ids[i]));
    			for(int k=0;k<staff_ids.length;k++){
    				if(!staff_ids[k].equals("")){
    					// One loaded bean is reused for every staff id: each pass turns it into a
    					// new type "C" record whose parent is the grant being re-authorised.
    					bean.setStsToNew();
    					bean.setAuthorType("C");
    					bean.setParentAuthorId(Long.parseLong(author_ids[i]));
    					// Every staff id gets its own new id, so 2 author ids and 3 staff ids
    					// produce 6 records.
    					long id = SysAuthorEngine.getNewId().longValue();
    					bean.setAuthorId(id);
    					bean.setStaffId(Long.parseLong(staff_ids[k]));
    					bean.save();
    					// Logged as action 1; unlike saveAuthor, no SaveBean calls are made for
    					// these records.
    					SaveOperateLog.saveSysAuthorLog(bean, 1);
    				}
    			}
    		}
    	}
	}
    
    /**
     * 员工重新授权数据的回收
     * 以授权ID为条件，删除授权表的相关记录
     * @param author_ids 授权ID数组
     * @throws Exception
     * @throws RemoteException
     */
    public void drawBackReAuthorData(String[] author_ids) throws Exception ,RemoteException{
    	if(author_ids==null || author_ids.length==0) return;
    	// The delete statement is the mapped entity text of the CDrawBackReAuthorData object type,
    	// bound with author_id.
    	ObjectType type = ServiceManager.getObjectTypeFactory().getInstance("com.ai.secframe.bo.sysmgr.CDrawBackReAuthorData");
		String sql = type.getMapingEnty();
		Connection conn = null;
		try{
			conn=ServiceManager.getSession().getConnection();
			HashMap parameter = new HashMap();
			// One connection and one parameter map serve all ids; the map's author_id entry is
			// overwritten before each execute, and blank ids are skipped.
			for(int i=0;i<author_ids.length;i++){
				if(!"".equals(author_ids[i])){
					parameter.put("author_id", new Long(Long.parseLong(author_ids[i])));
					ServiceManager.getDataStore().execute(conn, sql, parameter);
				}
			}
		}finally{
			//关闭连接
			if (conn != null)
	        {
				// Runs in finally, so the connection is closed even when an execute throws.
				conn.close();           
	        }
		}
    }
    
    /**
     * 授权管理-->根据组织关系、组织人员角色组、员工工号，来查出来该作业员对应的权限信息；
     * 用于选择角色&角色组页面中，该员工已有的权限和该组织下该作业员的默认权限；
     * @param domainId
     * @param orgId
     * @param orgRoleTypeId
     * @param staffId
     * @throws Exception
     * @throws RemoteException
     * @return SysAuthorBeanInfo[]
     */
    public SysAuthorBeanInfo[] getSysAuthorInfo(long domainId, long orgId, long orgRoleTypeId, long staffId)throws Exception ,RemoteException{
    	Connection conn = null;
    	SysAuthorBeanInfo[] result=null;
    	try{
    		conn = ServiceManager.getSession().getConnection();
	        HashMap map = new HashMap();
	        // The four ids are passed as strings under the names the object type's query binds.
	        map.put("domainId", Long.toString(domainId));
	        map.put("orgId", Long.toString(orgId));
	        map.put("orgRoleTypeId", Long.toString(orgRoleTypeId));
	        map.put("staffId", Long.toString(staffId));
	        // An empty condition is given, so the filtering comes from the object type's own
	        // mapping and the parameters in map.
	        SysAuthorBeanInfo[] list = (SysAuthorBeanInfo[])ServiceManager.getDataStore().retrieve(conn, SysAuthorBeanInfo.class, SysAuthorBeanInfo.getObjectTypeStatic(), null, "", map, -1, -1, true, false, null);
    		
	        // The rows pass through SortTreeNode.buildTree, and the returned array is what
	        // root.toArrayOfData yields, so order follows that tree rather than the query.
	        SortTreeNode root = SortTreeNode.buildTree(list);
	        result = (SysAuthorBeanInfo[]) root.toArrayOfData(new SysAuthorBeanInfo[0]);
    	}finally{
    		if (conn != null)
    			conn.close();
    	}
    	return result;
    }
    

	/**
	 * 保存（修改，删除）岗位批量授权信息
	 * @param sysauthors
	 * @return
	 * @throws Exception
	 * @throws RemoteException
	 */

	public String saveBatchAuthorizationByStation(ISysAuthorValue[] sysauthors) throws Exception, RemoteException {
	  	  String returnValue = "";
	       for(int n=0; n<sysauthors.length;n++)
	       {
	         SysAuthorBean sysAuthorBean = SysAuthorEngine.transfer(sysauthors[n]);
	         if(sysAuthorBean.isNew())
	         {    	      	        	 
	            long  authorid = SysAuthorEngine.getNewId().longValue();
	            long stationId = sysAuthorBean.getStationId();
	            long staffid = sysAuthorBean.getStaffId();	                       
	            // The check returns true only when no other active type "A" grant exists for this
	            // station and staff. For example, if staff 8 already holds one on station 3, this
	            // bean is skipped with no error.
	            if(isAuthorizationStationDuplicate(authorid, stationId, staffid)) //不允许重复
	            {
	            	// Only a saved bean's id appears in the result.
	            	returnValue += authorid + "|" + "add" + ",";
	            	sysAuthorBean.setAuthorId(authorid);
	            	sysAuthorBean.setState(1);//设置状态为可用
	            	sysAuthorBean.save();
	            	SaveOperateLog.saveSysAuthorLog(sysAuthorBean,1);
	            	SaveBean.saveToBoss2KfAuthorBean(sysAuthorBean,1);
	            	SaveBean.saveToBoss2ZsAuthorBean(sysAuthorBean,1);
	            }
	         }                          		 
	         else if(sysAuthorBean.isModified())   						//修改授权
	         {
	             long  authorid = sysAuthorBean.getAuthorId();
	             // The entry is added before the existence check, but a failed check throws, so
	             // the string is never returned; beans saved earlier in the loop stay saved.
	             returnValue += authorid + "|" + "modified" + ",";	                 
	             if(isAuthorizationStationExist(authorid)==false)      	//检验编码是否存在		                 
	             {
	            	 // Raised when the author id does not match exactly one stored record.
	            	 throw new UpdateException("更新失败");
	             }                 
	             SaveOperateLog.saveSysAuthorLog(sysAuthorBean,2);
	             sysAuthorBean.save();
	             SaveBean.saveToBoss2KfAuthorBean(sysAuthorBean,2);
	             SaveBean.saveToBoss2ZsAuthorBean(sysAuthorBean,2);
	         }
	         else if(sysAuthorBean.isDeleted())  						 //删除授权
	         {
	   	         long  authorid = sysAuthorBean.getAuthorId();
		         returnValue += authorid + "|" + "delete" + ",";
		         // As in saveAuthor, deletion reloads the stored record and sets state 0 instead
		         // of removing it.
		         SysAuthorBean bean = SysAuthorEngine.getBean(authorid);
		         bean.setState(0);   //结束状态；
		         bean.save();
		         SaveOperateLog.saveSysAuthorLog(bean,2);
		         SaveBean.saveToBoss2KfAuthorBean(bean,2);
		         SaveBean.saveToBoss2ZsAuthorBean(bean,2);
	         }
	       }	        
		     return returnValue;
		    
		}  
    
    /**
     * 根据域ID、作业员ID列表、授权组织ID、授权有效期及角色列表，
     * 为这些作业员进行批量授权；
     * @param domainId
     * @param partyIdList
     * @param authorPartyId
     * @param authorValidDate
     * @param authorExpireDate
     * @param authorValues
     * @throws Exception
     * @throws RemoteException
     * @return int
     */
    public int addSysPartyRoleAuthor(long domainId, List partyIdList, long authorPartyId, Timestamp authorValidDate, Timestamp authorExpireDate, ISysStaffRoleAuthorValue[] authorValues) throws Exception, RemoteException {
        
    	
		// The done code and the current user's org and operator ids go into the parameters of both
		// statements.
		long doneCode = ServiceManager.getDoneCode();
		long orgid = ServiceManager.getUser().getOrgId();	
		long opid = ServiceManager.getUser().getID();	
		String partyIdStr="";
		String roleIdStr = "";
	    // Staff ids are parsed and re-joined, so [" 12", "34 "] becomes "12,34"; a non-numeric
	    // entry throws NumberFormatException.
	    if (partyIdList!=null && partyIdList.size()!=0) {
		   Iterator iter = partyIdList.iterator();
		   String element;
		   while(iter.hasNext())
		   {
			  element = (String) iter.next();
			  // 作业员ID拼入SQL前按数字解析，去掉前后空格
			  partyIdStr = partyIdStr + Long.parseLong(element.trim()) + ",";
		   }
		   
		   partyIdStr = partyIdStr.substring(0,partyIdStr.length()-1);  // 去掉尾部的","
	    }
		
	    if (authorValues!=null && authorValues.length!=0) {
	    	
		   for (int i=0;i<authorValues.length;i++) {
			  // Role ids are joined the same way; roles 5 and 7 give "5,7".
			  roleIdStr = roleIdStr + authorValues[i].getRoleId() + ",";			   
		   }
		   
		   roleIdStr = roleIdStr.substring(0,roleIdStr.length()-1);  // 去掉尾部的","
		   HashMap parameter = new HashMap();
		   parameter.put("domain_id", new Long(domainId));
		   parameter.put("authorValidDate", authorValidDate);
		   parameter.put("authorExpireDate", authorExpireDate);
		   parameter.put("doneCode", new Long(doneCode));
		   parameter.put("orgId", new Long(orgid));
		   parameter.put("opId", new Long(opid));
		   parameter.put("organizeId", new Long(authorPartyId));
		   // With no staff there is nothing to authorise.
		   if (partyIdStr.length()==0)
			  return 0;
		   Connection conn = null;
		   try
		   {
		      conn = ServiceManager.getSession().getConnection();
		      String sql1 = ServiceManager.getObjectTypeFactory().getInstance("com.ai.secframe.bo.sysmgr.ICSysPartyRoleAuthor").getMapingEnty();
		      
		      // The mapped text is extended with two derived tables: a holds the listed roles
		      // found in sys_role, and b the listed staff found in sys_staff.
		      sql1 = sql1 + "(select role_id from sys_role where role_id in( " + roleIdStr + " )) a ,";
		      sql1 = sql1 + "(select p.staff_id from sys_staff p where p.staff_id in( " + partyIdStr + " )) b";
		      
		      String sql2 = ServiceManager.getObjectTypeFactory().getInstance("com.ai.secframe.bo.sysmgr.ICPartyRoleSysAuthor").getMapingEnty();
	
		      // sql1 runs before sql2, on the same connection with the same parameters.
		      ServiceManager.getDataStore().execute(conn, sql1, parameter);
		      ServiceManager.getDataStore().execute(conn, sql2, parameter);
		      
		      // The result is 0 here as on the no-staff path.
		      return 0;
		   }
		   finally
		   {
			  if (conn != null)
			  {
				 conn.close();
			  }
		   }        
	    }
	    else
	    {
	       // A null or empty role array is rejected before any connection is taken.
	       throw new Exception("传入的批量角色信息数组为空");
	    }
		
	}

    
    /**
     * 岗位批量授权时，检验重复性
     * @param authorid
     * @param stationId
     * @param staffid
     * @return
     * @throws Exception
     */
    protected boolean isAuthorizationStationDuplicate(long authorid,
    		 long stationId, long staffid) throws Exception
    {
    	// The ids are written straight into the condition. For authorid 1001, station 3 and staff
    	// 8 it reads "AUTHOR_ID != 1001 and  STATION_ID =3 and STAFF_ID = 8 and STATE = 1 and
    	// AUTHOR_TYPE = 'A'".
    	String cond = "AUTHOR_ID" + " != " + authorid + " and  "
		+ "STATION_ID" + " =" + stationId + " and "
		+ "STAFF_ID" + " = " + staffid + " and "
  		+ "STATE" + " = 1 and " + "AUTHOR_TYPE" + " = '" + "A" + "'";                     

        int count = SysAuthorEngine.getBeansCount(cond,null);
        // Returns false when any match exists and true when none does, so true means the new grant
        // may be saved.
        if(count>0)  //不允许重复
        {
          return false;
        }
        else
        {
          return true;
        }
    }
    
    /**
     * 检验岗位批量授权编码是否存在
     * @param authorId
     * @return boolean
     * @throws Exception
     */
    protected boolean isAuthorizationStationExist(long authorId) throws Exception {
        String condition = "AUTHOR_ID" + " = :arg";
        HashMap paraMap = new HashMap();
        paraMap.put("arg", new Long(authorId));
        int count = SysAuthorEngine.getBeansCount(condition, paraMap);
        // Only an exact count of 1 counts as existing; 0 or several matches both give false.
        if (count == 1) { //授权编码存在
          return true;
        }
        else {
          return false;
        }
    }  
    
    /**
     * 根据岗位获取授权信息
     * @param station_id
     * @param domain_id
     * @return
     * @throws Exception
     * @throws RemoteException
     */
    public ISysAuthorValue[] queryAuthorsByStationId(long station_id, long domain_id)  throws Exception ,RemoteException
    {
    	HashMap map = new HashMap();
    	map.put("station_id", new Long(station_id));
    	// A domain_id of -1 drops the domain filter. Station 3 with domain -1 gives "STATION_ID =
    	// :station_id AND STATE=1 ", matching active grants of any domain.
    	if(domain_id!=-1) map.put("domain_id", new Long(domain_id));
    	String condition = "STATION_ID = :station_id AND STATE=1 ";
    	if(domain_id!=-1) condition = condition+ " AND " + "DOMAIN_ID" + " = :domain_id";
    	return SysAuthorEngine.getBeans(condition, map);
    }
}
