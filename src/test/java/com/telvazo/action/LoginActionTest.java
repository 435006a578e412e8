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
		assertTrue(only(), only().matches("[0-9a-f]{32}"));
		// 登录用户在session中
		assertEquals("{\"name\":\"admin\"}", WebApp.get("/builder/loginAction_getLoginUser.action"));
	}

	@Test
	public void loginKeepsTheBrowsersOnlyCookie() throws Exception {
		HttpCookie ck = new HttpCookie("only", "k700");
		ck.setPath("/");
		ck.setVersion(0);
		WebApp.COOKIES.getCookieStore().add(new URI(WebApp.base()), ck);
		assertEquals("/pages/mainframe.html?1", login("admin"));
		assertEquals("k700", only());
	}

	@Test
	public void wrongPasswordAnswersTip() throws Exception {
		assertEquals("用户名或密码错误", login("wrong"));
		assertEquals(null, only());
	}
}
