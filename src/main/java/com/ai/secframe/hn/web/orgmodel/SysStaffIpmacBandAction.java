/*
 * Web action for SysStaffIpmacBand records: one handler saves a batch of beans parsed from the
 * request body, the other marks records by id as deleted. Both fetch the service through
 * ServiceFactory and put the outcome in a CustomProperty under retVal, "1" for success and "-1"
 * for failure. Each handler writes that CustomProperty to the response in a finally block, so a
 * reply is sent even when the work throws.
 */
package com.ai.secframe.hn.web.orgmodel;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysStaffIpmacBandBean;
import com.ai.secframe.hn.ivalues.orgmodel.ISysStaffIpmacBandValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaffIpmacBand;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SysStaffIpmacBandAction extends BaseAction{
	private static final Logger log = Logger
			.getLogger(SysStaffIpmacBandAction.class);
	
	/**
	 * 保存多个绑定IP
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void saveSysStaffIpmacBand(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ISysStaffIpmacBand band = (ISysStaffIpmacBand) ServiceFactory.getService(ConstHn.SYS_STAFF_IPMAC_BAND_IMPL);
		
		CustomProperty cp = CustomProperty.getInstance();
		
		
		try {
			ServletInputStream sis = request.getInputStream();
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(sis,
					new Class[] { SysStaffIpmacBandBean.class });
			// Stays null unless some container list holds SysStaffIpmacBandBean rows; if several
			// lists do, the loop keeps only the last one's array, and that value goes to the save
			// call as is.
			ISysStaffIpmacBandValue[] values = null;
			for (int i = 0; i < dcLists.length; i++) {
				Object[] beans = dcLists[i].getColDataContainerInterface(0);
				if(beans instanceof SysStaffIpmacBandBean[]){
					values = (SysStaffIpmacBandBean[]) beans;
					
				}
			}
			band.saveSysStaffIpmacBand(values);
			cp.set("retVal", "1");
		} catch (DeleteException de) {			
			// Only DeleteException maps to -1; any other exception leaves the method after the
			// finally block has written cp with no retVal set.
			cp.set("retVal", "-1");
		} finally {
			HttpUtil.showInfo(response, cp);
		}
	}
	
	/**
	 * 删除员工绑定IP
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void deleteSysStaffIpmacBand(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ISysStaffIpmacBand band = (ISysStaffIpmacBand) ServiceFactory.getService(ConstHn.SYS_STAFF_IPMAC_BAND_IMPL);
		CustomProperty cp = CustomProperty.getInstance();
		try {
			String idsString = HttpUtil.getAsString(request, "ids");
			// For ids "3,7" this gives two entries. An empty or non-numeric entry makes
			// Long.parseLong throw, and the catch turns that into -1 before anything is saved.
			String[] ids = idsString.split(",");
			ISysStaffIpmacBandValue[] values = new ISysStaffIpmacBandValue[ids.length];
			for (int i=0; i<values.length; i++) {
				values[i] = band.getSysStaffIpmacBandById(Long.parseLong(ids[i]));
				// Deletion is a save with state 0, the same value as
				// IOrgModelConstant.STATE_DELETE, rather than a row removal in this method.
				values[i].setState(0);
				values[i].setStsToOld();
			}
			
			band.saveSysStaffIpmacBand(values);
			
			cp.set("retVal", "1");
		} catch (Exception e) {
			cp.set("retVal", "-1");
		} finally {
			HttpUtil.showInfo(response, cp);
		}
	}
	
}
