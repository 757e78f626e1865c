/*
 * Handles web requests for organization records. saveSysOrganize decodes posted data containers
 * and saves the first organization bean through the service registered as
 * "com.ai.secframe.service.orgmodel.SysOrganize". It reports the result as a property set.
 * deleteOrganize deletes by the "org_id" request parameter and writes a short status string.
 * getOrganize parses an id string and returns the matching records to its Java caller. Every
 * method looks up the service again on each call, and no state is kept between calls.
 */
package com.ai.secframe.web.orgmodel;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.orgmodel.SysOrganizeBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysOrganize;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能说明：机构建模 <br>
 */
public class SysOrganizeAction extends BaseAction {
    public void saveSysOrganize(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        CustomProperty cp = CustomProperty.getInstance();
        // retVal stays "0" unless a catch block replaces it: "-1" for add, "-2" for delete, "-3"
        // for update and "-4" for any other failure.
        cp.set("retVal", "0");
        request.getParameter("party_id");
        try {
            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request
                    .getInputStream(), new Class[] {
            		SysOrganizeBean.class
            });
            ISysOrganizeValue[] sysOrgvalues = null;
            // Each list is classified by the runtime type of its first column's array, and a later
            // SysOrganizeBean list replaces an earlier one. If none matches, sysOrgvalues stays
            // null and the save below throws a NullPointerException. The generic catch reports
            // that as "-4" with "Unkonw Error".
            for (int i = 0; i < dcLists.length; i++) {
                Object[] beans = dcLists[i].getColDataContainerInterface(0);
                if (beans instanceof SysOrganizeBean[]) {
                    sysOrgvalues = (SysOrganizeBean[]) beans;
                }
            }
            ISysOrganize iSystemManager = (ISysOrganize) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.SysOrganize", ISysOrganize.class);
            // Only the first bean is saved, and org_id is read from that same bean object after
            // the call returns.
            iSystemManager.saveSysOrganize(sysOrgvalues[0]);
            cp.set("org_id", new Long(sysOrgvalues[0].getOrganizeId())
                    .toString());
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
            // Only the cause's message is reported, so an exception with no cause, or a cause with
            // no message, falls back to the fixed text.
            String errorMsg = e.getCause() == null ? null : e.getCause().getMessage(); 
            errorMsg = errorMsg==null?"Unkonw Error":errorMsg;
            cp.set("retVal", "-4");
            cp.set("errorMsg", errorMsg);
            return;
        } finally {
            // finally runs even after a catch block returns, so the client receives cp with either
            // org_id or retVal and errorMsg.
            HttpUtil.showInfo(response, cp);
        }
    }

    public void deleteOrganize(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        try {
            String party_role_id_str = HttpUtil.getParameter(request, "org_id");
            // A missing or empty id writes "-1" and skips the service, while a successful delete
            // writes "1".
            if (party_role_id_str == null || party_role_id_str.equals("")) {
                HttpUtil.showInfo(response, "-1");
                return;
            }
            // A non-numeric id throws NumberFormatException, which the generic catch handles; that
            // exception has no cause, so its own message is written.
            long org_id = Long.parseLong(party_role_id_str);
            ISysOrganize iSystemManager = (ISysOrganize) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.SysOrganize", ISysOrganize.class);
            iSystemManager.deleteOrganize(org_id);
            HttpUtil.showInfo(response, "1");
        } catch (AIException ae) {
            HttpUtil.showInfo(response, ae.getCause().getMessage());
        } catch (Exception e) {
            HttpUtil.showInfo(response, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            e.printStackTrace();
        }
    }

    public DataContainerInterface[] getOrganize(String strOrgId)
            throws Exception {
        DataContainerInterface[] reVal = null;
        try {

            ISysOrganize service_obj = (ISysOrganize) ServiceFactory
                    .getService("com.ai.secframe.service.orgmodel.SysOrganize");
            // A null or non-numeric string throws NumberFormatException here, which is printed and
            // rethrown to the caller.
            long lOrgId = new Long(strOrgId).longValue();
            reVal = (DataContainerInterface[]) service_obj
                    .getSysOrgByOrgId(lOrgId);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return reVal;
    }

}
