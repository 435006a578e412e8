/*
 * Signs in and checks the command strings, prefixed with ADMIN, that the server-config read and
 * modify actions send.
 */
package com.telvazo.builder;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class ServerActionTest {

	@Test
	public void readsAndModifiesServerConfig() throws Exception {
		signIn();
		assertEquals(ADMIN + "G_SvrConfig()", cmd("/builder/serverAction_getService.action"));
		assertEquals(ADMIN + "M_SvrConfig('port=1012')", cmd("/builder/serverAction_modifyService.action", "data", "port=1012"));
		// The single quote is doubled and the whole value is wrapped in quotes, while port=1012
		// goes bare.
		assertEquals(ADMIN + "M_SvrConfig('name=O''Neil')", cmd("/builder/serverAction_modifyService.action", "data", "name=O'Neil"));
	}
}
