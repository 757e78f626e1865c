/*
 * Holds one permission rule loaded from an ISysPermissionValue, made up of an owner (staff,
 * station or station type), a managed object type, an operation name and a condition expression.
 * The constructor picks the owner kind, compiles the condition into operators, and calls
 * initial(). initial() splits the condition's tokens into manager-object properties and global
 * variables, stored in three parallel arrays. getQueryCondition turns the rule into a SQL-style
 * filter on a QueryCondition, inlining or binding global variables. checkPermission instead
 * evaluates the compiled expression against one ManagerObject through PermissionOperation.
 * getObject resolves a token to a value for either path.
 */
package com.ai.secframe.service.moprivilege.impl;

import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ManagerObject;
import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.Property;
import com.ai.appframe2.express.Operation;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.StringUtils;
import com.ai.secframe.ivalues.sysmgr.ISysPermissionValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermissionConfig {
	private static transient Log log = LogFactory.getLog(PermissionConfig.class);

	/**
	 * Parameter kinds recorded in parameterType: properties of the managed object versus global
	 * variables resolved through Vars.
	 */
	private final static int PARAMETER_TYPE_MANAGEROBJECT = 1;
	private final static int PARAMETER_TYPE_GLOBAL = 2;

	/**
	 * Owner kinds held in m_type. getObject uses them to pick which Vars lookup applies to a
	 * global variable.
	 */
	protected final static  int IS_User = 1;
	protected final static  int IS_Station = 2;
	protected final static  int IS_StationType = 3;
	
	//拥有者
	private long partyId;
    //拥有者岗位
    private long stationId ;
    //拥有者岗位类型
    private long stationTypeId;
	
	//管理对象的类型
	private ManagerObjectType managerObjectType;
	//操作的名称
	private String operatorName;
	//表达式
	private String condition;
	//Filter的字段名称列表
	private String[] propertyNames;
	//可以修改的Filter字段列表
	private String[] canModifyPropertyNames;
	//扩展的管理对象列表
	private String[] extendObjects;
	
	//计算条件的参数名称和类型
	private boolean isInitial = false;
	/**
	 * parameterNames, isSimpleDataType and parameterType are filled together in initial() and
	 * share indexes.
	 */
	private String[] parameterNames;
	//true为简单数据类型 false为复杂数据类型
	private boolean[] isSimpleDataType;
	
	private int[] parameterType;
	
	protected  int m_type;
	
	/**
	 * Compiled form of condition, left null when the condition is null or empty, which makes
	 * checkPermission return true.
	 */
	private transient Object[] m_operators;
	
	public PermissionConfig(ISysPermissionValue bean) throws Exception{
		partyId = bean.getStaffId();
        stationId = bean.getStationId();
        stationTypeId = bean.getStationTypeId();
 		operatorName = bean.getOperatorName();
		condition = bean.getCondition();
		// The managed object type is fetched by the record's MO id through the SysMo service.
		managerObjectType = ((ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo")).getManagerObjectType(bean.getMoId());
		// Property lists are upper-cased and split on commas, and become empty arrays when absent,
		// so callers never see null here.
		if(bean.getPropertys()!=null)
			propertyNames = StringUtils.split(bean.getPropertys().toUpperCase(),',');
		else  propertyNames = new String[0];
		if(bean.getModifyPeopertys()!=null)
			canModifyPropertyNames = StringUtils.split(bean.getModifyPeopertys().toUpperCase(),',');
		else canModifyPropertyNames = new String[0];
		extendObjects = StringUtils.split(bean.getExtendObject(),',');
		// The first positive id wins. With both a staff id and a station id, the rule is treated
		// as a user rule. With all three at zero or below, construction fails.
		if(partyId > 0)m_type = IS_User;
		else if(stationId > 0)m_type = IS_Station;
		else if(stationTypeId > 0)m_type = IS_StationType;
		else throw new SecurityException("数据配置错误");
		if(condition!=null&&condition.length()>0){
			// A ';' terminator is appended before compiling the expression.
			m_operators = new Operation().getOpObjectList(condition+";");
		}
		initial();
	}
	public long getPartyId(){
		return partyId;
	}

    public long getStationId(){
        return stationId;
    }

    public long getStationTypeId(){
        return stationTypeId;
    }

	public ManagerObjectType getManagerObject(){
		return managerObjectType;
	}
	
	public String getCondition(){
		return condition;
	}
	
	public String[] getExtendObjects(){
		return extendObjects;
	}
	
	public String getOperatorName(){
		return operatorName;
	}

	public String[] getPropertyNames(){
		return propertyNames;
	}

	public String[] getCanModifyPropertyNames(){
		return canModifyPropertyNames;
	}

	public void initial() throws Exception{
		if(isInitial)return;
		// A whitespace-only condition is treated as no condition. parameterType is left unassigned
		// on this path, which getQueryCondition tolerates only because parameterNames is then
		// empty.
		if(condition!=null&&condition.trim().equalsIgnoreCase("")){
			condition = null;
		}
		if(condition==null){
			parameterNames = new String[0];
			isSimpleDataType = new boolean[0];
			return;
		}
		String[] objRs = new Operation().parse(condition);
		ArrayList tmpIsSimpleDataType = new ArrayList();
		ArrayList tmpNameList = new ArrayList();
		ArrayList tmpParameterType = new ArrayList();
		for(int i=0;i<objRs.length;i++){
			// Tokens are split on '$'. For example, a token "NAME" gives one segment, matched
			// against the object's properties, while "A$B$C" gives segments A, B and C.
			String[] tmpStrs = StringUtils.split(objRs[i],'$');
			if(tmpStrs==null||tmpStrs.length==0)continue;
			int type = -1;
			Property p = managerObjectType.getProperty(tmpStrs[0]);
			boolean tmpBoolean = true;
			boolean isVar = false;
			if(p!=null){
				tmpBoolean = DataType.isSimpleDataType(p.getJavaDataType());
				// Property tokens are reduced to their first segment. Global tokens are cut to
				// their first two segments joined by '$', so they always have more than one
				// segment.
				objRs[i] = tmpStrs[0];
				type = PARAMETER_TYPE_MANAGEROBJECT;
				isVar = true;
			}else if(Vars.hasVar(objRs[i])){
				tmpBoolean = Vars.isSimpleDataType(objRs[i]);
				type = PARAMETER_TYPE_GLOBAL;
				objRs[i] = new StringBuffer().append(tmpStrs[0]).append("$").append(tmpStrs[1]).toString();
				isVar = true;
			}
			// Tokens that are neither a property nor a known variable, such as operators and
			// literals, are not recorded as parameters.
			if(isVar){
				tmpNameList.add(objRs[i]);
				tmpIsSimpleDataType.add(new Boolean(tmpBoolean));
				tmpParameterType.add(new Integer(type));
			}
		}
		parameterNames = new String[tmpNameList.size()];
		isSimpleDataType = new boolean[tmpNameList.size()];
		parameterType = new int[tmpNameList.size()];
		for(int i=0;i<parameterNames.length;i++){
			parameterNames[i] = (String)tmpNameList.get(i);
			isSimpleDataType[i] = ((Boolean)tmpIsSimpleDataType.get(i)).booleanValue();
			parameterType[i] = ((Integer)tmpParameterType.get(i)).intValue();
		}
		// The flag is set only after the arrays are built, so a failed parse lets a later call
		// retry.
		isInitial = true;
	}
	
	public void getQueryCondition(UserInfoInterface aUser,QueryCondition aQueryCondition) throws Exception{
		// Numbering starts after the existing parameters, so placeholders never reuse a name. For
		// example, with 2 parameters already present, the first bound value becomes Permission_3.
		int pIndex = aQueryCondition.getParameters().size();
		String condition =	new StringBuffer().append(getCondition()).append(" ").toString();
		for(int i=0;i<parameterNames.length;i++){
			// Property names stay in the text as column references, and only global variables are
			// substituted. That is also why null is passed for the managed object below.
			if(parameterType[i]==PARAMETER_TYPE_MANAGEROBJECT)continue;
			Object obj = getObject(parameterNames[i],aUser,null);
			if(isSimpleDataType[i]){
				// Simple values are written into the text through toString, and only the first
				// occurrence of the name is replaced.
				condition = StringUtils.replaceFirst(condition,parameterNames[i],obj.toString());
				continue;
			}
			pIndex++;
			condition = StringUtils.replaceFirst(condition,parameterNames[i],new StringBuffer().append(":Permission_").append(pIndex).append(" ").toString());
			aQueryCondition.getParameters().put(new StringBuffer().append("Permission_").append(pIndex).toString(),obj);
		}
		// The rewritten condition is wrapped in parentheses so it can be combined with other
		// conditions in the buffer.
		aQueryCondition.getConditionBuffer().append("( ").append(condition).append(" )");
		for(int i=0;extendObjects!=null&&i<extendObjects.length;i++){
			aQueryCondition.getObjectTypeNameList().add(extendObjects[i]);
		}
	}
	/**
	 * 计算权限
	 * @param aUser 用户
	 * @param aManagerObject 管理对象
	 * @return boolean
	 * @throws Exception
	 */
	public boolean checkPermission(UserInfoInterface aUser,ManagerObject aManagerObject) throws Exception{
		// A rule with no compiled condition grants the permission.
		if(m_operators==null||m_operators.length==0)return true;
		Object result = null;
		try{
			PermissionOperation operation = new PermissionOperation(this,aUser,aManagerObject);
			result = operation.executeByCResult(m_operators);
			if(log.isDebugEnabled()){
				log.debug(new StringBuffer().append(managerObjectType.getFullName()).append(".").append(operatorName).append(":").append(condition).toString());
			}
		}catch(Exception ex){
			ex.printStackTrace();
			// Any evaluation failure is reported as a SecurityException naming the operation and
			// the condition. The original exception is only printed.
			throw new SecurityException(new StringBuffer().append("操作:").append(operatorName).append("表达式计算错误：").append(condition).toString());
		}
		// The expression must produce a Boolean. Any other result type, including null, is treated
		// as a configuration error.
		if(result instanceof Boolean){
			return ((Boolean)result).booleanValue();
		}else{
			throw new SecurityException(new StringBuffer().append("操作:").append(operatorName).append(" 返回值不是一个Boolean对象\u3000：").append(condition).toString());
		}
	}

	/**
	 * 根据名称获取对象（单段名称取当前管理对象属性，否则按拥有者类型取变量）
	 * @param aName 对象名称
	 * @param aUser 用户
	 * @param aManagerObject 当前管理对象
	 * @return Object
	 * @throws Exception
	 */
	protected Object getObject(String aName,UserInfoInterface aUser,ManagerObject aManagerObject) throws Exception{
		String[] tmpStrs = StringUtils.split(aName,'$');
		// One segment means a property of the current managed object. Any more segments mean a
		// variable, resolved per owner kind using the user, the station id or the station type id.
		if(tmpStrs.length==1){
			return aManagerObject.get(aName);
		}else if(m_type==IS_User) {
			return Vars.getObjectOfUser(aName, aUser);
		}else if(m_type == IS_Station){
            return Vars.getObjectOfStation(aName, getStationId(),aUser);
        }else if(m_type == IS_StationType){
            return Vars.getObjectOfStationType(aName, getStationTypeId(),aUser);
        }else
            throw new SecurityException("系统错误，没有正确的配置权限数据");

	}

}
