/*
 * Pairs every printReportAction method with its command pattern and checks that getDown answers
 * the bare download path. It then checks how upload, delete and store quote their fields.
 */
package com.telvazo.builder.busi.prin;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.Sent;
import support.WebApp;

public class PrintReportActionTest {

	@Test
	public void sendsReportCommandsAndGetDownAnswersThePath() throws Exception {
		CopsCall.check("/builder/printReportAction_", "1", "getDown", "DownLoadReport(W,O)",
				"getUp", "UpLoadReport(PI,'P',O)", "GetReport", "GetReport(D)", "DelReport", "DelReport(D,O)",
				"GetReports", "GetReport(D,N,R1,R2,O)", "MoveReport", "MoveReport(D,N,M,O)", "AddReport", "AddReport(D,N,M,O)",
				"DelReportForm", "DelReportForm(D,N,O)", "StoreReport", "StoreReport(D,T,O)", "addPrin", "f_AddReport(D)",
				"editPrin", "f_ModifyReport(D)", "getPrin", "f_GetReport(D)", "GetModelDBSource", "GetModelDBSource(D)",
				"addVersion", "f_AddVersion(D,O)", "delVersion", "f_DelVersion(D,O)", "setVersion", "f_SetCurrentVersion(D,O)",
				"GetReportInfo", "GetReportInfo(D,N,O)", "login", "");
		assertEquals("AffixFiles/Temp/DownLoadReport.xml", WebApp.get("/builder/printReportAction_getDown.action?workid=3&oid=1"));
		String a = "/builder/printReportAction_";
		// The upload path is quoted with its single quote doubled, between the bare pid and oid.
		assertEquals(Sent.ADMIN + "UpLoadReport(3,'O''Neil.xml',1)",
				Sent.cmd(a + "getUp.action", "pid", "3", "path", "O'Neil.xml", "oid", "1"));
		// DelReport keeps 12,5 together as one quoted argument.
		assertEquals(Sent.ADMIN + "DelReport('12,5',1)", Sent.cmd(a + "DelReport.action", "data", "12,5", "oid", "1"));
		// StoreReport does split data at the comma, quoting the parenthesised part and leaving 5
		// bare. type and oid follow, giving four arguments from three fields.
		assertEquals(Sent.ADMIN + "StoreReport('报表(一)',5,1,1)",
				Sent.cmd(a + "StoreReport.action", "data", "报表(一),5", "type", "1", "oid", "1"));
	}
}
