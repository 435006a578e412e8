/*
 * Loads /application.properties from the classpath into a static Properties; initProperties must
 * run before any getValue call reads keys from it.
 */
package com.telvazo.sysmgr.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Resource {
	
	private static Properties properties;
	
	public  static void initProperties() {
		properties = new Properties();
		try {
			InputStream inputstream = Resource.class.getResourceAsStream("/application.properties"); 
			properties.load(inputstream);
			inputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getValue(String key){
		return properties.getProperty(key);
	}
	
}
