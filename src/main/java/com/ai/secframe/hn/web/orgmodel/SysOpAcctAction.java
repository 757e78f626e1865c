/*
 * Serves web requests for operator agent accounts. It looks up an organization's name, queries
 * agent account details for a number within the organization's region, saves account records
 * posted from the page, and retires accounts by id. Each handler reads request parameters through
 * HttpUtil, gets its service from ServiceFactory and writes its outcome back to the response, most
 * of them through a CustomProperty. The handlers share no state, so each call stands alone.
 */
package com.ai.secframe.hn.web.orgmodel;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SysOpAcctBean;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOpAcct;
import com.asiainfo.boss.channel.in.interfaces.IOtherForChannelISV;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SysOpAcctAction extends BaseAction{
	private static final Logger log = Logger.getLogger(SysOpAcctAction.class);

	/**
	 * Resolves orgId to its organization name and returns it as orgName. The finally block sends
	 * cp even after an error message was written, so a failed lookup sends the message followed by
	 * a property set with nothing in it.
	 */
	public void getOrgName(HttpServletRequest request, HttpServletResponse response)throws Exception{
		CustomProperty cp = CustomProperty.getInstance();
		try{
			String orgId = HttpUtil.getAsString(request,"orgId");
			IOrgModelInfo orgModelInfo = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL,IOrgModelInfo.class);
			// new Long(orgId) throws NumberFormatException for a non-numeric id, which the generic
			// catch below reports.
			String orgName = orgModelInfo.getOrgByOrgId(new Long(orgId)).getOrganizeName();
			cp.set("orgName",orgName);
		}catch(AIException ae){
			HttpUtil.showInfo(response, ae.getCause().getMessage());
		}
		catch(Exception e){
			HttpUtil.showInfo(response, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			e.printStackTrace();
		}
		finally{
			HttpUtil.showInfo(response, cp);	
		}
	}
	public void queryAgentAcctInfo(HttpServletRequest request, HttpServletResponse response)throws Exception{
		CustomProperty cp = CustomProperty.getInstance();
		try{
			String acctedNum = HttpUtil.getAsString(request,"acctedNum");
			String orgId = HttpUtil.getAsString(request,"orgId");
			IOtherForChannelISV iofc = (IOtherForChannelISV)ServiceFactory.getService(IOtherForChannelISV.class);
			IOrgModelInfo orgModelInfo = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL,IOrgModelInfo.class);
			
			// The agent account lookup is scoped to the region code of the given organization, not
			// to the organization itself.
			String regionId = orgModelInfo.getRegionCodeByOrgId(new Long(orgId));
			
			// The result is read by position: index 0 is the account name, 1 the number and 2 the
			// type, so the array must hold at least three entries.
			String[] acc = iofc.queryAgentAcctInfo(acctedNum,regionId);
			cp.set("accName",acc[0]);
			cp.set("accNum",acc[1]);
			cp.set("opyType",acc[2]);
		}catch(AIException ae){
			HttpUtil.showInfo(response, ae.getCause().getMessage());
		}
		catch(Exception e){
			HttpUtil.showInfo(response, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			e.printStackTrace();
		}
		finally{
			HttpUtil.showInfo(response, cp);	
		}
	}
	/**
	 * Saves agent account records posted as data containers, choosing the save path by chrgLvl. It
	 * replies with retVal holding either the service result joined to the first record's bill id,
	 * or an error message.
	 */
	public void saveSysOpAcct(HttpServletRequest request, HttpServletResponse response)throws Exception{
		ISysOpAcct sysOpAcct = null;
		sysOpAcct = (ISysOpAcct)ServiceFactory.getService(ConstHn.SYS_OP_ACCT_IMPL);		
		CustomProperty cp = CustomProperty.getInstance();
		String ret ="";
		try{
			DataContainerList dcLists[] = HttpUtil.getDataContainerLists(request.getInputStream(),new Class[]{SysOpAcctBean.class});
			String acctedNum = HttpUtil.getAsString(request,"acctedNum"); // 新的被代理账号
			String acctedPw = HttpUtil.getAsString(request,"acctedPw"); // 密码
			String handle_type = HttpUtil.getAsString(request,"handle_type");//操作类型操作类型:new修改 置空超级用户,new-修改置空操作员
			String orgId = HttpUtil.getAsString(request,"orgId");
			String opyType = HttpUtil.getAsString(request,"opyType");
			String chrgLvl = HttpUtil.getAsString(request,"chrgLvl"); //1：保存操作员代理账户 2：保存超级用户代理账户3：修改补录类型
			ISysOpAcctValue[] sysOpAcctvalues = null;
			// Only the last list whose first column holds SysOpAcctBean objects is kept.
			for(int i=0;i<dcLists.length;i++){
				Object[] beans = dcLists[i].getColDataContainerInterface(0);
				if(beans instanceof SysOpAcctBean[]){
					sysOpAcctvalues = (SysOpAcctBean[])beans;
				}
			}
			// Only the first record's password is passed through U.e, and only when it is non-null
			// and non-empty; any other records keep theirs as posted.
			if((sysOpAcctvalues != null) && (sysOpAcctvalues[0].getPassword() != null) && (! sysOpAcctvalues[0].getPassword().equals("")) ){
				sysOpAcctvalues[0].setPassword(U.e(sysOpAcctvalues[0].getPassword()));
			}
			
			// chrgLvl "3" saves the records alone; any other value also passes the new agented
			// number, its password, the handle type, the organization and the type.
			if(chrgLvl.equals("3")){
				ret = sysOpAcct.saveSysOpAcct(sysOpAcctvalues);
			}
			else{
				ret = sysOpAcct.saveSysOpAcct(sysOpAcctvalues,acctedNum,acctedPw,handle_type,orgId,opyType);
			}
			
			// The two parts are joined with no separator: a result of "ok" and bill id 123 give
			// "ok123".
			cp.set("retVal", ret+sysOpAcctvalues[0].getBillId());
			
		}catch (AddException ae) {
			if(ae.getCause() != null){
				cp.set("retVal", ae.getCause().getMessage());
				log.error(ae.getCause().getMessage());
				return;
			}else if (ae.getMessage() != null) {
				cp.set("retVal", ae.getMessage());
			}else {
				cp.set("retVal", "系统错误!请联系管理员!");
			}
			log.error(ae);
		}catch(DeleteException de){
			if(de.getCause() != null){
				cp.set("retVal", de.getCause().getMessage());
				log.error(de.getCause().getMessage());
				return;
			}else if (de.getMessage() != null) {
				cp.set("retVal", de.getMessage());
			}else {
				cp.set("retVal", "系统错误!请联系管理员!");
			}
			log.error(de);
		}catch(UpdateException ue){
			if(ue.getCause() != null){
				cp.set("retVal", ue.getCause().getMessage());
				log.error(ue.getCause().getMessage());
				return;
			}else if (ue.getMessage() != null) {
				cp.set("retVal", ue.getMessage());
			}else {
				cp.set("retVal", "系统错误!请联系管理员!");
			}
			log.error(ue);
		}catch(Exception e){
			if(e.getCause() != null){
				cp.set("retVal", e.getCause().getMessage());
				log.error(e.getCause().getMessage());
				return;
			}else if (e.getMessage() != null) {
				cp.set("retVal", e.getMessage());
			}else {
				cp.set("retVal", "系统错误!请联系管理员!");
			}
			log.error(e);
		}
		finally{
			HttpUtil.showInfo(response, cp);
		}
	}
	/**
	 * Retires accounts by setting state 0 on each listed record and saving them all in one call
	 * for orgId. It replies "1" on success, otherwise the error text chosen in the same order as
	 * in saveSysOpAcct.
	 */
	public void deleteSysOpAcct(HttpServletRequest request, HttpServletResponse response)throws Exception{
		try{
			String orgId = HttpUtil.getAsString(request,"orgId");
			String acct_ids = HttpUtil.getAsString(request,"acct_id");
			ISysOpAcct sysOpAcct = (ISysOpAcct)ServiceFactory.getService(ConstHn.SYS_OP_ACCT_IMPL,ISysOpAcct.class);
			// acct_id is comma-separated, so "101,102" gives two records. An empty entry makes
			// Long.parseLong throw, which lands in the generic catch.
			String acct_id[] = acct_ids.split(",");
			ISysOpAcctValue[] values = new ISysOpAcctValue[acct_id.length];
			for(int i=0;i<acct_id.length;i++){
				// Only the first record returned for each id is changed.
				values[i] = sysOpAcct.getSysOpAcctByAcctId(Long.parseLong(acct_id[i]))[0];
				values[i].setState(0);
			}
			sysOpAcct.saveSysOpAcct(values,orgId);
			HttpUtil.showInfo(response,"1");
		}catch(AIException ae){
			if(ae.getCause() !=null){
				HttpUtil.showInfo(response, ae.getCause().getMessage());
			}else if(ae.getMessage() != null) {
				HttpUtil.showInfo(response, ae.getMessage());
			}else {
				HttpUtil.showInfo(response, "系统错误!请联系管理员!");
			}
			log.error(ae);
		}catch(Exception e){
			if(e.getCause() !=null){
				HttpUtil.showInfo(response, e.getCause().getMessage());
			}else if(e.getMessage() != null) {
				HttpUtil.showInfo(response, e.getMessage());
			}else {
				HttpUtil.showInfo(response, "系统错误!请联系管理员!");
			}
			log.error(e);
		}
	}
}
