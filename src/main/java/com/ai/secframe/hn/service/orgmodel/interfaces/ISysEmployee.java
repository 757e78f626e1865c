package com.ai.secframe.hn.service.orgmodel.interfaces;

/**
 * Employees (personal data of staff; hn.service.orgmodel.SysEmployee). No caller uses the
 * service through this interface; SysEmployeeImpl names it only in implements.
 */
public interface ISysEmployee
{
}
