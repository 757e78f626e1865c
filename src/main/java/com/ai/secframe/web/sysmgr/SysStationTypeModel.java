/*
 * Serves the station type tree and the station type maintenance requests. getRootNode builds a
 * root with value "-1" and loads the top-level kinds. getChildren expands a kind node into its
 * sub-kinds and into the station types that the user's organization may see. The save methods each
 * read one posted payload and call the SysStationType service with the session user's domain. Most
 * of them report the outcome through a "retVal" property: "OK" on success, the exception message
 * otherwise.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.DataContainerList;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNode;
import com.ai.appframe2.web.tag.dbtree.AIDBTreeNodeInterface;
import com.ai.appframe2.web.tag.dbtree.DBTreeNewDataModelInterface;
import com.ai.secframe.bo.sysmgr.SysStationKindAndTypeBeanInfo;
import com.ai.secframe.bo.sysmgr.SysStationTypeBean;
import com.ai.secframe.bo.sysmgr.SysStationTypeKindBean;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.IOrgModelInfo;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeKindValue;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeValue;
import com.ai.secframe.service.sysmgr.interfaces.ISysStationType;
import com.ai.secframe.web.ExceptionHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysStationTypeModel extends BaseAction
        implements DBTreeNewDataModelInterface {
    private static transient Log log =
            LogFactory.getLog(SysStationTypeModel.class);

    public void init(ServletRequest req) throws Exception {}

    public SysStationTypeModel() {

    }

    /**
     * The top-level kinds are loaded here, while building the root, instead of waiting for an
     * expand.
     */
    public AIDBTreeNodeInterface getRootNode() {
        // 每次都要从数据左里加载所有的数据
        AIDBTreeNode node = new AIDBTreeNode();
        // "-1" tells getChildren to use the top-level condition, where PARENT_KIND_ID is null or
        // -1.
        node.setValue("-1");
        node.setLabel("岗位类型列表");
        node.setUserObj("STATION_TYPE_KIND");
        node.setFoldOpenPicUrl("/secframe/images/sysmgr/home.gif");
        node.setFoldClosePicUrl("/secframe/images/sysmgr/home.gif");
        loadStationTypeKindRoot(node);

        return node;
    }

