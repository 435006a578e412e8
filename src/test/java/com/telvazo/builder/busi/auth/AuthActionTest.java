/*
 * Checks the authority actions' commands as name and pattern pairs, then makes one real add call.
 */
package com.telvazo.builder.busi.auth;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;

public class AuthActionTest {

	@Test
	public void sendsAuthorityCommands() throws Exception {
		CopsCall.check("/builder/authAction_", "1", "getAuth", "a_GetAuth(D)", "addAuth", "a_AddAuth(D)",
				"editAuth", "a_ModifyAuth(D)");
		// The data splits at the comma; the parenthesised name gets quoted and the number does
		// not.
		assertEquals(Sent.ADMIN + "a_AddAuth(12,'报表(一)')",
				Sent.cmd("/builder/authAction_addAuth.action", "data", "12,报表(一)"));
	}
}
