/*
 * Loads application.properties from the classpath root into one static Properties and answers key
 * lookups from it.
 */
package com.telvazo.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取配置文件
 *
 */
public class Resource {
	private static Properties prop;

	/**
	 * Must run before getValue, because prop stays null until it does. An IOException is printed
	 * and leaves prop empty.
	 */
	public static void initProperties() {
		prop =  new Properties();
		try {
			InputStream inputStream = Resource.class.getResourceAsStream("/application.properties");
			prop.load(inputStream);
			inputStream.close();
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * config
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getValue(String key) {
		// Returns null for a key that is absent from the file.
		return prop.getProperty(key);
	}

}
