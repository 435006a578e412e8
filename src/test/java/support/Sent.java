package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cops.CopsServer;

/** 测试用: the command the COPS stand-in received for one request through the web application */
public final class Sent {

	/** how the signed-in admin (user 1 of data.sql) addresses a command */
	public static final String ADMIN = "[127.0.0.1].[0.0.1.0.0.0].";

	private Sent() {
	}

	/** a new browser, signed in as admin */
	public static void signIn() throws Exception {
		WebApp.COOKIES.getCookieStore().removeAll();
		assertEquals("0", WebApp.get("/builder/loginAction_Login.action?username=admin&password=admin"));
	}

	/** POSTs path with fields; the answer must be the stand-in's echo; answers the one command sent */
	public static String cmd(String path, String... fields) throws Exception {
		CopsServer.received.clear();
		String body = WebApp.post(path, fields);
		assertTrue(body, body.startsWith("{\"func\":"));
		assertEquals(1, CopsServer.received.size());
		return CopsServer.lastRequest();
	}

	/** a new browser without session: path answers "Please log in" and sends nothing */
	public static void needsSignIn(String path) throws Exception {
		WebApp.COOKIES.getCookieStore().removeAll();
		CopsServer.received.clear();
		assertEquals("{\"er\":\"131077\",\"msg\":\"Please log in\"}", WebApp.get(path));
		assertTrue(CopsServer.received.isEmpty());
	}
}
