/*
 * Pairs each sModelAction method with its command pattern, then sends createTable and delModel for
 * real to check field order and quoting.
 */
package com.telvazo.builder.busi.smod;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;

public class SModelActionTest {

	@Test
	public void sendsModelTableAndFieldCommands() throws Exception {
		CopsCall.check("/builder/sModelAction_", "1", "addClickModel", "m_AddSimModel(D)",
				"setClickModel", "m_ModifySimModel(D)", "delModel", "b_DropObj(D)", "getModelById", "GetModelDBSource(0,D)",
				"getModelTable", "GetTable(D,I)", "getTable", "t_GetTable(D)", "addTable", "m_AddTable(D)",
				"delTable", "m_DropTable(D,I)", "getTableField", "t_GetTbStr(D)", "addField", "m_AddTbField(D)",
				"editField", "m_ModifyTbField(D)", "delField", "m_DropTbField(D)", "getOtherField", "m_GetTbOtherField(D,I)",
				"createTable", "m_CreateTable(I,X,'D',T,OW)");
		// Fields come out in the pattern's order, not the request's: id 3, index 0, the quoted
		// data with its single quote doubled, then type and owner.
		assertEquals(Sent.ADMIN + "m_CreateTable(3,0,'O''Neil',1,1)", Sent.cmd("/builder/sModelAction_createTable.action",
				"data", "O'Neil", "index", "0", "id", "3", "type", "1", "owner", "1"));
		// delModel sends the same b_DropObj as businessModelAction's delObjTable and keeps 12,5 as
		// one quoted argument.
		assertEquals(Sent.ADMIN + "b_DropObj('12,5')", Sent.cmd("/builder/sModelAction_delModel.action", "data", "12,5"));
	}
}
