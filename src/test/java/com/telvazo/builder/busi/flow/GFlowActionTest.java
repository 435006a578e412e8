/*
 * Checks gFlowAction's two commands, that getDown answers with a path under AffixFiles/Temp rather
 * than the reply, and how workid, pid and path are quoted.
 */
package com.telvazo.builder.busi.flow;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import cops.CopsServer;
import support.Sent;

import support.WebApp;

public class GFlowActionTest {

	@Test
	public void getDownAnswersThePathOfTheReplyAndGetUpSendsTheFile() throws Exception {
		CopsCall.check("/builder/gFlowAction_", "1", "getDown", "DownLoadFlow(W,O)", "getUp", "UpLoadFlow(PI,'P',O)");
		assertEquals("AffixFiles/Temp/DownLoadFlow.xml", WebApp.get("/builder/gFlowAction_getDown.action?workid=3&oid=1"));
		// A workid holding a comma travels as one quoted argument; it is read back from CopsServer
		// because the reply here is only the path.
		WebApp.post("/builder/gFlowAction_getDown.action", "workid", "12,5", "oid", "1");
		assertEquals(Sent.ADMIN + "DownLoadFlow('12,5',1)", CopsServer.lastRequest());
		// The path is quoted, as the 'P' in the pattern shows, and its single quote is doubled.
		assertEquals(Sent.ADMIN + "UpLoadFlow(3,'O''Neil.xml',1)",
				Sent.cmd("/builder/gFlowAction_getUp.action", "pid", "3", "path", "O'Neil.xml", "oid", "1"));
	}
}
