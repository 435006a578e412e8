package com.telvazo.builder.busi.smod;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class SModelActionTest {

	@Test
	public void sendsModelTableAndFieldCommands() throws Exception {
		CopsCall.check("/builder/sModelAction_", "1", "addClickModel", "m_AddSimModel(D)",
				"setClickModel", "m_ModifySimModel(D)", "delModel", "b_DropObj(D)", "getModelById", "GetModelDBSource(0,D)",
				"getModelTable", "GetTable(D,I)", "getTable", "t_GetTable(D)", "addTable", "m_AddTable(D)",
				"delTable", "m_DropTable(D,I)", "getTableField", "t_GetTbStr(D)", "addField", "m_AddTbField(D)",
				"editField", "m_ModifyTbField(D)", "delField", "m_DropTbField(D)", "getOtherField", "m_GetTbOtherField(D,I)",
				"createTable", "m_CreateTable(I,X,'D',T,OW)");
	}
}
