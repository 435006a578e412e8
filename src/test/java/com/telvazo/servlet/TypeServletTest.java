/*
 * Checks that /TypeServlet refuses a request without a session with er 131077, and that for a
 * signed-in user it answers the GetType call with the type and user.
 */
package com.telvazo.servlet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.WebApp;

/** /TypeServlet 经 AjaxServer.doTypeServer */
public class TypeServletTest {

	@Test
	public void answersTypeForSignedInUserOnly() throws Exception {
		// Clearing the shared cookie store drops any session left by earlier tests, so the first
		// request is anonymous.
		WebApp.COOKIES.getCookieStore().removeAll();
		assertEquals("{\"er\":\"131077\",\"msg\":\"Please log in\"}", WebApp.get("/TypeServlet?type=3"));
		WebApp.get("/builder/loginAction_Login.action?username=admin&password=admin");
		assertEquals("{\"func\":\"GetType\",\"args\":\"3\",\"user\":\"1\"}", WebApp.get("/TypeServlet?type=3"));
		// 含逗号的类型仍是一个参数
		assertEquals("{\"func\":\"GetType\",\"args\":\"'12,5'\",\"user\":\"1\"}", WebApp.get("/TypeServlet?type=12,5"));
	}
}
