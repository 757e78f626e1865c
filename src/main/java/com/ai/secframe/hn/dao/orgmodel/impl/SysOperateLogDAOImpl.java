/*
 * Searches the operate log by decoding a filter string of key=value pairs joined by "&". Each
 * recognised key becomes a bound SQL clause, and the built condition is passed to
 * SysOperateLogEngine. A staff code is first resolved to a staff id through SysOperatorEngine. The
 * caller's parameter map receives every bind value, so the call changes it. The count method
 * reuses the full query and returns the array length.
 */
package com.ai.secframe.hn.dao.orgmodel.impl;

import com.ai.secframe.hn.bo.orgmodel.SysOperateLogEngine;
import com.ai.secframe.hn.bo.orgmodel.SysOperatorEngine;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperateLogDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperateLogValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorValue;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 操作日志表DAO实现</p>
 * <p>Description: 操作日志表的DAO实现</p>
 */

public class SysOperateLogDAOImpl implements ISysOperateLogDAO {
    private static transient Log log = LogFactory.getLog(SysOperateLogDAOImpl.class);

    /**
     * 查询操作日志
     */
    public ISysOperateLogValue[] querySysOperateLog(
    		String[] attrList, String condition,
    		Map parameterList, int startNum, int endNum, boolean fkFlag,
    		String[] extenBOArray) throws Exception, RemoteException {
    	//   根据"&"符号将condition分解为数组
    	String [] strCondition = condition.split("&");
    	StringBuffer sql = new StringBuffer();    	
    	String staffCode  = "";
    	String orgID      = "";
    	String operateType = "";
    	String operateLogType ="";
    	String startDate   ="";
    	String endDate     ="";
    	long   staffID     =0;
    	int    eqIndex     =0;
    	
    	// Each piece is matched by key prefix, and its value is everything after the first "=";
    	// for example, "orgID=12&operateType=0" gives orgID "12" and operateType "0". A piece with
    	// no "=" has eqIndex -1, so its whole text becomes the value, and unknown keys are
    	// ignored.
    	for(int i=0 ;i<strCondition.length;i++){
    		eqIndex = strCondition[i].indexOf("=");
    		if(strCondition[i].startsWith("staffCode")){    	    	
    			staffCode = strCondition[i].substring(eqIndex+1);    			
    	    }    	
    		if(strCondition[i].startsWith("orgID")){
    			orgID = strCondition[i].substring(eqIndex+1);    			 
    	    }	
    		if(strCondition[i].startsWith("operateType")){
    			operateType = strCondition[i].substring(eqIndex+1);    			 
    	    }    		
			if(strCondition[i].startsWith("operateLogType")){    	    
				operateLogType = strCondition[i].substring(eqIndex+1);   	
	    	}
			if(strCondition[i].startsWith("startDate")){
				startDate = strCondition[i].substring(eqIndex+1);    			
	    	}
			if(strCondition[i].startsWith("endDate")){
				endDate = strCondition[i].substring(eqIndex+1);    			
	    	}
		}	
		//根据员工编码，查询出员工标识
        if(!"".equals(staffCode)){
        	// The lookup uses the same parameter map as the log query, so aCode stays in that map
        	// afterwards.
        	String staffCondition ="CODE = :aCode and state=1";
        	parameterList.put("aCode",staffCode);
    	    ISysOperatorValue[] operatorValue = SysOperatorEngine.getBeans(staffCondition,parameterList);
    	          // staffID stays 0 when no code is given, which means no operator filter. An
    	          // unknown code sets -1, so the OP_ID clause is still added and the staff filter
    	          // is not dropped.
    	          if(operatorValue.length>0){
    	        	  staffID = operatorValue[0].getStaffId();           	            	 
   	               }
    	          else{
    	        	  staffID =-1;
    	          }
        	  }
		//操作时间段
		sql.append("1 = 1");		
		// The "1 = 1" seed lets every later filter start with " and ". The date range is applied
		// only when both bounds are non-empty, and both are parsed with the yyyy-mm-dd hh24:mi:ss
		// mask.
		if(startDate!=null && startDate.length()!=0  &&
			endDate!=null && endDate.length()!=0 ){
			 sql.append(" and ").append("DONE_DATE").append(" between to_date( :startDate , 'yyyy-mm-dd hh24:mi:ss') ");
			 sql.append(" and to_date( :endDate , 'yyyy-mm-dd hh24:mi:ss') ");	 
			 parameterList.put("startDate",startDate);
			 parameterList.put("endDate",endDate);
			
		}
		// When no other filter is set, only the seed and the optional date range remain. Only the
		// value "0" skips the OPERATE_TYPE clause; an absent operateType key leaves it empty, and
		// the clause is then added with an empty value.
		if(("".equals(orgID))&&(staffID==0)&&("0".equals(operateType)) && ("".equals(operateLogType)))	
             log.debug("根据开始时间和结束时间查询出所有的操作记录");
		else {
			//如果组织机构不为空
			if(!("".equals(orgID))){
				sql.append(" and ").append("ORG_ID" +" =:orgID");
				parameterList.put("orgID",orgID);
			}
			if(staffID!=0){
				sql.append(" and ").append("OP_ID" +" =:staffID");				
				parameterList.put("staffID",new Long(staffID));
			}
			if(!("0".equals(operateType))){
				sql.append(" and ").append("OPERATE_TYPE" +" =:operateType");
				parameterList.put("operateType",operateType);
			}
			if(!("".equals(operateLogType))){
				// 每个表名作为绑定参数传入，去掉外层单引号
				String[] logTypes = operateLogType.split(",");
				StringBuffer inList = new StringBuffer();
				for(int j=0;j<logTypes.length;j++){
					String logType = logTypes[j].trim();
					if(logType.length()>1 && logType.startsWith("'") && logType.endsWith("'")){
						logType = logType.substring(1, logType.length()-1);
					}
					if(j>0){
						inList.append(",");
					}
					inList.append(":opLogType").append(j);
					parameterList.put("opLogType"+j,logType);
				}
				sql.append(" and ").append("TABLE_NAME_OP "+"  in ("+inList+")");	
				}			
		                    
		     }		
		// startNum and endNum are passed straight to the engine for row paging.
		return SysOperateLogEngine.getBeans(attrList, sql.toString(), parameterList, startNum, endNum, fkFlag, extenBOArray); 
        
    }

    /**
     * 查询操作日志个数
     */
    public int querySysOperateLogCount(String condition, Map parameter, String[] extenBOArray) throws Exception,RemoteException {
    	// Counting runs the full query with -1 bounds and no attribute list, then returns the
    	// number of rows loaded.
    	ISysOperateLogValue[] value = querySysOperateLog(null, condition,
				parameter, -1, -1, false, extenBOArray);
    	return value.length;		
    }

}
