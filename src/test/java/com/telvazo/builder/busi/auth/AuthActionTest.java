package com.telvazo.builder.busi.auth;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class AuthActionTest {

	@Test
	public void sendsAuthorityCommands() throws Exception {
		CopsCall.check("/builder/authAction_", "1", "getAuth", "a_GetAuth(D)", "addAuth", "a_AddAuth(D)",
				"editAuth", "a_ModifyAuth(D)");
	}
}
