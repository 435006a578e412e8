/*
 * Posts hand-built multipart forms to the /fileUpload_ actions and checks three results for each:
 * the JSON reply, the command forwarded (read back through CopsServer.lastRequest), and the file
 * stored under src/main/webapp. upload builds and sends the form and returns the whole reply body.
 * stored then reads the file back and deletes it, and also tries to remove its folder, which
 * File.delete does only when that folder is empty. The storing test logs in first so the uploads
 * carry user 1.
 */
package com.telvazo.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cops.CopsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

import support.WebApp;

/** /fileUpload_*: 上传文件 (字段 files) 保存到各自目录 */
public class FileUploadTest {

	/** multipart POST，file 为 null 时不带文件 */
	private static String upload(String method, String file, String... fields) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(WebApp.base() + "/fileUpload_" + method + ".action").openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=b700");
		StringBuilder sb = new StringBuilder();
		// fields must hold name/value pairs; with an odd count fields[i + 1] runs past the end and
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			sb.append("--b700\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
					.append(fields[i + 1]).append("\r\n");
		}
		// The file part is always named files and always holds text700, which stored later expects
		// to find on disk.
		if (file != null) {
			sb.append("--b700\r\nContent-Disposition: form-data; name=\"files\"; filename=\"").append(file)
					.append("\"\r\nContent-Type: text/plain\r\n\r\ntext700\r\n");
		}
		// The closing --b700-- boundary ends the form; without it the server would see an
		// incomplete body.
		con.getOutputStream().write(sb.append("--b700--\r\n").toString().getBytes("UTF-8"));
		// getInputStream throws an IOException on an HTTP error status, so a failing action fails
		// the test here.
		InputStream in = con.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Bytes are collected first and decoded once, so multi-byte UTF-8 characters are not
		// split.
		for (int n; (n = in.read()) >= 0;) {
			out.write(n);
		}
		return out.toString("UTF-8");
	}

	/** 文件已保存在 folder 下，检查后删除 */
	private static void stored(String folder, String file) throws Exception {
		File f = new File("src/main/webapp/" + folder, file);
		try {
			assertEquals("text700", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		} finally {
			f.delete();
			f.getParentFile().delete();
		}
	}

	@Test
	public void storesEachUploadUnderItsFolder() throws Exception {
		WebApp.COOKIES.getCookieStore().removeAll();
		WebApp.get("/builder/loginAction_Login.action?username=admin&password=admin");
		assertEquals("{success:true,msg:'p700.txt'}", upload("fileUploadPic", "p700.txt"));
		assertEquals("[127.0.0.1].[0.0.1.0.0.0].SetUserPic(p700.txt)", CopsServer.lastRequest());
		stored("AffixFiles/UserPic", "p700.txt");
		assertEquals("{success:true,msg:'o700.txt'}", upload("fileUploadOffice", "o700.txt", "execscmd", "[127.0.0.1].Office700()"));
		assertEquals("[127.0.0.1].Office700()", CopsServer.lastRequest());
		stored("AffixFiles/Offices", "o700.txt");
		// Only user2 (15), signname, the quoted signmark and the file name reach the SetUserSign
		// command; user1 does not appear in it.
		assertEquals("{success:true,msg:'s700.txt'}", upload("fileUploadSign", "s700.txt", "user1", "1", "user2", "15",
				"signname", "n700", "signmark", "备注(一)"));
		assertEquals("[127.0.0.1].[0.0.1.0.0.0].SetUserSign(15,n700,'备注(一)',s700.txt)", CopsServer.lastRequest());
		stored("sign", "s700.txt");
		assertEquals("{success:true,msg:'f700.txt'}", upload("fileUpload2", "f700.txt", "sign", "a", "ctrl", "Flow",
				"site", "1", "part", "2", "file", ""));
		stored("AffixFiles", "f700.txt");
		assertEquals("{success:true,msg:'u700.txt'}", upload("fileUpload", "u700.txt", "scmd", "Save700(9)"));
		assertEquals("[127.0.0.1].Save700(9)", CopsServer.lastRequest());
		stored("AffixFiles/UploadFiles", "u700.txt");
	}

	@Test
	public void noFileAnswersNotFound() throws Exception {
		CopsServer.received.clear();
		// With no file part the reply reports that no file was found and no command is sent.
		assertEquals("{success:false,msg:'未发现文件'}", upload("fileUpload", null, "scmd", "Save700(9)"));
		assertTrue(CopsServer.received.isEmpty());
	}
}
