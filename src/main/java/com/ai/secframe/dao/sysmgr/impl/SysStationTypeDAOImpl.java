package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.bo.sysmgr.SysStationTypeBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeFuncBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeFuncEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeKindBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeKindEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeOrgTypeBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeOrgTypeEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysStationTypeDAO;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Station types (SYS_STATION_TYPE), their kinds (SYS_STATION_TYPE_KIND), the functions each type
 * grants (SYS_STATIONTYPE_FUNC) and the organisation role types each type suits
 * (SYS_STATIONTYPE_ORGROLE).
 *
 * Types, kinds and type-function links are deleted softly (STATE 0); type to org-role-type links
 * are removed physically.
 */
public class SysStationTypeDAOImpl implements ISysStationTypeDAO
{
    /** FL value of a kind row in getSysStationKindAndTypeInfo. */
    public static final String FL_KIND = "STATION_TYPE_KIND";

    /** FL value of a station-type row in getSysStationKindAndTypeInfo. */
    public static final String FL_TYPE = "STATION_TYPE";

    public SysStationTypeDAOImpl(){}

    public ISysStationTypeValue[] queryStationType(String[] cols, String condition, Map parameter, int startNum, int endNum,
                                                   boolean isShowFK, String[] extendBOAttrs) throws Exception, RemoteException
    {
        return SysStationTypeEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    public int queryStationTypeCount(String condition, Map parameter, String[] extendBOAttrs) throws Exception, RemoteException
    {
        return SysStationTypeEngine.getBeansCount(condition, parameter);
    }

    /**
     * A new type gets an id and STATE 1. A modified type with STATE 0 (the page's delete) or a
     * deleted row is a soft delete: the type and its function links get STATE 0. The log is written
     * before each save, because a modify log compares with the stored row.
     */
    public void saveStationType(ISysStationTypeValue stationType) throws Exception, RemoteException
    {
        SysStationTypeBean bean = SysStationTypeEngine.transfer(stationType);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        if (bean.isNew())
        {
            bean.setStationTypeId(SysStationTypeEngine.getNewId().longValue());
            bean.setState(1);
            bean.setCreateDate(now);
            bean.setDoneDate(now);
            bean.save();
            SaveOperateLog.saveSysStationTypeLog(bean, 1L);
        }
        else if (bean.isDeleted())
        {
            SysStationTypeBean stored = SysStationTypeEngine.getBean(bean.getStationTypeId());
            if (stored == null)
                return;
            stored.setState(0);
            stored.setDoneDate(now);
            SaveOperateLog.saveSysStationTypeLog(stored, 2L);
            stored.save();
            closeStationTypeFuncs(stored.getStationTypeId());
        }
        else if (bean.isModified())
        {
            bean.setDoneDate(now);
            SaveOperateLog.saveSysStationTypeLog(bean, 2L);
            bean.save();
            if (bean.getState() == 0)
                closeStationTypeFuncs(bean.getStationTypeId());
        }
    }

    public ISysStationTypeKindValue[] querySysStationTypeKind(String[] cols, String condition, Map parameter, int startNum,
                                                              int endNum, boolean isShowFK, String[] extendBOAttrs)
            throws Exception, RemoteException
    {
        return SysStationTypeKindEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /**
     * The first argument is the domain (the service passes it there). A new kind gets an id, the
     * domain and STATE 1. A deleted row, or a modified one with STATE 0, is a soft delete, refused
     * while the kind still has active sub-kinds or station types.
     */
    public void saveStationTypeKind(long domainId, ISysStationTypeKindValue stationTypeKind) throws Exception
    {
        SysStationTypeKindBean bean = SysStationTypeKindEngine.transfer(stationTypeKind);
        if (bean.isNew())
        {
            bean.set("KIND_ID", new Long(SysStationTypeKindEngine.getNewId().longValue()));
            bean.setDomainId(domainId);
            bean.set("STATE", new Long(1));
            if (bean.get("PARENT_KIND_ID") == null)
                bean.set("PARENT_KIND_ID", new Long(-1));
            bean.save();
            SaveOperateLog.saveSysStationTypeKindLog(bean, 1L);
        }
        else if (bean.isDeleted())
        {
            SysStationTypeKindBean stored = SysStationTypeKindEngine.getBean(bean.getKindId());
            if (stored == null)
                return;
            checkKindUnused(stored.getKindId());
            SaveOperateLog.saveSysStationTypeKindLog(stored, 3L);
            stored.set("STATE", new Long(0));
            stored.save();
        }
        else if (bean.isModified())
        {
            if (bean.get("STATE") != null && DataType.getAsLong(bean.get("STATE")) == 0)
            {
                checkKindUnused(bean.getKindId());
                SaveOperateLog.saveSysStationTypeKindLog(bean, 3L);
            }
            else
            {
                SaveOperateLog.saveSysStationTypeKindLog(bean, 2L);
            }
            bean.save();
        }
    }

    public ISysStationTypeFuncValue[] querySysStationTypeFuncValue(String[] cols, String condition, Map parameter, int startNum,
                                                                   int endNum, boolean isShowFK, String[] extendBOAttrs)
            throws Exception, RemoteException
    {
        return SysStationTypeFuncEngine.getBeans(cols, condition, parameter, startNum, endNum, isShowFK, extendBOAttrs);
    }

    /**
     * Makes the active functions of the station type exactly funcIds: links to functions not in
     * the list get STATE 0, functions not yet linked get a new link with STATE 1. The third
     * argument is the domain (the service passes it there). Each change is logged and pushed to
     * the customer-service and 众神 copies.
     */
    public void saveStationtypeFunc(long stationTypeId, String[] funcIds, long domainId) throws Exception, RemoteException
    {
        Set wanted = new HashSet();
        for (int i = 0; funcIds != null && i < funcIds.length; i++)
        {
            if (funcIds[i] != null && funcIds[i].trim().length() > 0)
                wanted.add(new Long(funcIds[i].trim()));
        }

        HashMap map = new HashMap();
        map.put("stationTypeId", new Long(stationTypeId));
        map.put("domainId", new Long(domainId));
        SysStationTypeFuncBean[] existing = SysStationTypeFuncEngine.getBeans(
                "STATION_TYPE_ID = :stationTypeId and DOMAIN_ID = :domainId and STATE = 1", map);

        Set kept = new HashSet();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (int i = 0; existing != null && i < existing.length; i++)
        {
            Long funcId = new Long(existing[i].getFuncId());
            if (wanted.contains(funcId) && !kept.contains(funcId))
            {
                kept.add(funcId);
                continue;
            }
            existing[i].setState(0);
            existing[i].setDoneDate(now);
            existing[i].save();
            SaveOperateLog.saveSysStationTypeFuncLog(existing[i], 3L);
            SaveBean.saveToBoss2KfStationtypeFuncBean(existing[i], 2L);
            SaveBean.saveToBoss2ZsStationtypeFuncBean(existing[i], 2L);
        }

        UserInfoInterface user = ServiceManager.getUser();
        Object[] ids = wanted.toArray();
        for (int i = 0; i < ids.length; i++)
        {
            if (kept.contains(ids[i]))
                continue;
            SysStationTypeFuncBean bean = new SysStationTypeFuncBean();
            bean.setStationtypeFuncRelatId(SysStationTypeFuncEngine.getNewId().longValue());
            bean.setStationTypeId(stationTypeId);
            bean.setFuncId(((Long) ids[i]).longValue());
            bean.setDomainId(domainId);
            bean.setState(1);
            bean.setCreateDate(now);
            bean.setDoneDate(now);
            if (user != null)
            {
                bean.setOpId(user.getID());
                bean.setOrgId(user.getOrgId());
            }
            bean.save();
            SaveOperateLog.saveSysStationTypeFuncLog(bean, 1L);
            SaveBean.saveToBoss2KfStationtypeFuncBean(bean, 1L);
            SaveBean.saveToBoss2ZsStationtypeFuncBean(bean, 1L);
        }
    }

    /**
     * The tree of active kinds and station types of the domain, with each type marked for the
     * organisation role type. Columns of every row: FL ("STATION_TYPE_KIND" or "STATION_TYPE"), ID
     * (the kind or type id), PARENT_ID (parent kind, -1 at the top), NAME, SORT_ID, KIND_ID,
     * STATION_TYPE_ID (-1 on kind rows), ORG_ROLE_TYPE_ID, STATIONTYPE_PARTYROLE_RELAT_ID (the
     * link, -1 when none) and CHECKED ("Y" when the type is linked to the role type, else "N").
     * Rows come in tree order: each kind, then its sub-kinds, then its types.
     */
    public SysStationKindAndTypeBeanInfo[] getSysStationKindAndTypeInfo(long domainId, long orgRoleTypeId)
            throws Exception, RemoteException
    {
        HashMap map = new HashMap();
        map.put("domainId", new Long(domainId));
        SysStationTypeKindBean[] kinds = SysStationTypeKindEngine.getBeans(
                "DOMAIN_ID = :domainId and STATE = 1 ORDER BY SORT_ID", map);
        SysStationTypeBean[] types = SysStationTypeEngine.getBeans(
                "DOMAIN_ID = :domainId and STATE = 1 ORDER BY SORT_ID", map);

        HashMap relMap = new HashMap();
        relMap.put("orgRoleTypeId", new Long(orgRoleTypeId));
        SysStationTypeOrgTypeBean[] links = SysStationTypeOrgTypeEngine.getBeans(
                "ORG_ROLE_TYPE_ID = :orgRoleTypeId", relMap);
        Map linkOfType = new HashMap();
        for (int i = 0; links != null && i < links.length; i++)
            linkOfType.put(new Long(links[i].getStationTypeId()), new Long(links[i].getStationtypePartyroleRelatId()));

        // children of each kind id (-1 = top)
        Map kindChildren = new HashMap();
        Set kindIds = new HashSet();
        for (int i = 0; kinds != null && i < kinds.length; i++)
            kindIds.add(new Long(kinds[i].getKindId()));
        for (int i = 0; kinds != null && i < kinds.length; i++)
        {
            Object parent = kinds[i].get("PARENT_KIND_ID");
            Long parentId = new Long(parent == null ? -1 : DataType.getAsLong(parent));
            if (!kindIds.contains(parentId))
                parentId = new Long(-1);
            childList(kindChildren, parentId).add(kinds[i]);
        }
        Map typesOfKind = new HashMap();
        List looseTypes = new ArrayList();
        for (int i = 0; types != null && i < types.length; i++)
        {
            Long kindId = new Long(types[i].getKindId());
            if (kindIds.contains(kindId))
                childList(typesOfKind, kindId).add(types[i]);
            else
                looseTypes.add(types[i]);
        }

        List rows = new ArrayList();
        addKindRows(rows, new Long(-1), kindChildren, typesOfKind, linkOfType, orgRoleTypeId, new HashSet());
        for (int i = 0; i < looseTypes.size(); i++)
            rows.add(typeRow((SysStationTypeBean) looseTypes.get(i), -1, linkOfType, orgRoleTypeId));
        return (SysStationKindAndTypeBeanInfo[]) rows.toArray(new SysStationKindAndTypeBeanInfo[0]);
    }

    /**
     * The first argument is the domain and the last the organisation role type (the service
     * passes them so). Rows are those of getSysStationKindAndTypeInfo; kind rows are skipped. A
     * type row that is deleted, or whose CHECKED is "N"/"0"/"false", loses its link to the role
     * type; any other type row gets a link if it has none. Types not in the rows are left as they
     * are.
     */
    public void saveStationTypeOrgRoleTypeRelat(long domainId, SysStationKindAndTypeBeanInfo[] kindAndTypeInfos, long orgRoleTypeId)
            throws Exception, RemoteException
    {
        if (kindAndTypeInfos == null)
            return;
        HashMap relMap = new HashMap();
        relMap.put("orgRoleTypeId", new Long(orgRoleTypeId));
        SysStationTypeOrgTypeBean[] links = SysStationTypeOrgTypeEngine.getBeans(
                "ORG_ROLE_TYPE_ID = :orgRoleTypeId", relMap);
        Map linksOfType = new HashMap();
        for (int i = 0; links != null && i < links.length; i++)
            childList(linksOfType, new Long(links[i].getStationTypeId())).add(links[i]);

        Set done = new HashSet();
        for (int i = 0; i < kindAndTypeInfos.length; i++)
        {
            SysStationKindAndTypeBeanInfo row = kindAndTypeInfos[i];
            if (row == null)
                continue;
            String fl = DataType.getAsString(row.get("FL"));
            if (FL_KIND.equalsIgnoreCase(fl))
                continue;
            long typeId = row.get("STATION_TYPE_ID") != null ? DataType.getAsLong(row.get("STATION_TYPE_ID"))
                    : (FL_TYPE.equalsIgnoreCase(fl) && row.get("ID") != null ? DataType.getAsLong(row.get("ID")) : -1);
            if (typeId <= 0 || !done.add(new Long(typeId)))
                continue;

            List current = (List) linksOfType.get(new Long(typeId));
            if (row.isDeleted() || !isChecked(row.get("CHECKED")))
            {
                for (int j = 0; current != null && j < current.size(); j++)
                {
                    SysStationTypeOrgTypeBean link = (SysStationTypeOrgTypeBean) current.get(j);
                    SaveOperateLog.saveSysStationTypeOrgRoleRelateLog(link, 3L);
                    link.delete();
                    link.save();
                }
            }
            else if (current == null || current.isEmpty())
            {
                SysStationTypeOrgTypeBean link = new SysStationTypeOrgTypeBean();
                link.set("STATIONTYPE_PARTYROLE_RELAT_ID", new Long(SysStationTypeOrgTypeEngine.getNewId().longValue()));
                link.set("STATION_TYPE_ID", new Long(typeId));
                link.set("ORG_ROLE_TYPE_ID", new Long(orgRoleTypeId));
                link.set("DOMAIN_ID", new Long(domainId));
                link.set("STATE", new Long(1));
                link.save();
                SaveOperateLog.saveSysStationTypeOrgRoleRelateLog(link, 1L);
            }
        }
    }

    public ISysStationTypeValue getStationType(long stationTypeId) throws Exception
    {
        return SysStationTypeEngine.getBean(stationTypeId);
    }

    /** Every active station type, of any domain, in SORT_ID order. */
    public ISysStationTypeValue[] getAllStationTypes() throws Exception
    {
        return SysStationTypeEngine.getBeans("STATE = 1 ORDER BY SORT_ID", null);
    }

    /** The active function links of a station type. */
    public ISysStationTypeFuncValue[] getStationTypeFuncValue(long stationTypeId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("stationTypeId", new Long(stationTypeId));
        return SysStationTypeFuncEngine.getBeans("STATION_TYPE_ID = :stationTypeId and STATE = 1", map);
    }

    /**
     * Active station types whose CODE is one of codes. The second argument is the domain (the
     * service passes it there); -1 means any domain. No codes give an empty array.
     */
    public ISysStationTypeValue[] getStationTypeByCode(String[] codes, long domainId) throws Exception
    {
        if (codes == null || codes.length == 0)
            return new ISysStationTypeValue[0];
        HashMap map = new HashMap();
        StringBuffer cond = new StringBuffer("CODE in (");
        for (int i = 0; i < codes.length; i++)
        {
            cond.append(i == 0 ? "" : ",").append(":code").append(i);
            map.put("code" + i, codes[i]);
        }
        cond.append(") and STATE = 1");
        if (domainId != -1)
        {
            cond.append(" and DOMAIN_ID = :domainId");
            map.put("domainId", new Long(domainId));
        }
        return SysStationTypeEngine.getBeans(cond.toString(), map);
    }

    /** The active station types of the active stations granted to the staff member (SYS_AUTHOR). */
    public ISysStationTypeValue[] getStationTypeByStaffId(long staffId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("staffId", new Long(staffId));
        String cond = "STATE = 1 and STATION_TYPE_ID in (select s.STATION_TYPE_ID from SYS_STATION s, SYS_AUTHOR a"
                + " where a.STATION_ID = s.STATION_ID and a.STAFF_ID = :staffId and a.STATE = 1 and s.STATE = 1)"
                + " ORDER BY SORT_ID";
        return SysStationTypeEngine.getBeans(cond, map);
    }

    /** Sets STATE 0 on the active function links of a station type that is being deleted. */
    private void closeStationTypeFuncs(long stationTypeId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("stationTypeId", new Long(stationTypeId));
        SysStationTypeFuncBean[] funcs = SysStationTypeFuncEngine.getBeans("STATION_TYPE_ID = :stationTypeId and STATE = 1", map);
        for (int i = 0; funcs != null && i < funcs.length; i++)
        {
            funcs[i].setState(0);
            funcs[i].save();
            SaveOperateLog.saveSysStationTypeFuncLog(funcs[i], 3L);
            SaveBean.saveToBoss2KfStationtypeFuncBean(funcs[i], 2L);
            SaveBean.saveToBoss2ZsStationtypeFuncBean(funcs[i], 2L);
        }
    }

    /** A kind may be deleted only when no active sub-kind or station type hangs under it. */
    private void checkKindUnused(long kindId) throws Exception
    {
        HashMap map = new HashMap();
        map.put("kindId", new Long(kindId));
        if (SysStationTypeKindEngine.getBeansCount("PARENT_KIND_ID = :kindId and STATE = 1", map) > 0)
            throw new DeleteException("该岗位类型分类下还有子分类，不能删除!");
        if (SysStationTypeEngine.getBeansCount("KIND_ID = :kindId and STATE = 1", map) > 0)
            throw new DeleteException("该岗位类型分类下还有岗位类型，不能删除!");
    }

    private void addKindRows(List rows, Long parentId, Map kindChildren, Map typesOfKind, Map linkOfType,
                             long orgRoleTypeId, Set seen) throws Exception
    {
        List children = (List) kindChildren.get(parentId);
        for (int i = 0; children != null && i < children.size(); i++)
        {
            SysStationTypeKindBean kind = (SysStationTypeKindBean) children.get(i);
            Long kindId = new Long(kind.getKindId());
            if (!seen.add(kindId))
                continue;
            SysStationKindAndTypeBeanInfo row = new SysStationKindAndTypeBeanInfo();
            row.set("FL", FL_KIND);
            row.set("ID", kindId);
            row.set("PARENT_ID", parentId);
            row.set("NAME", kind.getKindName());
            row.set("SORT_ID", kind.get("SORT_ID"));
            row.set("KIND_ID", kindId);
            row.set("STATION_TYPE_ID", new Long(-1));
            row.set("ORG_ROLE_TYPE_ID", new Long(orgRoleTypeId));
            row.set("STATIONTYPE_PARTYROLE_RELAT_ID", new Long(-1));
            row.set("CHECKED", "N");
            row.setStsToOld();
            rows.add(row);
            addKindRows(rows, kindId, kindChildren, typesOfKind, linkOfType, orgRoleTypeId, seen);
            List types = (List) typesOfKind.get(kindId);
            for (int j = 0; types != null && j < types.size(); j++)
                rows.add(typeRow((SysStationTypeBean) types.get(j), kindId.longValue(), linkOfType, orgRoleTypeId));
        }
    }

    private SysStationKindAndTypeBeanInfo typeRow(SysStationTypeBean type, long kindId, Map linkOfType, long orgRoleTypeId)
            throws Exception
    {
        Long link = (Long) linkOfType.get(new Long(type.getStationTypeId()));
        SysStationKindAndTypeBeanInfo row = new SysStationKindAndTypeBeanInfo();
        row.set("FL", FL_TYPE);
        row.set("ID", new Long(type.getStationTypeId()));
        row.set("PARENT_ID", new Long(kindId));
        row.set("NAME", type.getName());
        row.set("SORT_ID", new Long(type.getSortId()));
        row.set("KIND_ID", new Long(kindId));
        row.set("STATION_TYPE_ID", new Long(type.getStationTypeId()));
        row.set("ORG_ROLE_TYPE_ID", new Long(orgRoleTypeId));
        row.set("STATIONTYPE_PARTYROLE_RELAT_ID", link == null ? new Long(-1) : link);
        row.set("CHECKED", link == null ? "N" : "Y");
        row.setStsToOld();
        return row;
    }

    private static boolean isChecked(Object flag)
    {
        if (flag == null)
            return true;
        String s = flag.toString().trim();
        return !("N".equalsIgnoreCase(s) || "0".equals(s) || "false".equalsIgnoreCase(s));
    }

    private static List childList(Map map, Object key)
    {
        List list = (List) map.get(key);
        if (list == null)
        {
            list = new ArrayList();
            map.put(key, list);
        }
        return list;
    }

}
