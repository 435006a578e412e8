/*
 * Tests the organisation action against the in-memory database. organ, link and
 * UserActionTest.user set rows up, requests go through WebApp, replies are unwrapped with one, and
 * db reads the resulting table state. Idents 450 to 499 keep these rows apart from other test
 * classes. MERGE lets each test run again without clean-up.
 */
package com.telvazo.twyth.web.action;

import static com.telvazo.twyth.web.action.UserActionTest.db;
import static com.telvazo.twyth.web.action.UserActionTest.one;
import static com.telvazo.twyth.web.action.UserActionTest.user;
import static org.junit.Assert.*;

import net.sf.json.JSONArray;

import org.junit.Test;

import support.WebApp;

/** twyth organizationAction: tree, save/find/update, users of an organisation, delete; rows 450-499 */
public class OrganizationActionTest {
	static final String O = "/twyth/organizationAction_";

	/**
	 * Upserts an organisation row keyed by ident. The name is placed into the SQL text directly,
	 * so it must hold no single quote.
	 */
	static void organ(int id, String name, int main) throws Exception {
		db("MERGE INTO OA2_ORGAN (OG_IDENT,OG_NAME,OG_MAIN) KEY (OG_IDENT) VALUES (" + id + ",'" + name + "'," + main + ")");
	}

	static void link(int organ, int user) throws Exception {
		// The key is the organisation and user pair, so linking twice keeps one row; order is
		// always 1.
		db("MERGE INTO OA2_OGUSER (OG_IDENT,OG_ORDER,USERID,OG_MAIN) KEY (OG_IDENT,USERID) VALUES (" + organ + ",1," + user + ",0)");
	}

	@Test
	public void treeAndHighestIdent() throws Exception {
		organ(450, "tree450", 1);
		String tree = one(WebApp.get(O + "findAllOrganization.action"));
		assertTrue(tree, tree.startsWith("[{") && tree.contains("{\"ident\":\"450\",\"text\":\"tree450\",\"main\":\"1\"}"));
		// db ends its single row with ;, which is stripped before comparing with the action's
		// maximum ident.
		assertEquals(db("SELECT MAX(OG_IDENT) FROM OA2_ORGAN").replace(";", ""), one(WebApp.get(O + "getTheMaxOId.action")));
	}

	@Test
	public void saveFindAndUpdateAnOrganisation() throws Exception {
		// Removing 460 first lets saveOrgan insert it anew on every run.
		db("DELETE FROM OA2_ORGAN WHERE OG_IDENT=460");
		// Opened without an id, the page sets the parent field to 0.
		assertTrue(WebApp.get(O + "addAndEditOrganPage.action").contains("name=\"ddlDepart_val\" value=\"0\""));
		assertEquals("{\"flag\":\"true\"}", one(WebApp.post(O + "saveOrgan.action", "txtName", "org460", "txtIdent", "460",
				"ddlDepart_val", "2", "departType_val", "3", "textRemark", "rem", "txtSlug", "S460")));
		// parentId answers ident and text; CId answers the detail fields, with txtSlug as slug and
		// departType as type.
		assertEquals("[{\"ident\":\"460\",\"text\":\"org460\"}]", one(WebApp.get(O + "findOrganizationById.action?parentId=460")));
		assertEquals("[{\"name\":\"org460\",\"slug\":\"S460\",\"type\":\"3\",\"remark\":\"rem\"}]",
				one(WebApp.get(O + "findOrganizationById.action?CId=460")));
		// The update is sent no parent or remark, yet the row read next still holds parent 2,
		// remark rem and order 1.
		assertEquals("{\"flag\":\"true\",\"ident\":\"460\",\"text\":\"upd460\",\"main\":\"2\"}", one(WebApp.post(
				O + "updateOrganizeById.action", "txtName", "upd460", "txtIdent", "460", "departType_val", "4", "txtSlug", "U")));
		assertEquals("upd460,2,4,U,rem,1;", db("SELECT OG_NAME,OG_MAIN,OG_TYPE,OG_CODE,OG_REMARK,OG_ORDER FROM OA2_ORGAN WHERE OG_IDENT=460"));
		// A remark with quotes, set directly in the table, must come back intact after JSON
		// decoding.
		db("UPDATE OA2_ORGAN SET OG_REMARK='see \"rules\"' WHERE OG_IDENT=460");
		assertEquals("see \"rules\"", JSONArray.fromObject(one(WebApp.get(O + "findOrganizationById.action?CId=460"))).getJSONObject(0).get("remark"));
	}

	@Test
	public void usersOfAnOrganisationFilteredByName() throws Exception {
		organ(470, "users470", 1);
		user(471, "ann471", 0);
		user(472, "bob472", 1);
		user(473, "ann473", 2);
		link(470, 471);
		link(470, 472);
		link(470, 473);
		String all = one(WebApp.get(O + "findAllUserByOrganId.action?id=470"));
		// The user with state 2, 473, is left out, and nameParam then narrows the list to names
		// containing ann.
		assertTrue(all, all.contains("ann471") && all.contains("bob472") && !all.contains("473"));
		String ann = one(WebApp.get(O + "findAllUserByOrganId.action?id=470&nameParam=ann"));
		assertTrue(ann, ann.startsWith("{\"Rows\":[{\"US_IDENT\":\"471\",\"US_NAME\":\"ann471\"") && !ann.contains("bob"));
	}

	@Test
	public void deleteRemovesOrganisationsAndLinksAndMarksUsersDeleted() throws Exception {
		organ(480, "del480", 1);
		organ(481, "del481", 480);
		user(482, "del482", 0);
		user(483, "del483", 1);
		link(480, 482);
		link(481, 483);
		// Deleting 480 and 481 removes both rows and their links, and sets both linked users to
		// state 2.
		assertEquals("{\"flag\":\"true\"}", one(WebApp.post(O + "deleteOAndUser.action", "paramIds", "480,481")));
		assertEquals("", db("SELECT OG_IDENT FROM OA2_ORGAN WHERE OG_IDENT IN (480,481)"));
		assertEquals("", db("SELECT USERID FROM OA2_OGUSER WHERE OG_IDENT IN (480,481)"));
		assertEquals("2;2;", db("SELECT US_STATE FROM OA2_USER WHERE US_IDENT IN (482,483)"));
		organ(484, "del484", 1);
		user(485, "del485", 0);
		link(484, 485);
		// A trailing comma in paramIds is accepted and the link is still removed.
		assertEquals("{\"flag\":\"true\"}", one(WebApp.post(O + "deleteOAndUser.action", "paramIds", "484,")));
		assertEquals("", db("SELECT USERID FROM OA2_OGUSER WHERE OG_IDENT=484"));
	}

	@Test
	public void blankOrMissingIdsLeaveOrganisationsUnchanged() throws Exception {
		organ(490, "keep490", 1);
		link(490, 15);
		// Blank ids answer flag false and change nothing; the reply is compared raw, escapes
		// included.
		assertEquals("[\"{\\\"flag\\\":\\\"false\\\"}\"]", WebApp.post(O + "deleteOAndUser.action", "paramIds", ""));
		// Without an id, the user lookup answers an empty list.
		assertEquals("[]", WebApp.get(O + "findAllUserByOrganId.action?nameParam=x"));
		assertEquals("keep490;", db("SELECT OG_NAME FROM OA2_ORGAN WHERE OG_IDENT=490"));
		assertEquals("1;", db("SELECT COUNT(*) FROM OA2_OGUSER WHERE OG_IDENT=490"));
	}
}
