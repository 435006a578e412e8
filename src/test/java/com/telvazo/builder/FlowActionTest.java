/*
 * Checks the commands sent by /builder/flowAction_ actions. CopsCall.check runs each listed method
 * with every parameter set to its own marker value and compares the single command received. The
 * other tests pass real data to show how it is quoted, and fetch a file through downFlow.
 */
package com.telvazo.builder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.Sent;

public class FlowActionTest {

	@Test
	public void sendsFlowFormAndReportCommands() throws Exception {
		// Arguments come as method then expected command for user 1; login expects no command, and
		// for getDown the echo check is skipped because its command starts with DownLoad.
		CopsCall.check("/builder/flowAction_", "1", "getFlowNote", "GetFlow(D)",
				"setFlowNote", "StoreFlow(<?xml version=\"1.0\" encoding=\"utf-8\"?>D)", "getState", "GetState(1,B)",
				"getAuth", "GetAuth(1,B)", "getForm", "GetForms(F,1)", "getRole", "GetRole(1,B)",
				"getRoleUser", "GetRoleU(RL)", "getAllUser", "GetUsers()", "delNodeLine", "DelFlow(\"D\")",
				"getRoot", "GetBusiRoot(I)", "getDown", "DownLoadFlow(I)", "getup", "UpLoadFlow(PN)",
				"getFormData", "GetForm(D)", "saveForm", "StoreForm(D)", "delForm", "DelForm(D)",
				"GetModelList", "GetModelList(D)", "GetModelDBSource", "GetModelDBSource(D)", "GetTable", "GetTable(D)",
				"GetReport", "GetReport(D)", "DelReport", "DelReport(D)", "GetReports", "GetReport(D,N)",
				"MoveReport", "MoveReport(D,N,M)", "AddReport", "AddReport(D,N,M)", "DelReportForm", "DelReportForm(D,N)",
				"StoreReport", "StoreReport(D)", "getAuths", "GetAuth(I,D)", "GetVersion", "f_GetVersion(I)",
				"login", "");
	}

	@Test
	public void sendsFlowDataAsOneArgument() throws Exception {
		Sent.signIn();
		// The XML declaration is prepended and the whole value, comma and parentheses included, is
		// sent as one single-quoted argument.
		assertEquals(Sent.ADMIN + "StoreFlow('<?xml version=\"1.0\" encoding=\"utf-8\"?><flow name=\"报表(一)\" pos=\"10,20\"/>')",
				Sent.cmd("/builder/flowAction_setFlowNote.action", "data", "<flow name=\"报表(一)\" pos=\"10,20\"/>"));
		// The value is wrapped in double quotes, and each double quote inside it is doubled.
		assertEquals(Sent.ADMIN + "DelFlow(\"{\"\"id\"\":\"\"n1\"\"}\")",
				Sent.cmd("/builder/flowAction_delNodeLine.action", "data", "{\"id\":\"n1\"}"));
	}

	@Test
	public void downFlowSendsTheTempFileAsTestXml() throws Exception {
		Sent.signIn();
		// The temp file is written first and must come back as an attachment named test.xml.
		assertEquals("attachment; filename=test.xml|<flow id=\"9\"/>",
				CopsCall.downFlow("/builder/flowAction_downFlow.action?data=9", "<flow id=\"9\"/>"));
	}
}
