package com.telvazo.builder;

import static org.junit.Assert.assertEquals;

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
		assertEquals(NO_USER, WebApp.get("/builder/serverAction_getService.action"));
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
