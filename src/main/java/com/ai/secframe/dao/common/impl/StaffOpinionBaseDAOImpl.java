/*
 * Data access for staff opinion base rows through `BOStaffOpinionBaseEngine`. The save method
 * looks only at the first supplied value to choose insert, update or delete.
 */
package com.ai.secframe.dao.common.impl;

import com.ai.secframe.bo.common.BOStaffOpinionBaseBean;
import com.ai.secframe.bo.common.BOStaffOpinionBaseEngine;
import com.ai.secframe.dao.common.interfaces.IStaffOpinionBaseDAO;
import com.ai.secframe.ivalues.common.IBOStaffOpinionBaseValue;

import java.rmi.RemoteException;
import java.util.HashMap;

public class StaffOpinionBaseDAOImpl implements IStaffOpinionBaseDAO
{
	/**
	 * Twenty-six operation codes; a new staff entry becomes one row per code, in this order.
	 */
	public static String[] OPTCODE={"GBGG","GGL0","GHFO","GKGF","GSC7","GTD2","MWKT","GZL7","GRW1","GBG1", //10
		"GQTK","GRSH","GCP1","GBGH","MWQX","SJYW","GBGE","GJF1","GJF8","GTF3", //20
		"GBGF","ZJF2","GJGD","GTD1","GZL1","GZL8"}; //26
	
	public StaffOpinionBaseDAOImpl()
	{
		
	}
	
    public IBOStaffOpinionBaseValue[] getStaffOpinionBase(String condition, HashMap map) throws Exception
    {
        return BOStaffOpinionBaseEngine.getBeans(condition,map);
    }

    public void saveStaffOpinionBase(IBOStaffOpinionBaseValue[] values) throws Exception
    {
    	//值是否为null
    	boolean flag1=values!=null;
    	//是否有值
    	boolean flag2=flag1&&values.length>0;
    	// True only for a non-null, non-empty array; `flag2` already short-circuits, so `length`
    	// is never read on null.
    	boolean flag=flag1&flag2;
    	
    	if(flag){
	    	//如果新（新增操作）
	    	if(values[0].isNew()){
	    		// Only `values[0]` is used. It is expanded into `OPTCODE.length` new beans, each
	    		// with its own id from the engine, state 1 and the current system date, and with
	    		// dates, remark and staff id copied from the first value.
	    		IBOStaffOpinionBaseValue[] beans=new IBOStaffOpinionBaseValue[OPTCODE.length];
				//循环产生参数
	    		for(int i=0;i<OPTCODE.length;i++){
	    			beans[i]=new BOStaffOpinionBaseBean();
	    			long id = BOStaffOpinionBaseEngine.getNewId().longValue();
	    			beans[i].setId(id);
	    			beans[i].setState(1);
	    			beans[i].setStateDate(BOStaffOpinionBaseEngine.getSysDate());
	    			beans[i].setOptcode(OPTCODE[i]);
	    			beans[i].setExpireDate(values[0].getExpireDate());
	    			beans[i].setValidDate(values[0].getValidDate());
	    			beans[i].setRemark(values[0].getRemark());
	    			beans[i].setStaffid(values[0].getStaffid());
	    		}
	    		BOStaffOpinionBaseEngine.save(beans);
	    	//如果被修改（修改操作）
	    	}else if(values[0].isModified()){
				//获取员工编号
	    		long staffid=values[0].getStaffid();
	    		//取出该员工编号的所有记录对应的对象组，并修改其中的值
	    		String sql="STAFFID = :staffid";
	    		HashMap map=new HashMap();
	    		map.put("staffid",new Long(staffid));
	    		
	    		// Update path: every stored row for the first value's staff id gets the same
	    		// expire date, valid date and remark, whichever operation code it has.
	    		IBOStaffOpinionBaseValue[] modbean=BOStaffOpinionBaseEngine.getBeans(sql,map);
	    		for(int j=0;j<modbean.length;j++){
	    			modbean[j].setExpireDate(values[0].getExpireDate());
	    			modbean[j].setValidDate(values[0].getValidDate());
	    			modbean[j].setRemark(values[0].getRemark());
	    		}
	    		BOStaffOpinionBaseEngine.save(modbean);
	    	//如果是删除(删除操作)
	    	}else{
	    		// Delete path walks every supplied value, not just the first, and removes all rows
	    		// for each value's staff id.
	    		for(int k=0;k<values.length;k++){
		    		long staffid=values[k].getStaffid();
		    		String sql="STAFFID = :staffid";
		    		HashMap map=new HashMap();
		    		map.put("staffid",new Long(staffid));
		    		IBOStaffOpinionBaseValue[] delbean=BOStaffOpinionBaseEngine.getBeans(sql,map);
		    		for(int m=0;m<delbean.length;m++){
		    			delbean[m].delete();
		    		}
		    		BOStaffOpinionBaseEngine.save(delbean);
		    	}
	    	}
    	}
    }
    
	public int getCountsBase(java.lang.String condition,java.util.HashMap parameter) throws java.lang.Exception, java.rmi.RemoteException {
		// Loads every matching bean and returns how many there are, so the count costs as much as
		// the full query.
		return BOStaffOpinionBaseEngine.getBeansFromSql(condition,parameter).length;
	}
    
	public IBOStaffOpinionBaseValue[] queryBase(java.lang.String condition,java.util.HashMap parameter) throws java.lang.Exception, java.rmi.RemoteException
	{
		return BOStaffOpinionBaseEngine.getBeansFromSql(condition,parameter);
	}

	public IBOStaffOpinionBaseValue queryBase(java.lang.String id) throws java.lang.Exception, java.rmi.RemoteException
	{
		// `new Long(id)` throws `NumberFormatException` if the id string is not a decimal number.
		return BOStaffOpinionBaseEngine.getBean(new Long(id));
	}
}
