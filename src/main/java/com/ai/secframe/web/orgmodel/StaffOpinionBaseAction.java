/*
 * Web action that maintains staff opinion base records. The save handler reads
 * BOStaffOpinionBaseBean rows from the request body and adds or updates them depending on the
 * opration parameter. The delete handler loads each id from a comma-separated list, marks it
 * deleted and saves the batch. Both put a result text under MESSAGE in a CustomProperty and write
 * it to the response in finally, so a reply is sent on success or failure.
 */
package com.ai.secframe.web.orgmodel;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.bo.common.BOStaffOpinionBaseBean;
import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;
import com.ai.secframe.service.common.interfaces.IStaffOpinionBaseSV;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 评价基础信息维护
 *
 */
public class StaffOpinionBaseAction extends BaseAction
{
	private static final Logger log=Logger.getLogger(StaffOpinionBaseAction.class);

	/**
	 * Looked up once per action instance and shared by both handlers.
	 */
	IStaffOpinionBaseSV staffOpinionBaseSV = (IStaffOpinionBaseSV)ServiceFactory.getService(IStaffOpinionBaseSV.class);
	
	/**
	 * 保存短信评价
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void saveStaffOpinion(HttpServletRequest request,HttpServletResponse response)throws Exception{
		CustomProperty cp=CustomProperty.getInstance();
		//得到修改标识 用以分辨是增加还是修改
		String opration=HttpUtil.getAsString(request,"opration");
		
		try {
			//从请求输入流读取数据
			DataContainerList[] dtLists=HttpUtil.getDataContainerLists(request.getInputStream(),new Class[]{BOStaffOpinionBaseBean.class});
			//将得到数据进行统一
			IBOStaffOpinionBaseValue[] bean=(IBOStaffOpinionBaseValue[])dtLists[0].getColDataContainerInterface(0);
			//从bean中得到工号	
			String  staffid=String.valueOf(bean[0].getStaffid());
			//根据bean中取到的工号，查询是否存在该工号的信息
			//讲查询结果得到
			boolean flag=staffOpinionBaseSV.checkStaffForUser(staffid);
			// Any value other than "add" is treated as a modify. The duplicate check on flag only
			// applies to adds, and it looks only at the staff id of bean[0].
			if(opration.equals("add"))//添加操作
			{
				if(!flag)
				{
					//如果当前的工号不存在相同的记录,那么允许添加
					staffOpinionBaseSV.saveStaffOpinionBase(bean);
					cp.set("MESSAGE", "新增成功!");
				}else
				{
					//如果存在相同记录 提示其不能添加相同的员工
					cp.set("MESSAGE", "存在相同记录,不能添加!");
				}
			}else
			{
				//如果执行的是修改操作 那么忽略标记,执行更新或插入操作。
				staffOpinionBaseSV.saveStaffOpinionBase(bean);
				cp.set("MESSAGE","修改成功!");
			}
		} catch (Exception e) {
			log.error("新增短信评价基础参数出错",e);
			if(opration.equals("add")){
				cp.set("MESSAGE", "新增失败!");}else{
				cp.set("MESSAGE", "修改失败!");}
		}finally{
			// Runs in finally, so the message is written even when the save failed.
			HttpUtil.showInfo(response,cp);
		}
	}
	
	/**
	 * 删除短信评价
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void delStaffOpinion(HttpServletRequest request,HttpServletResponse response)throws Exception{
		CustomProperty cp=CustomProperty.getInstance();
		//将列表数据取出来
		String list= HttpUtil.getAsString(request,"list");
		try {
			//将列表数据分解为String[]
			String[] id=list.split(",");

			// One slot per id, so "3,7" loads two records, each marked deleted in the loop.
			IBOStaffOpinionBaseValue[] values=new IBOStaffOpinionBaseValue[id.length];
			//将分解后的数据进行循环处理
			for(int i=0;i<id.length;i++){
				//根据主键查询bean
				values[i]=staffOpinionBaseSV.queryBase(id[i]);
				//将values置为删除
				values[i].delete();
			}
			//调用方法执行删除操作
			staffOpinionBaseSV.saveStaffOpinionBase(values);
			cp.set("MESSAGE", "删除成功!");
		} catch (Exception e) {
			log.error("新增短信评价基础参数出错",e);

			// A failure on any id abandons the whole batch, because saving happens only after the
			// loop completes.
			cp.set("MESSAGE", "删除失败");
		}finally{
			HttpUtil.showInfo(response,cp);
		}
	}
}
