/*
 * Shared constants for the org-model layer. They hold qualified names used as keys for the
 * operator, staff, organize, staff-org relation and org-model services and DAOs. They also hold
 * the admin operator code, the record state values and the message texts for login failures.
 */
package com.ai.secframe.ivalues.orgmodel;

public class IOrgModelConstant {
    
    /**
     * Each string is a fully qualified name held as plain text, so renaming that class or
     * interface does not update it.
     */
    public final static String SERVICE_SYSOPERATOR_DAO = "com.ai.secframe.dao.orgmodel.SysOperatorDAO";
    public final static String SERVICE_SYSOPERATOR_SERV = "com.ai.secframe.service.orgmodel.SysOperator";
    public final static String SERVICE_SYSSTAFF_SERV = "com.ai.secframe.service.orgmodel.SysStaff";
    public final static String SERVICE_SYSSTAFF_DAO = "com.ai.secframe.dao.orgmodel.SysStaffDAO";
    public final static String SERVICE_SYSORG_SERV = "com.ai.secframe.service.orgmodel.SysOrganize";
    public final static String SERVICE_SYSORG_DAO = "com.ai.secframe.dao.orgmodel.SysOrganizeDAO";    
    public final static String SERVICE_SYS_STAFF_ORG_RELAT_SERV = "com.ai.secframe.service.orgmodel.SysStaffOrgRelat";
    public final static String SERVICE_SYS_STAFF_ORG_RELAT_DAO = "com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO";
    public final static String SYS_ORGMODELINFO_SRV = "com.ai.secframe.service.orgmodel.OrgModelInfo";
    public final static String SYS_ORGMODELINFO_SRV_IND = "com.ai.secframe.service.orgmodel.OrgModelInfoInd";
    public final static String SYS_ORGMODEL_EXT_SRV = "com.ai.secframe.service.pubapi.SysOrgModelExt";
    
    
	public final static String ADMIN_CODE = "admin";
	/**
	 * 0 and 1 are the STATE values that ISysOperatorValue documents as deleted and new;
	 * SysStaffIpmacBandAction writes 0 in the same way when deleting.
	 */
	public final static int STATE_DELETE = 0;
	public final static int STATE_NEW = 1;	
	
	
	/**
	 * 登陆认证用的常量	
	 */
	// 用户被锁定
	public final static String USER_LOGIN_LOCKED = "用户被锁定";
	// 用户已经登陆了，但设置它为不允许多次登陆
	public final static String USER_LOGIN_NOTMULTI = "用户已经登陆了,但设置它为不允许多次登陆";
	// 该电脑已登陆另外一个用户，请退出已登陆的用户，重新登陆
	public final static String USER_LOGIN_IP_MULIT = "该电脑已登陆另外一个用户,请退出已登陆的用户,重新登陆";
	// 密码错误
	public final static String USER_LOGIN_PWDERROR = "密码错误";
	// 用户没有生效
	public final static String USER_LOGIN_EFFECTDATEERROR = "用户没有生效";
	// 用户已经失效
	public final static String USER_LOGIN_EXPIREDATEERROR = "用户已经失效";
	// 用户不存在
	public final static String USER_LOGIN_USERNOTFOUND = "用户不存在";
	// 查询用户信息失败
	public final static String USER_LOGIN_GETUSERFROMDBERROR = "查询用户信息失败";	
	

}
