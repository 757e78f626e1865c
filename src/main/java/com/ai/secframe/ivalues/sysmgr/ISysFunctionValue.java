/*
 * Declares the typed row contract for the SYS_FUNCTION table on top of the appframe2
 * DataStructInterface. Each S_ constant holds an upper-case column name, and each column has a
 * getter and setter built on the same stem, e.g. S_FuncCode, getFuncCode, setFuncCode. The Java
 * types fix how values are read and written: the ids, state, sequence and level columns are long,
 * text columns are String, and date columns are java.sql.Timestamp. FUNC_TYPE is a String even
 * though its codes are digits, so it must be compared as text, e.g. "2" rather than 2.
 */
package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *
 * <p>Description: 接口</P>
 * <p>Table: 功能表 - SYS_FUNCTION</p>
 */
public interface  ISysFunctionValue extends DataStructInterface
{
     /**
      *1有效删除0无效
      */
     public static final String S_State = "STATE";

     /**
      *所属域代码
      */
     public static final String S_DomainId = "DOMAIN_ID";

     /**
      *功能类型0：功能树目录 1：网站目录 2：窗口 3：逻辑 4：属性 5：其他
      */
     public static final String S_FuncType = "FUNC_TYPE";

     /**
      * DLL_PATH column of SYS_FUNCTION; it has no description of its own, and its accessors below
      * read and write it as a String.
      */
     public static final String S_DllPath = "DLL_PATH";

     /**
      *顺序
      */
     public static final String S_FunSeq = "FUN_SEQ";

     /**
      *操作时间
      */
     public static final String S_DoneDate = "DONE_DATE";

     /**
      *ID
      */
     public static final String S_FuncId = "FUNC_ID";

     /**
      * NOTES column, a free-text String; the same constant name and column also appear in the
      * station, station-type and station-type-function interfaces in this package.
      */
     public static final String S_Notes = "NOTES";

     /**
      *建这个功能的单位代码
      */
     public static final String S_OrgId = "ORG_ID";

     /**
      *创建时间
      */
     public static final String S_CreateDate = "CREATE_DATE";

     /**
      *该记录最新操作流水
      */
     public static final String S_DoneCode = "DONE_CODE";

     /**
      *父目录ID
      */
     public static final String S_ParentId = "PARENT_ID";

     /**
      *操作工号
      */
     public static final String S_OpId = "OP_ID";

     /**
      *失效时间
      */
     public static final String S_ExpireDate = "EXPIRE_DATE";

     /**
      *图片位置
      */
     public static final String S_FuncImg = "FUNC_IMG";

     /**
      *页面或流程引用
      */
     public static final String S_Viewname = "VIEWNAME";

     /**
      *功能名称
      */
     public static final String S_Name = "NAME";

     /**
      *如果只开到二级，页面不显示管理员岗位权限树
      */
     public static final String S_FuncLevel = "FUNC_LEVEL";

     /**
      *方法参数。多个方法用|分隔，每个方法描述包括方法名和参数名数组，格式如：方法名(参数名[,参数名]) 例如“insert(name,age)|test(id)”
      */
     public static final String S_FuncArg = "FUNC_ARG";

     /**
      *生效时间
      */
     public static final String S_ValidDate = "VALID_DATE";

     /**
      *CODE
      */
     public static final String S_FuncCode = "FUNC_CODE";



	/**
	 *1有效删除0无效
	 */
   public long getState();

	/**
	 *所属域代码
	 */
   public long getDomainId();

	/**
	 *功能类型0：功能树目录 1：网站目录 2：窗口 3：逻辑 4：属性 5：其他
	 */
   public String getFuncType();

   /**
    * Returns the DLL_PATH value as text; nothing in this contract constrains its form.
    */
   public String getDllPath();

	/**
	 *顺序
	 */
   public long getFunSeq();

	/**
	 *操作时间
	 */
   public Timestamp getDoneDate();

	/**
	 *ID
	 */
   public long getFuncId();

   /**
    * Returns the free-text NOTES stored for the function row.
    */
   public String getNotes();

	/**
	 *建这个功能的单位代码
	 */
   public long getOrgId();

	/**
	 *创建时间
	 */
   public Timestamp getCreateDate();

	/**
	 *该记录最新操作流水
	 */
   public long getDoneCode();

	/**
	 *父目录ID
	 */
   public long getParentId();

	/**
	 *操作工号
	 */
   public long getOpId();

	/**
	 *失效时间
	 */
   public Timestamp getExpireDate();

	/**
	 *图片位置
	 */
   public String getFuncImg();

	/**
	 *页面或流程引用
	 */
   public String getViewname();

	/**
	 *功能名称
	 */
   public String getName();

	/**
	 *如果只开到二级，页面不显示管理员岗位权限树
	 */
   public long getFuncLevel();

	/**
	 *方法参数。多个方法用|分隔，每个方法描述包括方法名和参数名数组，格式如：方法名(参数名[,参数名]) 例如“insert(name,age)|test(id)”
	 */
   public String getFuncArg();

	/**
	 *生效时间
	 */
   public Timestamp getValidDate();

	/**
	 *CODE
	 */
   public String getFuncCode();



	/**
	 *1有效删除0无效
	 */
	public void setState(long state);

	/**
	 *所属域代码
	 */
	public void setDomainId(long domainId);

	/**
	 *功能类型0：功能树目录 1：网站目录 2：窗口 3：逻辑 4：属性 5：其他
	 */
	public void setFuncType(String funcType);

	/**
	 * Sets DLL_PATH; the declared contract places no limit on the text.
	 */
	public void setDllPath(String dllPath);

	/**
	 *顺序
	 */
	public void setFunSeq(long funSeq);

	/**
	 *操作时间
	 */
	public void setDoneDate(Timestamp doneDate);

	/**
	 *ID
	 */
	public void setFuncId(long funcId);

	/**
	 * Sets NOTES, the free-text companion to NAME and FUNC_CODE.
	 */
	public void setNotes(String notes);

	/**
	 *建这个功能的单位代码
	 */
	public void setOrgId(long orgId);

	/**
	 *创建时间
	 */
	public void setCreateDate(Timestamp createDate);

	/**
	 *该记录最新操作流水
	 */
	public void setDoneCode(long doneCode);

	/**
	 *父目录ID
	 */
	public void setParentId(long parentId);

	/**
	 *操作工号
	 */
	public void setOpId(long opId);

	/**
	 *失效时间
	 */
	public void setExpireDate(Timestamp expireDate);

	/**
	 *图片位置
	 */
	public void setFuncImg(String funcImg);

	/**
	 *页面或流程引用
	 */
	public void setViewname(String viewname);

	/**
	 *功能名称
	 */
	public void setName(String name);

	/**
	 *如果只开到二级，页面不显示管理员岗位权限树
	 */
	public void setFuncLevel(long funcLevel);

	/**
	 *方法参数。多个方法用|分隔，每个方法描述包括方法名和参数名数组，格式如：方法名(参数名[,参数名]) 例如“insert(name,age)|test(id)”
	 */
	public void setFuncArg(String funcArg);

	/**
	 *生效时间
	 */
	public void setValidDate(Timestamp validDate);

	/**
	 *CODE
	 */
	public void setFuncCode(String funcCode);

}
