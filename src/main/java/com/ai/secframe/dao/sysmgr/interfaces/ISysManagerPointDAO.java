package com.ai.secframe.dao.sysmgr.interfaces;

import com.ai.secframe.ivalues.sysmgr.ISysManagerPointValue;

/** Manager points: the managed object operations that need a permission check (dao.sysmgr.SysManagerPointDAO). */
public interface ISysManagerPointDAO
{
    public ISysManagerPointValue[] getSysManagerPointValuesByDomainId(long domainId) throws Exception;
}
