/*
 * Collects shared constants for the system-management code. These include fully qualified class
 * names under the secframe dao and service packages, Chinese login failure messages, state codes,
 * code and district-level keys, and one-letter station authorization kinds. As interface fields
 * they are implicitly static and final, and an implementing class can use them unqualified.
 * Several names are aliases holding the same string, such as the _IMPL and _SRV pairs, and each
 * alias is a separate constant, so editing one does not change the other.
 */
package com.ai.secframe.ivalues.sysmgr;

/**
 * <p>Title: oss融合</p>
 */

public interface ISysmgrConstant 
{
	/**
	 * The _DAO constants point into com.ai.secframe.dao packages, while the _SERV and _SRV ones
	 * point into com.ai.secframe.service packages.
	 */
	public static final String SERVICE_SYSSTATIONTYPE_DAO="com.ai.secframe.dao.sysmgr.SysStationTypeDAO";
	/**
	 * Holds the same string as SERVICE_SYSSTATIONTYPE on the next line.
	 */
	public static final String SERVICE_SYSSTATIONTYPE_SERV="com.ai.secframe.service.sysmgr.SysStationType";
	public static final String SERVICE_SYSSTATIONTYPE="com.ai.secframe.service.sysmgr.SysStationType";
	public static final String SERVICE_SYSROLE_DAO="com.ai.secframe.dao.sysmgr.SysRoleDAO";
	public static final String SERVICE_SYSROLE_SERV="com.ai.secframe.service.sysmgr.SysRole";
	public static final String SERVICE_SYSSTATION_DAO="com.ai.secframe.dao.sysmgr.SysStationDAO";
	
	public static final String SERVICE_SYSAUTHOR_SERV="com.ai.secframe.service.sysmgr.SysAuthor";
	public static final String SERVICE_SYSAUTHOR_DAO="com.ai.secframe.dao.sysmgr.SysAuthorDAO";
	
	public static final String SERVICE_SYSSTAFFROLEAUTHOR_SERV="com.ai.secframe.service.sysmgr.SysStaffRoleAuthor";
	public static final String SERVICE_SYSSTAFFROLEAUTHOR_DAO="com.ai.secframe.dao.sysmgr.SysStaffRoleAuthorDAO";
	
	
	
	/**
	 * Same string as SERVICE_SYSSTATION further down.
	 */
	public static final String SERVICE_SYSSTATION_SERV="com.ai.secframe.service.sysmgr.SysStation";
	/**
	 * The only DAO name here under dao.common rather than dao.sysmgr.
	 */
	public static final String SERVICE_ICOMMON_DAO="com.ai.secframe.dao.common.CommonDAO";
	public static final String SERVICE_SYSMANAGERPOINT_DAO="com.ai.secframe.dao.sysmgr.SysManagerPointDAO";
	/**
	 * Message meaning the user is locked; the following six are the other login failure texts:
	 * already logged in where repeat login is not allowed, wrong password, not yet effective,
	 * expired, not found, and user lookup failed.
	 */
	public static final String USER_LOGIN_LOCKED="用户被锁定";
	public static final String USER_LOGIN_NOTMULTI="用户已经登陆了,但设置它为不允许多次登陆";
	public static final String USER_LOGIN_PWDERROR="密码错误";
	public static final String USER_LOGIN_EFFECTDATEERROR="用户没有生效";
	public static final String USER_LOGIN_EXPIREDATEERROR="用户已经失效";
	public static final String USER_LOGIN_USERNOTFOUND="用户不存在";
	public static final String USER_LOGIN_GETUSERFROMDBERROR="查询用户信息失败";
	/**
	 * Deleted state 0, in line with the 1/0 state columns of the value interfaces.
	 */
	public static final int STATE_DELETE=0;
	/**
	 * STATE_NEW and STATE_USED are both 1, so a stored state cannot tell the two apart.
	 */
	public static final int STATE_NEW=1;	
	public static final int STATE_USED=1;

	
	public static final String SYS_MO_DAO = "com.ai.secframe.dao.sysmgr.SysMoDAO";
	/**
	 * SYS_MO_IMPL and SYS_MO_SRV hold the same name; the DIRECTORY, MOATTR, MOOP, PRIVILEGE and
	 * DOMAIN groups below follow the same pattern.
	 */
	public static final String SYS_MO_IMPL = "com.ai.secframe.service.sysmgr.SysMo";
	public static final String SYS_MO_SRV = "com.ai.secframe.service.sysmgr.SysMo";

	public static final String SYS_DIRECTORY_DAO = "com.ai.secframe.dao.sysmgr.SysDirectoryDAO";
	public static final String SYS_DIRECTORY_IMPL = "com.ai.secframe.service.sysmgr.SysDirectory";
	public static final String SYS_DIRECTORY_SRV = "com.ai.secframe.service.sysmgr.SysDirectory";
	
