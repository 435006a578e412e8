/*
 * Posts the login form to /loginAction_login and checks the redirect target, the cookie named
 * only, and the session user. The cookie store is cleared before each test. only() returns that
 * cookie's value for the app's base URI, or null when the cookie is absent.
 */
package com.telvazo.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpCookie;
import java.net.URI;

import org.junit.Before;
import org.junit.Test;

import support.WebApp;

/** /loginAction_login 经 LoginServer 登录，only cookie */
public class LoginActionTest {

	@Before
	public void newBrowser() {
		WebApp.COOKIES.getCookieStore().removeAll();
	}

	private static String login(String pswd) throws Exception {
		return WebApp.post("/loginAction_login.action", "name", "admin", "pswd", pswd, "save", "checkbox");
	}

	private static String only() throws Exception {
		for (HttpCookie ck : WebApp.COOKIES.getCookieStore().get(new URI(WebApp.base()))) {
			if (ck.getName().equals("only")) {
				return ck.getValue();
			}
		}
		return null;
	}

	@Test
	public void loginSetsOnlyCookieWhenBrowserHasNone() throws Exception {
		assertEquals("/pages/mainframe.html?1", login("admin"));
		// When the browser sent no only cookie, the server sets one of 32 lowercase hex
		// characters.
		assertTrue(only(), only().matches("[0-9a-f]{32}"));
		// 登录用户在session中
		assertEquals("{\"name\":\"admin\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));
	}

	@Test
	public void loginKeepsTheBrowsersOnlyCookie() throws Exception {
		HttpCookie ck = new HttpCookie("only", "k700");
		ck.setPath("/");
		// Version 0 makes the cookie go out in the plain Netscape form.
		ck.setVersion(0);
		WebApp.COOKIES.getCookieStore().add(new URI(WebApp.base()), ck);
		assertEquals("/pages/mainframe.html?1", login("admin"));
		assertEquals("k700", only());
	}

	/** a login name with an apostrophe, a password with a comma */
	@Test
	public void loginWithApostropheAndComma() throws Exception {
		// User 870 is inserted with the apostrophe doubled for SQL and is removed in finally even
		// when the assertion fails.
		UserActionTest.q("insert into OA2_USER (US_IDENT, US_NAME, US_CODE, US_PWORD, US_STATE) values (870, 'Neil', 'O''Neil', '12,5', 0)");
		try {
			// The redirect target ends in the signed-in user's id: 870 here, just as admin gives
			// ?1.
			assertEquals("/pages/mainframe.html?870", WebApp.post("/loginAction_login.action", "name", "O'Neil", "pswd", "12,5"));
		} finally {
			UserActionTest.q("delete from OA2_USER where US_IDENT = 870");
		}
	}

	@Test
	public void wrongPasswordAnswersTip() throws Exception {
		assertEquals("用户名或密码错误", login("wrong"));
		// A refused login sets no only cookie.
		assertEquals(null, only());
	}
}
