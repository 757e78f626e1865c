/*
 * Holds shared constants: fully qualified type names for services and DAOs, permission codes, an
 * operator-level key, organization level numbers, a station type id and a URL type string. The
 * class has no methods, and other code reads these static fields directly.
 */
package com.ai.secframe.hn;

public class ConstHn
{
  /**
   * These type-name fields are static but not final, so they are read at run time and an
   * assignment to one changes it for every reader in the same class loader.
   */
  public static String SYS_STAFF_HN = "com.ai.secframe.hn.service.orgmodel.SysStaff_HN";
  public static String SYS_OPER_EXT_DAO = "com.ai.secframe.hn.dao.orgmodel.SysOperatorExtDAO";
  public static String SYS_OPER_EXT_IMPL = "com.ai.secframe.hn.service.orgmodel.SysOperatorExt";
  public static String SYS_ORGANIZE_IMPL = "com.ai.secframe.hn.service.orgmodel.OrgModelInfo";
  public static String SYS_OGRANIZE_EXT_DAO = "com.ai.secframe.hn.dao.orgmodel.SysOrganizeExtDAO";
  public static String SYS_OGRANIZE_EXT_IMPL = "com.ai.secframe.hn.service.orgmodel.SysOrganizeExt";

  /**
   * DAO and IMPL names come in pairs for SysOpAcct, SysAcct, SysEmployee and others, though the
   * two halves of a pair are not always on adjacent lines.
   */
  public static String SYS_OP_ACCT_DAO = "com.ai.secframe.hn.dao.orgmodel.SysOpAcctDAO";
  public static String SYS_OP_ACCT_IMPL = "com.ai.secframe.hn.service.orgmodel.SysOpAcct";
  public static String DISTRICTINFO_IMPL = "com.ai.secframe.hn.service.orgmodel.DistrictInfo";//行政区县
  public static String SYS_ACCT_DAO = "com.ai.secframe.hn.dao.orgmodel.SysAcctDAO";
  //员工基本信息
  public static String SYS_EMPLOYEE_DAO = "com.ai.secframe.hn.dao.orgmodel.SysEmployeeDAO";
  
  public static String SYS_ACCT_IMPL = "com.ai.secframe.hn.service.orgmodel.SysAcct";
  public static String SYS_EMPLOYEE_IMPL = "com.ai.secframe.hn.service.orgmodel.SysEmployee";
  public static String SYS_LOGIN_IMPL = "com.ai.secframe.hn.service.pubapi.SysLogin";
  public static String SYS_ACCT_STATIONTYPE_IMPL = "com.ai.secframe.hn.service.orgmodel.SysAcctStationTypeRelate";
  public static String SYS_ACCT_STATIONTYPE_DAO = "com.ai.secframe.hn.dao.orgmodel.SysAcctStationTypeRelate";

  public static String SYS_LOGIN_LOG_DAO = "com.ai.secframe.hn.dao.orgmodel.SysLoginLogDAO";
  public static String SYS_LOGIN_LOG_IMPL = "com.ai.secframe.hn.dao.orgmodel.SysLoginLog";
  /**
   * These two name interfaces in the shared dao.common and service.common packages rather than the
   * hn packages used above.
   */
  public static String SYS_STAFF_OPINION_DAO = "com.ai.secframe.dao.common.interfaces.StaffOpinionDAO";
  public static String SYS_STAFF_OPINION_IMPL="com.ai.secframe.service.common.interfaces.StaffOpinionSV";
  public static String SYS_STAFF_IPMAC_BAND_IMPL = "com.ai.secframe.hn.service.orgmodel.interfaces.SysStaffIpmacBand";
  public static String SYS_STAFF_IPMAC_BAND_DAO = "com.ai.secframe.hn.dao.orgmodel.interfaces.SysStaffIpmacBandDAO";
  public static String SYS_OPERATELOG_SERVICE = "com.ai.secframe.hn.service.orgmodel.SysOperateLog";
	public static String SYS_OPERATELOG_DAO = "com.ai.secframe.hn.dao.orgmodel.SysOperateLog";

  /**
   * From here on the fields are final compile-time constants, so the compiler copies their values
   * into the classes that use them, and changing one means recompiling those classes.
   */
  public static final String MANAGELVL = "MANAGELVL";
  public static final String LOGIN_LOG_ID = "LOGIN_LOG_ID";
  //权限常量
  public final static String KZCZ = "KZCZ";//全局变量管理权限
  public final static String KZZZ = "KZZZ";//设置控制伴侣资料
  public final static String KZJF = "KZJF";//修改控制伴侣基费发送方式权限
  public final static String OPTRLVL = "OPTRLVL"; //工号等级
  public final static String OPTRBIZLVL = "OPTRBIZLVL";//业务等级
  public final static String YZCX = "YZCX";//查询未应用的资源
  public final static String KSZK = "KSZK";//控制策略的测试权限
  public final static String KCCX = "KCCX";//控制策略参数查询
  public final static String SKSL = "SKSL";//安全短信
  public final static String GWHK = "GWHK";//恢复删除用户资料
  public final static String GWGH = "GWGH";//恢复删除的工号
  public final static String ZZDG = "ZZDG";//修改政治夜工资意见流程的权限
  public final static String ZCDG = "ZCDG";//修改政治日工资意见流程的权限
  public final static String YWFX = "YWFX";//创建业务需求文件
  public final static String XXCX = "XXCX";//关键信息查询
  public final static String ZDCX = "ZDCX";//终端查询权限
  public final static String WSRB = "WSRB";//查询未审日报
  public final static String GGLL = "GGLL";//功能模块发布查询
  public final static String CJXX = "CJXX";//查看详细催缴记录
  public final static String TSJY = "TSJY";//意见提交
  public final static String JFDJ = "JFDJ";//月度绩效登记
  public final static String DJCX = "DJCX";//查询登记的绩效工资
  public final static String EDCX = "EDCX";//查询额定工资
  
  public final static String DYZC = "DYZC";//报表督导注册
  
  public final static String GWSL = "GWSL";//工位申领、工位保管员
  //操作情况信息及考评信息
  public final static String CAOV = "CAOV";//录入第三方考评信息录入
  public final static String CAOW = "CAOW";//查询所有的第三方考评信息
  
  public final static String DXXH = "DXXH";//查詢日刊审核信息
  //任务管理
  public final static String GRWD = "GRWD";//个人任务登记
  public final static String DFDJ = "DFDJ";//第三方登记
  public final static String GRWY = "GRWY";//个人任务委员
  
  public final static String GRFX = "GRFX";//个人日工资风险基金
  
  //组织关系时常量
  public final static long ORG_LEVEL_0 = 0l;//集团或省级单位
  public final static long ORG_LEVEL_1 = 1l;//省级部门
  public final static long ORG_LEVEL_2 = 2l;//市级单位
  public final static long ORG_LEVEL_3 = 3l;//市级部门
  public final static long ORG_LEVEL_4 = 4l;//县级单位
  public final static long ORG_LEVEL_5 = 5l;//县级部门
  
  //客服岗位类型
  public final static long KF_TYPE_ID = 100041L;
  
  /**
   * Unlike the other String constants from MANAGELVL down, this value differs from its field name,
   * so comparing against the field name text would not match.
   */
  public static final String URL_STATIC_TYPE = "SEC_URL_STATIC";
  
}
