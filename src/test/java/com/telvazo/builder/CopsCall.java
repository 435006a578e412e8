package com.telvazo.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cops.CopsServer;
import support.Sent;
import support.WebApp;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/** 测试用: calls designer actions and checks the commands the COPS stand-in received */
public final class CopsCall {

	/** every parameter the designer actions read, each with its own value */
	public static final String P = "data=D&oid=O&ren1=R1&ren2=R2&id=I&busi=B&formid=F&role=RL&pname=PN&workid=W"
			+ "&num=N&move=M&type=T&path=P&pid=PI&classid=C&owner=OW&index=X&auth=A&to=TO&querName=QN&name=NM&sname=SN";

	/**
	 * Not instantiable; the class only holds static helpers.
	 */
	private CopsCall() {
	}

	/**
	 * Calls action + method + ".action?" + P for each (method, command) pair and checks that the one command
	 * sent was [127.0.0.1].[0.0.user.0.0.0].command ("" = none) and that the echo came back.
	 */
	public static void check(String action, String user, String... pairs) throws Exception {
		Sent.signIn();
		for (int i = 0; i < pairs.length; i += 2) {
			// Cleared on every call so the list holds only what this call sent.
			CopsServer.received.clear();
			String body = WebApp.get(action + pairs[i] + ".action?" + P);
			String cmd = pairs[i + 1];
			// Exactly one command is expected, or none when the expected command is empty.
			assertEquals(pairs[i], cmd.isEmpty() ? Collections.emptyList()
					: Collections.singletonList("[127.0.0.1].[0.0." + user + ".0.0.0]." + cmd),
					new ArrayList<String>(CopsServer.received));
			// The function name is the text before the first '('; DownLoad replies are files, so
			// their body is not checked.
			String func = cmd.isEmpty() ? "" : cmd.substring(0, cmd.indexOf('('));
			assertTrue(pairs[i] + ": " + body, cmd.isEmpty() || func.startsWith("DownLoad")
					|| body.startsWith("{\"func\":\"" + func + "\""));
		}
	}

	/** downFlow with AffixFiles/Temp/xxx.xml in the web root: "Content-Disposition|body" */
	public static String downFlow(String path, String xml) throws Exception {
		File f = new File("src/main/webapp/AffixFiles/Temp/xxx.xml");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(WebApp.base() + path).openConnection();
			// The \A delimiter reads the whole stream as one token, and an empty body gives "".
			Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
			return c.getHeaderField("Content-Disposition") + "|" + (s.hasNext() ? s.next() : "");
		} finally {
			// Deletes the file, then Temp and AffixFiles; the folder deletes work only on empty
			// folders, so existing content stays.
			f.delete();
			f.getParentFile().delete();
			f.getParentFile().getParentFile().delete();
		}
	}
}
