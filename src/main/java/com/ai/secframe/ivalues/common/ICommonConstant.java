/*
 * Holds one string key: the qualified name of the common DAO.
 */
package com.ai.secframe.ivalues.common;

public class ICommonConstant {
    public final static String SERVICE_ICOMMON_DAO = "com.ai.secframe.dao.common.CommonDAO";  
}
