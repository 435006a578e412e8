package support;

import com.kanq.cops.support.SocketSupport;
import com.telvazo.tools.SysSocket;

import cops.CopsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * 测试用: starts, once per JVM, the COPS stand-in and the web application (src/main/webapp, the real
 * web.xml, struts.xml and beans.xml) on free ports of this machine, and sends requests to it with one
 * browser-like cookie store.
 */
public final class WebApp {

	public static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
	private static String base;

	private WebApp() {
	}

	/** http://127.0.0.1:port, starting both servers the first time */
	public static synchronized String base() throws Exception {
		if (base == null) {
			int copsPort = CopsServer.start(0);
			SysSocket.m_sAddr = "127.0.0.1";
			SysSocket.m_nPort = copsPort;
			SysSocket.m_nTime = 30000;
			SocketSupport.setAddr("127.0.0.1", copsPort, 30000);

			Server server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			server.addConnector(connector);
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			context.setParentLoaderPriority(true);
			context.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			context.addBean(new ServletContainerInitializersStarter(context), true);
			server.setHandler(context);
			server.start();
			if (!context.isAvailable()) {
				throw new IllegalStateException("web application did not start", context.getUnavailableException());
			}
			CookieHandler.setDefault(COOKIES);
			base = "http://127.0.0.1:" + connector.getLocalPort();
		}
		return base;
	}

	/** GET path (with its query), answers the body; fails on an error status */
	public static String get(String path) throws Exception {
		return send(path, null);
	}

	/** POST path with form fields name, value, name, value ... */
	public static String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		return send(path, body.toString());
	}

	private static String send(String path, String form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base() + path).openConnection();
		if (form != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		int status = con.getResponseCode();
		InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		String text = bytes.toString("UTF-8");
		if (status >= 400) {
			throw new AssertionError(path + " answered " + status + ": " + text);
		}
		return text;
	}
}
