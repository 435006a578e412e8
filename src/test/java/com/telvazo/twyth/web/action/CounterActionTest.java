/*
 * Exercises the counter action by POSTing fields and comparing the reply text. co strips every
 * backslash so the escaped JSON inside the single-string list can be matched literally. add
 * creates a counter with step 2 and rule 1, and json builds the row text the action answers for
 * it.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.WebApp;

/** 流水计数器 (counterAction) */
public class CounterActionTest {

	private static String co(String method, String... fields) throws Exception {
		return WebApp.post("/twyth/counterAction_" + method + ".action", fields).replace("\\", "");
	}

	private static String add(String ident, String value) throws Exception {
		return co("addCounter", "ident", ident, "value", value, "step", "2", "rule", "1", "remark", "c" + ident);
	}

	private static String json(String ident, String value, String step, String rule, String remark) {
		return "{\"CO_IDENT\":\"" + ident + "\",\"CO_VALUE\":\"" + value + "\",\"CO_STEP\":\"" + step
				+ "\",\"CO_RULE\":\"" + rule + "\",\"CO_REMARK\":\"" + remark + "\"}";
	}

	@Test
	public void addThenGetByIdAndAnExistingIdentIsNotAddedAgain() throws Exception {
		// A second add of ident 500 answers ch false and leaves the first value, 10, in place.
		assertEquals("[\"{\"ch\":\"true\"}\"]", add("500", "10"));
		assertEquals("[\"" + json("500", "10", "2", "1", "c500") + "\"]", co("getCounterById", "id", "500"));
		assertEquals("[\"{\"ch\":\"false\"}\"]", add("500", "99"));
		assertTrue(co("getCounterById", "id", "500").contains("\"CO_VALUE\":\"10\""));
	}

	@Test
	public void updateChangesTheCounter() throws Exception {
		add("501", "10");
		co("updatePCounter", "ident", "501", "value", "20", "step", "3", "rule", "0", "remark", "x");
		assertEquals("[\"" + json("501", "20", "3", "0", "x") + "\"]", co("getCounterById", "id", "501"));
	}

	@Test
	public void getAllListsOnlyWithEmptyIn() throws Exception {
		add("502", "5");
		assertTrue(co("getAllCounter", "IN", "").contains(json("502", "5", "2", "1", "c502")));
		// Without an IN field the list is empty; with IN present but empty, every counter is
		// listed.
		assertEquals("[]", co("getAllCounter"));
	}

	@Test
	public void delRemovesEveryListedCounter() throws Exception {
		add("503", "1");
		add("504", "1");
		// delCounter answers an empty body. A deleted id is then answered as a list holding one
		// empty string.
		assertEquals("", co("delCounter", "ids", "503,504"));
		assertEquals("[\"\"]", co("getCounterById", "id", "503"));
		assertEquals("[\"\"]", co("getCounterById", "id", "504"));
		// The edit page still renders for an id that no longer exists.
		assertTrue(co("addAndEditCounterPage", "id", "503").contains("新增/修改计数器"));
	}
}
