/*
 * Signs in and checks three role commands that each combine data, id and a third field into one
 * call.
 */
package com.telvazo.sysmgr.role;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class BusinessRoleActionTest {
	private static final String A = "/sysmgr/businessRoleAction_";

	@Test
	public void sendsRoleCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "b_GetBusiClass(1004,2)", cmd(A + "getBusiClass.action", "data", "1004", "classid", "2"));
		// auth 1,2 stays one quoted argument after the bare data and id.
		assertEquals(ADMIN + "r_AddRoleUA(1004,1001,'1,2')", cmd(A + "addRoleAuth.action", "data", "1004", "id", "1001", "auth", "1,2"));
		// to goes last and bare.
		assertEquals(ADMIN + "CA_MoveRoleU(1004,1001,3)", cmd(A + "CA_MoveRoleU.action", "data", "1004", "id", "1001", "to", "3"));
	}
}