	public static final String SYS_MOATTR_DAO = "com.ai.secframe.dao.sysmgr.SysMoAttrDAO";
	public static final String SYS_MOATTR_IMPL = "com.ai.secframe.service.sysmgr.SysMoAttr";
	public static final String SYS_MOATTR_SRV = "com.ai.secframe.service.sysmgr.SysMoAttr";

	public static final String SYS_MOOP_DAO = "com.ai.secframe.dao.sysmgr.SysMoOpDAO";
	public static final String SYS_MOOP_IMPL = "com.ai.secframe.service.sysmgr.SysMoOp";
	public static final String SYS_MOOP_SRV = "com.ai.secframe.service.sysmgr.SysMoOp";

	public static final String PRIVILEGE_DAO = "com.ai.secframe.dao.sysmgr.PrivilegeDAO";
	public static final String PRIVILEGE_IMPL = "com.ai.secframe.service.sysmgr.Privilege";
	public static final String PRIVILEGE_SRV = "com.ai.secframe.service.sysmgr.Privilege";
	
	public static final String SYS_FUNCTION_DAO = "com.ai.secframe.dao.sysmgr.SysFunctionDAO";
	/**
	 * Same string as SYS_FUNCTION_IMPL further down.
	 */
	public static final String SYS_FUNCTION_SRV = "com.ai.secframe.service.sysmgr.SysFunction";
    /**
     * Points into the orgmodel service package, as does SYS_DISTRICTINFO_SRV.
     */
    public static final String SYS_ORGMODELINFO_SRV="com.ai.secframe.service.orgmodel.OrgModelInfo";
    public static final String SYS_SECFRAMEQUERY_SRV="com.ai.secframe.service.pubapi.SecFrameQuery";
    public static final String SYS_DISTRICTINFO_SRV="com.ai.secframe.service.orgmodel.DistrictInfo";
    
    public static final String SERVICE_SYSSTATION = "com.ai.secframe.service.sysmgr.SysStation";
    public static final String SERVICE_SYSORG = "com.ai.secframe.service.sysmgr.SysOrganize";
    
   
    public static final String SYS_PERMISSION_DAO = "com.ai.secframe.dao.sysmgr.SysPermissionDAO";
    
    /**
     * The login services sit under service.pubapi, as do SYS_SECFRAMEQUERY_SRV and
     * SYS_ORG_MODEL_EXT_SRV.
     */
    public static final String SYS_LOGIN_SRV = "com.ai.secframe.service.pubapi.SysLogin";
    
    
    public static final String SYS_LOGIN_EXT_SRV = "com.ai.secframe.service.pubapi.SysLoginExt";
    
    public static final String SYS_ORG_MODEL_EXT_SRV = "com.ai.secframe.service.pubapi.SysOrgModelExt";
    
	public static final String SYS_FUNCTION_IMPL = "com.ai.secframe.service.sysmgr.SysFunction";
	

	
	//各种代码
	public static final String ADMIN_CODE = "admin";	
	/**
	 * Upper-case, unlike the lower-case ADMIN_CODE above, and String comparison by equals is
	 * case-sensitive.
	 */
	public static final String EMAIL_CODE = "EMAIL";
	
	
	public static final String BILL_ID_CODE = "BILL_ID";
    public static final String ACCT_BILL_ID = "ACCT_BILL_ID";    
    public static final String ACCT_VIRTUAL_STAFF = "ACCT_VIRTUAL_STAFF";  
    
    
    
    /**
     * Each district-level key has a value equal to its own name, e.g. CITY_ID is "CITY_ID".
     */
    public static final String DISTRICT_ID = "DISTRICT_ID";
    public static final String PARE_DIST_ID = "PARE_DIST_ID";
    public static final String CITY_ID = "CITY_ID";
    public static final String COUNTY_ID = "COUNTY_ID";
    public static final String PROVINCE_ID = "PROVINCE_ID";
    public static final String REGION_ID = "REGION_ID";
    
    
    public static final String REAL_REGION_ID = "REAL_REGION_ID";
	
	public static final String DOMAIN_DAO = "com.ai.secframe.dao.sysmgr.SysDomainDAO";
	public static final String DOMAIN_IMPL = "com.ai.secframe.service.sysmgr.SysDomain";
	public static final String DOMAIN_SRV = "com.ai.secframe.service.sysmgr.SysDomain";
	/**
	 * Upper-case ADMINISTRATOR, a separate value from ADMIN_CODE "admin".
	 */
	public static final String SYS_ADMINISTRATOR = "ADMINISTRATOR";
	
	//岗位授权方式的代码
	//岗位授权
	public static final String AUTHOR_TYPE_STATION="A"; 
	//岗位角色授权
	public static final String AUTHOR_TYPE_ROLE="B";   
	//岗位角色继承
	public static final String AUTHOR_TYPE_NEXT="C";
}
