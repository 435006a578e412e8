/*
 * Drives businessAuthorityAction over HTTP through the call helper and checks its JSON replies
 * along with the rows left in OA2_TREE, OA2_ROLE, OA2_AUTHORITY and OA2_ROLEA, read directly
 * through JDBCUtil. Tests take a fresh id from successID, add tree nodes and roles, edit them,
 * then delete them. Success replies join several true or false words into one result string. Rows
 * with id 600 are expected to exist already, since several calls refer to them.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvazo.twyth.util.JDBCUtil;

import java.sql.Connection;
import java.sql.ResultSet;

import net.sf.json.JSONObject;

import org.junit.Test;

import support.WebApp;

public class BusinessAuthorityActionTest {

	/** GET (no fields) or POST businessAuthorityAction_<call>, the JSON string in the reply unquoted */
	static String call(String call, String... fields) throws Exception {
		// replaceFirst turns the leading word into word.action and keeps any query after it, so
		// getClickObjTable2?mId=7 becomes getClickObjTable2.action?mId=7.
		String path = "/twyth/businessAuthorityAction_" + call.replaceFirst("^(\\w+)", "$1.action");
		// Without fields the request is a GET, so a query string inside call is the only way to
		// pass parameters then; fields go as name and value pairs in a POST.
		return (fields.length == 0 ? WebApp.get(path) : WebApp.post(path, fields)).replace("\\\"", "\"");
	}

	static String nextId() throws Exception {
		// Strips every non-digit from successID's reply; the tests treat the digits as the
		// identity the next inserted tree row will get.
		return call("successID").replaceAll("\\D", "");
	}

	/** the first cell of a query, null without rows */
	static String cell(String sql) throws Exception {
		try (Connection con = JDBCUtil.getConnection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			// Only the first row is read, and getString also gives null for a SQL NULL, so null
			// here cannot tell a missing row from an empty cell.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void flowNodesAreAddedRenamedReadAndDeleted() throws Exception {
		// sub is one past id and is used as the identity of the child node.
		String id = nextId(), sub = "" + (Integer.parseInt(id) + 1);
		assertEquals("[\"{\"success\":[{\"result\":\"true\"}]}\"]", call("addHomeTree", "mid", id, "mname", "Home 6"));
		// After addHomeTree, getMaxID is expected to answer sub, which the next call passes as
		// aid.
		assertEquals("[\"{\"ID\":\"" + sub + "\"}\"]", call("getMaxID"));
		assertEquals("[\"{\"success\":[{\"result\":\"truetrue\"}]}\"]", call("addClickTree", "aid", sub, "aname", "Node 6", "atext", "t6"));
		assertEquals("[\"{\"lid\":\"" + sub + "\",\"lname\":\"Node 6\",\"ldata\":\"t6\"}\"]", call("getClickObjTable2?mId=" + sub));
		call("setClickObjTable", "pid", sub, "pname", "Node 6b", "ptext", "t6b");
		assertEquals("[\"{\"lid\":\"" + sub + "\",\"lname\":\"Node 6b\",\"ldata\":\"t6b\"}\"]", call("getClickObjTable2?mId=" + sub));
		// The rename is checked both through getClickObjTable2 and directly in OA2_TREE.
		assertEquals("Node 6b", cell("select TR_NAME from OA2_TREE where TR_IDENT=" + sub));
		// A name with double quotes is read by fetching the raw reply rather than through call,
		// whose unescaping would garble the escaped quotes inside lname.
		call("setClickObjTable", "pid", sub, "pname", "Node \"6c\"", "ptext", "t6c");
		assertEquals("Node \"6c\"", JSONObject.fromObject(UserActionTest.one(
				WebApp.get("/twyth/businessAuthorityAction_getClickObjTable2.action?mId=" + sub))).get("lname"));
		// updateClickTree renames the home node id, read back from OA2_TREE.
		call("updateClickTree", "mId", id, "fname", "Home 6b");
		assertEquals("Home 6b", cell("select TR_NAME from OA2_TREE where TR_IDENT=" + id));
		assertEquals("[\"flow 600\"]", call("treeRemark?mid=600"));
		assertEquals("[\"{\"success\":[{\"result\":\"truefalsefalse\"}]}\"]",
				call("editCheckedData", "ID", sub, "NAME", "Node 6b", "aname", "Node 6b", "Checked", "600", "txt", "t6b"));
		// Deleting the node also removes its OA2_AUTHORITY row, as the next two queries check.
		assertEquals("[\"{\"success\":[{\"result\":\"truetrue\"}]}\"]", call("deleteData", "dId", sub));
		assertEquals(null, cell("select TR_IDENT from OA2_TREE where TR_IDENT=" + sub));
		assertEquals(null, cell("select SA_IDENT from OA2_AUTHORITY where SA_IDENT=" + sub));
	}

	@Test
	public void authoritiesAreAssignedViewedReassignedAndDeleted() throws Exception {
		String id = nextId();
		// Checked lists authority ids 1 and 600; the new row takes id and records 600, the ID
		// field, as its TR_MAIN.
		assertEquals("[\"{\"success\":[{\"result\":\"truetruetrue\"}]}\"]", call("addCheckedData", "ID", "600", "Checked", "1,600", "name", "Clerk 6", "txt", "x6"));
		assertEquals("600", cell("select TR_MAIN from OA2_TREE where TR_IDENT=" + id));
		// %20 encodes the space in the name; the view lists user 600 and ends with the checked ids
		// and the text.
		String view = call("viewPermissions?mid=" + id + "&name=Clerk%206");
		assertTrue(view, view.contains("{\"UserID\":\"600\",\"UserName\":\"Auth 600\"}")
				&& view.endsWith("{\"num\":[{\"ID\":\"1\"},{\"ID\":\"600\"}]},{\"txt\":[{\"data\":\"x6\"}]}]\"]"));
		// aname gives the old name and NAME the new one; after the edit only 600 and the new text
		// remain, and no role keeps the old name.
		call("editCheckedData", "ID", id, "NAME", "Clerk 6b", "aname", "Clerk 6", "Checked", "600", "txt", "x6b");
		assertTrue(call("viewPermissions?mid=" + id + "&name=Clerk%206b").endsWith("{\"num\":[{\"ID\":\"600\"}]},{\"txt\":[{\"data\":\"x6b\"}]}]\"]"));
		assertEquals(null, cell("select SR_IDENT from OA2_ROLE where SR_NAME='Clerk 6'"));
		// An empty Checked clears every id, the reply has three trues, and num becomes an empty
		// list.
		assertEquals("[\"{\"success\":[{\"result\":\"truetruetrue\"}]}\"]",
				call("editCheckedData", "ID", id, "NAME", "Clerk 6b", "aname", "Clerk 6b", "Checked", "", "txt", "x6b"));
		assertTrue(call("viewPermissions?mid=" + id + "&name=Clerk%206b").contains("{\"num\":[]}"));
		// deleteAuthorData removes both the tree row and the renamed role.
		call("deleteAuthorData", "mId", id);
		assertEquals(null, cell("select TR_IDENT from OA2_TREE where TR_IDENT=" + id));
		assertEquals(null, cell("select SR_IDENT from OA2_ROLE where SR_NAME='Clerk 6b'"));
	}

	@Test
	public void aSecondRoleOfTheSameNameAnswersFalseAndAddsNoLinks() throws Exception {
		// twin is the identity the second addCheckedData is expected to take; finally deletes it
		// along with id.
		String id = nextId(), twin = "" + (Integer.parseInt(id) + 1);
		// Counts OA2_ROLEA links of every role named Twin 6.
		String links = "select count(*) from OA2_ROLEA a join OA2_ROLE r on a.SR_IDENT = r.SR_IDENT where r.SR_NAME='Twin 6'";
		try {
			call("addCheckedData", "ID", "600", "Checked", "600", "name", "Twin 6", "txt", "x");
			// 同名的角色：旧的权限删不掉，不再加新的
			assertEquals("[\"{\"success\":[{\"result\":\"truetruefalse\"}]}\"]",
					call("addCheckedData", "ID", "600", "Checked", "1", "name", "Twin 6", "txt", "x"));
			// The count stays at one link.
			assertEquals("1", cell(links));
		} finally {
			// Links are removed through JDBC first, then both tree nodes through the action, even
			// when an assertion failed.
			try (Connection con = JDBCUtil.getConnection()) {
				con.createStatement().execute("delete from OA2_ROLEA where SR_IDENT in (select SR_IDENT from OA2_ROLE where SR_NAME='Twin 6')");
			}
			call("deleteAuthorData", "mId", twin);
			call("deleteAuthorData", "mId", id);
		}
	}

	@Test
	public void deletingANodeAndItsRoleAnswersTrue() throws Exception {
		try (Connection con = JDBCUtil.getConnection()) {
			// MERGE with KEY inserts or updates, so a rerun finds node 650 and role 650 again
			// instead of failing on a duplicate key.
			con.createStatement().execute("MERGE INTO OA2_TREE (TR_IDENT, TR_NAME, TR_MAIN, OWNER) KEY (TR_IDENT) VALUES (650, 'Clerk 650', 600, 1)");
			con.createStatement().execute("MERGE INTO OA2_ROLE (SR_IDENT, OWNER, SR_NAME) KEY (SR_IDENT) VALUES (650, 1, 'Clerk 650')");
		}
		// The role shares the node's name, and deleting the node answers a single true.
		assertEquals("[\"{\"success\":[{\"result\":\"true\"}]}\"]", call("deleteAuthorData", "mId", "650"));
	}

	@Test
	public void pagesAndIconLists() throws Exception {
		// Page actions answer HTML and are checked by one fragment each; the hidden aid field
		// carries parentId.
		assertTrue(call("addAndEditBs?parentId=600&type=2&deal=1").contains("<input type=\"hidden\" name=\"aid\" value=\"600\">"));
		assertTrue(call("editAuthortiry").contains("<title>权限分配</title>"));
		assertTrue(call("busiForm").contains("<title>表单编辑</title>"));
		// All three icon lists answer the same one-entry list with blank.png.
		assertEquals("[\"[{\"blank\":\"blank.png\"}]\"]", call("getAllPng"));
		assertEquals("[\"[{\"blank\":\"blank.png\"}]\"]", call("getAllToolPng"));
		assertEquals("[\"[{\"blank\":\"blank.png\"}]\"]", call("getAllPng100"));
	}
}
