/*
 * Fetches the menu and user pages as HTML and checks that they contain expected fragments. has
 * asserts that each fragment is present and prints the whole body on failure.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import support.WebApp;

/** 页面结果: the menu pages of the three TwythMenuAction classes, and the user form page */
public class PagesTest {

	private static void has(String body, String... parts) {
		for (String part : parts) {
			assertTrue(part + " missing in " + body, body.contains(part));
		}
	}

	/** a new browser opens each area's home and every link on it */
	@Test
	public void homeOpensEveryMenuScreen() throws Exception {
		// Clearing the cookies makes each area open as a fresh browser session.
		WebApp.COOKIES.getCookieStore().removeAll();
		for (String area : new String[] { "/twyth/", "/builder/", "/legacy/" }) {
			String home = WebApp.get(area + "twythMenuAction_home.action");
			has(home, "<title>主页</title>", "href=\"twythMenuAction_getAllUsers.action\"");
			Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(home);
			int n = 0;
			for (; link.find(); n++) {
				// A link starting with / is used as it is; any other link is resolved against the
				// area prefix.
				String url = link.group(1).startsWith("/") ? link.group(1) : area + link.group(1);
				has(WebApp.get(url), "<title>", "twythMenuAction_home.action");
			}
			// Each home page must hold exactly 12 links, so adding or removing a menu entry means
			// changing this count.
			assertTrue(area + " links: " + n, n == 12);
		}
		has(WebApp.get("/twyth/twythMenuAction_getAllUsers.action"),
				"action=\"/twyth/userAction_addUserPage.action\"", "name=\"orgernizeId\"");
	}

	/** addUserPage shows idParam and user; its form posts back the fields saveUser reads */
	@Test
	public void addUserPageShowsTheUserAndPostsItsFields() throws Exception {
		String blank = WebApp.get("/twyth/userAction_addUserPage.action?orgernizeId=2");
		has(blank, "name=\"orgId\" value=\"2\"", "name=\"userId\" value=\"\"",
				"action=\"/twyth/userAction_saveUser.action\"");
		// The saved user is read back through the page to check each field's value and that status
		// 1 is the selected option.
		WebApp.post("/twyth/userAction_saveUser.action", "orgId", "2", "userId", "301", "userName", "页面用户",
				"loginName", "page301", "pword", "pw301", "status", "1");
		String page = WebApp.get("/twyth/userAction_addUserPage.action?orgernizeId=2&userId=301");
		has(page, "所属机构：2", "name=\"userId\" value=\"301\"", "name=\"userName\" value=\"页面用户\"",
				"name=\"loginName\" value=\"page301\"", "name=\"pword\" value=\"pw301\"",
				"<option value=\"1\" selected>", "<option value=\"0\" >");
	}
}
