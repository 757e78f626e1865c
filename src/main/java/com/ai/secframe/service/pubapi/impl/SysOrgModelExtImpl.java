package com.ai.secframe.service.pubapi.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.orgmodel.ISysOrganizeValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.pubapi.interfaces.ISysOrgModelExt;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.HashMap;

/**
 * Called after an organisation or a staff member has been saved or deleted. It keeps the Hainan
 * extension rows in step: SYS_ORGANIZE_EXT (one per organisation, keyed by ORGANIZE_ID) and
 * SYS_OPERATOR_EXT (one per operator of a staff member, keyed by OPERATOR_ID). A missing row is
 * created in state 1 (an operator extension row with the change-password alert set, as the
 * extension DAO does for new rows); the row's state follows the organisation or staff member.
 * The ext argument is not used.
 */
public class SysOrgModelExtImpl implements ISysOrgModelExt {

	public void addOrg(ISysOrganizeValue org, String ext) throws Exception, RemoteException {
		syncOrg(org);
	}

	public void modifyOrg(ISysOrganizeValue org, String ext) throws Exception, RemoteException {
		syncOrg(org);
	}

	public void delOrg(long orgId, String ext) throws Exception, RemoteException {
		HashMap p = new HashMap();
		p.put("org_id", new Long(orgId));
		execute(new String[] {"update SYS_ORGANIZE_EXT set STATE = 0 where ORGANIZE_ID = :org_id"}, p);
	}

	public void addStaff(ISysStaffValue staff, ISysStaffOrgRelatValue[] staffOrgRelats, String ext) throws Exception, RemoteException {
		syncStaff(staff);
	}

	public void modifyStaff(ISysStaffValue staff, ISysStaffOrgRelatValue[] staffOrgRelats, String ext) throws Exception, RemoteException {
		syncStaff(staff);
	}

	public void delStaff(long staffId, String ext) throws Exception, RemoteException {
		HashMap p = new HashMap();
		p.put("staff_id", new Long(staffId));
		execute(new String[] {"update SYS_OPERATOR_EXT set STATE = 0 where OPERATOR_ID in"
				+ " (select OPERATOR_ID from SYS_OPERATOR where STAFF_ID = :staff_id)"}, p);
	}

	private void syncOrg(ISysOrganizeValue org) throws Exception {
		if (org == null || org.getOrganizeId() <= 0) {
			return;
		}
		HashMap p = new HashMap();
		p.put("org_id", new Long(org.getOrganizeId()));
		p.put("state", new Long(org.getState() == 0 ? 0 : 1));
		execute(new String[] {
				"insert into SYS_ORGANIZE_EXT (ORGANIZE_ID, STATE) select :org_id, :state from dual"
						+ " where not exists (select 1 from SYS_ORGANIZE_EXT where ORGANIZE_ID = :org_id)",
				"update SYS_ORGANIZE_EXT set STATE = :state where ORGANIZE_ID = :org_id"}, p);
	}

	private void syncStaff(ISysStaffValue staff) throws Exception {
		// With no staff value only relations were saved; nothing to keep in step here.
		if (staff == null || staff.getStaffId() <= 0) {
			return;
		}
		HashMap p = new HashMap();
		p.put("staff_id", new Long(staff.getStaffId()));
		p.put("state", new Long(staff.getState() == 0 ? 0 : 1));
		execute(new String[] {
				"insert into SYS_OPERATOR_EXT (OPERATOR_ID, ALERT_CHANGE_PASSWORD, STATE)"
						+ " select o.OPERATOR_ID, 1, :state from SYS_OPERATOR o where o.STAFF_ID = :staff_id"
						+ " and not exists (select 1 from SYS_OPERATOR_EXT e where e.OPERATOR_ID = o.OPERATOR_ID)",
				"update SYS_OPERATOR_EXT set STATE = :state where OPERATOR_ID in"
						+ " (select OPERATOR_ID from SYS_OPERATOR where STAFF_ID = :staff_id)"}, p);
	}

	private static void execute(String[] sqls, HashMap params) throws Exception {
		Connection conn = ServiceManager.getSession().getConnection();
		try {
			for (int i = 0; i < sqls.length; i++) {
				ServiceManager.getDataStore().execute(conn, sqls[i], params);
			}
		} finally {
			conn.close();
		}
	}
}
