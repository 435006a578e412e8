/*
 * Pairs the three stateAction methods with the s_ command each must send, checked through
 * CopsCall.check.
 */
package com.telvazo.builder.busi.stat;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class StateActionTest {

	@Test
	public void sendsStateCommands() throws Exception {
		CopsCall.check("/builder/stateAction_", "1", "getStates", "s_GetState(D)", "addStates", "s_AddState(D)",
				"editStates", "s_ModifyState(D)");
	}
}
