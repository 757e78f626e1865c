/*
 * Reads and maintains function records in SYS_FUNCTION and their links to station types. The
 * lookups return either maps from view name to function id or arrays of function values. The write
 * methods first check for a sibling with the same name, then save the bean, then write an
 * operation log entry and two sync records through SaveOperateLog and SaveBean. Queries run either
 * over raw JDBC on the session connection or through SysFunctionEngine with named parameters bound
 * from a HashMap. Deletion sets STATE to 0 and is refused while active children exist. The
 * loginMenuList overloads build a staff member's menu by unioning four grant paths.
 */
package com.ai.secframe.dao.sysmgr.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatBean;
import com.ai.secframe.bo.orgmodel.SysStaffOrgRelatEngine;
import com.ai.secframe.bo.sysmgr.SysFunctionBean;
import com.ai.secframe.bo.sysmgr.SysFunctionEngine;
import com.ai.secframe.bo.sysmgr.SysStationTypeFuncBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeFuncEngine;
import com.ai.secframe.dao.sysmgr.interfaces.ISysFunctionDAO;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so no state is shared between calls; each method opens its own
 * resources or delegates to the engine.
 */
public class SysFunctionDAOImpl implements ISysFunctionDAO {
    /**
     * Builds a map from view name to function id for active functions the staff reaches through
     * operator, authorization, station and station-type rows, each with state 1. Rows with a null
     * view name are excluded, so no key is null. An unknown or inactive staff id gives an empty
     * map.
     */
    public HashMap getStaffAccessByStaffId(long staffId) throws Exception,
                            RemoteException {
        HashMap rtn = new HashMap();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try {
            // The connection comes from the current ServiceManager session, and the finally block
            // closes it after the result set and statement.
            conn = ServiceManager.getSession().getConnection();
            StringBuffer sb = new StringBuffer();
            sb.append(
                    "select distinct s5.func_id as FUN_ID,s5.viewname as VIEWNAME from sys_operator s1,sys_author s2,sys_station s3 ,sys_stationtype_func s4,sys_function s5");
            sb.append(" where ");
            sb.append(" s1.staff_id = ?");
            sb.append(" and s1.state = 1");
            sb.append(" and s2.staff_id = s1.staff_id");
            sb.append(" and s2.state = 1");
            sb.append(" and s3.station_id = s2.station_id");
            sb.append(" and s3.state = 1");
            sb.append(" and s4.station_type_id = s3.station_type_id");
            sb.append(" and s4.state = 1");
            sb.append(" and s5.func_id = s4.func_id");
            sb.append(" and s5.state = 1");
            sb.append(" and s5.viewname is not null");
            ptmt = conn.prepareStatement(sb.toString());
            // The staff id is the only bound value and fills the single ? placeholder.
            ptmt.setLong(1, staffId);
            rs = ptmt.executeQuery();
            rs = ptmt.executeQuery();
            while (rs.next()) {
                long funcId = rs.getLong("FUN_ID");
                String viewName = rs.getString("VIEWNAME");
                // Keys are view names, so when two functions share a view name, the row read last
                // overwrites the earlier id.
                rtn.put(viewName, new Long(funcId));
            }
        } catch (Exception ex ) {
            // The exception is rethrown unchanged, so the finally block still releases rs, ptmt
            // and conn before it propagates.
            throw ex ;
        } finally {
            if (rs != null)
                rs.close();
            if (ptmt != null)
                ptmt.close();
            if (conn != null)
                conn.close();
        }
        return rtn;
    }

    /**
     * Produces the same view-name-to-id map as getStaffAccessByStaffId, but over every active
     * function with a view name and with no staff filter.
     */
    public HashMap getAllAccess() throws Exception, RemoteException {
        HashMap rtn = new HashMap();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try {
            conn = ServiceManager.getSession().getConnection();
            StringBuffer sb = new StringBuffer();
            sb.append(
                    "select distinct func_id as FUN_ID,viewname as VIEWNAME from sys_function where viewname is not null and state = 1");
            ptmt = conn.prepareStatement(sb.toString());
            rs = ptmt.executeQuery();
            while (rs.next()) {
                long funcId = rs.getLong("FUN_ID");
                String viewName = rs.getString("VIEWNAME");
                rtn.put(viewName, new Long(funcId));
            }
        } catch (Exception ex) {
            throw ex ;
        } finally {
            if (rs != null)
                rs.close();
            if (ptmt != null)
                ptmt.close();
            if (conn != null)
                conn.close();
        }
        return rtn;
    }    
    
