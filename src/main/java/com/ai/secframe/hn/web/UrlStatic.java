package com.ai.secframe.hn.web;

import com.asiainfo.boss.util.ResourceUtil;

import java.util.Properties;

public class UrlStatic {
	/**
	 * 取得CSP的url
	 * 
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getCspUrl() throws Exception {
		return getXML("cspurl");
	}

	/**
	 * 取得CBOSS的url
	 * 
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getCbossUrl() throws Exception {
		return getXML("cbossurl");
	}

	/**
	 * 取得CSP的download的url
	 * 
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getCspDownUrl() throws Exception {
		return getXML("cspdownurl");
	}

	/**
	 * 取得配置信息
	 * 
	 * @param name
	 * @return
	 * @throws Exception
	 *             String
	 */
	public static String getXML(String name) throws Exception {
		Properties p = ResourceUtil
				.loadPropertiesFromClassPath("securl.properties");
		return p.getProperty(name);
	}

}
