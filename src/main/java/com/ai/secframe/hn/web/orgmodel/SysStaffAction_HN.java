/*
 * Handles staff maintenance requests from the web layer: saving a staff together with operator,
 * operator extension, organisation relations and employee data; deleting, restoring and removing
 * roles from staff; switching the session user's current organisation; resetting an operator
 * password; generating and checking staff codes; and importing staff rows from an uploaded Excel
 * sheet. Each handler looks up its services through ServiceFactory on every call, and the class
 * keeps no fields, so requests share no state here. Most handlers fill a CustomProperty and send
 * it from a finally block, so a reply goes out even after an early return. Saving and importing
 * both require a staff code made of the first character of the organisation's code followed by six
 * digits.
 */
package com.ai.secframe.hn.web.orgmodel;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.appframe2.web.fileupload.ApacheUploadTool;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysEmployeeBean;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorExtBean;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaff_HN;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysOrganize;
import com.ai.secframe.web.ExceptionHelper;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.fileupload.FileItem;

/**
 * Has no instance fields; every handler is independent and can be called in any order.
 */
public class SysStaffAction_HN extends BaseAction {




	/**
	 * Reads org_id and code as plain request parameters, then decodes the request body into data
	 * container lists for the five bean types. retVal in the reply is 0 on success, -1/-2/-3 for
	 * add/delete/update exceptions, -5 for AIException or a bad staff code, and -4 for anything
	 * else.
	 */
	public void saveSysStaff(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		// Preset so the success path needs no explicit status; the finally block sends whatever
		// retVal holds at the end.
		cp.set("retVal", "0");
		long lOrgId = HttpUtil.getAsLong(request, "org_id");
		String code = HttpUtil.getAsString(request, "code");
		try {
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request
					.getInputStream(), new Class[] {
					SysStaffBean.class, SysOperatorBean.class, SysStaffOrgRelatBean.class,SysOperatorExtBean.class,SysEmployeeBean.class});
			ISysStaffValue[] sysStaffvalues = null;
			ISysOperatorValue[] sysOpvalues = null;
			ISysOperatorExtValue[] sysOpExtvalues = null;
			ISysStaffOrgRelatValue[] sysRelatvalues = null;
			ISysEmployeeValue[] sysEmployeevalues = null;
			for (int i = 0; i < dcLists.length; i++) {
				// Each list is routed by the runtime array type of its first column; if two lists
				// have the same type, the later one replaces the earlier.
				Object beans[] = dcLists[i].getColDataContainerInterface(0);
				if (beans instanceof SysOperatorBean[]) {
					sysOpvalues = (SysOperatorBean[]) beans;
				} else if (beans instanceof SysStaffOrgRelatBean[]) {
					sysRelatvalues = (SysStaffOrgRelatBean[]) beans;
				} else if (beans instanceof SysStaffBean[]) {
					sysStaffvalues = (SysStaffBean[]) beans;
				} else if (beans instanceof SysOperatorExtBean[]) {
					sysOpExtvalues = (SysOperatorExtBean[])beans;
				} else if (beans instanceof SysEmployeeBean[]) {
					sysEmployeevalues = (SysEmployeeBean[]) beans;
				}
			}
			
			ISysStaffValue objSysStaff = null;
			ISysOperatorValue objSysOp = null;
			ISysOperatorExtValue objSysOpExt = null;
			ISysEmployeeValue sysEmployee = null;
			// Only the first element is kept for staff, operator, extension and employee, while
			// all relation rows are passed on; an absent type stays null.
			if (sysOpvalues != null && sysOpvalues.length > 0)
				objSysOp = sysOpvalues[0];
			if (sysOpExtvalues != null && sysOpExtvalues.length > 0)
				objSysOpExt = sysOpExtvalues[0];
			if (sysStaffvalues != null && sysStaffvalues.length > 0)
				objSysStaff = sysStaffvalues[0];
			if (sysEmployeevalues != null && sysEmployeevalues.length > 0)
				sysEmployee = sysEmployeevalues[0];
			ISysStaff_HN iSystemManager = (ISysStaff_HN) ServiceFactory
					.getService(ConstHn.SYS_STAFF_HN, ISysStaff_HN.class);
			// A staff value with a null name throws here and is reported as -4.
			if(objSysStaff!=null){
				String strStaffName = objSysStaff.getStaffName();
				objSysStaff.setStaffName(strStaffName.trim());
			}
			//添加员工的工号验证：第１位机构代码(不管基础组织还是虚拟组织)+6位数字组合而成。
			ISysOrganize service_obj = (ISysOrganize)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize");
			ISysOrganizeValue vals[] = service_obj.getSysOrgByOrgId(lOrgId);
			// The code check runs only when the organisation lookup returns an array. Example:
			// organisation code "H01" and code "H123456" pass, since "123456" parses and "H"
			// matches; a code shorter than seven characters, or null, fails in substring and is
			// answered with -5.
			if(vals != null){
			
				// Uses only the first returned organisation; an empty array throws and is reported
				// as -4.
				String temp = vals[0].getCode().substring(0,1);
				try{
					Long.parseLong(code.substring(1,7));
					
				}catch (Exception e) {
					cp.set("retVal", "-5");
					cp.set("errorMsg", "员工工号必须由第1级组织代码加上6位数字组合而成");
					return;
				}
				if(!code.substring(0,1).equals(temp)){
					cp.set("retVal", "-5");
					cp.set("errorMsg", "员工工号必须由第1级组织代码加上6位数字组合而成");
					return;
				}
				
			}
			
			iSystemManager.saveSysStaff(objSysStaff, objSysOp, objSysOpExt, sysRelatvalues, sysEmployee, null);
			// staff_id is set from the staff value, then overwritten by the operator's, then by
			// the first relation's, so the last present source decides the reply.
			if(objSysStaff!=null){
				cp.set("staff_id", new Long(objSysStaff.getStaffId()).toString());
			}
			if(objSysOp!=null){
				cp.set("staff_id", new Long(objSysOp.getStaffId()).toString());
			}
			if(sysRelatvalues!=null && sysRelatvalues.length > 0){
				cp.set("staff_id", new Long(sysRelatvalues[0].getStaffId()).toString());
			}
		} catch (AddException ae) {
			cp.set("retVal", "-1");
			cp.set("errorMsg", ae.getCause().getMessage());
			return;
		} catch (DeleteException de) {
			cp.set("retVal", "-2");
			cp.set("errorMsg", de.getCause().getMessage());
			return;
		} catch (UpdateException ue) {
			cp.set("retVal", "-3");
			cp.set("errorMsg", ue.getCause().getMessage());
			return;
		}catch(AIException ue){
			cp.set("retVal", "-5");
			cp.set("errorMsg", ue.getCause().getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			String errorMsg = ExceptionHelper.getExceptionMessage(e);
			if (errorMsg == null) {
				errorMsg = "Unkonw Error";
			}
			cp.set("retVal", "-4");
			cp.set("errorMsg",
					errorMsg);
			return;
		} finally {
			HttpUtil.showInfo(response, cp);
		}

	}
	