    /**
     * The ORDER BY is appended to the caller's condition, so aCondition must be a plain filter
     * without its own ORDER BY. aParameterList must be a HashMap or null, or the cast throws
     * ClassCastException. aStartNum and aEndNum pass straight through to page the result.
     */
    public ISysFunctionValue[] querySysFunction(String[] attrList,
                                                String aCondition,
                                                Map aParameterList,int aStartNum,int aEndNum,
                                                boolean aFkFlag,
                                                String[] aExtenBOArray) throws
            Exception, RemoteException {
        aCondition = aCondition + " ORDER BY func_id,parent_id,fun_seq";
        return SysFunctionEngine.getBeans(attrList, aCondition,(HashMap) aParameterList,aStartNum,aEndNum,
                                          aFkFlag, aExtenBOArray);
    }

    /**
     * Counts matches for the same kind of condition querySysFunction takes, but appends no
     * ordering. The same HashMap cast rule applies to aParameterList.
     */
    public int querySysFunctionCount(String aCondition, Map aParameterList,
                                    String[] aExtenBOArray) throws
            Exception, RemoteException {
        return SysFunctionEngine.getBeansCount(aCondition,
                                               (HashMap) aParameterList);
    }

    /**
     * Soft-deletes a function. It refuses while any active row names this id as PARENT_ID.
     * Otherwise it sets STATE 0 on the function and on every active station-type link to it, then
     * logs and syncs each change.
     */
    public void deleteSysFunction(long func_id) throws Exception, RemoteException {
        // The id is concatenated into the condition and no parameter map is passed. Only children
        // with STATE=1 block deletion; children already retired do not.
        int count = SysFunctionEngine.getBeansCount("PARENT_ID=" +
                                                    func_id + " AND STATE=1", null);
        if (count > 0) {
            throw new Exception("该功能存在子功能，不能删除!");
        } else {
            // The bean carries only FUNC_ID and STATE, and the log and sync calls below receive
            // this same sparse bean rather than a full row read from the table.
            SysFunctionBean bean = new SysFunctionBean();
            bean.setFuncId(func_id);
            bean.setStsToOld();
            bean.setState(0);
            bean.save();
            //添加到操作日志表
            SaveOperateLog.saveSysFunctionLog(bean, 3L);
            
            // Deletion passes 3 to the operation log but 2 to both sync calls, the same code
            // updateSysFunction passes to them.
            SaveBean.saveToBoss2KfFunctionBean(bean, 2L);
            //同步到众神
            SaveBean.saveToBoss2ZsFunctionBean(bean, 2L);
            
            // Finds the function's active station-type links so they are retired together with it.
            String cond = "FUNC_ID = :funcId and STATE = 1";
            HashMap map = new HashMap();
            map.put("funcId", new Long(func_id));
            SysStationTypeFuncBean[] sysStationTypeFuncBean = SysStationTypeFuncEngine.
                    getBeans(cond, map);

            // A null result and an empty array both leave the loop unrun.
            if(sysStationTypeFuncBean!=null) {
                //修改sys_stationtype_func表中state=0
                for(int i=0;i<sysStationTypeFuncBean.length;i++) {
                    // Each link is saved before its log and sync records are written, the same
                    // order used for the function itself.
                    sysStationTypeFuncBean[i].setState(0) ;
                    sysStationTypeFuncBean[i].save() ;
                    
                    SaveOperateLog.saveSysStationTypeFuncLog(sysStationTypeFuncBean[i], 3L);
                    SaveBean.saveToBoss2KfStationtypeFuncBean(sysStationTypeFuncBean[i], 2L);
                    //同步到众神
                    SaveBean.saveToBoss2ZsStationtypeFuncBean(sysStationTypeFuncBean[i], 2L);
                }
            }
            
        }
    }

