/*
 * Checks the procedure commands as name and pattern pairs, then runs a file round trip. saveProc
 * writes UTF-8 text to Procedure/<fname>.sql under the path getPath returns and sends
 * CreateProcedure. getRem reads it back, and both refuse a directory outside that path. Files and
 * directories made by the test are deleted in finally.
 */
package com.telvazo.builder.busi.proc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
		CopsCall.check("/builder/businessProcAction_", "1", "addProc", "p_AddProc(D)",
				"editProc", "p_ModifyProc(D)", "p_GetProc", "p_GetProc(D)", "getProc", "GetProc(NM)",
				"judgeProc", "p_IsSaveProc(SN)");
	}

	@Test
	public void saveProcWritesTheFileUnderTheServerPathAndGetRemReadsItBack() throws Exception {
		Sent.signIn();
		// The save root comes from the server, so the expected file and the CreateProcedure
		// argument are built from this answer.
		String p = WebApp.get("/builder/businessProcAction_getPath.action");
		File sql = new File(p, "Procedure/p9.sql");
		File dir = Files.createTempDirectory("proc9").toFile();
		try {
			// 多字节字符跨过 1024 字节的读取边界
			String text = new String(new char[1023]).replace('\0', 'a') + "中文过程5303";
			WebApp.post("/builder/businessProcAction_saveProc.action", "Path", p, "fname", "p9", "data", text);
			assertEquals("[127.0.0.1].[0.0.1.0.0.0].CreateProcedure(" + sql.getPath() + ")", CopsServer.lastRequest());
			// The file is read back as raw bytes and decoded as UTF-8, so it must hold exactly
			// what saveProc was given.
			assertEquals(text, new String(Files.readAllBytes(sql.toPath()), "UTF-8"));
			// getRem must rebuild the character that straddles byte 1024 intact; an unknown name
			// answers an empty string.
			assertEquals(text, WebApp.post("/builder/businessProcAction_getRem.action", "Path", p, "rname", "p9"));
			assertEquals("", WebApp.post("/builder/businessProcAction_getRem.action", "Path", p, "rname", "none"));

			// 服务器路径之外的目录：不建目录、不写、不读
			assertEquals("{\"er\":1,\"msg\":\"Bad file name\"}",
					WebApp.post("/builder/businessProcAction_saveProc.action", "Path", dir.getPath(), "fname", "p9", "data", text));
			// The refusal comes before any directory is made.
			assertFalse(new File(dir, "Procedure").exists());
			// Even with a real copy of the file planted there, getRem answers empty for the
			// outside path.
			new File(dir, "Procedure").mkdir();
			Files.copy(sql.toPath(), new File(dir, "Procedure/p9.sql").toPath());
			assertEquals("", WebApp.post("/builder/businessProcAction_getRem.action", "Path", dir.getPath(), "rname", "p9"));
		} finally {
			// Cleanup runs even when an assertion fails; File.delete on a directory succeeds only
			// if it is already empty.
			sql.delete();
			sql.getParentFile().delete();
			new File(dir, "Procedure/p9.sql").delete();
			new File(dir, "Procedure").delete();
			dir.delete();
		}
	}
}
