package com.ai.secframe.service.sysmgr.interfaces;

/**
 * Organisations as the permission rules see them (service.sysmgr.SysOrganize; not the
 * org-model service of the same simple name).
 */
public interface ISysOrganize
{
    /** The ids of the organisations linked to a station type. */
    public long[] getOrganizeIdsOfStationType(long stationTypeId) throws Exception;
}
