/*
 * Starts a local ServerSocket on a free port, points SocketSupport at it, and checks that five
 * actions turn its canned failure reply into {"er":9,"msg":...} JSON, with quotes in the message
 * escaped. The socket is restored to the SysSocket port and timeout afterwards, so later tests
 * reach the usual server again.
 */
package com.telvazo.builder;

import static org.junit.Assert.assertEquals;

import com.kanq.cops.support.SocketSupport;
import com.telvazo.tools.SysSocket;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import support.Sent;
import support.WebApp;

public class BasicActionTest {

	/** what the fake COPS server answers */
	private static volatile String reply = "00000009|no such flow";

	/** a COPS reply of type 9 is answered as {"er":9,"msg":..}, also by the getDown actions */
	@Test
	public void failedReplyIsAnsweredAsErAndMsg() throws Exception {
		Sent.signIn();
		final ServerSocket fake = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		// Each connection is read to end of stream, answered with the current reply and closed;
		// any exception, such as the one when fake is closed, ends the loop.
		Thread t = new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = fake.accept();
						InputStream in = s.getInputStream();
						while (in.read() != -1) {
						}
						s.getOutputStream().write(reply.getBytes("UTF-8"));
						s.close();
					}
				} catch (Exception e) {
				}
			}
		};
		// A daemon thread does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
		SocketSupport.setAddr("127.0.0.1", fake.getLocalPort(), 30000);
		try {
			String er = "{\"er\":9,\"msg\":\"no such flow\"}";
			assertEquals(er, WebApp.get("/builder/gooFlowAction_getFlow.action?data=1"));
			assertEquals(er, WebApp.get("/builder/gFlowAction_getDown.action?workid=1&oid=1"));
			// 信息带双引号：三个 BasicAction 的回复都是合法 JSON
			reply = "00000009|no flow \"A\"";
			// The message's quotes must come back as \" inside msg.
			er = "{\"er\":9,\"msg\":\"no flow \\\"A\\\"\"}";
			assertEquals(er, WebApp.get("/builder/serverAction_getService.action"));
			assertEquals(er, WebApp.get("/sysmgr/userAction_getAllUsers.action"));
			assertEquals(er, WebApp.get("/legacy/userAction_getAllUsers.action"));
		} finally {
			SocketSupport.setAddr("127.0.0.1", SysSocket.m_nPort, SysSocket.m_nTime);
			fake.close();
		}
	}
}
