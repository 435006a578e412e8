package builder.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Sent.*;

import org.junit.Test;

public class UserActionTest {
	private static final String A = "/legacy/userAction_";
	private static final String U61 = "[127.0.0.1].[0.0.61.0.0.0].";

	@Test
	public void signsEveryCommandAsUser61WithoutSession() throws Exception {
		support.WebApp.COOKIES.getCookieStore().removeAll();
		assertEquals(U61 + "GetUsers()", cmd(A + "getAllUsers.action"));
		assertEquals(U61 + "u_AddUser(1013)", cmd(A + "saveUser.action", "data", "1013"));
		assertEquals(U61 + "u_DropUser(1013)", cmd(A + "delUser.action", "data", "1013"));
		assertEquals(U61 + "u_UnhandUser(1013)", cmd(A + "activation.action", "data", "1013"));
		assertEquals(U61 + "u_HandUser(1013)", cmd(A + "handUp.action", "data", "1013"));
		assertTrue(support.WebApp.get(A + "addUserPage.action").contains("<title>新增/编辑用户</title>"));
	}
}