    /**
     * Inserts a new active function after checking that no active sibling with the same parent and
     * domain has the same name. FUNC_ID comes from the engine's id generator and STATE is forced
     * to 1, replacing whatever the incoming value held.
     */
    public void addSysFunction(ISysFunctionValue sysfunctionValue) throws
            Exception, RemoteException {
        HashMap nameMap = new HashMap();
        nameMap.put("name", sysfunctionValue.getName());
        // Only the name is bound as a parameter; the parent and domain ids are numbers
        // concatenated into the condition text.
        int count = SysFunctionEngine.getBeansCount("NAME =:name AND " +
                "PARENT_ID" + "=" +
                sysfunctionValue.getParentId() + " AND " +
                "STATE" + "=1 and " +
                "DOMAIN_ID" + "=" +
                sysfunctionValue.getDomainId(),
                nameMap);
        if (count > 0) {
            throw new Exception("新增失败，该上级模块下已经有同名的子模块!");
        } else {
            // The sequence is written onto the caller's value object before transfer copies it
            // into the bean. For example, siblings with sequences 2 and 4 give the new function 5.
            sysfunctionValue.setFunSeq(getMaxSeq(sysfunctionValue.getParentId(),
                    sysfunctionValue.getDomainId()));
            long newId = SysFunctionEngine.getNewId().longValue();

            SysFunctionBean bean = SysFunctionEngine.transfer(sysfunctionValue);
            bean.setFuncId(newId);
            bean.setState(1);
            bean.save();
            //添加到操作日志表
            SaveOperateLog.saveSysFunctionLog(bean, 1L);
            
            SaveBean.saveToBoss2KfFunctionBean(bean, 1L);
            //同步到众神
            SaveBean.saveToBoss2ZsFunctionBean(bean, 1L);
            
        }
    }

    /**
     * Saves the caller's value after checking for a name clash. The check looks at active
     * functions with the same parent and domain but a different FUNC_ID, so keeping a function's
     * own name passes. Renaming function 12 to "Reports" under parent 5 fails only if another
     * active function under parent 5, such as 30, already has that name.
     */
    public void updateSysFunction(ISysFunctionValue sysfunctionValue) throws
            Exception, RemoteException {

        HashMap nameMap = new HashMap();
        nameMap.put("name", sysfunctionValue.getName());
        int count = SysFunctionEngine.getBeansCount("FUNC_ID<>" +
                sysfunctionValue.getFuncId() +
                " AND " + "NAME" + "=:name AND " +
                "PARENT_ID" + "=" +
                sysfunctionValue.getParentId() + " AND " +
                "STATE" + "=1 and " +
                "DOMAIN_ID" + "=" +
                sysfunctionValue.getDomainId(),
                nameMap);

        if (count > 0) {
            throw new Exception("修改的模块名称与同级的模块名称重名,请重新命名!");
        } else {
            SysFunctionBean bean = SysFunctionEngine.transfer(sysfunctionValue);
            //添加到操作日志表
            SaveOperateLog.saveSysFunctionLog(bean, 2L);

            // Here save() runs after the log entry is written, whereas add and delete save first
            // and log afterwards; if save() throws, the log call has already run.
            bean.save();
            
            SaveBean.saveToBoss2KfFunctionBean(bean, 2L);
            //同步到众神
            SaveBean.saveToBoss2ZsFunctionBean(bean, 2L);
            
        }
    }

	/**
	 * Returns one more than the highest FUN_SEQ
	 * among active siblings in the domain. For sequences 3, 7 and 5 the result is 8. With no
	 * siblings it is 1.
	 */
	private long getMaxSeq(long parentId,long domainId) throws Exception,RemoteException {
		long returnValue = 0;
		// The parent id is bound as :arg while the domain id is concatenated. Only STATE 1 rows
		// count, so sequences of retired siblings can be handed out again.
		String condition = "PARENT_ID = :arg and STATE = 1 and DOMAIN_ID = "+domainId;
		HashMap paraMap = new HashMap();		
		paraMap.put("arg",new Long(parentId));		
		ISysFunctionValue[] beanValues = SysFunctionEngine.getBeans(condition,paraMap);
		if (beanValues.length > 0) {
			returnValue = beanValues[0].getFunSeq();
			// Element 0 seeds the maximum and the loop scans the rest, so sibling sequences need
			// not be sorted or contiguous.
			for(int i=1;i<beanValues.length;i++){
				if(returnValue<beanValues[i].getFunSeq()){
					returnValue = beanValues[i].getFunSeq();
				}
			}
		}
		return returnValue + 1;
	}
	
