/*
 * Calls the /agentAction_ endpoints over HTTP and compares each reply with the JSON echo expected
 * back from the command server: function name, arguments and sending user. Cookies are emptied
 * before each test, so each starts with no session. One test gets user 15 into the session through
 * findAgentByUserId, another logs in as admin (user 1), and the last shows that with no session
 * user nothing reaches CopsServer.
 */
package com.telvazo.action;

import static org.junit.Assert.assertEquals;

import cops.CopsServer;

import org.junit.Before;
import org.junit.Test;

import support.WebApp;

/** /agentAction_*: 代理人命令 */
public class AgentActionTest {

	@Before
	public void newBrowser() {
		WebApp.COOKIES.getCookieStore().removeAll();
	}

	/**
	 * Expected echo text; func, args and user are inserted unescaped, so values with quotes would
	 * not match.
	 */
	private static String echo(String func, String args, String user) {
		return "{\"func\":\"" + func + "\",\"args\":\"" + args + "\",\"user\":\"" + user + "\"}";
	}

	@Test
	public void findAgentByUserIdSignsInThatUser() throws Exception {
		assertEquals("tester;;;" + echo("GetAgentList", "15", "15"), WebApp.get("/agentAction_findAgentByUserId.action?param=15"));
		// getUserInfor(request, 15) 取得用户15并存入session
		assertEquals(echo("GetAgentUser", "15", "15"), WebApp.get("/agentAction_getDlr.action"));
	}

	@Test
	public void commandsForSessionUser() throws Exception {
		WebApp.get("/builder/loginAction_Login.action?username=admin&password=admin");
		assertEquals(echo("GetAgentUser", "1", "1"), WebApp.get("/agentAction_getDlr.action"));
		assertEquals("2;" + echo("GetMyTask", "2", "1"), WebApp.get("/agentAction_finddl.action?param=2"));
		assertEquals(echo("AddAgent", "15,2020-01-01", "1"), WebApp.get("/agentAction_add.action?param=15,2020-01-01"));
		// The raw request holds the client address, then the sending user id in the third place of
		// the second bracket, then the command.
		assertEquals("[127.0.0.1].[0.0.1.0.0.0].AddAgent(15,2020-01-01)", CopsServer.lastRequest());
		assertEquals(echo("DelAgent", "15", "1"), WebApp.get("/agentAction_deldl.action?param=15"));
	}

	@Test
	public void noSessionUserSendsNothing() throws Exception {
		CopsServer.received.clear();
		assertEquals("", WebApp.get("/agentAction_getDlr.action"));
		assertEquals(0, CopsServer.received.size());
	}
}
