/*
 * Drives the business navigation action over HTTP through WebApp and checks the JSON text it
 * answers. Replies come back as a JSON list holding one escaped string. call removes the escaping
 * so the tests can compare against plain literals. add creates a node under node 2 and pulls its
 * new ident out of the save reply for later calls. Each test gives its nodes distinct names, so
 * list filters by dataParam match only that test's rows.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import support.WebApp;

public class BusinessNavigationActionTest {

	/** GET (no fields) or POST bsNavigationAction_<call>, the JSON string in the reply unquoted */
	static String call(String call, String... fields) throws Exception {
		// The regex adds .action after the leading word only, so a query string survives:
		// listBNTree?dataParam=x becomes /twyth/bsNavigationAction_listBNTree.action?dataParam=x.
		String path = "/twyth/bsNavigationAction_" + call.replaceFirst("^(\\w+)", "$1.action");
		// With no fields the request is a GET, otherwise a POST with the fields as pairs. Each
		// escaped quote becomes a bare quote so the embedded JSON reads as plain text.
		return (fields.length == 0 ? WebApp.get(path) : WebApp.post(path, fields)).replace("\\\"", "\"");
	}

	/** adds a navigation node under node 2, answers its ident */
	static String add(String name) throws Exception {
		// Type 1 and the icon path are fixed here; the saved icon is later answered only as its
		// file name, a.gif.
		String r = call("saveBSNavigation", "parentId", "2", "name", name, "remark", "r", "icon", "/twyth/gif/a.gif", "type", "1", "tableData", "T");
		// The pattern is anchored at both ends, so the whole reply must be exactly the flag-true
		// object with a numeric ident, otherwise the assert fails and prints the reply.
		Matcher m = Pattern.compile("^\\[\"\\{\"flag\":\"true\",\"ident\":\"(\\d+)\"}\"]$").matcher(r);
		assertTrue(r, m.find());
		return m.group(1);
	}

	@Test
	public void saveAddsANavigationNodeThenUpdatesItWithDeal() throws Exception {
		String id = add("Nav 6a");
		// A new node answers classes 10 and an empty order, and its icon is cut down to the file
		// name.
		assertEquals("[\"[{\"id\":\"" + id + "\",\"pId\":\"2\",\"name\":\"Nav 6a\",\"type\":\"1\",\"classes\":\"10\",\"order\":\"\",\"icon\":\"a.gif\",\"remark\":\"r\"}]\"]",
				call("listBNTree?dataParam=Nav%206a"));
		// With deal=1 the save updates the node named by parentId instead of adding a child, and
		// tableData is answered back as power.
		call("saveBSNavigation", "parentId", id, "deal", "1", "name", "Nav 6a2", "remark", "r2", "icon", "gif/b.gif", "tableData", "T2");
		assertEquals("[\"{\"id\":\"" + id + "\",\"name\":\"Nav 6a2\",\"icon\":\"b.gif\",\"remark\":\"r2\",\"power\":\"T2\"}\"]",
				call("findBSNavigationById?id=" + id));
	}

	@Test
	public void quotedNamesAreAnsweredAsSaved() throws Exception {
		// These replies are decoded with json-lib through UserActionTest.one rather than by text
		// replacement, so the quotes in the name are compared after real JSON decoding.
		String id = add("Nav \"6d\"");
		String path = "/twyth/bsNavigationAction_";
		assertEquals("Nav \"6d\"", JSONObject.fromObject(UserActionTest.one(WebApp.get(path + "findBSNavigationById.action?id=" + id))).get("name"));
		assertEquals("Nav \"6d\"", JSONArray.fromObject(UserActionTest.one(WebApp.get(path + "listBNTree.action?dataParam=6d"))).getJSONObject(0).get("name"));
		// MERGE with KEY keeps the setup repeatable: role 651 is inserted or overwritten on each
		// run.
		UserActionTest.db("MERGE INTO OA2_ROLE (SR_IDENT, OWNER, SR_NAME) KEY (SR_IDENT) VALUES (651, 1, 'Role \"651\"')");
		// The role list is checked after re-serialising, where the quotes in the name appear
		// escaped again.
		assertTrue(JSONObject.fromObject(UserActionTest.one(WebApp.get(path + "getRoles.action"))).toString().contains("\"Role \\\"651\\\"\""));
	}

	@Test
	public void firstNodeOfAnEmptyTreeIsSaved() throws Exception {
		// The tree table is copied aside so the test can empty it, and the finally block can
		// restore every row even when an assertion fails.
		UserActionTest.db("CREATE TABLE T13_TREE AS SELECT * FROM OA2_TREE");
		try {
			UserActionTest.db("DELETE FROM OA2_TREE");
			// With no rows in the tree, the first saved node gets ident 1.
			assertEquals("1", add("Nav 7001"));
			assertTrue(call("listBNTree?dataParam=Nav%207001").contains("\"name\":\"Nav 7001\""));
		} finally {
			UserActionTest.db("DELETE FROM OA2_TREE");
			UserActionTest.db("INSERT INTO OA2_TREE SELECT * FROM T13_TREE");
			UserActionTest.db("DROP TABLE T13_TREE");
		}
	}

	@Test
	public void listFindEditIconAndDeleteNodes() throws Exception {
		String a = add("Nav 6b1"), b = add("Nav 6b2");
		String tree = call("listBNTree?dataParam=Nav%206b");
		// The filter Nav 6b matches both new nodes and must not pull in any name containing
		// Navigation.
		assertTrue(tree, tree.contains("{\"id\":\"" + a + "\"") && tree.contains("{\"id\":\"" + b + "\"") && !tree.contains("Navigation"));
		// Only the file name of the given icon address is kept, so the node answers c.gif.
		assertEquals("[\"{\"flag\":\"true\"}\"]", call("editIconOfMenu", "paramId", a, "paramIcon", "http://h/gif/c.gif"));
		assertTrue(call("findBSNavigationById?id=" + a).contains("\"name\":\"Nav 6b1\",\"icon\":\"c.gif\""));
		// Ids are sent comma separated; after deletion both find and list answer an empty list.
		call("deleteNavigationByIds", "id", a + "," + b);
		assertEquals("[]", call("findBSNavigationById?id=" + a));
		assertEquals("[]", call("listBNTree?dataParam=Nav%206b"));
	}

	@Test
	public void pagesIconsAndTheBusinessesRolesAuthoritiesAndOrganisations() throws Exception {
		assertTrue(call("getAllPicPage?confIcon=2").contains("<input name=\"paramId\" value=\"2\">"));
		assertEquals("[\"[{\"blank\":\"blank.gif\"}]\"]", call("getAllPic"));
		assertTrue(call("bsNavigationDealPage?parentId=2&type=1&deal=1").contains("编辑导航节点"));
		assertTrue(call("getCurrentBussiness").contains("{\"BS_IDENT\":\"1\",\"BS_NAME\":\"Business A\",\"BS_REMARK\":\"\"}"));
		assertTrue(call("getRoles").contains("{\"SR_IDENT\":\"600\",\"SR_NAME\":\"Role 600\",\"OWNER\":\"1\"}"));
		assertTrue(call("getAuthOrity").contains("{\"SA_IDENT\":\"600\",\"SA_NAME\":\"Auth 600\",\"OWNER\":\"1\"}"));
		assertTrue(call("getAllOrgan").contains("{\"ident\":\"1\",\"text\":\"Head Office\""));
	}
}