    /**
     * With flag true, returns active functions of the given type and domain whose FUNC_CODE
     * matches SECFRAME_%, ordered by parent and sequence, and ignores staffId. With flag false, it
     * unions four grant paths for the staff, each filtered by func type and domain: station
     * authorizations, roles through role station types, admin membership of an organization, and
     * direct permissions.
     */
    public ISysFunctionValue[] loginMenuList(long staffId,String menuType,boolean flag,long domainId) throws Exception{
    	if(flag){//只显示以 SECFRAME_开头的功能
    		HashMap condMap = new HashMap();
    		condMap.put("domainId",new Long(domainId));
    		condMap.put("funcType",menuType);
    		return SysFunctionEngine.getBeans("domain_id=:domainId and func_type=:funcType and state='1' and func_code like 'SECFRAME_%' order by parent_id,fun_seq",condMap);
    	}else{//按岗位、角色、管理员及权限汇总功能
    		HashMap paraMap = new HashMap();
    		paraMap.put("domainId",new Long(domainId));
    		paraMap.put("funcType",menuType);
    		paraMap.put("staffId",new Long(staffId));
    		// selSql lists the function columns under alias a. Later branches reuse it with the
    		// alias replaced, so all four SELECTs share one column list that UNION can merge.
    		String selSql="Select distinct a.FUNC_ID,a.DOMAIN_ID,a.FUNC_CODE,a.NAME,a.NOTES,a.PARENT_ID,a.FUNC_LEVEL,a.FUN_SEQ,a.VIEWNAME,a.DLL_PATH,a.FUNC_IMG,a.FUNC_ARG,a.FUNC_TYPE,a.STATE,a.DONE_CODE,a.CREATE_DATE,a.DONE_DATE,a.VALID_DATE,a.EXPIRE_DATE,a.OP_ID,a.ORG_ID";
    		// Wrapping the union in SELECT * FROM ( ... ) lets one trailing WHERE and ORDER BY
    		// apply to the combined rows rather than only to the last branch.
    		StringBuffer sql =new StringBuffer("SELECT * FROM (");
    		sql.append(selSql);
    		sql.append(" From SYS_AUTHOR b,SYS_STATION c,SYS_STATION_TYPE d,SYS_STATIONTYPE_FUNC e,Sys_Function a ");
    		sql.append(" Where b.station_id=c.station_id And b.state=c.state And b.domain_id=c.domain_id ");
    		sql.append(" And c.station_type_id=d.station_type_id And c.state=d.state And c.domain_id=d.domain_id ");
    		sql.append(" And e.station_type_id=d.station_type_id And e.state=d.state And e.domain_id=d.domain_id ");
    		sql.append(" And a.func_id=e.func_id And e.state=a.state And a.state='1' And a.domain_id=e.domain_id ");
    		sql.append(" And a.state='1' AND b.state='1' And a.func_type=:funcType And b.staff_id=:staffId And a.domain_id=:domainId ");
    		// Authorization and station rows count only while SYSDATE lies strictly between their
    		// valid and expire dates.
    		sql.append(" AND B.AUTHOR_EXPIRE_DATE> SYSDATE AND B.AUTHOR_VALID_DATE < SYSDATE AND c.EXPIRE_DATE > sysdate and c.VALID_DATE <sysdate ");
    		sql.append("UNION ");
    		sql.append(selSql.replaceAll("a.", "O."));
    		sql.append(" from  SYS_STAFF_ROLE_AUTHOR M,sys_role N,sys_role_stationtype J ,SYS_STATION_TYPE K , ");
    		sql.append("SYS_STATIONTYPE_FUNC L,SYS_FUNCTION O ");
    		sql.append("where ");
    		sql.append(" M.Role_Id = N.Role_Id and N.Role_Id = J.Role_Id and J.Station_Type_Id = K.Station_Type_Id ");
    		sql.append(" and K.Station_Type_Id = L.Station_Type_Id and K.State = L.State  and K.Domain_Id = L.Domain_Id ");
    		sql.append(" And O.func_id=L.func_id And O.state=L.state And O.state='1' And O.domain_id=L.domain_id  ");
    		sql.append(" And O.state='1' And M.state='1' And O.func_type=:funcType And M.staff_id = :staffId  And O.domain_id=:domainId ");
    		// The role branch applies a date window to the staff role authorization only; role and
    		// station-type rows are not date-checked.
    		sql.append(" AND M.AUTHOR_EXPIRE_DATE> SYSDATE AND M.AUTHOR_VALID_DATE < SYSDATE ");
    		sql.append(" union ");
    		sql.append(selSql.replaceAll("a.", "W."));
    		sql.append(" from  SYS_STAFF_ORG_RELAT X,SYS_STATION  Y,SYS_STATION_TYPE Z,SYS_STATIONTYPE_FUNC U,Sys_Function W ");
    		sql.append(" where ");
    		// The admin branch grants the functions of every station in each organization where
    		// the staff has IS_ADMIN_STAFF = 'Y', with no date checks.
    		sql.append("X.IS_ADMIN_STAFF = 'Y' and X.Organize_Id = Y.Organize_Id ");
    		sql.append("And Y.station_type_id=Z.station_type_id And Y.state=Z.state And Y.domain_id=Z.domain_id ");
    		sql.append("And U.station_type_id=Z.station_type_id And U.state=Z.state And U.domain_id=Z.domain_id ");
    		sql.append("And W.func_id=U.func_id And U.state=W.state And W.state='1' And W.domain_id=U.domain_id ");
    		sql.append("And W.state='1' And X.state='1' And W.func_type=:funcType And X.STAFF_ID = :staffId  And W.domain_id= :domainId ");
    		sql.append(" union ");
    		sql.append(selSql.replaceAll("a.", "WW."));
    		sql.append(" from sys_function WW ,sys_permission sp,sys_mo_op smop");
    		sql.append(" where ");
    		// The permission branch ties functions to the staff through sys_mo_op and
    		// sys_permission by MO_ID and has no date window.
    		sql.append(" WW.FUNC_ID=smop.FUNC_ID and sp.MO_ID=smop.MO_ID  and WW.state=1 and sp.state=1 and smop.state=1 and sp.STAFF_ID= :staffId ");
    		sql.append(" And WW.func_type=:funcType And WW.domain_id=:domainId ");
    		sql.append(" )   ");
    		// The staff's active org relations decide the outer filter. org_id stays 0 unless
    		// exactly one row is found, so two or more active relations are treated the same as
    		// none.
    		HashMap map = new HashMap();
    		map.put("staff_id",new Long(staffId));
    		String condition="STAFF_ID=:staff_id and state=1";
    		SysStaffOrgRelatBean[] bean=SysStaffOrgRelatEngine.getBeans(condition,map);
    		long org_id = 0;
    		if(bean!=null&&bean.length==1){
    			org_id=bean[0].getOrganizeId();
    		}
    		// For any org_id other than 100000, including the default 0, the outer WHERE drops
    		// every function whose FUNC_ARG is set.
    		if(org_id!=100000){//不是中心域管理员
    			sql.append(" WHERE FUNC_ARG IS NULL ");
    		}
    		// No leading space is needed because both possible preceding fragments, " )   " and
    		// the WHERE clause, end in spaces.
    		sql.append("Order By parent_id,fun_seq ");
    		return SysFunctionEngine.getBeansFromSql(sql.toString(), paraMap);
    	}
    }
    
