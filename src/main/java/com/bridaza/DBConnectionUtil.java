/*
 * Hands out JDBC connections for a JNDI name, caching one InitialContext and one DataSource per
 * name in static maps so that later calls skip the lookup. The method is synchronized because
 * those maps, the lookup-style flag and the retry counter are shared by every caller. A failed
 * lookup flips the style and calls itself again, and the result is null once retries run out or
 * getConnection fails.
 */
package com.bridaza;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * 获取指定jndi环境数据库连接的连接池
 */
public class DBConnectionUtil {

	/**
	 * When true, the env context is looked up first and the name is resolved inside it; the value
	 * stays as it was last left, for later calls too.
	 */
	private static boolean comp = false;
	private static Map<String,Context> mapContext = new HashMap<>();
	private static Map<String,DataSource> mapDataSource = new HashMap<>();
	
	private static int times = 0;
	
	public static synchronized Connection getConnectionByJndi(String jndi){
		Connection con = null;
		try {
			
			Context initContext = null;
			
			// A context is created only the first time a name is seen, and a failed lookup never
			// replaces it.
			if( mapContext.get(jndi) == null ){
				   initContext = new InitialContext();
				   mapContext.put(jndi, initContext);
			}
		
			DataSource ds = mapDataSource.get(jndi);
			long ms = System.currentTimeMillis();
			if(ds == null){
				if(comp){
					Context envContext = (Context) mapContext.get(jndi).lookup("java:/comp/env/");
					ds = (DataSource) envContext.lookup(jndi.replaceAll("java:/comp/env/", ""));
				}else{
					ds = (DataSource) mapContext.get(jndi).lookup(jndi.replaceAll("java:/comp/env/", ""));
				}
				mapDataSource.put(jndi, ds);
			}
			System.out.println((System.currentTimeMillis()-ms)+" s");
			con = ds.getConnection();
		} catch (NamingException e) {
			// switch to the other lookup style and retry, at most 10 times
			times ++;
			if(comp){
				comp = false;
			}else{
				comp = true;
			}
			if(times <= 10)
				con = DBConnectionUtil.getConnectionByJndi(jndi);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// This runs in every recursive frame, so the counter is back at 0 for the next caller
		// whether the chain succeeded or gave up after 11 attempts.
		times = 0;
		return con;
	}
	
}
