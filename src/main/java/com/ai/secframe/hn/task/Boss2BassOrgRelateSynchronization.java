package com.ai.secframe.hn.task;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt;
import com.asiainfo.boss.common.exe.task.interfaces.ITask;

public class Boss2BassOrgRelateSynchronization implements ITask {
	static Class sysOrganizeExtClass;

	public Boss2BassOrgRelateSynchronization() {
	}

	public String doTask(long taskCfgId) throws Exception {
		ISysOrganizeExt orgExt = (ISysOrganizeExt)ServiceFactory.getService(ConstHn.SYS_OGRANIZE_EXT_IMPL, sysOrganizeExtClass == null?(sysOrganizeExtClass = getClassByName("com.ai.secframe.hn.service.orgmodel.interfaces.ISysOrganizeExt")):sysOrganizeExtClass);
		orgExt.SynchronizationOrgRelate();
		StringBuffer sblog = new StringBuffer();
		sblog.append(taskCfgId).append("执行完成");
		return sblog.toString();
	}

	static Class getClassByName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