	/**
	 * Rows come from the query BO named in queryBO with domain_id and parent_id bound, so the
	 * shape of the result is set by that BO's definition.
	 */
	public ISysFunctionValue[] getAllSubSysFunctions(long parentId,long domainId) throws Exception,
			RemoteException {
		String queryBO = "com.ai.secframe.bo.sysmgr.CSysFunctionAllNodes";
		HashMap map = new HashMap();
    	map.put("domain_id", new Long(domainId)) ;
    	map.put("parent_id", new Long(parentId)) ;
		return SysFunctionEngine.getBeansFromQueryBO(queryBO,map);
	}
	
	/**
	 * Returns active functions of one type and domain that are linked to the station type through
	 * an active SYS_STATIONTYPE_FUNC row. There is no ORDER BY, so rows come back in database
	 * order.
	 */
	public ISysFunctionValue[] getFunctionsByStationTypeId(long station_type_id,String menuType,long domainId) throws Exception
	{
		String sql ="SELECT C.func_id, C.domain_id, C.func_code, C.name, C.notes, C.parent_id, C.func_level, C.fun_seq, C.viewname, C.dll_path, C.func_img, C.func_arg, C.func_type, C.state, C.done_code, C.create_date, C.done_date, C.valid_date, C.expire_date, C.op_id, C.org_id"
				+" FROM SYS_FUNCTION C, SYS_STATIONTYPE_FUNC R"
				+" WHERE R.STATION_TYPE_ID = :station_type_id AND C.FUNC_TYPE=:func_type  AND C.FUNC_ID = R.FUNC_ID AND C.STATE=1"
				+" AND R.STATE=1 AND C.DOMAIN_ID=:domain_id";
		HashMap map = new HashMap();
		map.put("station_type_id", new Long(station_type_id));
		map.put("func_type",menuType);
		map.put("domain_id", new Long(domainId));
		return SysFunctionEngine.getBeansFromSql(sql, map);
	}

