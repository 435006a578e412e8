/*
 * Checks the commands each businessModelAction method sends. It first passes name and pattern
 * pairs to CopsCall.check, then sends one owner value for real and compares the exact command.
 */
package com.telvazo.builder.busi;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;

public class BusinessModelActionTest {

	@Test
	public void sendsTreeDirectoryBusinessObjectAndClassCommands() throws Exception {
		CopsCall.check("/builder/businessModelAction_", "1", "getBMTreeByCondition", "b_GetBusiTree(OW,6)",
				"addClickObjTable", "b_AddDir(D)", "setClickObjTable", "b_ModifyDir(D)", "delListObjTable", "b_DropDir(D)",
				"addRootObjTable", "b_AddBusi(D)", "setRootObjTable", "b_ModifyBusi(D)", "delRootObjTable", "b_DelBusi(D)",
				"delObjTable", "b_DropObj(D)", "getFormInfo", "b_GetFormInfo(D)", "getBusiClass", "b_GetBusiClass(D,C)",
				"getBusiList", "b_GetBusiList2()");
		// An owner holding a single quote is sent quoted with the quote doubled, in front of the
		// literal 6 that the b_GetBusiTree(OW,6) pattern fixes.
		assertEquals(Sent.ADMIN + "b_GetBusiTree('O''Neil',6)",
				Sent.cmd("/builder/businessModelAction_getBMTreeByCondition.action", "owner", "O'Neil"));
	}
}
