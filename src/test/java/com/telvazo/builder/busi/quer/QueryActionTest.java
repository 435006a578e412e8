/*
 * Pairs each queryAction method with its command pattern and checks that getDown answers the bare
 * download path.
 */
package com.telvazo.builder.busi.quer;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

import support.WebApp;

public class QueryActionTest {

	@Test
	public void sendsTemplateCommandsAndGetDownAnswersThePath() throws Exception {
		CopsCall.check("/builder/queryAction_", "1", "getDown", "DownLoadTemplate(W)", "getUp", "UpLoadTemplate('P')",
				"getQuery", "GetTemplate(D)", "addQuer", "t_AddTemplate(D)", "editQuer", "t_ModifyTemplate(D)",
				"getQuer", "t_GetTemplate(D)", "saveQuery", "SaveTemplate(X,I,'QN','D')", "getScmod", "GetModel(I,'D')");
		// No oid is passed, matching the single W field in the DownLoadTemplate(W) pattern.
		assertEquals("AffixFiles/Temp/DownLoadTemplate.xml", WebApp.get("/builder/queryAction_getDown.action?workid=3"));
	}
}
