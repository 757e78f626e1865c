/*
 * Service for mo definitions: most methods fetch a sysmgr DAO from ServiceFactory and forward to
 * it, while two lookups are served from maps in the ServiceManager cache. Several public methods
 * wrap a method ending in I, logging any failure and rethrowing it, with throwables that are not
 * Exceptions wrapped in an Exception. save runs a full edit: the definition passes saveMo's
 * duplicate-name check, then attributes and operations are stored under the given moId and the
 * current user's domain, and both cache maps are cleared last. Each map is filled from the DAO
 * only when a lookup finds it empty, so clearing them makes the next lookup reload.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bean.moprivilege.ManagerObjectTypeBean;
import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoDAO;
import com.ai.secframe.dao.sysmgr.interfaces.ISysMoOpDAO;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;
import com.ai.secframe.service.sysmgr.interfaces.ISysMoAttr;
import com.ai.secframe.service.sysmgr.interfaces.ISysMoOp;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysMoImpl implements ISysMo{
	
		private final static transient Log log =LogFactory.getLog(SysMoImpl.class) ;
	
	/**
	 * 新增、修改模块定义
	 */
	public String saveMo(ISysMoValue aISysMoValue) throws java.lang.Exception,RemoteException{
		String errMsg ="";
		// The outcome comes back as text rather than as an exception: the duplicate message when
		// the name is taken, the success message after saving. save compares against the exact
		// success string, so changing that text here breaks save.
		try{
			//这里需要对资源名称进行判断，查询是否已经存在有，有需要提示：资源名已经存在。
			if ( hasSameDirFullName( aISysMoValue ) ){
				errMsg = "资源文件已经存在！";
			}else {
				// The domain id is always replaced by the logged-in user's domain before saving,
				// so whatever domain the caller put on the value is discarded.
				aISysMoValue.setDomainId(ServiceManager.getUser().getDomainId());
				this.saveMoI(aISysMoValue);
				errMsg = "保存成功！";
			}	
		}catch(Exception e){
			log.error(e);
			// Checked exceptions keep their type after logging; anything else, such as an Error,
			// is wrapped so it fits the declared throws clause.
			throw e;
		}catch(Throwable ex){
			log.error(ex);
			throw new Exception(ex);
		}
		return errMsg;
	}
	//保存资源，不做重名检查
	public void saveMoI(ISysMoValue aISysMoValue) throws java.lang.Exception,RemoteException{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		aSysMoDao.saveMo(aISysMoValue);
	}
	
	/**
	 * 根据输入的文件全名，检索是否有相同名称的资源文件。
	 * @param aISysMoValue
	 */
	public boolean hasSameDirFullName(ISysMoValue aISysMoValue)throws Exception,RemoteException{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		// Any count of one or more from the DAO's full-name query counts as a clash.
		if (aSysMoDao.queryByeDirFullName( aISysMoValue ) > 0){
			return true;
		}else {
			return false;
		}
	}


	/**
	 * 查询上级节点下的所有子节点
	 */
	
	public ISysMoValue[] queryISysMoValue(String pParentVal)throws Exception, RemoteException{
		try {
			ISysMoValue[] iSysMOValues =  this.queryISysMoValueI(pParentVal) ;
			return iSysMOValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		}catch(Throwable e){
			log.error(e);
			throw new Exception(e);
		}		
	}
	public ISysMoValue[] queryISysMoValueI(String pParentVal)throws Exception{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		// Returns whatever the DAO finds under the parent value; this path does no filtering of
		// its own.
		return aSysMoDao.getBeans(pParentVal);
	}
	
	//分页查询模块定义信息
	public ISysMoValue[] querySysMo(String[] cols ,String condition,Map parameter,int startNum, int endNum,boolean isShowFK,String[] extendBOAttrs ) throws Exception, RemoteException{
		try {
			ISysMoValue[] iSysMOValues =  this.querySysMoI(cols,condition, parameter, startNum ,endNum,isShowFK,extendBOAttrs) ;
			return iSysMOValues;
		} catch (Exception e) {
			log.error(e);
			throw e;
		}catch(Throwable e){
			log.error(e);
			throw new Exception(e);
		}		
	}
	 public ISysMoValue[] querySysMoI(String[] cols ,String condition,Map parameter,int startNum, int endNum,boolean isShowFK,String[] extendBOAttrs) throws Exception{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		// All paging and display arguments go to the DAO unchanged, so how startNum and endNum
		// bound the page is decided there.
		return aSysMoDao.querySysMo(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
	} 
	
	public int getBeansCount(String condition,Map parameter,String[] extendBOAttrs)throws Exception, RemoteException{
		try{
			int count=this.getBeansCountI(condition,parameter,extendBOAttrs);
			return count;
		}catch(Exception e){
			log.error(e);
			throw e;
		}catch(Throwable e){
			log.error(e);
			throw new Exception(e);
		}
	}
		
	public int getBeansCountI(String condition,Map parameter,String[] extendBOAttrs)throws Exception{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		// Takes the same condition, parameter map and extra attributes as the paged query, so the
		// count matches the rows that query can page through.
		int count=aSysMoDao.getBeansCount(condition,parameter,extendBOAttrs);
		return count;		
	}	
	
	// 保存组件信息
	public void save(SysMoBean[] sysMoBeans,SysMoAttrBean[] sysMoAttrBeans,SysMoOpBean[] sysMoOpBeans,String moId) throws java.lang.Exception,RemoteException{
		try{
			System.out.println("*************************************");
			System.out.println("moId="+moId);
			//保存资源定义
			if (sysMoBeans!=null && sysMoBeans.length > 0){
				// saveMo is reached through the factory's SysMo service instead of this, so it
				// runs through whatever that service returns. Only the first definition in the
				// array is saved.
				ISysMo aISysMo =(ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo", ISysMo.class);
				sysMoBeans[0].setDomainId(ServiceManager.getUser().getDomainId());
				// A refused object (the same full name) stops the save with saveMo's message.
				String msg = aISysMo.saveMo( sysMoBeans[0] );
				if (!"保存成功！".equals(msg))
					throw new Exception(msg);
				System.out.println("SysMoBean[0]="+sysMoBeans[0].toString());
			}
			//保存资源属性(都保存)
			if (sysMoAttrBeans!=null && sysMoAttrBeans.length > 0){
				// Attributes, and operations below, are tied to the caller's moId, not to an id
				// read from the saved definition.
				ISysMoAttr sysMoAttrImpl = (ISysMoAttr) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMoAttr", ISysMoAttr.class);
				sysMoAttrImpl.saveMoAttr(sysMoAttrBeans,moId,ServiceManager.getUser().getDomainId());
				System.out.println("SysMoAttrBean[0]="+sysMoAttrBeans[0].toString());
			}
			//保存操作定义
			if (sysMoOpBeans!=null && sysMoOpBeans.length > 0){
				ISysMoOp sysMoOpImpl = (ISysMoOp) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMoOp", ISysMoOp.class);
				sysMoOpImpl.saveMoOp(sysMoOpBeans,moId,ServiceManager.getUser().getDomainId());
				System.out.println("SysMoOpBean[0]="+sysMoOpBeans[0].toString());
			}	
			System.out.println("****************over**********");
			// The cache is cleared only after every save above has succeeded; an exception earlier
			// skips this step, leaving the maps as they were.
			ISysMo aISysMo =(ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo", ISysMo.class);
			aISysMo.clearManagerObjectTypeCache();
		}catch(Exception e){
			System.out.println("***************异常*********");
			log.error(e);
			throw e;
		}catch(Throwable ex){
			System.out.println("****************异常********");
			log.error(ex);
			throw new Exception(ex);
		}
		
	}
	//清空ManagerObjectType缓存
	public void clearManagerObjectTypeCache() throws java.lang.Exception,RemoteException{
		try{
			this.clearManagerObjectTypeCacheI();
		}catch(Exception e){
			log.error(e);
			throw e;
		}catch(Throwable ex){
			log.error(ex);
			throw new Exception(ex);
		}
	}
	public void clearManagerObjectTypeCacheI() throws java.lang.Exception{
		// Both maps must be emptied together: each lookup reloads only when its own map is empty,
		// and the id lookup resolves through the name map.
		ServiceManager.getCacheManager().getMap("com.ai.secframe.sysmgr.mo.ManagerObject").clear();
		ServiceManager.getCacheManager().getMap("com.ai.secframe.sysmgr.mo.keyAndFullName").clear();
	}
	
	//取得ManagerObjectType,pMoFullName是模块定义的目录加上名称
	public ManagerObjectType querySysMo(String pMoFullName) throws Exception ,RemoteException{
		try {
			ManagerObjectType mObjectType = this.getManagerObjectType(pMoFullName);
			return mObjectType;
		} catch (Exception e) {
			log.error(e);
			throw e;
		}catch(Throwable e){
			log.error(e);
			throw new Exception(e);
		}
	}
	public ManagerObjectType getManagerObjectType(String pMoFullName) throws Exception{
		// On an empty map every bean is loaded at once and stored under its full name, so one call
		// pays for all later lookups until the next clear.
		if( ServiceManager.getCacheManager().getMap("com.ai.secframe.sysmgr.mo.ManagerObject").isEmpty()){
			ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
			ManagerObjectTypeBean[] mObjectTypeBean = (ManagerObjectTypeBean[])aSysMoDao.getManagerObjectBean();
			for(int i=0;i<mObjectTypeBean.length;i++){
				ServiceManager.getCacheManager().put("com.ai.secframe.sysmgr.mo.ManagerObject", mObjectTypeBean[i].getFullName(),mObjectTypeBean[i] );
			}
		}
		// The stored value is the ManagerObjectTypeBean put above, so the cast holds for anything
		// found under the name.
		return (ManagerObjectTypeBean) ServiceManager.getCacheManager().get("com.ai.secframe.sysmgr.mo.ManagerObject",pMoFullName );
		
	} 
	
	//根据moId取模块定义
	public ISysMoValue getBean(String moId) throws Exception{
		ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
		return aSysMoDao.getBean(moId);
	}
	//通过moId生成ManagerObjectType
	public ManagerObjectType getManagerObjectType(long pMoId) throws Exception{
		// The id map stores each record's moId as a string against its dir full name, for example
		// 1001 stored as "1001". The type is then found in two steps: id to full name here, then
		// full name to type through the name map.
		if( ServiceManager.getCacheManager().getMap("com.ai.secframe.sysmgr.mo.keyAndFullName").isEmpty()){
			ISysMoDAO aSysMoDao = (ISysMoDAO)ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoDAO", ISysMoDAO.class);
			ISysMoValue[] iSysMoValues = aSysMoDao.getBeans();
			for(int i=0;i<iSysMoValues.length;i++){
				ServiceManager.getCacheManager().put("com.ai.secframe.sysmgr.mo.keyAndFullName",iSysMoValues[i].getMoId()+"", iSysMoValues[i].getDirFullName() );
			}
		}
		// The key is built the same way as when the map was filled (pMoId plus ""), so a long id
		// matches its stored string. An id missing from the map gives null, as a missing full name does.
		Object fullName = ServiceManager.getCacheManager().get("com.ai.secframe.sysmgr.mo.keyAndFullName",pMoId+"");
		return fullName == null ? null : this.getManagerObjectType(fullName.toString());
	}
	/**
	 *	根据模块id取该模块的所有方法及属性 
	 * @param moId
	 */
	public String getSysMoOperPro(String moId) throws java.lang.Exception,RemoteException{
		try{
			ISysMo aISysMo =(ISysMo) ServiceFactory.getService("com.ai.secframe.service.sysmgr.SysMo", ISysMo.class);
			// The moId is first read through getBean to get the dir full name, then resolved
			// through the cached name lookup.
			ManagerObjectType mObjectType = aISysMo.getManagerObjectType(aISysMo.getBean(moId).getDirFullName());
			String[] operPro = mObjectType.getManagerOperatorNames();
			String[] pro = mObjectType.getPropertyNames();
			// Each name is prefixed by a comma and "$" separates operators from properties:
			// operators add, del and property name give ",add,del$,name"; with none of either the
			// result is just "$".
			StringBuffer tempStr = new StringBuffer();
			for(int i=0;i<operPro.length;i++)
				tempStr.append(",").append(operPro[i]);
			tempStr.append("$");
			for(int i=0;i<pro.length;i++)
				tempStr.append(",").append(pro[i]);
			return tempStr.toString();
		}catch(Exception e){
			throw e;
		}catch(Throwable ex){
			log.error(ex);
			throw new Exception(ex);
		}		
		
	}
	
	public ISysMoOpValue[] qrySysMoOp(String condition,Map map) throws java.lang.Exception ,RemoteException{
		try{
			ISysMoOpDAO iSysMoOpDAO = (ISysMoOpDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysMoOpDAO", ISysMoOpDAO.class);
			ISysMoOpValue[]iSysMoOpValues =  iSysMoOpDAO.qrySysMoOp(condition, map);
			return iSysMoOpValues;
		}catch(Exception e){
			log.error(e);
			throw e;
		}catch(Throwable ex){
			log.error(ex);
			throw new Exception(ex);
		}
	}
}
