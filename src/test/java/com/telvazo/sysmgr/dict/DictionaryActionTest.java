/*
 * Signs in and checks the commands for dictionary rows and the system dictionary, including how
 * data holding an id and a value is quoted.
 */
package com.telvazo.sysmgr.dict;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class DictionaryActionTest {
	private static final String A = "/sysmgr/dictionaryAction_";

	@Test
	public void sendsDictionaryAndSysDicCommands() throws Exception {
		signIn();
		// A value that already arrives in quotes passes through as is.
		assertEquals(ADMIN + "d_ModifyDicV(1005,'男')", cmd(A + "editRow.action", "data", "1005,'男'"));
		assertEquals(ADMIN + "CA_GetSysDic()", cmd(A + "getSysDic.action"));
		assertEquals(ADMIN + "CA_AddSysDicV(1005,'女')", cmd(A + "addSysDicV.action", "data", "1005,'女'"));
		// An unquoted value with a single quote is wrapped in quotes and the quote doubled.
		assertEquals(ADMIN + "CA_AddSysDicV(1005,'O''Neil')", cmd(A + "addSysDicV.action", "data", "1005,O'Neil"));
		// type follows data as a second bare argument.
		assertEquals(ADMIN + "CA_DropSysDicV(1005,1)", cmd(A + "dropSysDicV.action", "data", "1005", "type", "1"));
		assertEquals(ADMIN + "CA_MoveSysDic(1005,1,0)", cmd(A + "moveSysDic.action", "data", "1005", "step", "1", "direct", "0"));
	}
}
