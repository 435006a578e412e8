/*
 * Signs in and checks that CA_SetAuth sends its four fields bare in request order, and that
 * CA_GetUsersAuth puts type before data.
 */
package com.telvazo.sysmgr.auth;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class AuthActionsTest {
	private static final String A = "/sysmgr/authActions_";

	@Test
	public void sendsAuthCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "CA_SetAuth(1001,2,1007,1)", cmd(A + "CA_SetAuth.action",
				"userid", "1001", "type", "2", "genreid", "1007", "auth", "1"));
		assertEquals(ADMIN + "CA_GetUsersAuth(2,1001)", cmd(A + "CA_GetUsersAuth.action", "type", "2", "data", "1001"));
	}
}