	/**
	 * The caller supplies complete SQL and its named parameters, which go to the engine unchanged.
	 */
	public ISysFunctionValue[] getFunctionsBySql(String sql,HashMap map) throws Exception
	{

		return SysFunctionEngine.getBeansFromSql(sql, map);
	}
	/**
	 * Returns -2 when no active function has the code. If several match, the first one returned is
	 * used, and no ordering is applied.
	 */
	public long getFunctionIdByCode(String code) throws Exception,RemoteException {
		String cond = "FUNC_CODE=:code and STATE=1" ;
		HashMap map = new HashMap() ;
	    map.put("code", code) ;
	    ISysFunctionValue[] values = SysFunctionEngine.getBeans(cond,map);
		if((values==null)||(values.length==0)) {
			return -2;
		} else {
		    return values[0].getFuncId();
		}
	}

	/**
	 * Returns every active function across all domains, ordered by FUNC_ID. null is passed as the
	 * parameter map because the SQL has no placeholders.
	 */
	public ISysFunctionValue[] getAllSysFunctions() throws Exception, RemoteException {
		String sql ="SELECT C.func_id, C.domain_id, C.func_code, C.name, C.notes, C.parent_id, C.func_level, C.fun_seq, C.viewname, C.dll_path, C.func_img, C.func_arg, C.func_type, C.state, C.done_code, C.create_date, C.done_date, C.valid_date, C.expire_date, C.op_id, C.org_id"
				+" FROM SYS_FUNCTION C"
				+" WHERE"
				+" C.STATE=1"
				+" ORDER BY FUNC_ID ASC";
		return SysFunctionEngine.getBeansFromSql(sql, null);
	}

