/*
 * Checks that each flow action method sends the expected command string as the signed-in user,
 * through the Sent and CopsCall helpers. The check table pairs a method name with the command it
 * must produce, and login is paired with an empty string.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;

public class FlowActionTest {

	@Test
	public void sendsFlowFormAndReportCommandsAsTheSignedInUser() throws Exception {
		// An unsigned request must be refused before anything is sent.
		Sent.needsSignIn("/twyth/flowAction_getFlowNote.action?data=1");
		CopsCall.check("/twyth/flowAction_", "1", "getFlowNote", "GetFlow(D)",
				"setFlowNote", "StoreFlow(<?xml version=\"1.0\" encoding=\"utf-8\"?>D)", "getState", "GetState(1,B)",
				"getAuth", "GetAuth(1,B)", "getForm", "GetForms(F,1)", "getRole", "GetRole(1,B)",
				"getRoleUser", "GetRoleU(RL)", "getAllUser", "GetUsers()", "delNodeLine", "DelFlow(\"D\")",
				"getRoot", "GetBusiRoot(I)", "getDown", "DownLoadFlow(I)", "getup", "UpLoadFlow(PN)",
				"getFormData", "GetForm(D)", "saveForm", "StoreForm(D)", "delForm", "DelForm(D)",
				"GetModelList", "GetModelList()", "GetModelDBSource", "GetModelDBSource(D)", "GetTable", "GetTable(D)",
				"GetReport", "GetReport(D)", "DelReport", "DelReport(D)", "GetReports", "GetReport(D,N)",
				"MoveReport", "MoveReport(D,N,M)", "AddReport", "AddReport(D,N,M)", "DelReportForm", "DelReportForm(D,N)",
				"StoreReport", "StoreReport(D)", "login", "");
	}

	@Test
	public void aValueWithCommaOrBracketsStaysOneArgument() throws Exception {
		Sent.signIn();
		// Values holding commas or brackets are wrapped in single quotes so they stay one
		// argument; a plain value like D is sent bare.
		assertEquals(Sent.ADMIN + "GetReport(D,'12,5')", Sent.cmd("/twyth/flowAction_GetReports.action", "data", "D", "num", "12,5"));
		assertEquals(Sent.ADMIN + "GetTable('报表(一)')", Sent.cmd("/twyth/flowAction_GetTable.action", "data", "报表(一)"));
		// setFlowNote puts the XML declaration in front of the data before quoting it.
		assertEquals(Sent.ADMIN + "StoreFlow('<?xml version=\"1.0\" encoding=\"utf-8\"?><flow pos=\"10,20\"/>')",
				Sent.cmd("/twyth/flowAction_setFlowNote.action", "data", "<flow pos=\"10,20\"/>"));
	}

	@Test
	public void downFlowSendsTheTempFileAsTestXml() throws Exception {
		Sent.signIn();
		// The expected text joins the Content-Disposition header, which names test.xml, and the
		// file content with |.
		assertEquals("attachment; filename=test.xml|<flow/>",
				CopsCall.downFlow("/twyth/flowAction_downFlow.action?data=9", "<flow/>"));
	}
}
