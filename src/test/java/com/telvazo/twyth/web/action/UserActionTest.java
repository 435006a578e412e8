/*
 * Tests the user action and provides helpers shared by the other action tests. db runs SQL
 * directly on the application's in-memory database, one unwraps the single string of a list reply,
 * and user upserts a user row. Tests set rows up with user, drive the action through WebApp, and
 * check the table with db. Idents 401 to 449 are used here.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import support.WebApp;

/** twyth userAction: list, save new/update, page + edit, states; rows 401-449 */
public class UserActionTest {
	static final String U = "/twyth/userAction_";

	/** runs SQL on the application's database; a query answers its rows as "a,b;c,d;" */
	static String db(String sql) throws Exception {
		WebApp.base();
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:twyth", "sa", ""); Statement s = c.createStatement()) {
			// A statement without a result set, such as MERGE or DELETE, answers null; a query
			// with no rows answers the empty string.
			if (!s.execute(sql)) return null;
			ResultSet r = s.getResultSet();
			StringBuilder b = new StringBuilder();
			for (int n = r.getMetaData().getColumnCount(); r.next();)
				for (int i = 1; i <= n; i++) b.append(r.getString(i)).append(i < n ? "," : ";");
			return b.toString();
		}
	}

	/** the one string of a JSON list result */
	static String one(String body) {
		// A reply is a JSON list whose first element is the payload string; getString answers it
		// with its escapes decoded.
		return JSONArray.fromObject(body).getString(0);
	}

	static void user(int id, String name, int state) throws Exception {
		// The login code is c plus the id, and the password is p. The name is placed into the SQL
		// text directly, so it must hold no single quote.
		db("MERGE INTO OA2_USER (US_IDENT,US_NAME,US_CODE,US_PWORD,US_STATE) KEY (US_IDENT) VALUES ("
				+ id + ",'" + name + "','c" + id + "','p',"  + state + ")");
	}

	@Test
	public void listsUsersNotDeletedFilteredByName() throws Exception {
		user(401, "lst401", 0);
		user(402, "lst402", 2);
		String all = one(WebApp.get(U + "getAllUsers.action"));
		assertTrue(all, all.contains("\"US_IDENT\":\"401\",\"US_NAME\":\"lst401\""));
		// Users with state 2 are not listed.
		assertFalse(all, all.contains("lst402"));
		String some = one(WebApp.get(U + "getAllUsers.action?userName=lst4"));
		// userName filters by name, so admin is absent from the matches.
		assertTrue(some.startsWith("{\"Rows\":[{\"US_IDENT\":\"401\"") && !some.contains("admin"));
		user(403, "Ann \"Jo\" 403", 0);
		// A name with quotes comes back intact after JSON decoding.
		assertEquals("Ann \"Jo\" 403", JSONObject.fromObject(one(WebApp.get(U + "getAllUsers.action?userName=403")))
				.getJSONArray("Rows").getJSONObject(0).get("US_NAME"));
	}

	@Test
	public void saveUserAddsAndLinksANewUserThenUpdatesIt() throws Exception {
		db("DELETE FROM OA2_USER WHERE US_IDENT=410");
		db("DELETE FROM OA2_OGUSER WHERE USERID=410");
		// A new userId answers only flag true, and the user is linked to orgId.
		assertEquals("{\"flag\":\"true\"}", one(WebApp.post(U + "saveUser.action", "userId", "410", "pword", "pw1",
				"loginName", "log410", "status", "0", "userName", "new410", "orgId", "2")));
		assertEquals("new410,log410,pw1,0;", db("SELECT US_NAME,US_CODE,US_PWORD,US_STATE FROM OA2_USER WHERE US_IDENT=410"));
		assertEquals("2;", db("SELECT OG_IDENT FROM OA2_OGUSER WHERE USERID=410"));
		// Saving the same userId again is an edit: the reply adds opa edit, the row is rewritten,
		// and the organisation link stays single.
		assertEquals("[{\"flag\":\"true\"},{\"opa\":\"edit\"}]", one(WebApp.post(U + "saveUser.action", "userId", "410",
				"pword", "pw2", "loginName", "log410b", "status", "1", "userName", "upd410", "orgId", "2")));
		assertEquals("upd410,log410b,pw2,1;", db("SELECT US_NAME,US_CODE,US_PWORD,US_STATE FROM OA2_USER WHERE US_IDENT=410"));
		assertEquals("2;", db("SELECT OG_IDENT FROM OA2_OGUSER WHERE USERID=410"));
	}

	@Test
	public void addUserPageShowsTheUserAndEditUserUpdatesIt() throws Exception {
		user(420, "page420", 0);
		assertTrue(WebApp.get(U + "addUserPage.action?userId=420").contains("value=\"page420\""));
		// editUser takes the row as a JSON object in data and answers an empty body.
		assertEquals("", WebApp.post(U + "editUser.action", "data",
				"{\"US_IDENT\":\"420\",\"US_NAME\":\"edit420\",\"US_CODE\":\"e420\",\"US_STATE\":\"1\"}"));
		assertEquals("edit420,e420,1;", db("SELECT US_NAME,US_CODE,US_STATE FROM OA2_USER WHERE US_IDENT=420"));
	}

	@Test
	public void changeUserStateAndDeleteUsers() throws Exception {
		user(430, "st430", 0);
		user(431, "st431", 0);
		// id takes a comma list, so both users get state 1.
		WebApp.post(U + "changeUserState.action", "id", "430,431", "state", "1");
		assertEquals("1;1;", db("SELECT US_STATE FROM OA2_USER WHERE US_IDENT IN (430,431) ORDER BY US_IDENT"));
		// Deleting a user sets its state to 2 instead of removing the row, which hides it from
		// getAllUsers.
		assertEquals("{\"flag\":\"true\"}", one(WebApp.post(U + "deleteUsersAndOrg.action", "userIds", "430")));
		assertEquals("2;1;", db("SELECT US_STATE FROM OA2_USER WHERE US_IDENT IN (430,431) ORDER BY US_IDENT"));
		String list = one(WebApp.get(U + "getAllUsers.action?userName=st43"));
		assertTrue(list, !list.contains("430") && list.contains("431"));
	}

	@Test
	public void blankOrMissingIdsLeaveUsersUnchanged() throws Exception {
		user(440, "blank440", 0);
		// Blank or missing userIds answer an empty list. An empty id for changeUserState also
		// leaves user 440 at state 0.
		assertEquals("[]", WebApp.post(U + "deleteUsersAndOrg.action", "userIds", " "));
		assertEquals("[]", WebApp.get(U + "deleteUsersAndOrg.action"));
		WebApp.post(U + "changeUserState.action", "id", "", "state", "2");
		assertEquals("0;", db("SELECT US_STATE FROM OA2_USER WHERE US_IDENT=440"));
	}
}
