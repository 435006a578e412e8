/*
 * Pairs every gooFlowAction method with its command pattern. It then checks that getDown wraps its
 * path in JSON with er 0, and how delNodeLine, getFlowNote and setFlowNote quote their fields.
 */
package com.telvazo.builder.busi.flow;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;

public class GooFlowActionTest {

	@Test
	public void sendsFlowReleaseVersionAndInfoCommands() throws Exception {
		// setFlowNote's pattern puts an XML declaration ahead of the data; the full command is
		// checked further down.
		CopsCall.check("/builder/gooFlowAction_", "1", "getFlowNote", "GetFlow(D,R1,R2,O)",
				"setFlowNote", "StoreFlow(<?xml version=\"1.0\" encoding=\"utf-8\"?>D,T,O)",
				"getRelease", "Get_ReleaseProcess(D)", "getReleaseNavi", "G_ReleaseProcess(D)",
				"getSaveRelease", "S_ReleaseProcess(I,D)", "getState", "GetState(1,B)", "getAuth", "GetAuth(1,B)",
				"getForm", "GetForms(1,F)", "getRole", "GetRole(1,B)", "getRoleUser", "GetRoleU(RL)",
				"getAllUser", "GetUsers()", "delNodeLine", "DelFlow('D',O)", "getRoot", "GetBusiRoot(I)",
				"getDown", "DownLoadFlow(W)", "getup", "UpLoadFlow(PN)", "addFlow", "f_AddFlow(D)",
				"editFlow", "f_ModifyFlow(D)", "getFlow", "f_GetFlow(D)", "getChildFlow", "GetSubFlow(D)",
				"addVersion", "f_AddVersion(D,O)", "delVersion", "f_DelVersion(D,O)",
				"setVersion", "f_SetCurrentVersion(D,O)", "getPointToLineLength", "GetPointToLineLength(D)",
				"getFlowInfo", "GetFlowInfo(D,O)");
		// Unlike gFlowAction.getDown, this getDown answers a JSON object holding er 0 and the
		// path, not the bare path.
		assertEquals("{\"er\":0,\"path\":\"AffixFiles/Temp/DownLoadFlow.xml\"}",
				support.WebApp.get("/builder/gooFlowAction_getDown.action?workid=5013"));
		// A value with a single quote is wrapped in quotes with the quote doubled, and oid follows
		// bare.
		assertEquals(Sent.ADMIN + "DelFlow('O''Neil',1)",
				Sent.cmd("/builder/gooFlowAction_delNodeLine.action", "data", "O'Neil", "oid", "1"));
		// ren1 holds a comma, so it is quoted as one argument, while data 3, ren2 0 and oid 1 go
		// bare into the D, R2 and O places.
		assertEquals(Sent.ADMIN + "GetFlow(3,'12,5',0,1)",
				Sent.cmd("/builder/gooFlowAction_getFlowNote.action", "data", "3", "ren1", "12,5", "ren2", "0", "oid", "1"));
		// The declaration is prepended and the whole XML, with its double quotes, comma and
		// parentheses, is quoted as one argument; type 1 and oid 1 follow.
		assertEquals(Sent.ADMIN + "StoreFlow('<?xml version=\"1.0\" encoding=\"utf-8\"?><flow name=\"报表(一)\" pos=\"10,20\"/>',1,1)",
				Sent.cmd("/builder/gooFlowAction_setFlowNote.action", "data", "<flow name=\"报表(一)\" pos=\"10,20\"/>", "type", "1", "oid", "1"));
	}
}
