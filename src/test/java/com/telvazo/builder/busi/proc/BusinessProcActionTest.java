package com.telvazo.builder.busi.proc;

import static org.junit.Assert.assertEquals;

import com.telvazo.builder.CopsCall;

import cops.CopsServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import support.Sent;
import support.WebApp;

public class BusinessProcActionTest {

	@Test
	public void sendsProcedureCommands() throws Exception {
		CopsCall.check("/builder/businessProcAction_", "1", "getPath", "GetSer_Path()", "addProc", "p_AddProc(D)",
				"editProc", "p_ModifyProc(D)", "p_GetProc", "p_GetProc(D)", "getProc", "GetProc(NM)",
				"judgeProc", "p_IsSaveProc(SN)");
	}

	@Test
	public void saveProcWritesTheFileUnderPathAndGetRemReadsItBack() throws Exception {
		File dir = Files.createTempDirectory("proc9").toFile();
		File sql = new File(dir, "Procedure/p9.sql");
		try {
			Sent.signIn();
			String p = dir.getPath();
			// 多字节字符跨过 1024 字节的读取边界
			String text = new String(new char[1023]).replace('\0', 'a') + "中文过程5303";
			WebApp.post("/builder/businessProcAction_saveProc.action", "Path", p, "fname", "p9", "data", text);
			assertEquals("[127.0.0.1].[0.0.1.0.0.0].CreateProcedure(" + sql.getPath() + ")", CopsServer.lastRequest());
			assertEquals(text, new String(Files.readAllBytes(sql.toPath()), "UTF-8"));
			assertEquals(text, WebApp.post("/builder/businessProcAction_getRem.action", "Path", p, "rname", "p9"));
			assertEquals("", WebApp.post("/builder/businessProcAction_getRem.action", "Path", p, "rname", "none"));
		} finally {
			sql.delete();
			sql.getParentFile().delete();
			dir.delete();
		}
	}
}
