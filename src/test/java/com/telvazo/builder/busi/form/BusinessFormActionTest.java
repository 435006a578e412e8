/*
 * Pairs every businessFormAction method with its command pattern and checks that getDown answers
 * the bare download path. It then traces how upload, delete, read and save quote their fields.
 */
package com.telvazo.builder.busi.form;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;
import support.WebApp;

public class BusinessFormActionTest {

	@Test
	public void sendsFormCommandsAndGetDownAnswersThePath() throws Exception {
		CopsCall.check("/builder/businessFormAction_", "1", "getDown", "DownLoadForm(D,O)",
				"getFormData", "GetForm(D,R1,R2,O)", "saveForm", "StoreForm(D,T,O)", "getUp", "UpLoadForm(PI,'P',O)",
				"delForm", "DelForm(D,O)", "GetModelList", "GetModelList(D)", "GetModelDBSource", "GetModelDBSource(D)",
				"GetTable", "GetTable(D)", "addForm", "f_AddForm(D)", "editForm", "f_ModifyForm(D)", "getForm", "f_GetForm(D)",
				"addVersion", "f_AddVersion(D,O)", "delVersion", "f_DelVersion(D,O)", "setVersion", "f_SetCurrentVersion(D,O)",
				"addprint", "FormToPrint(D,O)", "getFormInfo", "getFormInfo(D,O)");
		// Here the form id comes in as data, not as workid as in the flow and report actions.
		assertEquals("AffixFiles/Temp/DownLoadForm.xml", WebApp.get("/builder/businessFormAction_getDown.action?data=3&oid=1"));
		String a = "/builder/businessFormAction_";
		// The upload path is quoted with its single quote doubled, between the bare pid and oid.
		assertEquals(Sent.ADMIN + "UpLoadForm(3,'O''Neil.xml',1)",
				Sent.cmd(a + "getUp.action", "pid", "3", "path", "O'Neil.xml", "oid", "1"));
		// Delete keeps 12,5 together as one quoted argument instead of splitting it at the comma.
		assertEquals(Sent.ADMIN + "DelForm('12,5',1)", Sent.cmd(a + "delForm.action", "data", "12,5", "oid", "1"));
		assertEquals(Sent.ADMIN + "GetForm(3,'12,5',0,1)",
				Sent.cmd(a + "getFormData.action", "data", "3", "ren1", "12,5", "ren2", "0", "oid", "1"));
		// type is quoted because of its parentheses; the numeric data and oid go bare.
		assertEquals(Sent.ADMIN + "StoreForm(3,'报表(一)',1)",
				Sent.cmd(a + "saveForm.action", "data", "3", "type", "报表(一)", "oid", "1"));
	}
}
