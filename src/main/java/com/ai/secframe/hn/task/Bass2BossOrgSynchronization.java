/*
 * Scheduled task that looks up the organization extension service through ServiceFactory and runs
 * its organization synchronization. Any exception propagates to the task runner; on success it
 * returns the task config id followed by a completion message.
 */
package com.ai.secframe.hn.task;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt;
import com.asiainfo.boss.common.exe.task.interfaces.ITask;

public class Bass2BossOrgSynchronization implements ITask {
	public Bass2BossOrgSynchronization() {
	}

	public String doTask(long taskCfgId) throws Exception {
		ISysOrganizeExt orgExt = (ISysOrganizeExt)ServiceFactory.getService(ConstHn.SYS_OGRANIZE_EXT_IMPL, ISysOrganizeExt.class);
		orgExt.SynchronizationOrg();
		StringBuffer sblog = new StringBuffer();
		sblog.append(taskCfgId).append("执行完成");
		return sblog.toString();
	}
}
