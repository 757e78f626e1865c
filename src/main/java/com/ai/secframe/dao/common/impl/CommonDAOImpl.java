/*
 * Static-data lookups backed by two named maps from the framework cache manager: one keyed by code
 * type and one keyed by code type and code id. On a cache miss, each lookup queries
 * `SysStaticDataEngine` for rows with `IS_USED = 1` and stores what it found in the matching map.
 */
package com.ai.secframe.dao.common.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.bo.common.SysStaticDataEngine;
import com.ai.secframe.dao.common.interfaces.ICommonDAO;
import com.ai.secframe.ivalues.common.ISysStaticDataValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class CommonDAOImpl implements ICommonDAO {

	private transient static Map m_staticdata_by_codetype_and_codeid = null;
	private transient static Map m_staticdata_by_codetype = null;
	/**
	 * Static, so the two maps are fetched from the cache manager only by the first instance
	 * constructed; later instances reuse them.
	 */
	private transient static boolean isInitial = false;
	public CommonDAOImpl() {
		if(!isInitial){
			m_staticdata_by_codetype_and_codeid = ServiceManager.getCacheManager()
					.getMap("STATIC_DATE_BY_CODETYPE_AND_CODEID");
			m_staticdata_by_codetype = ServiceManager.getCacheManager()
					.getMap("STATIC_DATE_BY_CODETYPE");
			isInitial = true;
		}
	}

	public ISysStaticDataValue[] getSysStaticData(long codeType)
			throws Exception {
		ISysStaticDataValue[] result = null;
		HashMap parameter = new HashMap();
		// Keyed by a boxed `Long`, so callers of this overload all share one entry per code type.
		result = (ISysStaticDataValue[]) m_staticdata_by_codetype.get(new Long(
				codeType));
		if (result == null) {
			parameter.put("codeType", new Long(codeType));
			result = SysStaticDataEngine
					.getBeans(
							" CODE_TYPE=:codeType and IS_USED = 1 order by CODE_TYPE,SORT_ID,CODE_ID ",
							parameter);
			// Whatever `getBeans` returned is cached, including an empty array, so a code type
			// with no used rows is not queried again.
			m_staticdata_by_codetype.put(new Long(codeType), result);
		}
		return result;
	}

	/**
	 * @throws Exception
	 * @throws RemoteException
	 */
	public ISysStaticDataValue getSysStaticData(long codeType, long codeId)
			throws Exception, RemoteException {
		
		// Composite key such as codeType 10 and codeId 3 giving "10-3".
		String mapKey = new StringBuffer().append(codeType).append("-").append(codeId).toString();
		ISysStaticDataValue result = (ISysStaticDataValue) m_staticdata_by_codetype_and_codeid
				.get(mapKey);

		if (result == null) {
			HashMap parameter = new HashMap();
			parameter.put("codeType", new Long(codeType));
			parameter.put("codeId", new Long(codeId));

			ISysStaticDataValue[] beans = SysStaticDataEngine
					.getBeans(
							" CODE_TYPE=:codeType and CODE_ID = :codeId and IS_USED = 1 order by CODE_TYPE,SORT_ID,CODE_ID ",
							parameter);
	
			// With no match the result stays null and nothing is cached, so every later call for
			// that pair queries again.
			if (beans.length == 0) {
				result = null;
			} else if (beans.length > 1) {
				// Two or more used rows for one type/id pair count as an error rather than picking
				// one.
				throw new Exception(new StringBuffer().append("静态数据不唯一(CODE_TYPE=").append(codeType).append(",CODE_ID=").append(codeId).append(")").toString());
			} else {
				if(beans!=null)
					result = beans[0];
			}
			if (result != null) {
				m_staticdata_by_codetype_and_codeid.put(mapKey, result);
			}
		}
		return result;
	}

}
