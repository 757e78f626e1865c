/*
 * Static helpers that turn a list into a self-keyed map and build SQL-style where fragments from a
 * column-to-value map. Each value is also copied into a caller-supplied bind map under the same
 * key, so the fragment and bind map must be used together.
 */
package com.ai.secframe.hn.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CommonHelper {
	/**
	 * 将List转换成为MAP
	 * 
	 * @param list
	 * @return
	 * @throws Exception
	 *             Map
	 */
	public static Map LitsToMap(List list) throws Exception {
		Map map = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			Object ob = list.get(i);
			// Each element is both key and value, so duplicates collapse to one entry and the map
			// works as a lookup set.
			map.put(ob, ob);
		}
		return map;
	}

	/**
	 * 返回and语句
	 * 
	 * @param condition
	 * @param varMap
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getCondition(Map condition, Map varMap)
			throws Exception {
		if (condition.isEmpty())
			return "";
		int i = 0;
		StringBuffer temp = new StringBuffer("");
		Iterator iterator = condition.keySet().iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			if (i > 0) {
				temp.append(" and ");
			}
			// Each key becomes a named placeholder, so {A=1, B=2} gives "A =:A and B =:B" and puts
			// A->1, B->2 into varMap. The clause order follows the map's key iteration order.
			temp.append(key).append(" =:").append(key);
			varMap.put(key, condition.get(key));
			i++;
		}
		return temp.toString();
	}
	
	
	/**
	 * 按给定的连接操作符和比较符返回条件语句
	 * 
	 * @param condition
	 * @param varMap
	 * @param operator
	 * @param link
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getCondition(Map condition, Map varMap, Map operator,Map link)
			throws Exception {
		if (condition.isEmpty())
			return "";
		int i = 0;
		StringBuffer temp = new StringBuffer("");
		Iterator iterator = condition.keySet().iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			if (i > 0) {
				// The joining operator is looked up by the current key and placed before it, so
				// the first key's operator is never used.
				temp.append(operator.get(key));
			}
			// With link {A->" =:", B->" >:"} and operator {B->" or "}, keys A then B give "A =:A
			// or B >:B".
			temp.append(key).append(link.get(key)).append(key);
			varMap.put(key, condition.get(key));
			i++;
		}
		return temp.toString();
	}
	
	
}
