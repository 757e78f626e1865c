/*
 * Handles web requests that save and delete system directories and managed objects (MOs). Each
 * handler reads posted data containers or request parameters, looks up the ISysDirectory or ISysMo
 * service by name from ServiceFactory, calls one save or delete method, and writes either the
 * service's returned text or a fixed success message back through HttpUtil.showError. Exceptions
 * raised in a handler's body are printed and their message reported the same way instead of
 * propagating.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.sysmgr.SysDirectoryBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysDirectory;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;
import com.ai.secframe.web.ExceptionHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SysMoMamageAction extends BaseAction{

	public SysMoMamageAction()
	{
	} 
	/**
	 * 保存目录
	 * @param request
	 * @param response
	 */
	public void saveSysDir(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		try {
			// Only the first row of the first container list is saved; an empty post fails on the
			// index and is reported through the catch blocks.
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[]{SysDirectoryBean.class});
			ISysDirectory iSysDirectorySRV = (ISysDirectory)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDirectory", ISysDirectory.class);
			// The service's returned string is sent back as the response message whether it
			// describes success or a problem.
			String msg = iSysDirectorySRV.saveSysDir((ISysDirectoryValue)dcLists[0].getColDataContainerInterface(0)[0]);
			HttpUtil.showError(response, msg);
		} catch (IOException e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  catch (Exception e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  
	}
	/**
	 * 保存MO
	 * @param request
	 * @param response
	 */
	public void saveMo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		try {
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[]{SysMoBean.class});
			ISysMo aISysMoSRV = (ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo", ISysMo.class);
			// As with directories, the service's string result goes straight back to the client
			// through showError.
			String errMsg = aISysMoSRV.saveMo((ISysMoValue)dcLists[0].getColDataContainerInterface(0)[0]);
			HttpUtil.showError(response, errMsg);
		} catch (IOException e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  catch (Exception e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  
	}
	
	public void save(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		try {
			// Listing the three bean classes lets the posted lists be returned as typed SysMo,
			// SysMoAttr and SysMoOp containers.
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(), new Class[]{SysMoBean.class,SysMoAttrBean.class,SysMoOpBean.class});
			ISysMo aISysMoSRV = (ISysMo)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo", ISysMo.class);
			// MO_ID comes from the query string, not the posted body, and is handed to save
			// unchanged, possibly null.
			String moId = request.getParameter("MO_ID");
	    	System.out.println("*************************************");
	    	System.out.println("dcLists.length="+dcLists.length);	
	    	System.out.println("moId="+moId);	
	    	SysMoBean[] sysMoBeans = null;
	    	SysMoAttrBean[] sysMoAttrBeans = null;
	    	SysMoOpBean[] sysMoOpBeans = null;
			// Each typed array is taken from the first list that yields a non-null one for its BO
			// name, and later lists never replace it; a type found in no list reaches save as
			// null.
			for(int i = 0; i < dcLists.length; i++){
				if(sysMoBeans == null)
	    		{
	    			sysMoBeans = (SysMoBean[])dcLists[i].getColDataContainerInterface("com.ai.secframe.bo.sysmgr.SysMo");
	    		}
               if(sysMoBeans != null && sysMoBeans.length > 0){
                   System.out.println("SysMoBean[0]="+sysMoBeans[0].toString());
               }
	    		
	    		if(sysMoAttrBeans == null)
	    		{
	    			sysMoAttrBeans = (SysMoAttrBean[])dcLists[i].getColDataContainerInterface("com.ai.secframe.bo.sysmgr.SysMoAttr");
	    	    	System.out.println("SysMoAttrBean.length="+sysMoAttrBeans);			    			
	    		}
	    		if(sysMoAttrBeans != null && sysMoAttrBeans.length > 0){
                   System.out.println("SysMoAttrBean[0]="+sysMoAttrBeans[0].toString());
	    		}
                           
	    		if(sysMoOpBeans == null)
	    		{
	    			sysMoOpBeans = (SysMoOpBean[])dcLists[i].getColDataContainerInterface("com.ai.secframe.bo.sysmgr.SysMoOp");
	    			System.out.println("SysMoOpBean.length="+sysMoOpBeans);
	    				    			
	    		}
	            if(sysMoOpBeans != null && sysMoOpBeans.length > 0){
	                System.out.println("SysMoOpBean[0]="+sysMoOpBeans[0].toString());	                
	            }
	            System.out.println("****************over**********");
			}
			// All three arrays and the MO id go to the service in one call, and the fixed success
			// text is only sent if it returns without throwing.
			aISysMoSRV.save(sysMoBeans,sysMoAttrBeans, sysMoOpBeans,moId);
			HttpUtil.showError(response, "保存成功！");
		} catch (IOException e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  catch (Exception e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  
	}
	
	
	public void delMoAndDir(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		try {
			// Both ids are read as raw request parameters, either possibly null, and passed
			// unchecked to deleteSysDirAndMo.
			String dirId=request.getParameter("dirValue");
			String moId=request.getParameter("moId");
			
			ISysDirectory iSysDirectorySRV = (ISysDirectory)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysDirectory", ISysDirectory.class);
			iSysDirectorySRV.deleteSysDirAndMo(dirId,moId);
			
			HttpUtil.showError(response, "保存成功！");
		} catch (IOException e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  catch (Exception e) {
			e.printStackTrace();
			HttpUtil.showError(response, ExceptionHelper.getExceptionMessage(e));
		}  
	}
}
