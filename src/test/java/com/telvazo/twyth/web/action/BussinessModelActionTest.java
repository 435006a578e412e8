/*
 * Checks the business model action: its tree of model nodes and the column listing of a module's
 * table. Tree nodes are created through the BusinessAuthorityActionTest helpers, and table
 * metadata is set up with direct SQL through UserActionTest.db.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;

import support.WebApp;

public class BussinessModelActionTest {

	/**
	 * Unescapes inner quotes like BusinessNavigationActionTest.call, but always uses GET, and the
	 * caller must supply .action itself.
	 */
	static String get(String call) throws Exception {
		return WebApp.get("/twyth/bussinessModelAction_" + call).replace("\\\"", "\"");
	}

	@Test
	public void modelTreeHoldsTheNonNavigationNodesInOrder() throws Exception {
		// Takes a free ident; the home node is added at id+1.
		int id = Integer.parseInt(BusinessAuthorityActionTest.nextId());
		// 业务节点 TR_ORDER 8，根节点 TR_ORDER 0
		BusinessAuthorityActionTest.call("addClickTree", "aid", "" + id, "aname", "Node", "atext", "t");
		BusinessAuthorityActionTest.call("addHomeTree", "mid", "" + (id + 1), "mname", "Home");
		String tree = get("getBMTreeByCondition.action");
		assertTrue(tree, tree.contains("{\"id\":\"600\",\"pId\":\"1005\",\"name\":\"Flow 600\",\"type\":\"2\",\"classes\":\"4\",\"order\":\"0\""));
		// The home node must come before the clicked node although its ident is larger, so the
		// tree is ordered by order value and not by ident. No navigation node, classes 10, may
		// appear.
		assertTrue(tree, tree.indexOf("{\"id\":\"" + (id + 1) + "\"") < tree.indexOf("{\"id\":\"" + id + "\"") && !tree.contains("\"classes\":\"10\""));
	}

	@Test
	public void clickedModuleAnswersTheColumnsOfItsTable() throws Exception {
		// Module 600 maps to OA2_BUSINESS. Each column answers its JDBC type code (4 INTEGER, 12
		// VARCHAR), its length and a primary key flag of 1 or 0.
		assertEquals("[\"{\"tableName\":\"OA2_BUSINESS\",\"Rows\":["
				+ "{\"id\":\"1\",\"colName\":\"BS_IDENT\",\"colStyle\":\"4\",\"colLength\":\"10\",\"colOName\":\"BS_IDENT\",\"isPriKey\":\"1\"},"
				+ "{\"id\":\"2\",\"colName\":\"BS_NAME\",\"colStyle\":\"12\",\"colLength\":\"100\",\"colOName\":\"BS_NAME\",\"isPriKey\":\"0\"},"
				+ "{\"id\":\"3\",\"colName\":\"BS_REMARK\",\"colStyle\":\"12\",\"colLength\":\"1000\",\"colOName\":\"BS_REMARK\",\"isPriKey\":\"0\"}]}\"]",
				get("getClickObjTable.action?mId=600"));
	}

	@Test
	public void aQuotedColumnRemarkIsAnsweredAsStored() throws Exception {
		// IF NOT EXISTS and MERGE keep the setup repeatable; colOName answers the column comment,
		// here one holding quotes.
		UserActionTest.db("CREATE TABLE IF NOT EXISTS T20_COLS (A INT)");
		UserActionTest.db("COMMENT ON COLUMN T20_COLS.A IS '金额 \"元\"'");
		UserActionTest.db("MERGE INTO OA2_MODTREE (MT_IDENT, MT_MIDENT, MT_MAIN, MT_NAME) KEY (MT_IDENT) VALUES (620, 620, 1, 'T20_COLS')");
		assertEquals("金额 \"元\"", JSONObject.fromObject(UserActionTest.one(WebApp.get("/twyth/bussinessModelAction_getClickObjTable.action?mId=620")))
				.getJSONArray("Rows").getJSONObject(0).get("colOName"));
	}

	@Test
	public void moduleWithoutTableAnswersNothing() throws Exception {
		// Module 699 has no table, so the reply is an empty list.
		assertEquals("[]", get("getClickObjTable.action?mId=699"));
	}
}