	/**
	 * Returns the organisation's staff with each staff's notes rewritten to "name|code", for
	 * example name A and code H123456 give "A|H123456"; returns null when the service finds none.
	 * Exceptions are printed and rethrown to the caller.
	 */
	public DataContainerInterface[] getStaffByOrgId(Long org_id)
	throws Exception {
	DataContainerInterface[] reVal = null;
	try {

		IOrgModelInfo service = (IOrgModelInfo) ServiceFactory
				.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		IStaffValue objStaffs[] = service.getStaffsByOrgId(org_id, 1L);
		
		if(objStaffs !=null && objStaffs.length>0){
			for(int i = 0; i <objStaffs.length;i ++){
				objStaffs[i].setNotes(objStaffs[i].getName() + "|" + objStaffs[i].getCode());
		
			}
			// The cast succeeds only if the service's runtime array type is a
			// DataContainerInterface array; otherwise a ClassCastException is rethrown.
			reVal = (DataContainerInterface[]) objStaffs;
		}
	} catch (Exception ex) {
		ex.printStackTrace();
		throw ex;
	}
	return reVal;

}

/**
 * Replies with a bare string rather than a CustomProperty: "1" after deletion, the cause message
 * of an AIException, or "-1" for a missing or empty staff_id or any other failure.
 */
public void deleteStaff(HttpServletRequest request, HttpServletResponse response) throws Exception
{
    try
    {
        String party_role_id_str = HttpUtil.getParameter(request, "staff_id");
        
        if(party_role_id_str == null || party_role_id_str.equals(""))
        {
            HttpUtil.showInfo(response, "-1");
            return;
        }
        
        // A non-numeric staff_id throws NumberFormatException, which falls into the generic branch
        // and replies "-1".
        long party_role_id = Long.parseLong(party_role_id_str);
        
        ISysStaff_HN iSystemManager = (ISysStaff_HN) ServiceFactory.getService(ConstHn.SYS_STAFF_HN, ISysStaff_HN.class);
        iSystemManager.delSysStaff(party_role_id, null);
        
        HttpUtil.showInfo(response, "1");
    }
    catch(AIException ee)
    {
        HttpUtil.showInfo(response, ee.getCause().getMessage());
    }
    catch(Exception e)
    {
        HttpUtil.showInfo(response, "-1");
        
        e.printStackTrace();
    }
}
/**
 * Allows switching only to an organisation found among the children of the user's base
 * organisation, as the inline comment states; on success it updates the session user's
 * organisation id and name and replies "1", otherwise "-1". A missing orgName makes the decode
 * throw and also yields "-1".
 */
public void changeOrg(HttpServletRequest request, HttpServletResponse response) throws Exception
{
    try
    {
        String orgId = HttpUtil.getParameter(request, "orgId");
        String orgName = HttpUtil.getParameter(request, "orgName");
        orgName = URLDecoder.decode(orgName, "utf-8");
        UserInfoInterface user = SessionManager.getUser();
        // 只能切换到本人归属组织或其下级组织
        long baseOrgId = ((IOrgModelInfo) ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo")).getBaseOrgByStaffId(user.getID(), user.getDomainId()).getOrganizeId();
        ISysOrganizeValue[] orgs = ((com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo) ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL)).getAllChildOrgs(baseOrgId, true);
        boolean own = false;
        for (int i = 0; i < orgs.length; i++)
            own = own || orgs[i].getOrganizeId() == Long.parseLong(orgId);
        if (!own) {
            HttpUtil.showInfo(response, "-1");
            return;
        }
        user.setOrgId(Long.parseLong(orgId));
        user.setOrgName(orgName);
        // Stores the modified user back so later requests in the session see the new organisation.
        SessionManager.setUser(user);
        HttpUtil.showInfo(response, "1");
    }
    catch(AIException ee)
    {
        HttpUtil.showInfo(response, ee.getCause().getMessage());
    }
    catch(Exception e)
    {
        HttpUtil.showInfo(response, "-1");
        
        e.printStackTrace();
    }
}

//给操作员初始化用户密码
public void autoChangePassword(HttpServletRequest request, HttpServletResponse response) throws Exception
{
	// Replies under the key reVal, not retVal as the other handlers use: "OK" on success,
	// otherwise the exception message.
	CustomProperty cp = CustomProperty.getInstance();
	String opId  = HttpUtil.getParameter(request, "opId");
	try
	{
		ISysStaff_HN service = (ISysStaff_HN) ServiceFactory.getService(ConstHn.SYS_STAFF_HN);
	
		service.autoChangePassword(opId);
		cp.set("reVal", "OK");
		HttpUtil.showInfo(response, cp);
		return;
	}
	catch(Exception e )
	{
		e.printStackTrace();
		cp.set("reVal", ExceptionHelper.getExceptionMessage(e));
		HttpUtil.showInfo(response, cp);
		return;
	}
}

/**
 * Builds a candidate code from the first character of the organisation's code plus a six-digit
 * random number and keeps drawing until no existing staff has that code; the code is returned in
 * retVal, or -1 with errorMsg on failure.
 */
public void getCode(HttpServletRequest request, HttpServletResponse response) throws Exception
{
	CustomProperty cp = CustomProperty.getInstance();
		long lOrgId = HttpUtil.getAsLong(request, "org_id");
	try
	{
		
			ISysOrganize service_obj = (ISysOrganize)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize");
			ISysOrganizeValue vals[] = service_obj.getSysOrgByOrgId(lOrgId);
			Random random = new Random();
			boolean flag = true;
			int j = 0;
			// nextInt(999999) yields 0 to 999998 and draws of 100000 or less are redrawn, so j
			// ends in 100001 to 999998 and always has six digits; a draw of 54321 is redrawn,
			// while 654321 gives "H654321" for organisation code "H01".
			while(flag){
				j = random.nextInt(999999);
				if(j > 100000){
					flag = false;
				}
			}
			
			
			// A null organisation lookup makes this line throw, which is reported as -1.
			String newCode = vals[0].getCode().substring(0,1)+String.valueOf(j);
		
			IOrgModelInfo service = (IOrgModelInfo) ServiceFactory
					.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
			
			flag = true;
			// Stops only when the lookup returns nothing or a value without a code, issuing one
			// service query per attempt.
			while (flag) {
				
				IStaffValue value = service.getStaffByCode(newCode, -1L);
				if(value == null || value.getCode() == null){
					cp.set("retVal", newCode);
					flag = false;
				} else {
					// code already taken, try another random number in the same range
					j = 100001 + random.nextInt(899998);
					newCode = vals[0].getCode().substring(0,1)+String.valueOf(j);
				}
			}
			
	
	} catch (Exception e) {
		e.printStackTrace();
		String errorMsg = ExceptionHelper.getExceptionMessage(e);
		if (errorMsg == null) {
			errorMsg = "Unkonw Error";
		}
		cp.set("retVal", "-1");
		cp.set("errorMsg", errorMsg);
		return;
	} finally {
		HttpUtil.showInfo(response, cp);
	}
}

// 查看员工工号的唯一性
public void checkCode(HttpServletRequest request,
		HttpServletResponse response) throws Exception {
	// retVal is "1" when checkStaffCodeCanUse returns true; an unusable code and an error both
	// give "-1", and only the error case adds errorMsg.
	CustomProperty cp = CustomProperty.getInstance();
	String code = request.getParameter("code");
	try {
		IOrgModelInfo service = (IOrgModelInfo) ServiceFactory
				.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
		boolean v = service.checkStaffCodeCanUse(code);
		if( v){
			cp.set("retVal", "1");
		}else{
			cp.set("retVal", "-1");
		} 
	} catch (Exception e) {
		e.printStackTrace();
		String errorMsg = ExceptionHelper.getExceptionMessage(e);
		if (errorMsg == null) {
			errorMsg = "Unkonw Error";
		}
		cp.set("retVal", "-1");
		cp.set("errorMsg", errorMsg);
		return;
	} finally {
		HttpUtil.showInfo(response, cp);
	}

}
/**
 * Restores a staff only when its state is 0, the case the error message describes as an invalid
 * staff; any other state replies -1 with that message. A missing or non-numeric staff_id, or a
 * staff not found, lands in the catch and replies -1.
 */
public void unDel(HttpServletRequest request,
		HttpServletResponse response) throws Exception {
	CustomProperty cp = CustomProperty.getInstance();
	String staff_id = request.getParameter("staff_id");
	try {
		ISysStaff_HN service = (ISysStaff_HN) ServiceFactory.getService(ConstHn.SYS_STAFF_HN);
		ISysStaffValue v = service.getSysStaffById(Long.parseLong(staff_id));
		if(v.getState() ==0){
		 service.unDelStaff(Long.parseLong(staff_id));
		 cp.set("retVal", "1");
		}else {
			cp.set("retVal", "-1");
			cp.set("errorMsg","此操作只能操作失效员工");
		}
	} catch (Exception e) {
		e.printStackTrace();
		String errorMsg = ExceptionHelper.getExceptionMessage(e);
		if (errorMsg == null) {
			errorMsg = "Unkonw Error";
		}
		cp.set("retVal", "-1");
		cp.set("errorMsg", errorMsg);
		return;
	} finally {
		HttpUtil.showInfo(response, cp);
	}
}
/**
 * Same state-0 guard as unDel, but calls delRole instead of restoring the staff.
 */
public void delRole(HttpServletRequest request,
		HttpServletResponse response) throws Exception {
	CustomProperty cp = CustomProperty.getInstance();
	String staff_id = request.getParameter("staff_id");
	try {
		ISysStaff_HN service = (ISysStaff_HN) ServiceFactory.getService(ConstHn.SYS_STAFF_HN);
		ISysStaffValue v = service.getSysStaffById(Long.parseLong(staff_id));
		if(v.getState() ==0){
		 service.delRole(Long.parseLong(staff_id));
		 cp.set("retVal", "1");
		}else{
			cp.set("retVal", "-1");
			cp.set("errorMsg","此操作只能操作失效员工");
		}
	} catch (Exception e) {
		e.printStackTrace();
		String errorMsg = ExceptionHelper.getExceptionMessage(e);
		if (errorMsg == null) {
			errorMsg = "Unkonw Error";
		}
		cp.set("retVal", "-1");
		cp.set("errorMsg", errorMsg);
		return;
	} finally {
		HttpUtil.showInfo(response, cp);
	}
}
/**
 * Reads the first uploaded file as an Excel workbook and uses its first sheet; row 0 supplies
 * column names, and each later row is saved as one staff. Failures in one row are collected and do
 * not stop the rest; only whole-file failures set IsOk to FALSE. The finally block closes the
 * workbook, then the stream, then sends the reply with showFileUploadMsg.
 */
public void doImportStaffForExcel(HttpServletRequest request,HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		InputStream in = null;
		Workbook workBook = null;
		try {
			// 获取列表中的第一个文件信息
			Object[] uploadInfo = ApacheUploadTool.getUploadFileInfo(request);
			List fileList = (List) uploadInfo[0];
			// 判断表单是否有文件
			if (null == fileList || fileList.size() == 0) {
				throw new Exception("没有上传的文件");
			}
			FileItem fileItem = (FileItem) fileList.get(0);

			in = fileItem.getInputStream();
			workBook = Workbook.getWorkbook(in);
			Sheet sheet = workBook.getSheet(0);
			int rows = sheet.getRows();
			
			// A sheet with one row or fewer holds only the header or nothing and is rejected.
			if (null == sheet || rows <= 1) {
				throw new Exception("上传的Excel文件没有数据");
			}
			// 取得列名
			Cell[] cells = sheet.getRow(0);
			ISysStaff_HN iSystemManager = (ISysStaff_HN) ServiceFactory.getService(ConstHn.SYS_STAFF_HN);
			ISysOrganize service_obj = (ISysOrganize)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOrganize");
			int saved = 0;
			StringBuffer refused = new StringBuffer();
			for (int j = 1; j < rows; j++) {
				// 每行一个员工：每列按列名填入员工、操作员和基础组织关系（保存时各取其表中的列）
				SysStaffBean staff = new SysStaffBean();
				SysOperatorBean op = new SysOperatorBean();
				SysStaffOrgRelatBean relat = new SysStaffOrgRelatBean();
				// Each imported relation is flagged as the base organisation before the row's
				// columns are applied.
				relat.set("IS_BASE_ORG", "Y");
				Cell[] row = sheet.getRow(j);
				// Cells beyond the header width are ignored, and a row shorter than the header
				// leaves its trailing fields unset.
				for (int i = 0; i < row.length && i < cells.length; i++) {
					// Empty cell text is stored as null rather than an empty string.
					String value = row[i].getContents().length() == 0 ? null : row[i].getContents();
					staff.set(cells[i].getContents().trim(), value);
					op.set(cells[i].getContents().trim(), value);
					relat.set(cells[i].getContents().trim(), value);
				}
				try {
					//与saveSysStaff相同的工号验证：第１位机构代码+6位数字
					ISysOrganizeValue vals[] = service_obj.getSysOrgByOrgId(relat.getOrganizeId());
					// Unlike saveSysStaff, the code comes from the operator bean and the
					// organisation from the relation's organisation column.
					if (vals != null && !isStaffCodeOf(op.getCode(), vals[0].getCode()))
						throw new Exception("员工工号必须由第1级组织代码加上6位数字组合而成");
					// A row without a staff name throws here and is recorded as refused.
					staff.setStaffName(staff.getStaffName().trim());
					iSystemManager.saveSysStaff(staff, op, null, new ISysStaffOrgRelatValue[] {relat}, null, null);
					saved++;
				} catch (Exception e) {
					// Sheet row j is reported as row j+1 because users count from 1, so the first
					// data row, j=1, appears as row 2.
					refused.append("第" + (j + 1) + "行：" + ExceptionHelper.getExceptionMessage(e) + "；");
				}
			}
			
			cp.set("IsOk", "TRUE");
			// The message gives the saved count followed by every refused row's reason.
			cp.set("MESSAGE", "[号码导入完成]保存" + saved + "行；" + refused);
			cp.set("donecode", "");
		} catch (Exception e) {
			cp.set("IsOk", "FALSE");
			cp.set("MESSAGE", "导入号码信息失败！" + e.getMessage());
			return;
		}finally{
			if (workBook != null)
				workBook.close();
			if (in != null)
				in.close();
			ApacheUploadTool.showFileUploadMsg(response, cp);
		}
	}

	/** Whether code is the organisation code's first letter followed by six digits. */
	private static boolean isStaffCodeOf(String code, String orgCode) {
		// Example: code "H123456" with organisation code "H01" returns true; "H12A456" fails to
		// parse and returns false; a code shorter than seven characters, or a null code or
		// organisation code, throws and returns false.
		try {
			Long.parseLong(code.substring(1,7));
			return code.substring(0,1).equals(orgCode.substring(0,1));
		} catch (Exception e) {
			return false;
		}
	}
	




	/**
	 * Delegates to refresh, so the initial load returns whatever refresh returns.
	 */
	public DataContainerInterface[] init(HttpServletRequest httpServletRequest)
			throws Exception {
		return refresh(httpServletRequest);
	}

	/**
	 * Always returns null, so neither init nor refresh supplies any data containers.
	 */
	public DataContainerInterface[] refresh(
			HttpServletRequest httpServletRequest) throws Exception {
		return null;
	}

}
