/*
 * Checks both forms of ReqServer.getDataString. The form taking a command string answers the raw
 * reply with its status prefix, and the form taking method, URL and body answers the HTTP body.
 */
package com.telvazo.sysmgr.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.WebApp;

public class ReqServerTest {

	@Test
	public void getDataStringAnswersTheRawCopsReply() throws Exception {
		WebApp.base();
		// The command carries its own user part, and the reply keeps the digit prefix before the
		// bar.
		assertEquals("00000000|{\"func\":\"Foo\",\"args\":\"1014\",\"user\":\"7\"}",
				ReqServer.getDataString("[127.0.0.1].[0.0.7.0.0.0].Foo(1014)").m_sData);
	}

	@Test
	public void getDataStringOverHttpAnswersTheBody() throws Exception {
		String url = WebApp.base() + "/legacy/userAction_";
		// Neither request carries a session, so both GET and POST answer the er 131077 log-in
		// refusal.
		assertEquals("{\"er\":\"131077\",\"msg\":\"Please log in\"}",
				ReqServer.getDataString("GET", url + "delUser.action?data=1015", "").m_sData);
		assertEquals("{\"er\":\"131077\",\"msg\":\"Please log in\"}",
				ReqServer.getDataString("POST", url + "handUp.action?data=1015", "<data/>").m_sData);
	}
}
