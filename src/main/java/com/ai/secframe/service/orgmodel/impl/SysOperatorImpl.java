/*
 * Service-layer operations on system operators: paged and counted queries, batch saves, locking,
 * password setting, lookups by id, staff id or code, and a combined save of an operator with its
 * staff-organization relation. Every method looks up its DAO through ServiceFactory by registered
 * name on each call and delegates to it, so no DAO reference or other per-call state is kept
 * between calls. The methods differ mainly in how failures are reported: some wrap every Throwable
 * in a new Exception, some let the framework add, update and delete exceptions pass through
 * unchanged, and two log and rethrow.
 */
package com.ai.secframe.service.orgmodel.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.orgmodel.IQOperatorWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysOperatorImpl implements ISysOperator {

	/**
	 * Static logger shared by the whole class; only getOperatorsWithOrgInfo and lockOperator write
	 * to it, each logging the failure before rethrowing.
	 */
	private static transient Log log = LogFactory.getLog(SysOperatorImpl.class);
	
    public ISysOperatorValue[] querySysOperator(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag,
            String[] aExtenBOArray) throws Exception, RemoteException {

        try {
            // The DAO is fetched by its registered service name and interface each time rather
            // than held in a field, so concurrent callers share nothing here but the logger.
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            ISysOperatorValue[] iSysOperatorValue = iSystemManagerdao.querySysOperator(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag,
                    aExtenBOArray);
            return iSysOperatorValue;
        }
        catch (Throwable e) {
            // Any failure, including a checked exception thrown by the DAO, is printed to standard
            // error and wrapped in a new Exception, so the original type reaches the caller only
            // as the cause.
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public int querySysOperatorCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws Exception, RemoteException {

        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // Takes the same condition, parameter map and extension array as querySysOperator, but
            // without the attribute list, row range or foreign-key flag.
            int count = iSystemManagerdao.querySysOperatorCount(aCondition, aParameterList, aExtenBOArray);
            return count;
        }
        catch (Throwable e) {
            // Wraps like querySysOperator but without printing the stack trace.
            throw new Exception(e);
        }
    }

    public void saveSysOperators(ISysOperatorValue[] sysOperatorValue) throws Exception, RemoteException {

        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            iSystemManagerdao.saveSysOperator(sysOperatorValue);
        }
        catch (AddException ex) {
            throw ex;
        }
        catch (UpdateException ex) {
            throw ex;
        }
        catch (DeleteException ex) {
            throw ex;
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
    }
    
    /**
	 *  按照条件查询操作员，并关联查询组织架构的信息
	 * 
	 * @param condition
	 * @param map
	 */	
    public IQOperatorWithOrgInfoValue[] getOperatorsWithOrgInfo(String condition, Map map) throws Exception, RemoteException {
        IQOperatorWithOrgInfoValue[] result = null;
        try {
            ISysOperatorDAO dao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
            ISysOperatorDAO.class);
            result = dao.getOperatorsWithOrgInfo(condition, map);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw e;
        } catch (Throwable e) {
        	throw new Exception(e);
        } 
        return result;
    }

  public void lockOperator(long operatorId, boolean bFlag) throws Exception, RemoteException {
    try {
      ISysOperatorDAO dao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO", ISysOperatorDAO.class);
      // The meaning of bFlag is left to the DAO; this method passes the id and flag straight
      // through.
      dao.lockOperator(operatorId, bFlag);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      throw e;
    }catch (Throwable e) {
      throw new Exception(e);
    }
  }

    /**
     * 根据操作员Id号查询操作员
     * @param lOpId long 操作员Id号
     * @return ISysOperatorValue[] 查询记录集合
     */
    public ISysOperatorValue[] getOperatorByOperatorId(long lOpId) throws Exception {
        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // Returns the DAO's array as is, even though a single id is given.
            ISysOperatorValue[] vals = iSystemManagerdao.getOperatorByOperatorId(lOpId);
            return vals;
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * 根据员工Id号查询操作员
     * @param staff_id
     * @return ISysOperatorValue 查询记录
     */
    public ISysOperatorValue getOperatorByStaffId(long staff_id) throws Exception, RemoteException {
        ISysOperatorValue vals;
        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            vals = iSystemManagerdao.getOperatorByStaffId(staff_id);
            return vals;
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * 保存操作员信息及组织架构信息
     * @param sysOperatorValue
     * @param sysRelatVal   
     */
    public void saveSysOperator(ISysOperatorValue sysOperatorValue, ISysStaffOrgRelatValue sysRelatVal) throws Exception, RemoteException {
        try {
            sysOperatorValue.getName();
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // The single operator is put in a one-element array so the same batch DAO save used by
            // saveSysOperators can be reused.
            ISysOperatorValue[] staffs = new ISysOperatorValue[1];
            staffs[0] = sysOperatorValue;
            iSystemManagerdao.saveSysOperator(staffs);
            // The relation is saved only after the operator save returns; if this second save
            // fails, the operator write has already been issued and nothing in this method
            // reverses it.
            ISysStaffOrgRelatDAO iRelatdao = (ISysStaffOrgRelatDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO",
                    ISysStaffOrgRelatDAO.class);
            // The relation's staff id is always taken from the operator's staff, replacing whatever
            // the caller put there.
            sysRelatVal.setStaffId(sysOperatorValue.getStaffId());
            // Same one-element wrapping, so the relation goes through the batch save of its DAO.
            ISysStaffOrgRelatValue[] relats = new ISysStaffOrgRelatValue[1];
            relats[0] = sysRelatVal;
            iRelatdao.saveSysStaffOrgRelat(relats);
        }
        catch (AddException ex) {
            throw ex;
        }
        catch (UpdateException ex) {
            throw ex;
        }
        catch (DeleteException ex) {
            throw ex;
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
    }

    public void setSysOperatorPassword(ISysOperatorValue sysOperatorValue) throws Exception, RemoteException {
        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // The whole value object is handed over; which of its fields the DAO uses is decided
            // there.
            iSystemManagerdao.setSysOperatorPassword(sysOperatorValue);
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
    }

    public String getMaxOperatorCode(String prefix) throws Exception, RemoteException {
        String operatorCode=null;
        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // The prefix is passed unchanged and the DAO's result is returned as given; the null
            // initial value is only returned if the DAO itself returns null.
            operatorCode=iSystemManagerdao.getMaxOperatorCode(prefix);
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
        return operatorCode;
    }

    public ISysOperatorValue getOperatorByCode(String code) throws Exception, RemoteException {
        ISysOperatorValue value=null;
        try {
            ISysOperatorDAO iSystemManagerdao = (ISysOperatorDAO) ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                    ISysOperatorDAO.class);
            // A code that matches no operator yields whatever the DAO returns, passed back without
            // a check.
            value=iSystemManagerdao.getOperatorByCode(code);
        }
        catch (Throwable e) {
            throw new Exception(e);
        }
        return value;
    }

}
