/*
 * Supplies grid rows listing the organisation role types of the current user's domain. init loads
 * every type for that domain from the OrgModelInfo service once; count and getGridData then read
 * the cached array.
 */
package com.ai.secframe.web.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DBGFInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.ivalues.orgmodel.IOrgRoleTypeValue;
import com.ai.secframe.service.orgmodel.interfaces.IOrgModelInfo;

import javax.servlet.ServletRequest;

public class SysOrganizeTypeModel implements DBGridDataModelInterface
{
	
	private IOrgRoleTypeValue[] values = null;

    public void init(ServletRequest request, DBGFInterface gfInterface) throws Exception {

        IOrgModelInfo srv =
            (IOrgModelInfo)ServiceFactory.getService("com.ai.secframe.service.orgmodel.OrgModelInfo");
    	long domainId = SessionManager.getUser().getDomainId();
    	values = srv.getAllOrgTypes(domainId);
        
    }

    public int count() throws Exception {
    	// Returns 0 when init has not stored a result, otherwise the number of loaded types.
    	if (values == null)
    		return 0;
    	
    	return values.length;
    }

    public Object getGridData(int startRowIndex, int endRowIndex) throws Exception {
    	if (values ==null || values.length == 0)
    		return new DataContainer[0];
    	
    	// Builds one container per stored type over the whole array, writing the id as a string
    	// and the name as returned.
    	DataContainer[] dcs = new DataContainer[values.length];
		for (int i=0;i<dcs.length;i++) {
			dcs[i] = new DataContainer();
			
			dcs[i].set("ORG_ROLE_TYPE_ID", ""+values[i].getOrgRoleTypeId());
			dcs[i].set("ORG_ROLE_TYPE_NAME", values[i].getOrgRoleTypeName());
			
		}
		
		return dcs;
    }
}
