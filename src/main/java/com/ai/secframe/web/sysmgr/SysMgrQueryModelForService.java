/*
 * Serves grid, form and tree tags by calling a configured service's query and count methods
 * through reflection. init must run first: it resolves the service named by the tag's implservice
 * settings, reads the condition text and parameter map from the request, limits the condition to
 * the current user's domain, and merges in any grid defined-query where/order text and the tag's
 * QueryCondition. count, getGridData, getFormData and getTreeData then all reuse the shared
 * condition, paraList and boAttrCols fields, and differ only in the method they invoke and the row
 * range they pass.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.DBFormDataModelInterface;
import com.ai.appframe2.common.DBGFInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.DBGridInterface;
import com.ai.appframe2.common.DBTreeDataModelInterface;
import com.ai.appframe2.common.DefineQryInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.common.Util;
import com.ai.appframe2.privilege.QueryCondition;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.datamodel.QueryModelForService;
import com.ai.appframe2.web.tag.ConditionAndParameterModel;

import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class  SysMgrQueryModelForService  extends QueryModelForService implements DBFormDataModelInterface, ConditionAndParameterModel,DBGridDataModelInterface,DBTreeDataModelInterface { 
    private static transient Log log = LogFactory.getLog(SysMgrQueryModelForService.class);
    
    /**
     * Name of the request attribute or parameter holding the condition text; set through
     * setConditionName before init, and when null no condition is read from the request.
     */
    private String conditionName = null;
    /**
     * Name of the request attribute holding the parameter Map; when null, paraList can still be
     * filled from the tag's QueryCondition in init.
     */
    private String parametersName = null;
    public SysMgrQueryModelForService() {
        super();
    }
  
    private String[] boAttrCols = null;
    
    /**服务名*/
    private String implservice_name = null;
    
    /**方法名*/
	private String implservice_querymethod = null;
	
	 /**方法名*/
	private String implservice_countmethod = null;
    
	/**查询条件*/
	private String condition;
	
	/**查询参数*/
	private Map paraList;

	/**
	 * Resolved in init from implservice_name; every data method invokes on it, so none of them can
	 * run before init.
	 */
	Object service_obj = null;

    public void init(ServletRequest request, DBGFInterface gfInterface) throws Exception {
    	
		implservice_name=gfInterface.getImplservice_name();
		
		implservice_querymethod=gfInterface.getImplservice_querymethod();
		
		implservice_countmethod=gfInterface.getImplservice_countmethod();
		
		// The query method is required for every tag, while the count method is only demanded
		// further down when the tag is a grid.
		if(implservice_name==null ||implservice_name.equals("")){
			throw new Exception("服务名称不能为空！对应的TAG标签为：implservice_name");
		}
		
		if(implservice_querymethod==null ||implservice_querymethod.equals("")){
			throw new Exception("通过服务获取数据的方法名称不能为空！对应的TAG标签为：implservice_querymethod");
		}
		
		service_obj = ServiceFactory.getService(implservice_name);
    	
    	boAttrCols = gfInterface.getBOAttrCols();

        if (this.parametersName != null) {
            // The map from the request is kept as-is, so the putAll below adds the QueryCondition
            // parameters into that same map.
            this.paraList = (Map)request.getAttribute(this.parametersName);
        }
        
        if (this.conditionName != null) {
            this.condition = (String)request.getAttribute(this.conditionName);
            // A request attribute takes precedence; the request parameter is only read when no
            // attribute of that name exists.
            if (this.condition == null) {
                this.condition = request.getParameter(this.conditionName);
                if (this.condition != null) {
                    // Re-reads the parameter's characters as ISO-8859-1 bytes and decodes them as
                    // GB18030, so Chinese text in a submitted condition comes out readable.
                    this.condition = new String(this.condition.getBytes("ISO-8859-1"), "GB18030");
                }
            }
            if (SysMgrQueryModelForService.log.isDebugEnabled()) {
                SysMgrQueryModelForService.log.debug(new StringBuffer().append("查询条件：").append(this.condition).toString());
            }
        }
        
        ((HttpServletRequest)request).getSession();
		long domain_id = SessionManager.getUser().getDomainId();
		
		// Every query is limited to the user's domain, e.g. condition "STATE='U'" with domain 5
		// becomes "(STATE='U') and domain_id=5", and an empty or missing condition becomes "
		// domain_id=5".
		if(condition!=null&&!condition.equals("")){
			condition = "("+condition+") and domain_id="+domain_id;
		}
		else{
			condition=" domain_id="+domain_id;
		}
        if (gfInterface instanceof DBGridInterface) {
            if ((this.implservice_countmethod == null) || (this.implservice_countmethod.equals(""))) {
                throw new Exception("通过服务获取数据记录条数的方法名称不能为空！对应的TAG标签为：implservice_countmethod");
            }

            // For grids with a defined query, its where text is wrapped in parentheses, " order
            // by" plus the order fields is appended when present, and the result is joined to the
            // domain-limited condition.
            DefineQryInterface defQue = ((DBGridInterface)gfInterface).getDeDefineQry();
            if (defQue != null) {
                String whereSql = defQue.getWhereSql();
                if (whereSql == null) {
                    whereSql = "";
                } else if (whereSql.trim().length() > 0) {
                    whereSql = "(" + whereSql + ")";
                }
                //当定义了DEFINE_QRY_ORDER_FLDS后，需要原SRV后面追加上order by DEFINE_QRY_ORDER_FLDS
                String orderSql = defQue.getOrderFlds();
                if ((orderSql != null) && (orderSql.trim().length() > 0)) {
                    whereSql = new StringBuffer().append(whereSql).append(" order by ").append(orderSql).toString();
                }
                //把当前whereSql与原有srv的查询条件拼接到一起
                this.condition=Util.unionWhereSql(condition,whereSql);
            }
        }
        
        QueryCondition qc = gfInterface.getQueryCondition();
		if(qc!=null)
		{
        // The tag's QueryCondition text is joined onto the condition built so far, so it comes
        // after the domain and defined-query parts.
        this.condition =Util.unionWhereSql(condition,qc.getCondition()); 
            Map tmpMap = qc.getParameters();
            // Parameters are only merged when the map has entries; with no request map the
            // QueryCondition's map itself becomes paraList.
            if ((tmpMap != null) && (tmpMap.size() > 0))
                if (this.paraList == null)
                    this.paraList = tmpMap;
                else {
                    this.paraList.putAll(tmpMap);
                }
        }
        
   		
	}


	/**
	 * Invokes the count method with (condition, paraList, null), matching countMethodPara; the
	 * service must return an Integer, which is unwrapped.
	 */
	public int count() throws Exception {
	 	
		
		SessionManager.getUser();

		Object[] queryCountPara = new Object[]{condition, paraList, null};
		
		Method queryMethod = service_obj.getClass().getMethod(implservice_countmethod, countMethodPara);
		
		return ((Integer)queryMethod.invoke(service_obj, queryCountPara)).intValue();
		
	}


	public Object getGridData(int startRowIndex, int endRowIndex) throws Exception {

		
		SessionManager.getUser();

		// Passes the requested row range plus true as the boolean argument and null as the
		// trailing String[], in the order queryMethodPara declares.
		Object[] queryDataPara = new Object[]{boAttrCols, condition, paraList,new Integer(startRowIndex), new Integer(endRowIndex),new Boolean(true), null};
		
		Method queryMethod = service_obj.getClass().getMethod(implservice_querymethod, queryMethodPara);
		
		return queryMethod.invoke(service_obj, queryDataPara);
	}


	public Object getFormData() throws Exception {
		SessionManager.getUser();

		// Form data asks for no row range, using -1 for both start and end indexes.
		Object[] queryDataPara = new Object[]{boAttrCols, condition, paraList, new Integer(-1), new Integer(-1),new Boolean(true), null};
		
		Method queryMethod = service_obj.getClass().getMethod(implservice_querymethod, queryMethodPara);

		return queryMethod.invoke(service_obj, queryDataPara);
		
	}


	public Object getTreeData() throws Exception {
		
		SessionManager.getUser();

		// Same call as getFormData: -1 for both indexes, so the tree receives whatever the service
		// returns for an unbounded query.
		Object[] queryDataPara = new Object[]{boAttrCols, condition, paraList, new Integer(-1), new Integer(-1),new Boolean(true),null};
		
		Method queryMethod = service_obj.getClass().getMethod(implservice_querymethod, queryMethodPara);
		
		return queryMethod.invoke(service_obj, queryDataPara);
	}
	
	/**
	 * getMethod matches these exact types, so the service method must take primitive int and
	 * boolean; the Integer and Boolean wrappers passed in are unboxed by invoke.
	 */
	private static Class[] queryMethodPara = {String[].class,String.class,Map.class,int.class,int.class,boolean.class,String[].class};
	
	private static Class[] countMethodPara = {String.class,Map.class,String[].class};

	public void setConditionName(String conditionName) {
		
		this.conditionName = conditionName;
		
	}

	public void setParametersName(String parametersName) {
		this.parametersName = parametersName;
	}

	public String[] getMultiInitIDData() throws Exception {
		return new String[0];
	}

}
