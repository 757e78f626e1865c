/*
 * Exposes role queries, role counts, role-to-station-type mappings, saving of roles and mappings,
 * and a role-in-use check as a service layer over one DAO. Each method looks up the DAO from
 * ServiceFactory under the same registered name, passes its arguments through unchanged and
 * returns the DAO's result. No state is kept between calls apart from the static logger, so the
 * methods can be called in any order. Failures are logged and then either rethrown as they are or,
 * for throwables that are not Exceptions, wrapped in a plain Exception.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysRoleValue;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements ISysRole with no instance fields, so the empty constructor has nothing to set up; the
 * DAO is looked up on each call.
 */
public class SysRoleImpl implements com.ai.secframe.service.sysmgr.interfaces.ISysRole
{

    public SysRoleImpl()
    {
    }

    
    /**
     * Used by every method to log failures before they propagate; it is static, so all instances
     * share one logger.
     */
    private static transient Log log = LogFactory.getLog(com.ai.secframe.service.sysmgr.impl.SysRoleImpl.class);


    /**
     * The paging bounds aStartNum and aEndNum, the foreign-key flag and the extension BO names go
     * to the DAO untouched, so their meaning and any range checks are whatever the DAO applies.
     */
    public com.ai.secframe.ivalues.sysmgr.ISysRoleValue[] querySysRole(String [] attrList,String aCondition,Map aParameterList,
                                                 int aStartNum,int aEndNum,boolean aFkFlag,String []aExtenBOArray)
                                                 throws Exception,
                                                 java.rmi.RemoteException
    {
            try
            {
                // The DAO is fetched on every call rather than kept in a field; the string key
                // must match the name the DAO is registered under in ServiceFactory, and the cast
                // only succeeds if the returned object implements ISysRoleDAO.
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);

                ISysRoleValue[] values = dao.querySysRole(attrList,aCondition,aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);

                return values;
            }
            catch(Exception e)
            {
                // Checked and runtime exceptions are logged and rethrown unchanged, so callers
                // still see the original type; for example, a RemoteException reaches the caller
                // as a RemoteException.
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                // This catch is only reached for throwables that are not Exceptions, such as
                // Errors. They are logged and then wrapped, with the original as the cause, so
                // that the method's throws clause still holds.
                log.error(ex);
                throw new Exception(ex);
            }
    }




    /**
     * Takes the same condition, parameters and extension BOs as querySysRole but no column list or
     * paging bounds, so it can give the total row count for a paged listing.
     */
    public int querySysRoleCount(String aCondition,Map aParameterList,String []aExtenBOArray)
                                                 throws Exception,
                                                 java.rmi.RemoteException
    {
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);
               
                return dao.querySysRoleCount(aCondition,aParameterList,aExtenBOArray);
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
    }



    /**
     * Follows the same delegation pattern as querySysRole, but returns role-to-station-type
     * mapping rows from the DAO's querySysRoleStationType.
     */
    public com.ai.secframe.ivalues.sysmgr.ISysRoleStationTypeValue[] querySysRoleStationType(String [] attrList,String aCondition,Map aParameterList,
                                                 int aStartNum,int aEndNum,boolean aFkFlag,String []aExtenBOArray)
                                                 throws Exception,
                                                 java.rmi.RemoteException
    {
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);

                ISysRoleStationTypeValue[] values = dao.querySysRoleStationType(attrList,aCondition,aParameterList,aStartNum,aEndNum,aFkFlag,aExtenBOArray);

                return values;
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
    }




    /**
     * Count counterpart of querySysRoleStationType; it takes that method's filter arguments
     * without paging.
     */
    public int querySysRoleStationTypeCount(String aCondition,Map aParameterList,String []aExtenBOArray)
                                                 throws Exception,
                                                 java.rmi.RemoteException
    {
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);
               
                return dao.querySysRoleStationTypeCount(aCondition,aParameterList,aExtenBOArray);
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
    }







    /**
     * 
     * @param value
     * @throws Exception
     * @throws RemoteException
     * 保存角色信息
     */
    public void saveSysRole(ISysRoleValue value)
        throws Exception,
        java.rmi.RemoteException
    {
            // Whether this inserts or updates a row is decided by the DAO; nothing here inspects
            // the value, not even for null.
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);
  
                dao.saveSysRole(value);
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
     }

    /**
     * 
     * @param  domainId
     * @param  values
     * @throws Exception
     * @throws RemoteException
     * 保存角色岗位的对应关系
     */
    public void saveSysRoleStationtype(long domainId, ISysRoleStationTypeValue[] values) 
        throws Exception,
        java.rmi.RemoteException
    {
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);
  
                // domainId is passed to the DAO as a separate argument and is not set on the
                // values at this layer.
                dao.saveSysRoleStationtype(domainId, values);
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
     }


    /**
     * 
     * @param  roleId
     * @throws Exception
     * @throws RemoteException
     * true--已经被使用;false--未被使用
     */
    public boolean checkSysRoleIsUsed(long roleId) 
        throws Exception,
        java.rmi.RemoteException
    {
            try
            {
                com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO dao = (com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO)ServiceFactory.
                                                    getService("com.ai.secframe.dao.sysmgr.SysRoleDAO", com.ai.secframe.dao.sysmgr.interfaces.ISysRoleDAO.class);
  
                // An exception from the DAO propagates instead of producing a false result, so a
                // failed check is never read as "not in use".
                return dao.checkSysRoleIsUsed(roleId);
            }
            catch(Exception e)
            {
                log.error(e);
                throw e;
            }
            catch(Throwable ex)
            {
                log.error(ex);
                throw new Exception(ex);
            }
     }


}
