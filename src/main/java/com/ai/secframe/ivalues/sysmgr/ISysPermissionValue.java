package com.ai.secframe.ivalues.sysmgr;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value of one SYS_PERMISSION row: a data permission on an operation (OPERATOR_NAME) of a managed object
 * (MO_ID) for one staff member, station or station type (the other two ids are 0).
 * <p>Table: SYS_PERMISSION</p>
 */
public interface ISysPermissionValue extends DataStructInterface
{
    public static final String S_PermissionId = "PERMISSION_ID";
    public static final String S_MoId = "MO_ID";
    public static final String S_OperatorName = "OPERATOR_NAME";
    public static final String S_StaffId = "STAFF_ID";
    public static final String S_StationId = "STATION_ID";
    public static final String S_StationTypeId = "STATION_TYPE_ID";
    public static final String S_Propertys = "PROPERTYS";
    public static final String S_ModifyPeopertys = "MODIFY_PEOPERTYS";
    public static final String S_ExtendObject = "EXTEND_OBJECT";
    public static final String S_Condition = "CONDITION";
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_State = "STATE";

    public long getPermissionId();
    public long getMoId();
    public String getOperatorName();
    public long getStaffId();
    public long getStationId();
    public long getStationTypeId();
    public String getPropertys();
    public String getModifyPeopertys();
    public String getExtendObject();
    public String getCondition();
    public void setPermissionId(long permissionId);
    public void setMoId(long moId);
    public void setOperatorName(String operatorName);
    public void setStaffId(long staffId);
    public void setStationId(long stationId);
    public void setStationTypeId(long stationTypeId);
    public void setPropertys(String propertys);
    public void setModifyPeopertys(String modifyPeopertys);
    public void setExtendObject(String extendObject);
    public void setCondition(String condition);
    public void setDomainId(long domainId);
    public void setState(long state);

    /** Names of the properties (columns) this row holds. */
    public String[] getPropertyNames();
}
