/*
 * Checks /builder/loginAction_ login, current user and logout through the session, using
 * serverAction_getService as a call that needs a signed-in user. Login answers 0 on success, -1
 * for a wrong password, and -2 for user 15, whose US_AUTH is 0. A request with no session user
 * gets the NO_USER JSON. Cookies are cleared before each test.
 */
package com.telvazo.builder;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

import support.WebApp;

/** /builder/loginAction_*: 登录、登录用户、注销 */
public class LoginActionTest {

	private static final String NO_USER = "{\"er\":\"131077\",\"msg\":\"Please log in\"}";

	@Before
	public void newBrowser() {
		WebApp.COOKIES.getCookieStore().removeAll();
	}

	private static String login(String code, String pwd) throws Exception {
		return WebApp.post("/builder/loginAction_Login.action", "username", code, "password", pwd);
	}

	@Test
	public void loginKeepsUserUntilLogout() throws Exception {
		assertEquals("0", login("admin", "admin"));
		assertEquals("{\"name\":\"admin\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));
		assertEquals("{\"func\":\"G_SvrConfig\",\"args\":\"\",\"user\":\"1\"}",
				WebApp.get("/builder/serverAction_getService.action"));
		assertEquals("0", WebApp.get("/builder/loginAction_logout.action"));
		// After logout the session holds no user, so both calls answer NO_USER.
		assertEquals(NO_USER, WebApp.get("/builder/serverAction_getService.action"));
		assertEquals(NO_USER, WebApp.get("/builder/loginAction_getLoginUser.action"));
	}

	@Test
	public void loginWithQuoteInCodeAndPassword() throws Exception {
		WebApp.base();
		// Connects straight to the application's named in-memory H2 database; DB_CLOSE_DELAY=-1
		// keeps it open after connections close.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:twyth;MODE=MSSQLServer;DB_CLOSE_DELAY=-1", "sa", "");
		Statement st = c.createStatement();
		// User 1717 has apostrophes doubled for SQL and a comma in its password; it is deleted and
		// the connection closed in finally.
		st.execute("insert into OA2_USER (US_IDENT, US_NAME, US_CODE, US_PWORD, US_AUTH, US_STATE) "
				+ "values (1717, 'O''Neil', 'o''neil', 'pa''ss,1', 1, 0)");
		try {
			assertEquals("0", login("o'neil", "pa'ss,1"));
			// The apostrophe in the name appears unescaped in the returned JSON.
			assertEquals("{\"name\":\"O'Neil\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));
		} finally {
			st.execute("delete from OA2_USER where US_IDENT = 1717");
			c.close();
		}
	}

	@Test
	public void noAuthorityOrWrongPasswordKeepsNoUser() throws Exception {
		// test (用户15) US_AUTH 0
		assertEquals("-2", login("test", "123456"));
		assertEquals(NO_USER, WebApp.get("/builder/serverAction_getService.action"));
		assertEquals("-1", login("admin", "wrong"));
		assertEquals(NO_USER, WebApp.get("/builder/serverAction_getService.action"));
	}
}
