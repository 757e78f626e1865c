/*
 * Serves requests from the privilege management pages. Each public method reads request
 * parameters, obtains a service through ServiceFactory, and writes one text response with a GBK
 * content type. The response is a comma-joined list of names, a JSON-style object, the literal NO,
 * or a service-built string. Parameters that are spliced into SQL condition strings go through
 * escapeSql first, so their single quotes are doubled before the condition reaches the Privilege
 * service. save forwards the edited permission fields and a domain-restricted condition to
 * saveSysPermission.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.secframe.hn.util.StringUtils;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationValue;
import com.ai.secframe.service.moprivilege.impl.VarElement;
import com.ai.secframe.service.moprivilege.impl.Vars;
import com.ai.secframe.service.sysmgr.interfaces.IPrivilege;
import com.ai.secframe.service.sysmgr.interfaces.ISysMo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PrivilegeAction extends BaseAction
{


    public void querySysMoOp(HttpServletRequest request,
                             HttpServletResponse response) throws Exception 
    {
        // The content type is set before getWriter is called, because the servlet writer takes its
        // charset from the content type at that moment.
        response.setContentType("text/xml; charset=GBK");
        // The object id is read from the parameter named moName.
        String moId = request.getParameter("moName");
        
        //根据参数SysMoId，查询他下面的的操作和属性
        ISysMo aISysMoSRV = (ISysMo) ServiceFactory.getService(
                   "com.ai.secframe.service.sysmgr.SysMo", 
                   ISysMo.class);
        String operProps = aISysMoSRV.getSysMoOperPro(moId);
        response.getWriter().write(operProps);

    }

  
    public void queryStaffInfo(HttpServletRequest request,
                               HttpServletResponse response) throws Exception 
    {
      
      String code = request.getParameter("code");
      String queryType = request.getParameter("queryType");
      String moName = request.getParameter("moName");
        String condition = "";
      // The permission id is quoted and escaped, so input ab'c becomes permission_id='ab''c'.
      condition = "permission_id='"+escapeSql(request.getParameter("permissionId"))+"'";
      
      
      
      IPrivilege iPrivilegeSRV = (IPrivilege)
                                 ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege", IPrivilege.class);
      // The service returns the finished text, and it is written to the response unchanged.
      String strTemp = iPrivilegeSRV.getOperatorMo(condition);
      response.setContentType("text/xml; charset=GBK");
      response.getWriter().write(strTemp);
    }

     public  void queryGlobalVar(HttpServletRequest request,
                                   HttpServletResponse response)
              throws Exception
          {
        response.setContentType("text/xml; charset=GBK");
        String tmpStr = "";
        String queryType = request.getParameter("queryType");
        VarElement[] varElements = null;
        // queryType is compared ignoring case and chooses the variable group: staff maps to User,
        // station to Station, stationtype to StationType.
        if (queryType.equalsIgnoreCase("staff"))
            varElements = Vars.getVarNames("User");
        else if(queryType.equalsIgnoreCase("station"))
            varElements = Vars.getVarNames("Station");
        else if(queryType.equalsIgnoreCase("stationtype"))
            varElements = Vars.getVarNames("StationType");
        
        // The full names are joined with commas and no trailing separator, so a, b, c gives
        // "a,b,c". An empty array leaves the empty string.
        for(int i=0; i<varElements.length; i++)
        {
            if(i==0) tmpStr = varElements[i].fullname;
            else tmpStr = tmpStr + "," + varElements[i].fullname;
        }
        response.getWriter().write(tmpStr);

    }

    //查询扩展后的BO名称，以逗号分隔
     public  void queryExtendBo(HttpServletRequest request,
                                   HttpServletResponse response)
              throws Exception
          {
        response.setContentType("text/xml; charset=GBK");
        String tmpStr = "";
        // Every object type name the session's factory knows is joined with commas in the same way
        // as queryGlobalVar.
        String[] list = SessionManager.getObjectTypeFactory().getObjectTypeNames();
        for(int i=0; i<list.length; i++)
        {
            if(i==0) tmpStr = list[0];
            else tmpStr = tmpStr + "," + list[i];
        }
        response.getWriter().write(tmpStr);

    }

  /**
     * 查询机构下状态为在用的员工信息
     */
    public void qrySysStaff(HttpServletRequest request,
                            HttpServletResponse response)
            throws Exception
    {
        response.setContentType("text/xml; charset=GBK");
        String tmpStr = request.getParameter("orgId");
        StringBuffer tmpStrB = new StringBuffer();
        long orgId = 0;
        // A missing or empty orgId falls back to the logged-in user's organization. A non-numeric
        // value makes the Long constructor throw NumberFormatException.
        if (tmpStr != null && !tmpStr.equals(""))
        {
            orgId = new Long(tmpStr).longValue();
        } else
        {
            orgId =
             SessionManager.getUser().getOrgId();
        }
        IPrivilege iPrivilegeSRV =
                (IPrivilege)
                ServiceFactory.getService(
                        "com.ai.secframe.service.sysmgr.Privilege"
                        , IPrivilege.class);
        // The staff query is scoped to the session user's domain as well as the resolved
        // organization.
        IStaffValue[] iStaffValues = iPrivilegeSRV.qrySysStaffByOrgId(SessionManager.getUser().getDomainId(),orgId);
        // NO is written only when the service returns null or an empty array. If no staff member
        // has state 1, the reply is still {"Staff":[]}.
        if(iStaffValues != null && iStaffValues.length >0){
            for(int i=0;i < iStaffValues.length; i++){
                if(iStaffValues[i].getState() == 1L ){
                    // Each entry is written with a leading comma, and the write below drops the
                    // first one. With two staff the buffer holds ",{..},{..}" and the output is
                    // {"Staff":[{..},{..}]}.
                    tmpStrB.append(",{\"staffId\":").append("\"").append(iStaffValues[i].getStaffId()).append("\",");
                    tmpStrB.append("\"staffName\":").append("\"").append(iStaffValues[i].getName() + "[" + iStaffValues[i].getCode() + "]" ).append("\"}");
                }
            }
            response.getWriter().write("{\"Staff\":[" + (tmpStrB.length() > 0 ? tmpStrB.substring(1) : "") + "]}");
        }else{
            response.getWriter().write("NO");
        }
    }

  /**
   * 查询机构下有效的岗位信息
   */
  public   void qrySysStation(HttpServletRequest request,
                              HttpServletResponse response)
             throws Exception
          {
        response.setContentType("text/xml; charset=GBK");
        String orgId = request.getParameter("orgId");
        StringBuffer tmpStrB = new StringBuffer();

        IPrivilege iPrivilegeSRV = (IPrivilege)
                                   ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege", IPrivilege.class);
        // Only stations of the given organization with STATE=1 are requested. A missing orgId
        // makes escapeSql return null, and concatenation then gives ORGANIZE_ID='null'.
        ISysStationValue[] iStationValues = iPrivilegeSRV.qryStationValue("ORGANIZE_ID='" + escapeSql(orgId) + "' AND STATE=1");
        if(iStationValues != null && iStationValues.length >0)
        {
            for(int i=0; i < iStationValues.length; i++)
            {
                tmpStrB.append(",{\"stationId\":").append("\"").append(iStationValues[i].getStationId()).append("\",");
                tmpStrB.append("\"stationName\":").append("\"").append(iStationValues[i].getName()).append("\"}");
            }
            // Every returned station adds an entry here, so the buffer is not empty and
            // substring(1) removes exactly the leading comma.
            response.getWriter().write("{\"Station\":[" + tmpStrB.substring(1) + "]}");
        }
        else
        {
            response.getWriter().write("NO");
        }
    }

 /**
  * 查询有效的岗位类型信息
  */
 public   void qrySysStationType(HttpServletRequest request,
                                 HttpServletResponse response)
            throws Exception
         {
       // The request encoding must be set before any parameter is read, or typeName would not be
       // decoded as GBK.
       request.setCharacterEncoding("GBK");
       response.setContentType("text/xml; charset=GBK");
       String orgId = request.getParameter("orgId");
       StringBuffer tmpStrB = new StringBuffer();

       IPrivilege iPrivilegeSRV = (IPrivilege)
                                  ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege", IPrivilege.class);
       String condition = "";
       String typeId = request.getParameter("typeId");
       String typeName = request.getParameter("typeName");
       // When typeId is present, both fields are matched as substrings and only state-1 types are
       // kept. A null typeName becomes an empty pattern, so typeId=12 yields station_type_id like
       // '%12%' and name like '%%' AND STATE=1.
       if(typeId!=null)
      condition = "station_type_id like '%"+escapeSql(typeId)+"%' and name like '%"+escapeSql(typeName == null ? "" : typeName)+"%'"+" AND STATE=1";
      // The condition is still empty only when typeId is absent. In that case every station type
      // is requested, sorted by name, without a state filter.
      if(condition.equals(""))
      {
          condition="1=1 ORDER BY NAME ASC";
      }
       ISysStationTypeValue[] iStationTypeValues = iPrivilegeSRV.qryStationTypeValue(condition);
       if(iStationTypeValues != null && iStationTypeValues.length >0){
           for(int i=0; i < iStationTypeValues.length; i++)
           {
               tmpStrB.append(",{\"statTypeId\":").append("\"").append(iStationTypeValues[i].getStationTypeId()).append("\",");
               tmpStrB.append("\"statTypeName\":").append("\"").append(iStationTypeValues[i].getName() ).append("\"}");
           }
           response.getWriter().write("{\"StationType\":[" + tmpStrB.substring(1) + "]}");
       }
       else
       {
           response.getWriter().write("NO");
       }
   }

    public void save(HttpServletRequest request,
                     HttpServletResponse response)
            throws Exception
    {
        response.setContentType("text/xml; charset=GBK");

        String type = request.getParameter("type");
        String[] id = null;
        // The empty-string check keeps "".split from producing a one-element array holding "". The
        // service receives null instead.
        if(request.getParameter("id")!=null && !request.getParameter("id").equals("")){
        id = request.getParameter("id").split(",");
        }
        String moId = request.getParameter("moId");
        String moOper = request.getParameter("moOper");
        // Only moOper is re-decoded from ISO-8859-1 to GBK. The other text parameters are passed
        // on as the container read them.
        moOper= StringUtils.decode(moOper,"ISO-8859-1","GBK");
        String moPro = request.getParameter("moPro");
        String moCon = request.getParameter("moCon");
        String moName = request.getParameter("moName");
        String moProE = request.getParameter("moProE");
        String strCon=" 1=1 ";
        String dealType=request.getParameter("dealType");
        String permissionId = request.getParameter("permissionId");
        try
        {
            IPrivilege iPrivilegeSRV = (IPrivilege)
                                       ServiceFactory.getService("com.ai.secframe.service.sysmgr.Privilege", IPrivilege.class);
            // dealType 2 and 3 both add the same permission filter, and any other value keeps only
            // 1=1. A null dealType throws NullPointerException before the save.
            if(dealType.equals("3")){
                strCon=strCon+" and PERMISSION_ID='"+escapeSql(permissionId)+"'";
                }else if(dealType.equals("2")){
                        strCon=strCon+" and PERMISSION_ID='"+escapeSql(permissionId)+"'";
                }
            // Every condition is limited to the session user's domain, and the same domain id is
            // passed to the service separately.
            strCon = strCon + " and domain_id='"+SessionManager.getUser().getDomainId()+"' ";
        iPrivilegeSRV.saveSysPermission(type, id, moId, moOper, moPro, moProE,
            moCon, moName, strCon, dealType,SessionManager.getUser().getDomainId());
        response.setContentType("text/xml; charset=GBK");
            response.getWriter().write("保存成功！");
        }
        catch (Exception e)
        {
            // Any failure is wrapped in a new Exception with the original as its cause, so the
            // success text is not written.
            throw new Exception(e);
        }
    }

    /**
     * 转义SQL字符串字面量中的单引号，null 原样返回
     */
    static String escapeSql(String value) {
        // O'Neil becomes O''Neil. A null input stays null, and callers that concatenate it produce
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }


}
