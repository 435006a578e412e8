/*
 * Signs in and checks the commands that the sysmgr counterAction sends to list, add and drop
 * counters.
 */
package com.telvazo.sysmgr.coun;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class CounterActionTest {
	private static final String A = "/sysmgr/counterAction_";

	@Test
	public void sendsCounterCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "CA_GetCount()", cmd(A + "CAgetCounts.action"));
		// A plain remark goes bare; with parentheses, as in the next call, it is quoted.
		assertEquals(ADMIN + "c_AddCount(1006,100,1,0,单号)", cmd(A + "addCount.action",
				"ident", "1006", "value", "100", "step", "1", "rule", "0", "remark", "单号"));
		assertEquals(ADMIN + "c_AddCount(1006,100,1,0,'单号(一)')", cmd(A + "addCount.action",
				"ident", "1006", "value", "100", "step", "1", "rule", "0", "remark", "单号(一)"));
		// The id from data is the single bare argument.
		assertEquals(ADMIN + "c_DropCount(1006)", cmd(A + "delCounts.action", "data", "1006"));
	}
}
