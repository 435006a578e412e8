/*
 * Signs in and checks the commands userAction sends for listing, deleting, editing and saving
 * users, and that a request without a session sends nothing.
 */
package com.telvazo.sysmgr.user;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class UserActionTest {
	private static final String A = "/sysmgr/userAction_";

	@Test
	public void sendsUserCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "CO_GetUsers()", cmd(A + "getAllUsers.action"));
		// delUser appends a literal 1 after the id from data.
		assertEquals(ADMIN + "u_DropUser(1001,1)", cmd(A + "delUser.action", "data", "1001"));
		assertEquals(ADMIN + "u_ModifyUser(1001,'张三')", cmd(A + "editUser.action", "data", "1001,'张三'"));
		// An unquoted name with a single quote is wrapped in quotes and the quote doubled, ending
		// up like the pre-quoted name above.
		assertEquals(ADMIN + "u_ModifyUser(1001,'O''Neil')", cmd(A + "editUser.action", "data", "1001,O'Neil"));
		assertEquals(ADMIN + "u_AddUser(1002,'李四')", cmd(A + "saveUser.action", "data", "1002,'李四'"));
		assertEquals(ADMIN + "CA_GetUsers()", cmd(A + "CAgetAllUsers.action"));
		// The expected CAdelUser command keeps a leading space after the prefix.
		assertEquals(ADMIN + " CA_DropUsers(1001,1)", cmd(A + "CAdelUser.action", "data", "1001"));
		assertEquals(ADMIN + "CA_ModifyUsers(1001)", cmd(A + "CAeditUser.action", "data", "1001"));
	}

	@Test
	public void withoutSessionSendsNothing() throws Exception {
		// The request is a GET with data in the query string and carries no session.
		needsSignIn(A + "getAllUsers.action?data=1001");
	}
}