	/**
	 * Runs the same four-branch union as the flag-false loginMenuList, but fixed to domain 1 and
	 * with no func_type filter, so menus of every type come back.
	 */
	public ISysFunctionValue[] loginMenuList(long staffId) throws Exception{
		HashMap paraMap = new HashMap();
		paraMap.put("domainId",new Long(1));
		paraMap.put("staffId",new Long(staffId));
    	String selSql="Select distinct a.FUNC_ID,a.DOMAIN_ID,a.FUNC_CODE,a.NAME,a.NOTES,";
    	selSql=selSql+"a.PARENT_ID,a.FUNC_LEVEL,a.FUN_SEQ,a.VIEWNAME,a.DLL_PATH,a.FUNC_IMG,";
    	selSql=selSql+"a.FUNC_ARG,a.FUNC_TYPE,a.STATE,a.DONE_CODE,a.CREATE_DATE,a.DONE_DATE,";
    	selSql=selSql+"a.VALID_DATE,a.EXPIRE_DATE,a.OP_ID,a.ORG_ID";
    	StringBuffer sql =new StringBuffer("SELECT * FROM (");
    	sql.append(selSql);
    	sql.append(" From SYS_AUTHOR b,SYS_STATION c,SYS_STATION_TYPE d,SYS_STATIONTYPE_FUNC e,Sys_Function a ");
    	sql.append(" Where b.station_id=c.station_id And b.state=c.state And b.domain_id=c.domain_id ");
    	sql.append(" And c.station_type_id=d.station_type_id And c.state=d.state And c.domain_id=d.domain_id ");
    	sql.append(" And e.station_type_id=d.station_type_id And e.state=d.state And e.domain_id=d.domain_id ");
    	sql.append(" And a.func_id=e.func_id And e.state=a.state And a.state='1' And a.domain_id=e.domain_id ");
    	sql.append(" And a.state='1' AND b.state='1' And b.staff_id=:staffId And a.domain_id=:domainId ");
    	sql.append(" AND B.AUTHOR_EXPIRE_DATE> SYSDATE AND B.AUTHOR_VALID_DATE < SYSDATE  AND c.EXPIRE_DATE > sysdate and c.VALID_DATE <sysdate ");
    	sql.append("UNION ");
    	sql.append(selSql.replaceAll("a.", "O."));
    	sql.append(" from  SYS_STAFF_ROLE_AUTHOR M,sys_role N,sys_role_stationtype J ,SYS_STATION_TYPE K , ");
    	sql.append("SYS_STATIONTYPE_FUNC L,SYS_FUNCTION O ");
    	sql.append("where ");
    	sql.append(" M.Role_Id = N.Role_Id and N.Role_Id = J.Role_Id and J.Station_Type_Id = K.Station_Type_Id ");
    	sql.append(" and K.Station_Type_Id = L.Station_Type_Id and K.State = L.State  and K.Domain_Id = L.Domain_Id ");
    	sql.append(" And O.func_id=L.func_id And O.state=L.state And O.state='1' And O.domain_id=L.domain_id  ");
    	sql.append(" And O.state='1' And M.state='1' And M.staff_id = :staffId  And O.domain_id=:domainId ");
    	sql.append(" AND M.AUTHOR_EXPIRE_DATE> SYSDATE AND M.AUTHOR_VALID_DATE < SYSDATE ");
    	sql.append(" union ");
    	sql.append(selSql.replaceAll("a.", "W."));
    	sql.append(" from  SYS_STAFF_ORG_RELAT X,SYS_STATION  Y,SYS_STATION_TYPE Z,SYS_STATIONTYPE_FUNC U,Sys_Function W ");
    	sql.append(" where ");
    	sql.append("X.IS_ADMIN_STAFF = 'Y' and X.Organize_Id = Y.Organize_Id ");
    	sql.append("And Y.station_type_id=Z.station_type_id And Y.state=Z.state And Y.domain_id=Z.domain_id ");
    	sql.append("And U.station_type_id=Z.station_type_id And U.state=Z.state And U.domain_id=Z.domain_id ");
    	sql.append("And W.func_id=U.func_id And U.state=W.state And W.state='1' And W.domain_id=U.domain_id ");
    	sql.append("And W.state='1' And X.state='1' And X.STAFF_ID = :staffId  And W.domain_id= :domainId ");
    	sql.append(" union ");
    	sql.append(selSql.replaceAll("a.", "WW."));
    	sql.append(" from sys_function WW ,sys_permission sp,sys_mo_op smop");
    	sql.append(" where ");
    	sql.append(" WW.FUNC_ID=smop.FUNC_ID and sp.MO_ID=smop.MO_ID  and WW.state=1 and sp.state=1 and smop.state=1 and sp.STAFF_ID= :staffId ");
    	sql.append(" And WW.domain_id=:domainId ");
    	sql.append(" )");

    	HashMap map = new HashMap();
    	map.put("staff_id",new Long(staffId));
    	String condition="STAFF_ID=:staff_id and state=1";
    	// The same outer rule applies: unless the staff has exactly one active org relation with
    	// organize id 100000, functions with a FUNC_ARG are excluded.
    	SysStaffOrgRelatBean[] bean=SysStaffOrgRelatEngine.getBeans(condition,map);
    	long org_id = 0;
    	if(bean!=null&&bean.length==1){
    		org_id=bean[0].getOrganizeId();
    	}
    	if(org_id!=100000){//不是中心域管理员

    		sql.append(" WHERE FUNC_ARG IS NULL ");
    	}
    	// The closing parenthesis and the optional WHERE both end in a space, so Order By attaches
    	// cleanly in either case.
    	sql.append("Order By parent_id,fun_seq ");

    	return SysFunctionEngine.getBeansFromSql(sql.toString(), paraMap);
	}
	}
