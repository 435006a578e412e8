/*
 * Signs in and checks the commands that the builder dictionaryAction sends for adding, moving and
 * dragging dictionary rows.
 */
package com.telvazo.builder.dict;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class DictionaryActionTest {
	private static final String A = "/builder/dictionaryAction_";

	@Test
	public void sendsDictionaryCommands() throws Exception {
		signIn();
		// A value that already arrives in quotes passes through unchanged and is not quoted twice.
		assertEquals(ADMIN + "d_AddDicN('性别')", cmd(A + "addDict.action", "data", "'性别'"));
		assertEquals(ADMIN + "d_AddDicV(1009,'报表(一)')", cmd(A + "addRow.action", "data", "1009,报表(一)"));
		assertEquals(ADMIN + "d_MoveDic(1009,1,0)", cmd(A + "moveRow.action", "data", "1009", "step", "1", "direct", "0"));
		// The two ids split at the comma into two bare arguments.
		assertEquals(ADMIN + "b_Move(1009,1010)", cmd(A + "dragDic.action", "data", "1009,1010"));
	}
}
