/*
 * Opens a new JDBC connection from the jdbc.url, jdbc.username and jdbc.password settings read
 * through Resource, after loading the class in jdbc.driver when one is set. A failure to load the
 * driver or to connect comes back as a RuntimeException, and the caller must close each connection
 * it gets.
 */
package com.telvazo.twyth.util;

import com.telvazo.tools.Resource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 获取与应用同一数据库的JDBC连接（application.properties 中的 jdbc.*）
 */
public class JDBCUtil {

	public static Connection getConnection() {
		try {
			String driver = getValue("jdbc.driver");
			// A blank or missing driver skips Class.forName, and DriverManager then uses the
			// drivers already registered.
			if (driver != null && driver.trim().length() > 0) {
				Class.forName(driver.trim());
			}
			return DriverManager.getConnection(getValue("jdbc.url"), getValue("jdbc.username"), getValue("jdbc.password"));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("数据库驱动加载失败", e);
		} catch (SQLException e) {
			throw new RuntimeException("数据库连接失败", e);
		}
	}

	/**
	 * 只有一个数据库，与 getConnection() 相同
	 */
	public static Connection getConnection2() {
		return getConnection();
	}

	/**
	 * 读取配置，配置文件尚未读取时先读取
	 */
	private static String getValue(String key) {
		try {
			return Resource.getValue(key);
		} catch (NullPointerException e) {
			Resource.initProperties();
			return Resource.getValue(key);
		}
	}
}
