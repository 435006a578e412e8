/*
 * Signs in and checks the exact command each /legacy/userAction_ action sends after the ADMIN
 * prefix, and that the add page renders its title; a second test makes the same call with no
 * session.
 */
package builder.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Sent.*;

import org.junit.Test;

public class UserActionTest {
	private static final String A = "/legacy/userAction_";

	@Test
	public void signsEveryCommandAsSignedInUser() throws Exception {
		signIn();
		assertEquals(ADMIN + "GetUsers()", cmd(A + "getAllUsers.action"));
		assertEquals(ADMIN + "u_AddUser(1013)", cmd(A + "saveUser.action", "data", "1013"));
		// The data value is split at the comma into two arguments, and only the second is quoted
		// with its apostrophe doubled, so 1013,O'Neil becomes 1013,'O''Neil' while a lone 1013
		// stays bare.
		assertEquals(ADMIN + "u_AddUser(1013,'O''Neil')", cmd(A + "saveUser.action", "data", "1013,O'Neil"));
		assertEquals(ADMIN + "u_DropUser(1013)", cmd(A + "delUser.action", "data", "1013"));
		assertEquals(ADMIN + "u_UnhandUser(1013)", cmd(A + "activation.action", "data", "1013"));
		assertEquals(ADMIN + "u_HandUser(1013)", cmd(A + "handUp.action", "data", "1013"));
		assertTrue(support.WebApp.get(A + "addUserPage.action").contains("<title>新增/编辑用户</title>"));
	}

	@Test
	public void withoutSessionSendsNothing() throws Exception {
		needsSignIn(A + "getAllUsers.action");
	}
}
