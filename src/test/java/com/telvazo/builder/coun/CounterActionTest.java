/*
 * Signs in and checks counterAction's list and modify commands, then checks that a delete made
 * without a session sends nothing.
 */
package com.telvazo.builder.coun;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class CounterActionTest {
	private static final String A = "/builder/counterAction_";

	@Test
	public void sendsCounterCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "c_GetCount()", cmd(A + "getCounts.action"));
		// A plain remark goes bare, while the same remark with parentheses in the next call gets
		// quoted.
		assertEquals(ADMIN + "c_ModifyCount(1008,5,2,1,备注)", cmd(A + "editCount.action",
				"ident", "1008", "value", "5", "step", "2", "rule", "1", "remark", "备注"));
		assertEquals(ADMIN + "c_ModifyCount(1008,5,2,1,'备注(一)')", cmd(A + "editCount.action",
				"ident", "1008", "value", "5", "step", "2", "rule", "1", "remark", "备注(一)"));
	}

	@Test
	public void withoutSessionSendsNothing() throws Exception {
		// The delete is given as a GET URL with its data in the query string.
		needsSignIn(A + "delCounts.action?data=1008");
	}
}
