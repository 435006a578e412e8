/*
 * Pairs each cModelAction method with the command pattern CopsCall.check expects it to send;
 * getModelById puts a literal 1 before the data.
 */
package com.telvazo.builder.busi.cmod;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class CModelActionTest {

	@Test
	public void sendsCommonModelCommands() throws Exception {
		CopsCall.check("/builder/cModelAction_", "1", "getModelById", "GetModelDBSource(1,D)",
				"getModelList", "GetModelList(D)", "getComModel", "m_GetComModel(D)", "addComModel", "m_AddComModel(D)",
				"editComModel", "m_ModifyComModel(D)");
	}
}
