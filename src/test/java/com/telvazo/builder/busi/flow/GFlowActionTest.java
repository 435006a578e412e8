package com.telvazo.builder.busi.flow;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.WebApp;

public class GFlowActionTest {

	@Test
	public void getDownAnswersThePathOfTheReplyAndGetUpSendsTheFile() throws Exception {
		CopsCall.check("/builder/gFlowAction_", "1", "getDown", "DownLoadFlow(W,O)", "getUp", "UpLoadFlow(PI,'P',O)");
		assertEquals("AffixFiles/Temp/DownLoadFlow.xml", WebApp.get("/builder/gFlowAction_getDown.action?workid=3&oid=1"));
	}
}
