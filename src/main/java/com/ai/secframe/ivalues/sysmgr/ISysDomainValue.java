package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_DOMAIN row (a security domain). No accessor is used by the project;
 * columns are read with get(String).
 * <p>Table: SYS_DOMAIN</p>
 */
public interface ISysDomainValue extends DataStructInterface
{

}
