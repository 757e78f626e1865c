/*
 * Service-layer methods for authorization records that look up ISysAuthorDAO by the fixed service
 * name com.ai.secframe.dao.sysmgr.SysAuthorDAO on each call and delegate to it. Query methods pass
 * their arguments straight through. The batch and party-role methods first reshape their input,
 * either building one SysAuthorBean per template and party or turning party ids into a list of
 * strings. No state is kept between calls, so the methods can be called in any order. DAO failures
 * reach the caller as exceptions: some methods rethrow the add, update and delete exceptions or
 * any Exception unchanged, and every other throwable is wrapped as the cause of a new Exception.
 */
package com.ai.secframe.service.sysmgr.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.sysmgr.SysAuthorBean;
import com.ai.secframe.bo.sysmgr.SysAuthorBeanInfo;
import com.ai.secframe.dao.sysmgr.interfaces.ISysAuthorDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.ivalues.sysmgr.IQSysAuthorInfoValue;
import com.ai.secframe.ivalues.sysmgr.ISysAuthorValue;
import com.ai.secframe.ivalues.sysmgr.ISysStaffRoleAuthorValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysAuthor;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SysAuthorImpl implements ISysAuthor {

    public SysAuthorImpl() {
    }

    /**
     * 按条件查询权限表，参数意义见{@link ISysAuthorDAO#queryAuthor(String[],String,Map,int,int,boolean,String[])}
     */
    public ISysAuthorValue[] querySysAuthor(String[] attrList, String aCondition, Map aParameterList, int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws java.lang.Exception, java.rmi.RemoteException {
        try {
            // Catching Throwable means checked DAO exceptions and Errors alike reach the caller
            // wrapped in a new Exception, so the original is available only through getCause.
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            ISysAuthorValue[] sysAuthorValue = dao.queryAuthor(attrList, aCondition, aParameterList, aStartNum, aEndNum, aFkFlag, aExtenBOArray);
            return sysAuthorValue;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 按条件查询权限数量，参数意义见{@link ISysAuthorDAO#queryAuthorCount(String, Map,  String[])}
     */
    public int querySysAuthorCount(String aCondition, Map aParameterList, String[] aExtenBOArray) throws java.lang.Exception, java.rmi.RemoteException {
        // Uses the same lookup and wrapping as querySysAuthor, but takes no paging or foreign-key
        // arguments, and returns the count exactly as the DAO gives it.
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            int count = dao.queryAuthorCount(aCondition, aParameterList, aExtenBOArray);
            return count;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 保存权限值对象数组
     */
    public void saveSysAuthor(ISysAuthorValue[] sysAuthor) throws java.lang.Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            dao.saveAuthor(sysAuthor);
        } catch (AddException ae) {
            throw ae;
        } catch (UpdateException ue) {
            throw ue;
        } catch (DeleteException de) {
            throw de;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }

    }


    /**
     * 根据员工ID，域ID，查询员工的岗位权限，参数意义见{@link ISysAuthorDAO#queryStaffReAuthor(long,long)}
     */
    public ISysAuthorValue[] queryStaffReAuthor(long staff_id, long domain_id) throws Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            ISysAuthorValue[] sysAuthorValue = dao.queryStaffReAuthor(staff_id, domain_id);
            return sysAuthorValue;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 为人员新增多个岗位权限，参数意义见{@link ISysAuthorDAO#addReAuthorStation(String[],String[])}
     */

    public void addReAuthorStation(String[] author_ids, String[] staff_ids) throws Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            dao.addReAuthorStation(author_ids, staff_ids);
        } catch (java.lang.Exception e) {
            throw e;
        }
        catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 收回人员多个岗位权限,参数意义见{@link ISysAuthorDAO#drawBackReAuthorData(String[])}
     */

    public void drawBackReAuthorData(String[] author_ids) throws Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            dao.drawBackReAuthorData(author_ids);
        } catch (java.lang.Exception e) {
            throw e;
        }
        catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 根据岗位ID，域ID查询该岗位下的权限，参数意义见{@link ISysAuthorDAO#queryAuthorsByStationId(long,long)}
     */
    public ISysAuthorValue[] queryAuthorsByStationId(long station_id, long domain_id) throws Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            return dao.queryAuthorsByStationId(station_id, domain_id);
        } catch (java.lang.Exception e) {
            throw e;
        }
        catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    /**
     * 根据条件查找权限信息(SysAuthorBeanInfo[]) 参数意义见{@link ISysAuthorDAO#getSysAuthorInfo(long,long,long,long)}
     */

    public SysAuthorBeanInfo[] getSysAuthorInfo(long domainId, long orgId, long orgRoleTypeId, long staffId) throws java.lang.Exception, java.rmi.RemoteException {
        try {
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            SysAuthorBeanInfo[] sysAuthorBeanInfo = dao.getSysAuthorInfo(domainId, orgId, orgRoleTypeId, staffId);
            return sysAuthorBeanInfo;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }
    /**

     *增加人员权限，变更生失效时间，备注.  参数意义见{@link #saveBatchAuthorizationByStation(long, IQSysAuthorInfoValue[], long[])}
     */
    public void saveBatchAuthorizationByStation(long domainId, IQSysAuthorInfoValue[] sysauthors, DataContainerInterface[] partyidArray) throws Exception, java.rmi.RemoteException {

        try {
            // One array of the template length is reused for every party; each outer pass replaces
            // all its slots with new beans before the DAO call, so no bean from an earlier party
            // is sent again.
            ISysAuthorValue[] sysAuthorValues = new SysAuthorBean[sysauthors.length];
            // For example, 2 party rows and 3 templates give 2 DAO calls with 3 beans each, 6
            // records in all. An empty party array makes no DAO call, and an empty template array
            // sends an empty array once per party.
            for (int i = 0; i < partyidArray.length; i++) {

                for (int n = 0; n < sysauthors.length; n++) {
                    sysAuthorValues[n] = new SysAuthorBean();
                    // The staff id is read from the STAFF_ID field of the current data container,
                    // while every other field is copied from the template at the same index.
                    sysAuthorValues[n].setStaffId(partyidArray[i].getAsLong("STAFF_ID"));
                    sysAuthorValues[n].setAuthorExpireDate(sysauthors[n].getAuthorExpireDate());
                    // The author type is set to A for every bean, whatever the template holds.
                    sysAuthorValues[n].setAuthorType("A");
                    sysAuthorValues[n].setAuthorValidDate(sysauthors[n].getAuthorValidDate());
                    // The bean takes an int domain id, so the long is narrowed with intValue, and
                    // a value outside the int range does not keep its number.
                    sysAuthorValues[n].setDomainId((new Long(domainId)).intValue());
                    sysAuthorValues[n].setIsAuthor(sysauthors[n].getIsAuthor());
                    sysAuthorValues[n].setIsRealOperation(sysauthors[n].getIsRealOperation());
                    sysAuthorValues[n].setNotes(sysauthors[n].getNotes());
                    sysAuthorValues[n].setStationId(sysauthors[n].getStationId());
                }

                // The DAO is looked up and called inside the outer loop, so each party is saved by
                // its own call; an exception for one party ends the loop after the calls for
                // earlier parties have already been made.
                ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
                dao.saveBatchAuthorizationByStation(sysAuthorValues);

            }

        } catch (AddException e) {
            throw e;
        } catch (UpdateException e) {
            throw e;
        } catch (DeleteException e) {
            throw e;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }
	 /**

     *增加人员权限，变更生失效时间，备注.
 	 */		  
    public void saveBatchAuthorizationByStation(long domainId, IQSysAuthorInfoValue[] sysauthors, long[] partyidArray) throws Exception, java.rmi.RemoteException {

        try {
            // Builds the beans the same way as the data-container overload, except that the staff
            // id comes directly from the long array.
            ISysAuthorValue[] sysAuthorValues = new SysAuthorBean[sysauthors.length];
            for (int i = 0; i < partyidArray.length; i++) {

                for (int n = 0; n < sysauthors.length; n++) {
                    sysAuthorValues[n] = new SysAuthorBean();
                    sysAuthorValues[n].setStaffId(partyidArray[i]);
                    sysAuthorValues[n].setAuthorExpireDate(sysauthors[n].getAuthorExpireDate());
                    sysAuthorValues[n].setAuthorType("A");
                    sysAuthorValues[n].setAuthorValidDate(sysauthors[n].getAuthorValidDate());
                    sysAuthorValues[n].setDomainId((new Long(domainId)).intValue());
                    sysAuthorValues[n].setIsAuthor(sysauthors[n].getIsAuthor());
                    sysAuthorValues[n].setIsRealOperation(sysauthors[n].getIsRealOperation());
                    sysAuthorValues[n].setNotes(sysauthors[n].getNotes());
                    sysAuthorValues[n].setStationId(sysauthors[n].getStationId());
                }

                ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
                dao.saveBatchAuthorizationByStation(sysAuthorValues);

            }

        } catch (AddException e) {
            throw e;
        } catch (UpdateException e) {
            throw e;
        } catch (DeleteException e) {
            throw e;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    public void addSysPartyRoleAuthor(long domainId, DataContainerInterface[] partyidArray, long authorPartyId, Timestamp authorValidDate, Timestamp authorExpireDate,
                                      ISysStaffRoleAuthorValue[] authorValues) throws Exception, java.rmi.RemoteException {
        // The DAO takes party ids as a list of decimal strings, so each STAFF_ID is converted with
        // String.valueOf in input order; for example, 1001 becomes "1001".
        List partyIdList = new LinkedList();
        try {
            for (int i = 0; i < partyidArray.length; i++) {
                partyIdList.add(String.valueOf(partyidArray[i].getAsLong("STAFF_ID")));
            }
            // All parties go to the DAO in a single call, together with the shared domain,
            // granting party, validity dates and role values.
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            dao.addSysPartyRoleAuthor(domainId, partyIdList, authorPartyId, authorValidDate,
                authorExpireDate, authorValues);

        } catch (AddException e) {
            throw e;
        } catch (UpdateException e) {
            throw e;
        } catch (DeleteException e) {
            throw e;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }

    public void addSysPartyRoleAuthor(long domainId, long[] partyidArray, long authorPartyId, java.sql.Timestamp authorValidDate, java.sql.Timestamp authorExpireDate,
                                      ISysStaffRoleAuthorValue[] authorValues) throws Exception, java.rmi.RemoteException {
        // Works like the data-container overload, except that the ids come straight from the long
        // array; an empty array still reaches the DAO as an empty list.
        List partyIdList = new LinkedList();
        try {
            for (int i = 0; i < partyidArray.length; i++) {
                partyIdList.add(String.valueOf(partyidArray[i]));
            }
            ISysAuthorDAO dao = (ISysAuthorDAO) ServiceFactory.getService("com.ai.secframe.dao.sysmgr.SysAuthorDAO", ISysAuthorDAO.class);
            dao.addSysPartyRoleAuthor(domainId, partyIdList, authorPartyId, authorValidDate,
                authorExpireDate, authorValues);

        } catch (AddException e) {
            throw e;
        } catch (UpdateException e) {
            throw e;
        } catch (DeleteException e) {
            throw e;
        } catch (Throwable e) {
            throw new java.lang.Exception(e);
        }
    }
}
