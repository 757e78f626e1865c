/*
 * Reads, saves and deletes directory-tree entries and the function records under them, through
 * their engines. Lookups filter children by parent id and domain. A new directory gets a fresh id
 * and state "1", then is logged as action 1 (or 2 for a change) before its save. Deletion handles
 * a directory id and a function id independently, and for a function it also removes its attribute
 * and operation records. Each record is logged as action 3 before it is deleted.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.secframe.bo.sysmgr.SysDirectoryBean;
import com.ai.secframe.bo.sysmgr.SysDirectoryEngine;
import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrEngine;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.bo.sysmgr.SysMoEngine;
import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.bo.sysmgr.SysMoOpEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysDirectoryDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysDirectoryValue;

import java.util.HashMap;

public class SysDirectoryDAOImpl implements ISysDirectoryDAO
{
    public SysDirectoryDAOImpl(){}

	//查询目录树信息
	public ISysDirectoryValue[] getBeans(String parentId,long domainId)throws Exception
	{
		HashMap map = new HashMap();
		map.put("parentId", parentId);
		// The parent id is bound as a parameter, while the domain id is written into the condition
		// in quotes.
		return SysDirectoryEngine.getBeans
		(
				" PARENT_ID=:parentId and DOMAIN_ID='"+domainId+"'",map
		);
	}
	
	
	//保存目录
	public void saveSysDir(ISysDirectoryValue aISysDirectoryValue) throws Exception
	{
		
		SysDirectoryBean aSysDirectoryBean = SysDirectoryEngine.transfer(aISysDirectoryValue);
		
		if (aSysDirectoryBean.isNew())
		{
			// DIR_ID and STATE are set only for a new bean; an existing one keeps its stored
			// values.
			aSysDirectoryBean.set("DIR_ID",
					SysDirectoryEngine.getNewId());
			aSysDirectoryBean.set("STATE", "1");
		}
		// Logged before the save, so that a change is compared with the stored directory.
		SaveOperateLog.saveSysDirectoryLog(aSysDirectoryBean, aSysDirectoryBean.isNew() ? 1 : 2);
		aSysDirectoryBean.save();
	}
	
	
	//删除目录及子目录
	public void deleteSysDirAndMo(String dirId,String moId) throws Exception
	{
		// Either id may be null or blank, so a call can delete just the directory, just the
		// function, or both.
		if (dirId != null && !dirId.equals(""))
		{
			SysDirectoryBean aSysDirectoryBean = SysDirectoryEngine
					.getBean(new Long(dirId));
			SaveOperateLog.saveSysDirectoryLog(aSysDirectoryBean, 3);
			aSysDirectoryBean.delete();
			aSysDirectoryBean.save();
		}
		
		if (moId != null && !moId.equals(""))
		{
			SysMoBean aSysMoBean = SysMoEngine.getBean(new Long(moId));
            SaveOperateLog.saveSysMoLog(aSysMoBean, 3);
			aSysMoBean.delete();
			aSysMoBean.save();
			
			//删除功能的属性
			HashMap moMap = new HashMap();
			moMap.put("moId", moId);
			// Attributes and operations are found by the same MO_ID string parameter, each logged
			// as action 3 before its delete and save.
			SysMoAttrBean[] aSysMoAttrBean = SysMoAttrEngine.getBeans("MO_ID=:moId",moMap);
			for(int i=0;i<aSysMoAttrBean.length;i++)
			{
				SaveOperateLog.saveSysMoAttrLog(aSysMoAttrBean[i],3);
				aSysMoAttrBean[i].delete();
			    aSysMoAttrBean[i].save();
			}
			//删除功能的操作
			SysMoOpBean[] aSysMoOpBean = SysMoOpEngine.getBeans("MO_ID=:moId",moMap);
			for(int i=0;i<aSysMoOpBean.length;i++)
			{
				SaveOperateLog.saveSysMoOpLog(aSysMoOpBean[i],3);
				aSysMoOpBean[i].delete();
			    aSysMoOpBean[i].save();
			}
		}

	}
	
	//查询同名同父目录的目录(不含该目录自身)
	public ISysDirectoryValue[] querySameSysDir(ISysDirectoryValue aISysDirectoryValue) throws Exception  
	{
		HashMap map = new HashMap();
		map.put("name", aISysDirectoryValue.getName());
		map.put("parentId", String.valueOf(aISysDirectoryValue.getParentId()));
		map.put("dirId", new Long(aISysDirectoryValue.getDirId()));
		// DIR_ID<>:dirId leaves out the directory itself, so a non-empty result means another
		// directory under the same parent has the same name.
		return SysDirectoryEngine.getBeans("NAME=:name and PARENT_ID=:parentId and DIR_ID<>:dirId",map);
	}
}
