/*
 * Checks /userManagementAction_ replies and the rows they change in the shared database, reusing q
 * and ANN from UserActionTest. Each test that changes data works on its own user between 810 and
 * 816, so the tests do not depend on one another's order. user(id) returns that user's name, code,
 * date and state, or an empty string when the row is gone.
 */
package com.telvazo.action;

import static com.telvazo.action.UserActionTest.ANN;
import static com.telvazo.action.UserActionTest.q;
import static org.junit.Assert.*;
import static support.WebApp.get;
import static support.WebApp.post;

import net.sf.json.JSONObject;

import org.junit.Test;

/** /userManagementAction_* (SQL through the COPS stand-in), rows 800-815 of data.sql */
public class UserManagementActionTest {

	private static final String P = "/userManagementAction_";

	private static String user(int id) throws Exception {
		return q("select US_NAME,US_CODE,US_DATE,US_STATE from OA2_USER where US_IDENT = " + id);
	}

	@Test
	public void getAllUserDataListsUsersNotDeleted() throws Exception {
		String r = get(P + "getAllUserData.action");
		assertTrue(r, r.startsWith("{\"Rows\":[") && r.contains(ANN) && r.contains("\"US_NAME\":\"Bob801\",\"US_CODE\":\"c801\",\"US_STATE\":\"挂起\"}"));
		assertFalse(r, r.contains("\"802\""));
	}

	/** the reply parsing: one row, and no row (an empty answer) */
	@Test
	public void getOneUserDataOneRowOrNone() throws Exception {
		// One matching row is wrapped in Rows; an unknown ident gives an empty reply instead of an
		// empty array.
		assertEquals("{\"Rows\":[" + ANN + "]}", get(P + "getOneUserData.action?Id=800"));
		assertEquals("", get(P + "getOneUserData.action?Id=899"));
	}

	/** a stored name with quotes and angle brackets: valid JSON, the same name, no markup */
	@Test
	public void getOneUserDataEscapesStoredName() throws Exception {
		String name = "Lee \"Kim\" <lee816@mail.cn>";
		// The name is inserted with apostrophes doubled and is removed in finally.
		q("insert into OA2_USER (US_IDENT, US_NAME, US_CODE, US_DATE, US_STATE) values (816, '" + name.replace("'", "''") + "', 'c816', '2020-08-16', 0)");
		try {
			String r = get(P + "getOneUserData.action?Id=816");
			// Parsing with JSONObject requires valid JSON, and the name must come back unchanged;
			// with no raw < allowed, the brackets must arrive escaped.
			assertEquals(name, JSONObject.fromObject(r).getJSONArray("Rows").getJSONObject(0).getString("US_NAME"));
			assertFalse(r, r.contains("<"));
		} finally {
			q("delete from OA2_USER where US_IDENT = 816");
		}
	}

	@Test
	public void saveUserAddsActiveUser() throws Exception {
		post(P + "saveUser.action", "userId", "810", "userName", "Eve 810", "loginName", "c810", "status", "1", "date", "2021-08-10");
		// status 1 is posted, yet the stored state is 0.
		assertEquals("Eve 810,c810,2021-08-10,0", user(810));
	}

	@Test
	public void updateUserChangesNameCodeDate() throws Exception {
		post(P + "updateUser.action", "userId", "811", "userName", "O'Hare811", "loginName", "c811b", "status", "0", "date", "2021-08-11");
		assertEquals("O'Hare811,c811b,2021-08-11,0", user(811));
	}

	@Test
	public void searchUserDataByNameWithQuote() throws Exception {
		// The apostrophe in the search name must still match user 815 exactly.
		assertEquals("{\"Rows\":[{\"US_IDENT\":\"815\",\"US_DATE\":\"2020-08-15\",\"US_NAME\":\"D'Arcy815\",\"US_CODE\":\"c815\",\"US_STATE\":\"正常\"}]}",
				post(P + "searchUserData.action", "userName", "D'Arcy815"));
	}

	@Test
	public void changeUserStateSuspends() throws Exception {
		// Suspending sets state 1, activating sets 0, and deleting removes the row.
		assertEquals("{'success':'挂起执行成功！'}", get(P + "changeUserState.action?Id=813"));
		assertEquals("U813,c813,2020-08-13,1", user(813));
	}

	@Test
	public void dataActivationActivates() throws Exception {
		assertEquals("{'success':'激活执行成功！'}", get(P + "dataActivation.action?Id=814"));
		assertEquals("U814,c814,2020-08-14,0", user(814));
	}

	@Test
	public void delOneUserDataDeletesRow() throws Exception {
		assertEquals("{'success':'删除用户成功！'}", get(P + "delOneUserData.action?Id=812"));
		assertEquals("", user(812));
	}
}
