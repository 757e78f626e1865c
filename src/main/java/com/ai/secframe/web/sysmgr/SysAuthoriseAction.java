/*
 * Provides HTTP action handlers that grant, re-grant and revoke authorizations for stations and
 * roles, each reading request parameters and/or a posted body and passing them to an ISysAuthor or
 * ISysStation service obtained from ServiceFactory. The handlers share no state apart from the
 * static author-type constant. Results go back in one of two forms: CustomProperty replies sent by
 * HttpUtil.showInfo, or plain "OK" or error text written to the response writer. In the
 * CustomProperty handlers, retVal "0" means success, "-1" an AddException, "-2" an exception whose
 * cause has a message, and "-3" any other failure.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.BaseServer;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.sysmgr.QSysAuthorInfoBean;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysStaffRoleAuthorBean;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.ivalues.sysmgr.IQSysAuthorInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysAuthor;
import com.ai.secframe.service.sysmgr.interfaces.ISysStation;
import com.ai.secframe.web.ExceptionHelper;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SysAuthoriseAction extends BaseAction {
	/**
	 * Written onto every posted record in saveAuthorStation as its author type, replacing whatever
	 * the client sent.
	 */
	private static String AUTHOR_TYPE_STATION="A";
	/**
	 * 工位授权用户数据
	 */
	public void saveAuthorStation(HttpServletRequest request,HttpServletResponse response) throws Exception {
		CustomProperty cp=CustomProperty.getInstance();
		// Preset so that a successful save, which never sets retVal again, reports "0".
		cp.set("retVal","0");
		String staffId = HttpUtil.getParameter(request, "staff_id");
		try {
			// Only the first column of the first list is read.
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
					request.getInputStream(), new Class[]{SysAuthorBean.class});
			ISysAuthorValue[] sysAuthorValues = (ISysAuthorValue[])dcLists[0].getColDataContainerInterface(0);
			//复制其他属性
			for (int n = 0; n < sysAuthorValues.length; ++n) {
				// The author type and staff id are forced on each record; a missing or non-numeric
				// staff_id makes Long.parseLong throw a NumberFormatException with no cause, which
				// ends in the "-3" branch.
				sysAuthorValues[n].setAuthorType(AUTHOR_TYPE_STATION);
				sysAuthorValues[n].setStaffId(Long.parseLong(staffId));
			}
			ISysStation service = (ISysStation)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysStation",ISysStation.class);
			// The domain comes from BaseServer's current user and is narrowed to int for this
			// service call; the batch handlers use SessionManager's long domain id instead.
			int domainId = (int) BaseServer.getCurUser(request).getDomainId();
			UserInfoInterface userInfo = SessionManager.getUser();
			service.saveAuthorizationByStation(domainId,sysAuthorValues);
			
		}catch (AddException ae) {
			
			cp.set("retVal","-1");
			cp.set("msg",ae.getCause().getMessage());
			return;
		}
		catch (Exception e) {
			// Picks "-2" with the cause's message when there is one to show; otherwise "-3" is
			// sent without a message and the trace is only printed.
			if(e.getCause()!=null&&e.getCause().getMessage()!=null){
				cp.set("retVal","-2");
				cp.set("msg",e.getCause().getMessage());
				return;
			}
			else{
				cp.set("retVal","-3");
				e.printStackTrace();
				return;
			}
		}finally{
		    // Runs after every path, including the returns inside the catch blocks, so exactly one
		    // reply is written per request.
		    HttpUtil.showInfo(response,cp);
		}
	}
	//功能：添加重新授权人员信息
	//参数：工位id集合、人员Id集合
	public void addReAuthorStation(HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			   // Both lists are split on ';', and String.split drops trailing empty entries, so
			   // "3;5;" yields ["3","5"]; the body ids and the user ids are passed to the service
			   // as separate arrays.
			   response.setContentType("text/xml; charset=GBK");
			   String user_ids = HttpUtil.getParameter(request, "user_ids");
			   String[] arr_user_id = user_ids.split(";");
			   String data = HttpUtil.getStringFromBufferedReader(request);
			   String[] arr_data_id = data.split(";");		 		   
			   ISysAuthor srv = (ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
			   UserInfoInterface userInfo = SessionManager.getUser();
			   srv.addReAuthorStation(arr_data_id, arr_user_id);				

			   // Success is reported as bare text "OK", and failure as the exception message text,
			   // rather than through CustomProperty codes.
			   response.getWriter().write("OK");
		  } catch (Exception e) {
			   e.printStackTrace();
			   response.getWriter().write(ExceptionHelper.getExceptionMessage(e));
		  }
	}
	 /**
     * 工位授权用户数据,用于撤销授权处理
     */
    public void saveReAuthorStation(HttpServletRequest request,HttpServletResponse response) throws Exception {
        // Unlike saveAuthorStation, retVal carries "OK" or the exception message text, and it is
        // not preset, so it is always set explicitly on each path.
        CustomProperty cp=CustomProperty.getInstance();
        String staffId = HttpUtil.getParameter(request, "staff_id");
        try {
            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
                    request.getInputStream(), new Class[]{SysAuthorBean.class});
            ISysAuthorValue[] sysAuthorValues = (ISysAuthorValue[])dcLists[0].getColDataContainerInterface(0);
            ISysAuthor srv = (ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
            UserInfoInterface userInfo = SessionManager.getUser();
            // The posted records go to saveSysAuthor as they are, without the author type or staff
            // id being stamped on them.
            srv.saveSysAuthor(sysAuthorValues);
            cp.set("retVal","OK");
            
        }
        catch (Exception e) {
            cp.set("retVal",ExceptionHelper.getExceptionMessage(e));
            e.printStackTrace();
            return;
        }	finally{
            HttpUtil.showInfo(response,cp);
        }
    }
    public void drawBackReAuthorData(HttpServletRequest request,HttpServletResponse response) throws Exception {
        try {
               response.setContentType("text/xml; charset=GBK");
              String data = HttpUtil.getStringFromBufferedReader(request);
              // The body is a ';'-separated id list handed unchanged to drawBackReAuthorData; the
              // reply is "OK" or the exception message as plain text.
              String[] arr_data_id = data.split(";");                 
              ISysAuthor srv = (ISysAuthor) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
              UserInfoInterface userInfo = SessionManager.getUser();
              srv.drawBackReAuthorData(arr_data_id);              

              response.getWriter().write("OK");
         } catch (Exception e) {
              e.printStackTrace();
              response.getWriter().write(ExceptionHelper.getExceptionMessage(e));
         }
    }
	/**
	 * 工位批量授权
	 */
	public void saveBatchAuthorStation(HttpServletRequest request,HttpServletResponse response) throws Exception {
		CustomProperty cp=CustomProperty.getInstance();
		cp.set("retVal","0");
		try {
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
					request.getInputStream(), new Class[]{QSysAuthorInfoBean.class});
			IQSysAuthorInfoValue[] qsysAuthorValues = (IQSysAuthorInfoValue[])dcLists[0].getColDataContainerInterface(0);
			//选择的authorId
			String selAuthorId=HttpUtil.getParameter(request,"selAuthorId");
			long[] selAuthorIds= null;         
            // selAuthorId is '@'-separated, e.g. "12@34" becomes {12, 34}; when it is absent or
            // empty, null is passed to the service, and a non-numeric part throws
            // NumberFormatException.
            if(selAuthorId!=null&&selAuthorId.length()>0){
              String[] ids=selAuthorId.split("@");
              selAuthorIds=new long[ids.length];
              for(int i=0;i<ids.length;i++){
                  selAuthorIds[i]=Long.parseLong(ids[i]);
              }
            }
            ISysAuthor srv = (ISysAuthor)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
			long domainId = SessionManager.getUser().getDomainId();
			UserInfoInterface userInfo = SessionManager.getUser();
			srv.saveBatchAuthorizationByStation(domainId,qsysAuthorValues,selAuthorIds);
						
		}catch (AddException ae) {
			
			cp.set("retVal","-1");
			cp.set("msg",ae.getCause().getMessage());
			return;
		}
		catch (Exception e) {
			if(e.getCause()!=null&&e.getCause().getMessage()!=null){
				cp.set("retVal","-2");
				cp.set("msg",e.getCause().getMessage());
				// Unlike saveAuthorStation, the "-2" branch here also prints the stack trace.
				e.printStackTrace();
				return;
			}
			else{
				cp.set("retVal","-3");
				e.printStackTrace();
				return;
			}
		}
		finally{
			HttpUtil.showInfo(response,cp);
		}
	}
	/**
	 * 角色批量授权
	 */
	public void saveBatchAuthorRole(HttpServletRequest request,HttpServletResponse response) throws Exception {
		CustomProperty cp=CustomProperty.getInstance();
		
		cp.set("retVal","0");

		try {
			// Two bean classes are declared for parsing, but only the first column of the first
			// list is read, cast to ISysStaffRoleAuthorValue[].
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
					request.getInputStream(), new Class[]{ SysStaffBean.class,
									SysStaffRoleAuthorBean.class
									});
			ISysStaffRoleAuthorValue[] staffRoleAuthorValues = (ISysStaffRoleAuthorValue[])dcLists[0].getColDataContainerInterface(0);
			ISysAuthor srv = (ISysAuthor)ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysAuthor");
			long domainId = SessionManager.getUser().getDomainId();
			UserInfoInterface userInfo = SessionManager.getUser();
			
			String aAuthorValidDate=HttpUtil.getParameter(request,"authorValidDate");
			
			String aAuthorExpireDate=HttpUtil.getParameter(request,"authorExpireDate");
			
			String authorpartyidstr=HttpUtil.getParameter(request,"authorpartyid");
		
			// authorpartyid is required: a missing or non-numeric value throws, and the request
			// ends with "-3".
			long authorpartyid= Long.parseLong(authorpartyidstr);
		
			// Timestamp.valueOf accepts only the JDBC form yyyy-mm-dd hh:mm:ss[.fffffffff] and
			// throws IllegalArgumentException on any other text or null, which also leads to "-3".
			Timestamp authorValidDate=Timestamp.valueOf(aAuthorValidDate);
			Timestamp authorExpireDate=Timestamp.valueOf(aAuthorExpireDate);
			//选择的authorId
			String selAuthorId=HttpUtil.getParameter(request,"selAuthorId");
			long[] selAuthorIds= null;         
			if(selAuthorId!=null&&selAuthorId.length()>0){
			  String[] ids=selAuthorId.split("@");
			  selAuthorIds=new long[ids.length];
			  for(int i=0;i<ids.length;i++){
			      selAuthorIds[i]=Long.parseLong(ids[i]);
			  }
			}
			srv.addSysPartyRoleAuthor( domainId, selAuthorIds,
					  authorpartyid , authorValidDate, authorExpireDate,staffRoleAuthorValues);		
						
			
		}catch (AddException ae) {
			cp.set("retVal","-1");
			cp.set("msg",ae.getCause().getMessage());
			return;
		}
		catch (Exception e) {
			// There is no "-2" branch here: every exception other than AddException reports "-3"
			// without a message.
			cp.set("retVal","-3");
			e.printStackTrace();
			return;
		}
		finally{
			HttpUtil.showInfo(response,cp);
		}

	}
}
