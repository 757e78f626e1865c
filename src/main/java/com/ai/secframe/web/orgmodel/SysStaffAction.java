/*
 * Handles web requests for staff records. saveSysStaff decodes posted staff, operator and
 * staff–organization relation beans. It passes the first staff bean, the first operator bean and
 * all relation beans to one service save call, then reports a staff_id or an error code as a
 * property set. getStaffByOrgId fetches the staff of an organization and writes a display note on
 * each entry. deleteStaff deletes by the "staff_id" parameter and writes a short status string. No
 * state is shared between calls.
 */
package com.ai.secframe.web.orgmodel;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.orgmodel.SysOperatorBean;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.service.orgmodel.interfaces.ISysStaff;


import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能说明：人员建模 <br>
 */
public class SysStaffAction extends BaseAction {
    public void saveSysStaff(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        CustomProperty cp = CustomProperty.getInstance();
        cp.set("retVal", "0");

        try {
            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request
                    .getInputStream(), new Class[] {
                    SysStaffBean.class, 
                    SysOperatorBean.class, 
                    SysStaffOrgRelatBean.class});
            ISysStaffValue[] sysStaffvalues = null;
            ISysOperatorValue[] sysOpvalues = null;
            ISysStaffOrgRelatValue[] sysRelatvalues = null;
            // Each list is sorted by the runtime array type of its first column, and a later list
            // of the same type replaces an earlier one.
            for (int i = 0; i < dcLists.length; i++) {
                Object[] beans = dcLists[i].getColDataContainerInterface(0);

                if (beans instanceof SysOperatorBean[]) {
                    sysOpvalues = (SysOperatorBean[]) beans;
                } else if (beans instanceof SysStaffOrgRelatBean[]) {
                    sysRelatvalues = (SysStaffOrgRelatBean[]) beans;
                } else if (beans instanceof SysStaffBean[]) {
                    sysStaffvalues = (SysStaffBean[]) beans;
                }
            }
            
            // Either bean may stay null, for example when only relation beans are posted, and the
            // service then receives null for it.
            ISysStaffValue objSysStaff = null;
            ISysOperatorValue objSysOp = null;
            if(sysOpvalues != null && sysOpvalues.length > 0)
            	objSysOp = sysOpvalues[0];
            if(sysStaffvalues != null && sysStaffvalues.length > 0)            	
            	objSysStaff = sysStaffvalues[0];
            ISysStaff iSystemManager = (ISysStaff) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.SysStaff", ISysStaff.class);
            if (objSysStaff != null) {
                String strStaffName = objSysStaff.getStaffName();
                // A staff bean with a null name throws here, and the generic catch reports that as
                // "-4" with "Unkonw Error".
                strStaffName = strStaffName.trim();
                objSysStaff.setStaffName(strStaffName);
            }
            iSystemManager.saveSysStaff(objSysStaff, objSysOp, sysRelatvalues);
            // staff_id can be set up to three times, and the last source present wins: the first
            // relation, then the operator, then the staff bean. For example, if both a staff bean
            // and an operator bean are posted, the operator's staff id is reported.
            if (objSysStaff != null) {
                cp.set("staff_id", new Long(objSysStaff.getStaffId())
                        .toString());
            }
            if (objSysOp != null) {
                cp.set("staff_id", new Long(objSysOp.getStaffId())
                        .toString());
            }
            if (sysRelatvalues != null && sysRelatvalues.length > 0) {
                cp.set("staff_id", new Long(sysRelatvalues[0].getStaffId())
                        .toString());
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
        } catch (Exception e) {
            e.printStackTrace();
            // Only the cause's message is used, and it falls back to the fixed text when there is
            // no cause or no message.
            String errorMsg = e.getCause() == null ? null : e.getCause().getMessage(); 
           errorMsg = errorMsg==null?"Unkonw Error":errorMsg;
           cp.set("retVal", "-4");
           cp.set("errorMsg", errorMsg);
           return;
        } finally {
            // finally runs even after a catch block returns, so every call writes cp to the
            // response.
            HttpUtil.showInfo(response, cp);
        }
    }

    public DataContainerInterface[] getStaffByOrgId(Long org_id)
            throws Exception {
        DataContainerInterface[] reVal = null;
        try {
            IOrgModelInfo service = (IOrgModelInfo) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
            IStaffValue[] objStaffs = service.getStaffsByOrgId(org_id,1L);
            if (objStaffs != null && objStaffs.length > 0) {
            	for(int i=0;i<objStaffs.length;i++) {
	            	// State 0 marks a disabled entry. For name "A" and code "01" the note becomes
	            	// "A[已停用]|01", and otherwise it becomes "A|01".
	            	if(objStaffs[i].getState() == 0)//停用
	            		objStaffs[i].setNotes(objStaffs[i].getName() + "[已停用]" + "|" + objStaffs[i].getCode());
	            	else
	            		objStaffs[i].setNotes(objStaffs[i].getName()  + "|" + objStaffs[i].getCode());
            	}
                // reVal stays null when the service returns null or an empty array.
                reVal = (DataContainerInterface[]) objStaffs;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return reVal;
    }

    public void deleteStaff(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        try {
            String party_role_id_str = HttpUtil
                    .getParameter(request, "staff_id");
            // "-1" is written both for a missing id and for any failure other than AIException,
            // such as a non-numeric id. "1" means the delete succeeded.
            if (party_role_id_str == null || party_role_id_str.equals("")) {
                HttpUtil.showInfo(response, "-1");
                return;
            }
            long party_role_id = Long.parseLong(party_role_id_str);
            ISysStaff iSystemManager = (ISysStaff) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.SysStaff", ISysStaff.class);
            iSystemManager.delSysStaff(party_role_id);
            HttpUtil.showInfo(response, "1");
        } catch (AIException ee) {
            // An AIException writes its cause's message instead of a status code.
            HttpUtil.showInfo(response, ee.getCause().getMessage());
        } catch (Exception e) {
            HttpUtil.showInfo(response, "-1");
            e.printStackTrace();
        }
    }

}