// 根据getchildren为页面额外需要的数据字段赋值
    public void getChildren(AIDBTreeNodeInterface pParentNode,
                            int pGetChildLevel) throws Exception {
        // Only kind nodes expand; the "STATION_TYPE" leaves added below return with no children.
        if (!pParentNode.getUserObj().equalsIgnoreCase(
                "STATION_TYPE_KIND")) {
            return;
        }
        UserInfoInterface userInfo = SessionManager.getUser();
        long domainId = SessionManager.getUser().getDomainId();
        AIDBTreeNode childNode;
        ISysStationType manager = (ISysStationType)
                                  ServiceFactory.getService(
                "com.ai.secframe.service.sysmgr.SysStationType");
        try {

            String condition = "";
            if (pParentNode.getValue().equals("-1")) {
                // 如果是根
                condition =
                        "(PARENT_KIND_ID is null or PARENT_KIND_ID = -1) and STATE = 1 and DOMAIN_ID= :domainId ORDER BY SORT_ID";
            } else {
                condition =
                        "PARENT_KIND_ID = :parentKindId and STATE = 1 and DOMAIN_ID= :domainId ORDER BY SORT_ID";
            }
            HashMap map = new HashMap();
            // The node value string is used directly as the parent kind id bind value.
            map.put("parentKindId", pParentNode.getValue());
            map.put("domainId", new Long(domainId));
            ISysStationTypeKindValue[] iSysStationTypeKindValue = manager.
                    querySysStationTypeKind(null, condition, map, -1, -1,
                                            false, null);
            for (int i = 0; i < iSysStationTypeKindValue.length; ++i) {
                childNode = new AIDBTreeNode();
                childNode.setValue(
                        iSysStationTypeKindValue[i].getKindId() + "");
                childNode.setLabel(iSysStationTypeKindValue[i].getKindName());
                childNode.setUserObj("STATION_TYPE_KIND");
                childNode.setFoldOpenPicUrl(
                                "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                childNode.setFoldClosePicUrl(
                        "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                childNode.setLeafPicUrl(
                               "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                pParentNode.addChild(childNode);
            }

            // The same parent value also selects the station types directly under this kind. Under
            // the root, that means types whose KIND_ID is -1.
            condition =
                    "KIND_ID = :kindId and DOMAIN_ID = :domainId and STATE = 1 ORDER BY SORT_ID";
            map = new HashMap();
            map.put("kindId", pParentNode.getValue());
            map.put("domainId", String.valueOf(domainId));
            ISysStationTypeValue[] iSysStationTypeValue = manager.
                    queryStationType(null, condition, map, -1, -1,
                                            false, null);

            // Each type is shown only if its organization relates to the user's organization. Both
            // organization lines are fetched once per type.
            IOrgModelInfo serv = (IOrgModelInfo)ServiceFactory.getService(ConstHn.SYS_ORGANIZE_IMPL);
            long userOrg = SessionManager.getUser().getOrgId();
            ISysOrganizeValue[] typeOrgLine;
            ISysOrganizeValue[] userOrgLine;
            for (int j = 0; j < iSysStationTypeValue.length; j++) {
            	boolean flag = false;
            	long org_id = iSysStationTypeValue[j].getOrgId();
            	typeOrgLine = serv.getOrgRelatLine(org_id);
            	userOrgLine = serv.getOrgRelatLine(userOrg);
            	// A type whose organization line is longer than the user's is shown only when that
            	// line contains the user's own organization. For example, a user in org 100 with a
            	// line of length 2 sees a type in org 200 with the line [1, 100, 200].
            	if(typeOrgLine.length>userOrgLine.length){
            		for(int s=0;s<typeOrgLine.length;s++){
            			if(typeOrgLine[s].getOrganizeId()==userOrg){
            				flag = true;
            				break;
            			}
            		}
            	}else if(typeOrgLine.length==userOrgLine.length){
            		if(userOrg==org_id){
            			flag = true;
            		}
            	}
            	if(flag){
                    childNode = new AIDBTreeNode();
                    childNode.setValue(iSysStationTypeValue[j].getStationTypeId() + "");
                    childNode.setLabel(iSysStationTypeValue[j].getName());
                    childNode.setUserObj("STATION_TYPE");
                    childNode.setFoldOpenPicUrl("/secframe/images/sysmgr/box.gif");
                    childNode.setFoldClosePicUrl("/secframe/images/sysmgr/box.gif");
                    childNode.setLeafPicUrl("/secframe/images/sysmgr/box.gif");
                    childNode.setLeaf(true);
                    pParentNode.addChild(childNode);
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error is printed and then rethrown, so the tree tag sees the failure.
            throw e;
        }

    }

    /**
     * Runs the same top-level query as getChildren's root branch and adds one kind node per row to
     * the given root. Any service error is wrapped in a RuntimeException, because getRootNode
     * declares no checked exceptions.
     */
    private void loadStationTypeKindRoot(AIDBTreeNode node) {
        String condition =
                "(PARENT_KIND_ID is null or PARENT_KIND_ID = -1) and STATE = 1 and DOMAIN_ID= :domainId ORDER BY SORT_ID";
        UserInfoInterface userInfo = SessionManager.getUser();

        HashMap map = new HashMap();
        map.put("domainId", new Long(userInfo.getDomainId()));

        AIDBTreeNode childNode;

        // 调用服务获得根节点数据
        ISysStationType manager = (ISysStationType)
                                  ServiceFactory.getService(
                "com.ai.secframe.service.sysmgr.SysStationType");
        try {
            ISysStationTypeKindValue[] iSysStationTypeKindValue = manager.
                    querySysStationTypeKind(null, condition, map, -1, -1,
                                            false, null);

            for (int i = 0; i < iSysStationTypeKindValue.length; ++i) {
                childNode = new AIDBTreeNode();
                childNode.setValue(iSysStationTypeKindValue[i].getKindId() +
                                   "");
                childNode.setLabel(iSysStationTypeKindValue[i].getKindName() +
                                   "");
                childNode.setUserObj("STATION_TYPE_KIND");
                childNode.setFoldOpenPicUrl(
                        "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                childNode.setFoldClosePicUrl(
                                "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                childNode.setLeafPicUrl(
                               "/secframe/images/sysmgr/Office_Book_2_32x32.gif");
                node.addChild(childNode);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Saves the first row of the first posted list as a station type. The reply is written in
     * finally, so the client always gets "retVal".
     */
    public void saveStationType(HttpServletRequest request,
                                HttpServletResponse response) throws Exception {
        CustomProperty cp = CustomProperty.getInstance();
        try {

            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
                    request.getInputStream(),
                    new Class[] {SysStationTypeBean.class});

            ISysStationTypeValue stationtypevalue = (ISysStationTypeValue)
                                                    dcLists[0].
                                                    getColDataContainerInterface(0)[
                                                    0];
            ISysStationType service = (ISysStationType)
                                      ServiceFactory.getService(
                    "com.ai.secframe.service.sysmgr.SysStationType",
                    ISysStationType.class);

            // Every save marks the type active unless a delete is requested below.
            stationtypevalue.setState(1);

           long domainId = SessionManager.getUser().getDomainId();
            UserInfoInterface userInfo = SessionManager.getUser();
            String del = request.getParameter("del");
            // Any "del" parameter, even an empty one, turns the save into a logical delete: the
            // row is flagged as existing and its state set to 0.
            if (del != null) {
                stationtypevalue.setStsToOld();
                stationtypevalue.setState(0);
            }
            
            // Operator and organization always come from the session user, overriding any posted
            // values.
            stationtypevalue.setOpId(userInfo.getID());
            stationtypevalue.setOrgId(userInfo.getOrgId());
            service.saveStationType(domainId, stationtypevalue);
            cp.set("retVal", "OK");

        } catch (Exception e) {
            cp.set("retVal",
                   ExceptionHelper.getExceptionMessage(e));
            e.printStackTrace();
        } finally {
            HttpUtil.showInfo(response, cp);
        }
    }

    /**
     * Saves the first row posted as a station type kind, stamping it with the session user's
     * domain before the service call.
     */
    public void saveStationTypeKind(HttpServletRequest request,
                                    HttpServletResponse response) throws
            Exception {
        CustomProperty cp = CustomProperty.getInstance();
        try {

            DataContainerList[] dcLists = HttpUtil.getDataContainerLists(
                    request.getInputStream(),
                    new Class[] {SysStationTypeKindBean.class});

            ISysStationTypeKindValue stationtypekindvalue = (
                    ISysStationTypeKindValue) dcLists[0].
                    getColDataContainerInterface(0)[
                    0];
            ISysStationType service = (ISysStationType)
                                      ServiceFactory.getService(
                    "com.ai.secframe.service.sysmgr.SysStationType",
                    ISysStationType.class);
            UserInfoInterface userInfo = SessionManager.getUser();
            long domainId = SessionManager.getUser().getDomainId();
            stationtypekindvalue.setDomainId(domainId);

            service.saveStationTypeKind(domainId, stationtypekindvalue);

            cp.set("retVal", "OK");
        }

        catch (Exception e) {
            cp.set("retVal",
                   ExceptionHelper.getExceptionMessage(e));
            e.printStackTrace();
        } finally {
            HttpUtil.showInfo(response, cp);
        }

    }

    /**
     * The request body is a colon-separated list of function ids, which becomes the full function
     * set of the station type.
     */
    public void saveStationTypeFunc(HttpServletRequest request,
                                    HttpServletResponse response) throws
            Exception {
        // Parsed before the try block, so a missing or non-numeric id throws out of the method
        // without any reply being written.
        long stationTypeId = Long.parseLong(request.
                                            getParameter("stationTypeId"));
        String funcIdStr = HttpUtil.getStringFromBufferedReader(request);
        String[] funcId = null;
        try {
            // StringUtils.split drops empty tokens, so "::5:7:5:" yields 5, 7, 5.
            funcId = StringUtils.split(funcIdStr, ":");
            ISysStationType service = (ISysStationType)
                                      ServiceFactory.getService(
                    "com.ai.secframe.service.sysmgr.SysStationType",
                    ISysStationType.class);
            UserInfoInterface userInfo = SessionManager.getUser();
            long domainId = userInfo.getDomainId();
            // A HashSet removes repeated ids, leaving 5 and 7 in the example above; the array
            // order then follows the set, not the body.
            Set set = new HashSet(Arrays.asList(funcId));
            funcId = (String[]) set.toArray(new String[] {});
            service.saveStationtypeFunc(stationTypeId, funcId, domainId);

            // Unlike the other save methods, this one writes plain text to the response instead of
            // using CustomProperty.
            response.getWriter().write("OK");
        } catch (Exception e) {
            response.getWriter().write(ExceptionHelper.
                                       getExceptionMessage(e));
            e.printStackTrace();
        }
    }


	/**
	 * Saves the posted kind/type rows against one party role type. "retVal" starts as "0" and
	 * becomes "OK" or the error message.
	 */
	public void saveStationTypeRoleTypeRelate(HttpServletRequest request, HttpServletResponse response) throws Exception {
		CustomProperty cp = CustomProperty.getInstance();
		cp.set("retVal", "0");
		// Read before the try block, so an exception here skips the finally and no reply is sent.
		long partyRoleTypeId = HttpUtil.getAsLong(request, "partyRoleTypeId");
		try {
			DataContainerList[] dcLists = HttpUtil.getDataContainerLists(request.getInputStream(),new Class[]{SysStationKindAndTypeBeanInfo.class});
			SysStationKindAndTypeBeanInfo[] beans = (SysStationKindAndTypeBeanInfo[])dcLists[0].getColDataContainerInterface(0);
			ISysStationType service = (ISysStationType) ServiceFactory.getService(
				"com.ai.secframe.service.sysmgr.SysStationType",
				ISysStationType.class);
			UserInfoInterface userInfo = SessionManager.getUser();
			long domainId = userInfo.getDomainId();
			service.saveStationTypeOrgRoleTypeRelat(domainId, beans, partyRoleTypeId);
			cp.set("retVal", "OK");
		} catch (Exception e) {
			cp.set("retVal", ExceptionHelper.getExceptionMessage(e));
			e.printStackTrace();
			// Returning from the catch block still runs the finally, so the error message is
			// written.
			return;
		}
		finally{
			HttpUtil.showInfo(response, cp);
		}
	}

    /**
     * Returns every active station type in the user's domain, ordered by SORT_ID, as data
     * containers. The value array is cast directly to DataContainerInterface[].
     */
    public DataContainerInterface[] getStationTypesByDomainId() throws
            Exception {
        DataContainerInterface[] reVal = null;
        try {
            ISysStationType service = (ISysStationType)
                                      ServiceFactory.getService(
                    "com.ai.secframe.service.sysmgr.SysStationType",
                    ISysStationType.class);
            UserInfoInterface userInfo = SessionManager.getUser();
            long domainId = userInfo.getDomainId();

            String condition = "DOMAIN_ID = :domainId and STATE = 1 ORDER BY SORT_ID";
            HashMap map = new HashMap();
            map.put("domainId", String.valueOf(domainId));
            ISysStationTypeValue[] iSysStationTypeValue = service.
                    queryStationType(null, condition, map, -1, -1, false,
                                     null);
            return (DataContainerInterface[]) iSysStationTypeValue;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * 查询岗位类型功能
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception
     */
    public void getFuncIds(HttpServletRequest request,
                           HttpServletResponse response) throws Exception {

        CustomProperty cp = CustomProperty.getInstance();
        try {
            long stationTypeId = HttpUtil.getAsLong(request,
                    "stationTypeId");
            ISysStationType sysstationtypesrv = (ISysStationType)
                                                ServiceFactory.getService(
                    "com.ai.secframe.service.sysmgr.SysStationType");

            ISysStationTypeFuncValue[] typefunc = sysstationtypesrv.
                    getStationTypeFuncValue(stationTypeId);

            // Ids are colon-delimited with a leading "::", so function ids 5 and 7 produce
            // "::5:7:". A client can then search for ":5:" without matching 15.
            String ids = "::";
            for (int i = 0; i < typefunc.length; i++) {
                ids = ids + typefunc[i].getFuncId() + ":";
            }
            cp.set("retVal", ids);

        } catch (Exception e) {

            e.printStackTrace();
            System.out.print(e.getMessage());
            // On failure "retVal" is "-1", and "errorMsg" carries a fixed message instead of the
            // exception text.
            cp.set("retVal", "-1"); // 操作过程中发生错误
            cp.set("errorMsg", "获取菜单列表失败");
        } finally {
            HttpUtil.showInfo(response,
                              cp);
        };

    }

}
