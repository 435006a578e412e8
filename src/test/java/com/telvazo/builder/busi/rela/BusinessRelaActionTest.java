package com.telvazo.builder.busi.rela;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class BusinessRelaActionTest {

	@Test
	public void sendsRelationCommands() throws Exception {
		// Each action under businessRelaAction_ is paired with the command it is expected to send.
		CopsCall.check("/builder/businessRelaAction_", "1", "addRela", "f_AddRelation(D)",
				"editRela", "f_ModifyRelation(D)", "getRela", "f_GetRelation(D)", "getRelation", "GetRelation(D)",
				"getRelaForm", "f_GetRelFormData(I)", "saveRelation", "StoreRelation(D)");
	}
}
