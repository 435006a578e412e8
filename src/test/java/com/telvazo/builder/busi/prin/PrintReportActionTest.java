package com.telvazo.builder.busi.prin;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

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
	}
}
