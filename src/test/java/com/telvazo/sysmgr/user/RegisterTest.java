/*
 * Checks that first-user registration works only while OA2_USER is empty. canRegister reports the
 * user count, register sends AddFirstUser and lets the new user log in, and a second attempt
 * answers empty and sends nothing. Existing users are copied to U700 first and restored in
 * finally, because the test works directly on the shared in-memory H2 database.
 */
package com.telvazo.sysmgr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cops.CopsServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import support.WebApp;

/** /sysmgr/userAction_register 与 /builder/loginAction_canRegister */
public class RegisterTest {

	/**
	 * Posts login name, display name and password as one comma-separated data field.
	 */
	private static String register() throws Exception {
		return WebApp.post("/sysmgr/userAction_register.action", "data", "boss700,管理员,pw700");
	}

	@Test
	public void registersFirstUserOnlyWhileNoneExists() throws Exception {
		WebApp.base();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so this
		// connection sees the same tables as the application.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:twyth;MODE=MSSQLServer;DB_CLOSE_DELAY=-1", "sa", "");
		Statement st = c.createStatement();
		// 暂存全部用户，清空后注册，最后恢复
		st.execute("create table U700 as select * from OA2_USER");
		try {
			st.execute("delete from OA2_USER");
			assertEquals("{\"er\":\"0\",\"userCount\":\"0\"}", WebApp.get("/builder/loginAction_canRegister.action"));
			assertEquals("{\"er\":0}", register());
			assertEquals("[0.0.0.0].[0.0.0.0.0.0].AddFirstUser(boss700,管理员,pw700)", CopsServer.lastRequest());
			assertEquals("{\"er\":\"0\",\"userCount\":\"1\"}", WebApp.get("/builder/loginAction_canRegister.action"));
			// Cookies are cleared so the login below starts without the session left by
			// registering.
			WebApp.COOKIES.getCookieStore().removeAll();
			assertEquals("0", WebApp.get("/builder/loginAction_Login.action?username=boss700&password=pw700"));
			assertEquals("{\"name\":\"管理员\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));

			// Received requests are cleared so the check below sees only this second attempt.
			CopsServer.received.clear();
			// With one user present, register answers an empty string and no AddFirstUser goes
			// out.
			assertEquals("", register());
			assertFalse(CopsServer.received.toString().contains("AddFirstUser"));

			// 名字带单引号：作为一个参数发送，仍可注册并登录
			st.execute("delete from OA2_USER");
			assertEquals("{\"er\":0}", WebApp.post("/sysmgr/userAction_register.action", "data", "oneil700,O'Neil,pw700"));
			// Only the display name gets quoted, with its single quote doubled, and getLoginUser
			// later shows it unescaped.
			assertEquals("[0.0.0.0].[0.0.0.0.0.0].AddFirstUser(oneil700,'O''Neil',pw700)", CopsServer.lastRequest());
			WebApp.COOKIES.getCookieStore().removeAll();
			assertEquals("0", WebApp.get("/builder/loginAction_Login.action?username=oneil700&password=pw700"));
			assertEquals("{\"name\":\"O'Neil\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));

			// 密码带单引号和逗号：注册与登录用同一个密码
			st.execute("delete from OA2_USER");
			assertEquals("{\"er\":0}", WebApp.post("/sysmgr/userAction_register.action", "data", "boss701,管理员,pa'ss,1"));
			// Only the first two commas split fields, so the password with a quote and a comma is
			// sent whole, quoted, with its quote doubled.
			assertEquals("[0.0.0.0].[0.0.0.0.0.0].AddFirstUser(boss701,管理员,'pa''ss,1')", CopsServer.lastRequest());
			// %27 and %2C are the URL escapes for the single quote and the comma, so login
			// receives the same password.
			assertEquals("0", WebApp.get("/builder/loginAction_Login.action?username=boss701&password=pa%27ss%2C1"));
		} finally {
			// The table is emptied before restoring so the copied rows do not clash with users
			// made here.
			st.execute("delete from OA2_USER");
			st.execute("insert into OA2_USER select * from U700");
			st.execute("drop table U700");
			c.close();
			WebApp.COOKIES.getCookieStore().removeAll();
		}
	}
}
