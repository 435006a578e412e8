// Stand-in for the vendor's com.kanq.cops client library (not available), written from its callers:
// only the members the code uses.
package com.kanq.cops.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HTTP 请求
 */
public class RequestSupport {

	/**
	 * @param type POST 或 GET
	 * @param addr 请求地址
	 * @param xml 请求内容（POST 为请求体，GET 附在地址后作为查询串）
	 * @return 返回内容
	 */
	public static String getData(String type, String addr, String xml) {
		HttpURLConnection conn = null;
		try {
			boolean post = "POST".equalsIgnoreCase(type);
			String url = addr;
			if (!post && xml != null && !xml.equals("")) {
				url = addr + (addr.indexOf('?') < 0 ? "?" : "&") + URLEncoder.encode(xml, "UTF-8");
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(post ? "POST" : "GET");
			if (post && xml != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(xml.getBytes(StandardCharsets.UTF_8));
				os.close();
			}
			InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			if (is != null) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = is.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				is.close();
			}
			return new String(bos.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(addr + ": " + e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
