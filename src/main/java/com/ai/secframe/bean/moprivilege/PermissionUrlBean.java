/*
 * Permission implementation for URL-type managed objects in which only getOperatorNames does work.
 * It loads the type's permission records once at construction through the Privilege service. For a
 * user, getOperatorNames returns the property names of each record whose staff, station and
 * station type constraints all admit that user, so constraints combine with AND, whereas
 * PermissionBean accepts a match on any one. Every other Permission method throws on every call.
 */
package com.ai.secframe.bean.moprivilege;

import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.Permission;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.service.pubapi.interfaces.ISecFrameQuery;
import com.ai.secframe.service.sysmgr.interfaces.IPrivilege;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.regexp.RE;

public class PermissionUrlBean implements Permission
{
	private static transient Log log = LogFactory
	.getLog(PermissionUrlBean.class);
	/**
	 * 对应的被管理对象
	 */
	protected String m_managerObjectName;
	protected ManagerObjectType m_managerObject;
	/**
	 * Set only by initial(); it keeps its null starting value if loading fails.
	 */
	protected ISysPermissionValue[] sysPermissionValues = null;

	public PermissionUrlBean(String managerObjectType) throws Exception
	{
		m_managerObjectName = managerObjectType;
		m_managerObject = ((ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo")).getManagerObjectType(managerObjectType);
		initial();
	}
	public boolean isQueryOperator(String aOperatorName) throws Exception
	{
		throw new RuntimeException("PermissionURLImpl没有实现方法：isQueryOperator()");
	}
	
	public ManagerObjectType getManagerObject()
	{
		throw new RuntimeException("PermissionURLImpl没有实现方法：getCanModifyProperties()");
	}
    public String[] getCanModifyProperties (
            UserInfoInterface aUser,
            String aOperatorName,
            ManagerObject aManagerObject) throws Exception
    {
        throw new SecurityException("PermissionUrlBean没有实现方法：getCanModifyProperties()");
    }

	/**
	 * Throws SecurityException on every call, whatever the arguments, as do checkPermission and
	 * getCanModifyProperties.
	 */
	public void checkPermissionByException(
		UserInfoInterface aUser,
		String aOperatorName,
		ManagerObject aManagerObject)
		throws Exception
	{
		throw new SecurityException("PermissionUrlBean没有实现方法：getCanModifyProperties()");
        
	}

	public boolean checkPermission(
		UserInfoInterface user,
        String aOperatorName,
		ManagerObject aManagerObject)
		throws Exception
	{
		throw new SecurityException("PermissionUrlBean没有实现方法：getCanModifyProperties()");
	}

	/**
	 * Ignores aOperatorName's absence and aManagerObject entirely; only the user's id and domain
	 * decide the result.
	 */
	public String[] getOperatorNames(UserInfoInterface aUser,ManagerObject aManagerObject) throws Exception
	{
		List reVal = new ArrayList();
		long[] allStationIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationIdsByStaffId(aUser.getID(),aUser.getDomainId());
		long[] allStationTypeIds = ((ISecFrameQuery)ServiceFactory.getService("com.ai.secframe.service.pubapi.SecFrameQuery")).getStationTypeIdsBytaffId(aUser.getID(),aUser.getDomainId());
		for (int i = 0; i < sysPermissionValues.length; i++) {				
			long cPartyId = sysPermissionValues[i].getStaffId();
			long cStationId = sysPermissionValues[i].getStationId();
			long cStationTypeId = sysPermissionValues[i].getStationTypeId();
			//对于员工，岗位，岗位类型三个方面的权限进行控制
			//如果其中任意一个方面权限受控的话，那么都要进行控制
			if( (cPartyId == 0||(cPartyId != 0&&cPartyId == aUser.getID())) 
			&&	(cStationId == 0||(cStationId != 0&&ArrayUtils.contains(allStationIds, cStationId)))
			&& (cStationTypeId == 0||(cStationTypeId != 0&&ArrayUtils.contains(allStationTypeIds, cStationTypeId)))
			){
				// Duplicates are dropped with a linear contains check, so names keep the order in
				// which they were first seen.
				for (int j = 0; j < sysPermissionValues[i].getPropertyNames().length; j++) {
					//去重后放到集合中
					if(!reVal.contains(sysPermissionValues[i].getPropertyNames()[j])){
						reVal.add(sysPermissionValues[i].getPropertyNames()[j]);
						
					}
					}					
				}			
			} 
		
		return (String[])reVal.toArray(new String[0]);
	}

    public QueryCondition getQueryCondition(
            UserInfoInterface aUser,
            String aOperatorName) throws Exception
	{
		
		throw new RuntimeException("PermissionURLImpl没有实现方法：getQueryCondition()");
	}
    
	
    /**
     * A failed load is logged and printed but not rethrown, so the constructor still completes.
     */
    private void initial(){

        try{
			sysPermissionValues = ((IPrivilege)ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege")).getSysPermissionValues(m_managerObjectName);
			if(sysPermissionValues.length == 0 && log.isDebugEnabled()){
			log.debug("还没有为对象 "+ m_managerObjectName +"配置权限控制信息");            	
			}            
        } catch (Exception e) {
            log.error(e.getMessage(),e);
			e.printStackTrace();
        }
    }	
	
	
  
	/**
	 * Turns a wildcard pattern into a regular expression: dots are escaped first, then each *
	 * becomes .*, and \b is appended so a match must end at a word boundary. Example: "a.b*"
	 * becomes "a\.b.*\b". Escaping dots before adding ".*" keeps the inserted dots as wildcards.
	 */
	private RE tranformCond2RegExp(String pStr)
{
	String tmp = StringUtils.replace(pStr, ".", "\\.");
	tmp = StringUtils.replace(tmp, "*", ".*");
	tmp += "\\b";
	return new RE(tmp);

}
}
