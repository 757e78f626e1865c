/*
 * Answers organisation-model questions about staff, organisations, organisation role types and
 * operators, and also handles operator login, password change and locking. Each query method
 * fetches a DAO from ServiceFactory on every call and passes it an SQL condition string plus a map
 * of named parameters. Staff lookups go through ISysStaffDAO, organisation and role-type lookups
 * through ISysOrganizeDAO, operator checks through ISysOperatorDAO, and staff-to-organisation
 * links through ISysStaffOrgRelatDAO. A static concurrent map of logged-in operators, keyed by
 * operator id, is shared by every instance: login fills it through setLogined, isLoginedUser reads
 * it to refuse repeated logins, and loginOut removes entries. Most query methods print any failure
 * and rethrow it wrapped in a plain Exception.
 */
package com.ai.secframe.service.orgmodel.impl;

import EDU.oswego.cs.dl.util.concurrent.ConcurrentHashMap;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.common.Util;
import com.ai.appframe2.complex.util.e.U;
import com.ai.appframe2.privilege.LoginException;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOrganizeDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOpAcctDAO;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOpAcctValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.ivalues.orgmodel.IOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrgModelInfoImpl implements IOrgModelInfo {
    /**
     * @algorithm key:(Long)操作员ID value:ISysOperatorValue 维护当前在线用户列表
     */
    public static Map m_loginUserHashMap = new ConcurrentHashMap();

    public static Map m_loginIp = new ConcurrentHashMap();

    public IStaffValue[] getStaffsByStaffIds(long[] staffIds, long domainId) throws Exception,
            java.rmi.RemoteException {
        // Any Throwable is printed and rethrown wrapped in Exception, so callers see the original
        // only as the cause. This includes a NullPointerException from a null staffIds array. The
        // same pattern recurs in most methods below.
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            // Joins the ids with commas, e.g. {5, 7, 9} gives "5,7,9". The list is inlined into
            // the IN clause rather than bound, so the parameter map stays empty.
            String strStaffIds = "";
            if (strStaffIds != null && staffIds.length > 0) {
                for (int i = 0; i < staffIds.length; i++) {
                    strStaffIds = strStaffIds + new Long(staffIds[i]).toString();
                    if (i != staffIds.length - 1) {
                        strStaffIds = strStaffIds + ",";
                    }
                }
            }
            HashMap map = new HashMap();
            // An empty array would leave "STAFF_ID in (  )", so the list falls back to '' and the
            // IN list is never empty.
            if (strStaffIds.length() == 0) {
                strStaffIds = "''";
            }
            // Only active staff (state =1) are returned, in whatever order the DAO yields.
            String condition = "STAFF_ID in ( " + strStaffIds + " ) and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            return iSysStaffValue;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IStaffValue getStaffByStaffId(long staffId, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            // The id is bound as a string under :staff_id. Only the first active match is
            // returned; null or empty results give null.
            map.put("staff_id", new Long(staffId).toString());
            String condition = "STAFF_ID= :staff_id and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            if (iSysStaffValue != null && iSysStaffValue.length > 0) {
                return iSysStaffValue[0];
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IStaffValue[] getStaffsByOrgId(long orgId, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            map.put("org_id", new Long(orgId).toString());
            // Unlike the other staff lookups this adds no state filter, so inactive staff are
            // included. Rows come back sorted by CODE, and querySysStaffWithAllOrgs is used
            // instead of querySysStaff.
            String condition = "BASE_ORG_ID= :org_id order by CODE ASC";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(condition,
                    map);
            return iSysStaffValue;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IStaffValue[] getStaffsByName(String staffName, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            // The name is upper-cased before binding and compared with =, so only names stored in
            // upper case can match. A null staffName throws NullPointerException, which the catch
            // wraps.
            map.put("staff_name", staffName.toUpperCase());
            String condition = "NAME= :staff_name and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            return iSysStaffValue;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IStaffValue getStaffByCode(String staffCode, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            // The code is upper-cased as in login and the operator lookups, so the caller's input
            // case does not matter as long as stored codes are upper case. The first active match
            // or null is returned.
            map.put("staff_code", staffCode.toUpperCase());
            String condition = "CODE= :staff_code and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            if (iSysStaffValue == null || iSysStaffValue.length == 0) {
                return null;
            }
            return iSysStaffValue[0];
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public boolean checkStaffCodeCanUse(String staffCode) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysOperatorDAO iSystemManagerdao =
                    (ISysOperatorDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                                    ISysOperatorDAO.class);
            HashMap map = new HashMap();
            map.put("staff_code", staffCode.toUpperCase());
            // There is no state filter here, so any operator row with this code, active or not,
            // makes the code unavailable. True means no row was found.
            String condition = "CODE = :staff_code";
            ISysOperatorValue[] v = iSystemManagerdao.queryOperator(condition, map);
            if (v == null || v.length == 0) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Searches active staff by any combination of code, name and mobile, then narrows the result
     * to the codes the current user may see.
     */
    public IStaffValue[] getStaffByCodeOrName(String staffCode, String staffName, String mobile,
            long domainId) throws Exception, java.rmi.RemoteException {
        try {
            // staff_id stays 0 when no mobile is given, and 0 later means no staff-id restriction.
            long staff_id = 0;
            if (mobile != null && !mobile.equals("")) {
                ISysOpAcctDAO sysOpAcct =
                        (ISysOpAcctDAO) ServiceFactory.getService(ConstHn.SYS_OP_ACCT_DAO,
                                ISysOpAcctDAO.class);
                // The mobile is looked up as a bill id among operator accounts, and only the first
                // account's staff id is used. When no account is found the method returns null,
                // not an empty array.
                ISysOpAcctValue values[] = sysOpAcct.getSysOpAcctByBillId(mobile);
                if (values != null && values.length > 0)
                    staff_id = values[0].getStaffId();
                else {
                    return null;
                }
            }
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            String condition = "";
            boolean flag = false;
            // staffCode and staffName must be non-null; an empty string means that criterion is
            // skipped. When both are given they are ORed inside parentheses, so the later AND
            // clauses apply to both alternatives.
            if (!staffCode.equals("")) {
                map.put("staff_code", staffCode.toUpperCase());
                condition = condition + "CODE" + " = :staff_code";
                flag = true;
            }

            if (!staffName.equals("")) {
                // The key staff__name, with two underscores, must match the :staff__name
                // placeholder used in both branches below.
                map.put("staff__name", staffName.toUpperCase());
                if (flag) {
                    condition = "(" + condition + " or " + "NAME" + " =:staff__name)";
                } else {
                    condition = condition + "NAME" + " =:staff__name";
                }
            }
            // Example: code "ab", name "lee" and staff_id 5 produce "(CODE = :staff_code or NAME
            // =:staff__name) AND STAFF_ID=5", and the next step appends " AND STATE=1". The staff
            // id is inlined, not bound.
            if (staff_id > 0) {
                if (condition.equals("")) {
                    condition = condition + " STAFF_ID=" + staff_id;
                } else {
                    condition = condition + " AND STAFF_ID=" + staff_id;
                }
            }
            // Whether a leading AND is used depends on whether any earlier criterion was added, so
            // with no criteria the condition is just " STATE=1".
            condition = condition + (condition.equals("") ? " STATE=1" : " AND STATE=1");
            try {
                // Limits results by the caller's own code. ADMINISTRATOR sees every code. Any
                // other caller sees only codes sharing their first letter, e.g. caller "H0012"
                // adds AND CODE LIKE 'H%'. A caller whose code starts with X is limited to X
                // codes, unless the caller's org id is 100000, in which case no prefix filter is
                // added.
                String code = ServiceManager.getUser().getCode();
                if (!code.equals("ADMINISTRATOR")) {
                    code = code.substring(0, 1);
                    if (!code.equals("X")) {
                        condition = condition + " AND CODE LIKE '" + code + "%'";
                    } else {
                        if (ServiceManager.getUser().getOrgId() != 100000) {
                            condition = condition + " AND CODE LIKE 'X%'";
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            }
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            return iSysStaffValue;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue getBaseOrgByStaffId(long staffId, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            map.put("staff_id", new Long(staffId).toString());
            String condition = "STAFF_ID= :staff_id and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaff(condition, map);
            if (iSysStaffValue == null || iSysStaffValue.length == 0) {
                return null;
            }
            IStaffValue objStaff = iSysStaffValue[0];
            // Works in two steps: the active staff row gives BASE_ORG_ID, which is then looked up
            // as an active organisation. Null comes back if either the staff row or the
            // organisation is missing.
            long lOrgId = objStaff.getBaseOrgId();
            HashMap mapOrg = new HashMap();
            mapOrg.put("org_id", new Long(lOrgId).toString());
            String condOrg = "ORGANIZE_ID= :org_id and state =1 ";

            // orgTypeId -1 means no role-type filter. Any other value adds ORG_ROLE_TYPE_ID as a
            // bound parameter, so the organisation must also have that type or null is returned.
            // The same convention holds in every method taking orgTypeId.
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());
                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }

            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);
            if (objOrgs == null || objOrgs.length == 0) {
                return null;
            }
            return objOrgs[0];
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue[] getAdminOrgsByStaffId(long staffId, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            // Selects the staff's rows flagged IS_ADMIN_STAFF = 'Y'. The staff id is inlined, so
            // map stays empty. Each returned row adds its base org id to the comma list.
            String condition =
                    "STAFF_ID = " + staffId + " AND " + "IS_ADMIN_STAFF"
                            + "= 'Y' and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(condition,
                    map);
            String strAdminOrgIds = "";
            if (iSysStaffValue != null && iSysStaffValue.length > 0) {
                for (int i = 0; i < iSysStaffValue.length; i++) {
                    strAdminOrgIds =
                            strAdminOrgIds + iSysStaffValue[i].getBaseOrgId();
                    if (i != iSysStaffValue.length - 1) {
                        strAdminOrgIds = strAdminOrgIds + ",";
                    }
                }
            }
            HashMap mapOrg = new HashMap();
            // The comma list is turned into quoted values: ids 10 and 20 give "10,20" and then
            // "ORGANIZE_ID in ( '10','20' )". With no admin rows it becomes "( '' )". The DAO's
            // array is returned as is, without a null check.
            String condOrg =
                    "ORGANIZE_ID in ( '" + strAdminOrgIds.replaceAll(",", "','") + "' ) and state =1 ";
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());
                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }

            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);
            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);
            return objOrgs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue[] getAllOrgsByStaffId(long staffId, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            // Has the same shape as getAdminOrgsByStaffId but without the admin flag, so every
            // active row of the staff adds its base org id.
            String condition = "STAFF_ID = " + staffId + " AND " + "STATE =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(condition,
                    map);
            String strAdminOrgIds = "";
            if (iSysStaffValue != null && iSysStaffValue.length > 0) {
                for (int i = 0; i < iSysStaffValue.length; i++) {
                    strAdminOrgIds =
                            strAdminOrgIds + iSysStaffValue[i].getBaseOrgId();
                    if (i != iSysStaffValue.length - 1) {
                        strAdminOrgIds = strAdminOrgIds + ",";
                    }
                }
            }
            // Here the ids stay unquoted, e.g. "10,20", and only the empty case is replaced by ''
            // to keep the IN list non-empty.
            if (strAdminOrgIds.length() == 0) {
                strAdminOrgIds = "''";
            }
            HashMap mapOrg = new HashMap();
            String condOrg =
                    "ORGANIZE_ID in ( " + strAdminOrgIds + " ) and state =1 ";
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());
                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }

            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);
            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);
            return objOrgs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IStaffValue[] getAdminStaffsByOrgId(long orgId, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap map = new HashMap();
            map.put("org_id", new Long(orgId).toString());
            // Returns the active admin staff whose base org is orgId, unsorted.
            String condition =
                    "BASE_ORG_ID=:org_id AND IS_ADMIN_STAFF= 'Y' and state =1 ";
            IStaffValue[] iSysStaffValue = iSystemManagerdao.querySysStaffWithAllOrgs(condition,
                    map);
            return iSysStaffValue;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue[] getChildOrgs(long orgId, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            mapOrg.put("org_id", new Long(orgId).toString());
            // Finds direct children only, one level down by PARENT_ORGANIZE_ID, active, with an
            // optional role-type filter. The ORDER BY is appended after the type filter so it
            // stays at the end of the condition.
            String condOrg =
                    "PARENT_ORGANIZE_ID = :org_id  and state =1 ";
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());
                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }
            condOrg =
                    condOrg + " ORDER BY " + "CODE" + " ASC";
            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);

            return objOrgs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue getOrgByOrgId(long orgId, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            mapOrg.put("org_id", new Long(orgId).toString());
            // There is no state filter, so inactive organisations are found too.
            // getBaseOrgByStaffId(long,long) and getOrgsByStaffId call this with orgTypeId -1.
            String condOrg = "ORGANIZE_ID = :org_id";
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());

                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }
            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);
            IOrganizeValue objOrg = null;
            // Reads the length without a null check, then returns the first row, or null when
            // there is none.
            if (objOrgs.length > 0) {
                objOrg = objOrgs[0];
            }
            return objOrg;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrganizeValue[] getOrgsByOrgIds(long[] orgIds, long orgTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            String strOrgIds = "";
            // Builds the same unquoted comma list as getStaffsByStaffIds, e.g. {1,2} gives "1,2",
            // and uses '' for an empty array. The ids are inlined into the condition.
            if (strOrgIds != null && orgIds.length > 0) {
                for (int i = 0; i < orgIds.length; i++) {
                    strOrgIds =
                            strOrgIds + new Long(orgIds[i]).toString();
                    if (i != orgIds.length - 1) {
                        strOrgIds = strOrgIds + ",";
                    }
                }
            }
            if (strOrgIds.length() == 0) {
                strOrgIds = "''";
            }
            mapOrg.put("org_id", strOrgIds);
            String condOrg =
                    "ORGANIZE_ID in ( " + strOrgIds + " ) and state =1 ";

            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());

                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }
            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);

            return objOrgs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrgRoleTypeValue[] getAllOrgTypes(long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            // Returns all active role types, with no parameters bound.
            String condOrg = "state =1 ";

            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrgRoleTypeValue[] objOrgTypes =
                    orgDao.queryOrgRoleType(condOrg, mapOrg);

            return objOrgTypes;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public IOrgRoleTypeValue getOrgTypeByOrgTypeId(long orgRoleTypeId, long domainId)
            throws Exception, java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            mapOrg.put("org_role_type_id", new Long(orgRoleTypeId).toString());
            // The id is bound as a string, and the first active role type or null is returned.
            String condOrg = "ORG_ROLE_TYPE_ID = :org_role_type_id  and state =1 ";

            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrgRoleTypeValue[] objOrgTypes =
                    orgDao.queryOrgRoleType(condOrg, mapOrg);
            if (objOrgTypes == null || objOrgTypes.length == 0) {
                return null;
            }
            return objOrgTypes[0];
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Validates an operator login in a fixed order and stops at the first failure. The order is:
     * account exists within its effective dates, no forced password change, bound IP and MAC,
     * multi-login, password, lock flag, try count, expiry date, then password age. After every
     * check passes it registers the operator as logged in and returns the matching staff.
     * curTryTimes is the caller's count of earlier attempts, and ext may carry IP_ADDR and
     * MAC_ADDR.
     */
    public IStaffValue login(String userName, String password, int curTryTimes, HashMap ext,
            long domainId) throws Exception, java.rmi.RemoteException {
        ISysOperatorValue user = null;
        ISysOperatorDAO iOperatordao =
                (ISysOperatorDAO) ServiceFactory
                        .getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                                ISysOperatorDAO.class);
        // macWrong marks failures from the IP/MAC binding, which the catch excludes from the
        // lock-on-last-attempt rule.
        boolean macWrong = false;
        try {
            ISysStaffDAO iSystemManagerdao =
                    (ISysStaffDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                    ISysStaffDAO.class);
            HashMap mapOrg = new HashMap();
            mapOrg.put("code", userName.toUpperCase());
            // Only active operators whose account window contains the database SYSDATE qualify. An
            // account outside its window is reported the same way as a missing one.
            String condOrg =
                    "CODE = :code and state =1 AND ACCT_EFFECT_DATE<=SYSDATE AND ACCT_EXPIRE_DATE>= SYSDATE";

            ISysOperatorValue[] objOps = iOperatordao.queryOperator(condOrg, mapOrg);

            if (objOps == null || objOps.length == 0) {
                throw new LoginException("用户不存在");
            }
            user = objOps[0];

            ISysOperatorExtDAO operExt = (ISysOperatorExtDAO) ServiceFactory.getService(ConstHn.SYS_OPER_EXT_DAO,
                    ISysOperatorExtDAO.class);
            // Only the first extension row is checked. An alert flag of 1 stops the login with the
            // message CHANGE_PASS. A null array from the DAO would surface as the generic
            // query-failure LoginException through the Exception catch.
            ISysOperatorExtValue operaExt[] = operExt.getOperatorExtByOperatorId(objOps[0].getOperatorId());

            if (operaExt.length > 0 && operaExt[0].getAlertChangePassword() == 1) {
                throw new LoginException("CHANGE_PASS");
            }

            // The bound IP and MAC are read before setIpAddr overwrites the operator's IP with the
            // client's. Otherwise the comparison below would compare the client IP with itself.
            String ipAddr = user.getIpAddr();
            String macAddr = user.getMacAddr();
            if (ext != null && ext.get("IP_ADDR") != null && !ext.get("IP_ADDR").equals("")) {
                user.setIpAddr(ext.get("IP_ADDR").toString());
            }

            // A binding is enforced only when ext contains the key and the stored value is
            // non-empty. A stored value A against a client value B fails, while an empty stored
            // value accepts any client.
            if (ext != null && ext.containsKey("IP_ADDR") && ipAddr != null && !ipAddr.equals("")
                    && !ipAddr.equals(ext.get("IP_ADDR"))) {
                macWrong = true;
                throw new LoginException("用户绑定的IP地址不符");
            }
            if (ext != null && ext.containsKey("MAC_ADDR") && macAddr != null && !macAddr.equals("")
                    && !macAddr.equals(ext.get("MAC_ADDR"))) {
                macWrong = true;
                throw new LoginException("用户绑定的MCA地址不符");
            }
            if (user == null) {
                throw new LoginException("用户不存在");
            }

            // When MultiLoginFlag is "N", isLoginedUser decides whether an existing session under
            // this code blocks the login. A session registered from the same IP does not block it.
            if (user.getMultiLoginFlag().equals("N") && isLoginedUser(user.getCode(), ext)) {
                throw new LoginException("用户已经登陆了,但设置它为不允许多次登陆");
            }
            long nowDateLong = Util.getSysDate().getTime();
            // The stored password is compared with the result of U.e on the supplied password.
            // This check comes before the lock checks, so a wrong password is reported even for a
            // locked user.
            if (!user.getPassword().equals(U.e(password))) {
                throw new LoginException("密码错误");
            }

            String strLockFlag = user.getLockFlag();
            if (strLockFlag != null && strLockFlag.equals("Y")) {
                throw new LoginException("用户被锁定");
            }

            // curTryTimes at or above the operator's allowed try count is treated as locked, even
            // when LockFlag is not Y.
            if (curTryTimes >= user.getTryTimes()) {
                throw new LoginException("用户被锁定");
            }

            // ExpireDate is optional; when it is set, a login after it fails. This check is
            // separate from the ACCT_EXPIRE_DATE filter in the query.
            if (user.getExpireDate() != null
                    && nowDateLong > user.getExpireDate().getTime()) {
                throw new LoginException("用户已经失效");
            }
            long psw_valid_days = user.getPasswdValidDays();// 密码有效期

            // psw_valid_days is a long, so the product is computed in long: 90 days is
            // 7,776,000,000 ms, beyond int range. Example: with 90 valid days, a password set 100
            // days ago fails and one set 80 days ago passes.
            if (user.getPasswdValidDays() != -1) {// -1 表示不限制密码有效期
                if (psw_valid_days <= 0) {
                    psw_valid_days = 90;// 密码有效默认90天
                }
                if (nowDateLong > (user.getPasswordValidDate().getTime() + psw_valid_days * 24
                        * 60 * 60 * 1000)) {
                    // 当前日期大于（密码有效时间+密码有效天数）
                    throw new LoginException("对不起，您的密码已过期，请重新修改密码后再登陆系统！");
                }
            }
            long alarmsDay = 0;
            // alarmsDay is the whole days since the password was set minus ChgPasswdAlarmDays,
            // e.g. 85 days elapsed and 80 alarm days give 5. It stays 0 when the alarm setting is
            // -1.
            if (user.getChgPasswdAlarmDays() != -1) {
                long allow_day =
                        (nowDateLong - user.getPasswordValidDate().getTime()) / (24 * 60 * 60 * 1000);
                alarmsDay = allow_day - user.getChgPasswdAlarmDays();
            }

            HashMap mapStaff = new HashMap();
            mapStaff.put("operator_id", new Long(user.getOperatorId()).toString());
            String condStaff = "OPERATOR_ID = :operator_id and state =1 ";
            // Staff is found by operator id, and the first row gets an ext object NOTES of the
            // form alarmsDay|minimum password length, e.g. "5|6". If no staff row exists, indexing
            // [0] throws, and the Exception catch turns that into the query-failure
            // LoginException.
            IStaffValue[] objStaffVal = iSystemManagerdao.querySysStaff(condStaff, mapStaff);
            objStaffVal[0].setExtObj("NOTES", new StringBuffer().append(alarmsDay).append("|").append(user.getMinPasswdLength()).toString());

            // The session IP is the client IP from ext, or null when none was supplied.
            // Registration happens only after every check has passed.
            user.setIpAddr(ext == null || ext.get("IP_ADDR") == null ? null : ext.get("IP_ADDR").toString());
            setLogined(user);
            return objStaffVal[0];
        } catch (LoginException ex) {
            // Any LoginException raised after the operator was loaded can lock the account. This
            // covers wrong password, lock, expiry, password age, multi-login or CHANGE_PASS, but
            // not an IP/MAC mismatch. An unlocked operator is locked on the last allowed attempt:
            // with TryTimes 3, curTryTimes 2 satisfies 2 >= 3-1. The message always gains the
            // locked suffix, whether lockUser succeeded or failed.
            if (!macWrong && user != null && user.getLockFlag().equalsIgnoreCase("N")
                    && user.getTryTimes() > 0
                    && curTryTimes >= (user.getTryTimes() - 1)) {
                try {
                    // lockUser is reached through the service registered as OrgModelInfoInd rather
                    // than this instance. It is called with flag false and domain -1.
                    IOrgModelInfo service =
                            (IOrgModelInfo) ServiceFactory
                                    .getService("com.ai.secframe.service.orgmodel.OrgModelInfoInd");
                    service.lockUser(user.getCode(), false, -1);
                } catch (Exception e) {
                    throw new LoginException(ex.getMessage() + "，用户已被锁定！");
                } catch(Throwable e) {
                    throw new LoginException(ex.getMessage() + "，用户已被锁定！");
                }

                throw new LoginException(ex.getMessage() + "，用户已被锁定！");
            } else {
                throw ex;
            }
        } catch (Exception e) {
            // Only failures from the try body that are not LoginException reach this catch, such
            // as DAO errors or an empty staff result. A LoginException thrown inside the catch
            // above leaves the whole try statement and is not caught here again.
            e.printStackTrace();
            throw new LoginException("查询用户信息失败");
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * @function :设置密码
     * @pram string staffcode,string newPassword,string oldPassword,boolean
     *       privilege 特权用户允许不需要旧密码
     */
    public void setPassword(String staffCode, String newPwd, String oldPwd, boolean bIsNeedOldPwd,
            long domainId) throws Exception, java.rmi.RemoteException {
        try {
            ISysOperatorDAO iOperatordao =
                    (ISysOperatorDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                                    ISysOperatorDAO.class);
            HashMap mapOrg = new HashMap();
            mapOrg.put("code", staffCode.toUpperCase());
            String condOrg = "CODE = :code and state =1 ";

            ISysOperatorValue[] objOps = iOperatordao.queryOperator(condOrg, mapOrg);

            // The operator is found by upper-cased code among active rows. With no match,
            // objOps[0] throws and the failure is wrapped like any other.
            ISysOperatorValue objOp = objOps[0];

            // When an old password is required, the history of recent encoded passwords is checked
            // and updated. RecentPassword holds the entries separated by |, newest first.
            // Otherwise the new password is stored directly, with no history, length or
            // validity-date change.
            if (bIsNeedOldPwd) {
                if (oldPwd == null || oldPwd.equals("")) {
                    throw new Exception("需要旧密码，密码重置失败！");
                }

                // An empty history is seeded with the current stored password, so the first change
                // cannot reuse it.
                if (objOp.getRecentPassword() == null || objOp.getRecentPassword().equals("")) {
                    objOp.setRecentPassword(objOp.getPassword());
                }

                if (!objOp.getPassword().equals(U.e(oldPwd))) {
                    throw new Exception("原密码错误!!");
                }

                // The minimum length is checked against the characters of the plain new password.
                if (objOp.getMinPasswdLength() > newPwd.length()) {
                    throw new Exception("新密码长度小于最小密码长度（" + objOp.getMinPasswdLength() + "位）!");
                }
                String newPasswdMd5 = U.e(newPwd);
                // Only the newest min(entries, RecentPassTimes) entries are compared,
                // case-insensitively, with U.e of the new password. For example, history "a|b|c"
                // with limit 2 checks only a and b.
                String[] recentPasswds = objOp.getRecentPassword().split("\\|");
                long limitCount = objOp.getRecentPassTimes();
                long comparaCount =
                        recentPasswds.length < limitCount ? recentPasswds.length : limitCount;
                for (int i = 0; i < comparaCount; i++) {
                    if (newPasswdMd5.equalsIgnoreCase(recentPasswds[i])) {
                        throw new Exception("修改密码失败，［新密码和前" + limitCount + "次修改的密码一致］" + "请重新修改!!");
                    }
                }

                // The plain new password goes to setPassword, while the history stores its U.e
                // form. The validity date is reset to the current system time, which restarts the
                // password-age check in login.
                objOp.setPassword(newPwd);
                objOp.setPasswordValidDate(new java.sql.Timestamp(Util.getSysDate().getTime()));

                // When the history is below the limit, the new entry is prepended: "a|b" with
                // limit 3 becomes "n|a|b". Otherwise the last entry is dropped and the new one
                // prepended: "a|b|c" with limit 3 becomes "n|a|b". A single-entry history at the
                // limit is replaced outright.
                if (recentPasswds.length < limitCount) {
                    objOp.setRecentPassword(newPasswdMd5 + "|" + objOp.getRecentPassword());
                } else {
                    if (recentPasswds.length > 1) {
                        objOp.setRecentPassword(newPasswdMd5
                                + "|"
                                + objOp.getRecentPassword().substring(
                                        0,
                                        objOp.getRecentPassword().lastIndexOf("|")));
                    } else {
                        objOp.setRecentPassword(newPasswdMd5);
                    }
                }
            } else {
                objOp.setPassword(newPwd);
            }
            // Both branches persist the changed operator through this DAO call.
            iOperatordao.setSysOperatorPassword(objOp);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public void lockUser(String staffCode, boolean flag, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            ISysOperatorDAO iOperatordao =
                    (ISysOperatorDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                                    ISysOperatorDAO.class);
            HashMap mapOrg = new HashMap();
            mapOrg.put("code", staffCode.toUpperCase());
            String condOrg = "CODE = :code and state =1 ";

            ISysOperatorValue[] objOps = iOperatordao.queryOperator(condOrg, mapOrg);

            // Passes the active operator's id and flag to lockOperator. A missing operator makes
            // objOps[0] throw, which the catch wraps in Exception.
            ISysOperatorValue objOp = objOps[0];
            iOperatordao.lockOperator(objOp.getOperatorId(), flag);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    public static void main(String[] args) throws Exception {
        // Manual check: looks up one organisation id with no type filter and prints the first
        // name.
        OrgModelInfoImpl obj = new OrgModelInfoImpl();
        long[] ids = new long[] {100000013312l};
        IOrganizeValue[] value = obj.getOrgsByOrgIds(ids, -1l, -1l);
        System.out.println(value[0].getOrganizeName());
    }

    private synchronized boolean isLoginedIp(String pStaffCode, HashMap ext) {
        return true;
    }

    /**
     * Scans the logged-in operators for the first whose code equals pStaffCode exactly,
     * case-sensitively. A matching IP_ADDR in ext gives false and a different one gives true. No
     * match or an empty map gives false. ext must be non-null whenever a match is found.
     */
    public synchronized boolean isLoginedUser(String pStaffCode, HashMap ext) {
        boolean reVal = false;
        if (!m_loginUserHashMap.isEmpty()) {
            Iterator iter = m_loginUserHashMap.values().iterator();
            while (iter.hasNext()) {
                ISysOperatorValue item = (ISysOperatorValue) iter.next();
                if (item.getCode().equals(pStaffCode)) {
                    if (item.getIpAddr().equals(ext.get("IP_ADDR"))) {
                        return false;

                    } else {
                        return true;
                    }
                }
            }
        }
        return reVal;
    }

    /**
     * 在session会话时设置用户已经登陆的标志 pUser 设置用户登陆操作员信息
     */
    private synchronized void setLogined(ISysOperatorValue pUser) throws Exception {
        // A null operator is only reported on standard output and is not registered.
        if (pUser == null) {
            System.out.println("set logined error UserInferInterface is null");
            return;
        }
        // Entries are keyed by operator id, so each operator holds at most one entry and a later
        // login overwrites the earlier one.
        m_loginUserHashMap.put(new Long(pUser.getOperatorId()), pUser);
    }

    /**
     * 当前登陆操作员退出系统 strUserCode 用户登陆CODE
     */
    public synchronized void loginOut(String strUserCode ) throws LoginException {
        // Codes are matched case-insensitively, unlike isLoginedUser. Matches are collected first
        // and removed afterwards, so the map is not changed while its values are being iterated.
        if (!m_loginUserHashMap.isEmpty()) {
            List selItem = new ArrayList();

            Iterator iter = m_loginUserHashMap.values().iterator();
            while (iter.hasNext()) {
                ISysOperatorValue item = (ISysOperatorValue) iter.next();
                if (item.getCode().equalsIgnoreCase(strUserCode)) {
                    selItem.add(item);
                }
            }

            for (int i = 0; i < selItem.size(); i++) {
                loginOut((ISysOperatorValue) selItem.get(i));
            }
        }
    }

    private void loginOut(ISysOperatorValue pUser) throws LoginException {
        // Removes by operator id, the same key setLogined uses.
        m_loginUserHashMap.remove(new java.lang.Long(pUser.getOperatorId()));
    }

    public IOrganizeValue getTopOrg(long orgTypeId, long domainId) throws Exception,
            java.rmi.RemoteException {
        try {
            HashMap mapOrg = new HashMap();
            // Root organisations are those with PARENT_ORGANIZE_ID -1. Only the first active one,
            // optionally of the given type, is returned, in whatever order the DAO yields.
            String condOrg =
                    "PARENT_ORGANIZE_ID = -1  and state =1 ";
            if (orgTypeId != -1) {
                mapOrg.put("org_role_type_id", new Long(orgTypeId).toString());
                condOrg = condOrg + " and ORG_ROLE_TYPE_ID= :org_role_type_id ";
            }
            ISysOrganizeDAO orgDao =
                    (ISysOrganizeDAO) ServiceFactory
                            .getService("com.ai.secframe.dao.orgmodel.SysOrganizeDAO",
                                    ISysOrganizeDAO.class);

            IOrganizeValue[] objOrgs = orgDao.querySysOrganize(condOrg, mapOrg);
            IOrganizeValue objOrg = null;
            if (objOrgs.length > 0) {
                objOrg = objOrgs[0];
            }
            return objOrg;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e);
        }

    }

    /**
     * Runs the same operator query as login but only compares U.e of the password with the stored
     * value. It neither counts attempts, locks nor registers a session. Failures are not wrapped
     * here, and a missing operator gives false rather than an error.
     */
    public boolean getPassCheck(String staffCode, String password, long domainId) throws Exception,
            java.rmi.RemoteException {
        ISysOperatorValue user = null;
        ISysOperatorDAO iOperatordao =
                (ISysOperatorDAO) ServiceFactory
                        .getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",
                                ISysOperatorDAO.class);
        HashMap mapOrg = new HashMap();
        mapOrg.put("code", staffCode.toUpperCase());
        String condOrg =
                "CODE = :code and state =1 AND ACCT_EFFECT_DATE<=SYSDATE AND ACCT_EXPIRE_DATE>= SYSDATE";

        ISysOperatorValue[] objOps = iOperatordao.queryOperator(condOrg, mapOrg);
        if (objOps == null || objOps.length == 0) {
            return false;
        }
        user = objOps[0];
        if (!user.getPassword().equals(U.e(password))) {
            return false;
        } else {
            return true;
        }
    }

    public ISysStaffValue querySysStaffById(long staff_id, long domainId) throws Exception,
            java.rmi.RemoteException {
        ISysStaffDAO iSystemManagerdao =
                (ISysStaffDAO) ServiceFactory
                        .getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",
                                ISysStaffDAO.class);

        String condition = "STAFF_ID = :staff_id and state =1 ";
        HashMap map = new HashMap();
        // Unlike the other staff lookups, the id is bound as a Long, and querySysStaffs returns
        // ISysStaffValue rather than IStaffValue. Null is returned when nothing active matches.
        map.put("staff_id", new Long(staff_id));
        ISysStaffValue[] values = iSystemManagerdao.querySysStaffs(condition, map);
        if (values == null || values.length < 1) {
            return null;
        } else {
            return values[0];
        }
    }
    
    public IOrganizeValue getBaseOrgByStaffId(long staffId, long domainId) throws Exception,
            java.rmi.RemoteException {
        // Uses the staff-organisation relation table rather than the staff row's BASE_ORG_ID. The
        // first active link flagged IS_BASE_ORG='Y' is resolved through getOrgByOrgId, with no
        // type or state filter on the organisation. No link throws an Exception, while a link to a
        // missing organisation gives null.
        ISysStaffOrgRelatDAO orgDao =
            (ISysStaffOrgRelatDAO) ServiceFactory
                    .getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO",
                            ISysStaffOrgRelatDAO.class);
    
    String condition =
        "STAFF_ID = :staff_id and IS_BASE_ORG='Y' and state =1 ";
    HashMap map = new HashMap();
    map.put("staff_id", new Long(staffId));
    ISysStaffOrgRelatValue[] relat = orgDao.querySysStaffOrgRelas(condition, map);
    if (relat == null || relat.length == 0) {
        throw new Exception("根据员工查不到归属组织");
    } else {
        IOrganizeValue value = getOrgByOrgId(relat[0].getOrganizeId(), -1l, -1);
        return value;
    }

   }
    
    public IOrganizeValue[] getOrgsByStaffId(long staffId, long domainId) throws Exception,
            java.rmi.RemoteException {
        ISysStaffOrgRelatDAO orgDao =
            (ISysStaffOrgRelatDAO) ServiceFactory
                    .getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO",
                            ISysStaffOrgRelatDAO.class);
    
    String condition =
        "STAFF_ID = :staff_id and state =1 ";
    HashMap map = new HashMap();
    map.put("staff_id", new Long(staffId));
    ISysStaffOrgRelatValue[] relat = orgDao.querySysStaffOrgRelas(condition, map);
    if (relat == null || relat.length == 0) {
        throw new Exception("根据员工查不到归属组织");
    } else {
        // Each active link is resolved with its own query. A link whose organisation is missing
        // leaves a null element in the returned array, and no links at all throws.
        List list=new ArrayList();
        for (int i = 0; i < relat.length; i++) {
            list.add(getOrgByOrgId(relat[i].getOrganizeId(),-1l,-1));
        }
        
        
        return (IOrganizeValue[])list.toArray(new IOrganizeValue[0]);
    }

   }
}
