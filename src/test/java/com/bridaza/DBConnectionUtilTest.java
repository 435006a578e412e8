/*
 * Binds an in-memory H2 data source under a JNDI subcontext and checks that
 * DBConnectionUtil.getConnectionByJndi reaches it both by the bare name and with the
 * java:/comp/env/ prefix, and returns null for an unbound name.
 */
package com.bridaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class DBConnectionUtilTest {

	@Test
	public void connectsThroughTheDataSourceBoundUnderTheName() throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:jndi1016");
		new InitialContext().createSubcontext("jdbc1016").bind("twyth", ds);
		for (String name : new String[] { "jdbc1016/twyth", "java:/comp/env/jdbc1016/twyth" }) {
			// try-with-resources closes each connection before the next name is tried.
			try (Connection con = DBConnectionUtil.getConnectionByJndi(name)) {
				assertEquals(name, "jdbc:h2:mem:jndi1016", con.getMetaData().getURL());
			}
		}
		assertNull(DBConnectionUtil.getConnectionByJndi("jdbc1016/none"));
	}
}
