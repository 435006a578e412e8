package com.telvazo.builder.busi.form;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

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
		assertEquals("AffixFiles/Temp/DownLoadForm.xml", WebApp.get("/builder/businessFormAction_getDown.action?data=3&oid=1"));
	}
}
