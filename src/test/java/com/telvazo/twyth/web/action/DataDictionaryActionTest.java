/*
 * Tests the data dictionary action by POSTing fields and matching the reply text after every
 * backslash is stripped. save asserts that the save answers an empty body and always sends Main=7
 * alongside main. rows builds the one-row result a filtered list answers.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.WebApp;

/** 数据字典 (dataDictionaryAction) */
public class DataDictionaryActionTest {

	private static String dic(String method, String... fields) throws Exception {
		return WebApp.post("/twyth/dataDictionaryAction_" + method + ".action", fields).replace("\\", "");
	}

	private static void save(String oid, String clas, String value, String main) throws Exception {
		assertEquals("", dic("saveDictionary", "oid", oid, "clas", clas, "value", value, "remark", "r", "main", main, "Main", "7"));
	}

	private static String rows(String oid, String clas, String main, String value) {
		return "[\"{\"Rows\":[{\"SD_OID\":\"" + oid + "\",\"SD_CLASS\":\"" + clas + "\",\"SD_MAIN\":\"" + main
				+ "\",\"SD_VALUE\":\"" + value + "\"}]}\"]";
	}

	@Test
	public void saveAddsAndThenUpdatesWithMain() throws Exception {
		// The first save of oid 510 stores main 0. Saving the same oid again is an update and
		// stores Main=7, so the upper-case field takes effect only on update.
		save("510", "1", "Dic510a", "0");
		assertEquals(rows("510", "1", "0", "Dic510a"), dic("getAlldataDictionary", "value", "Dic510a"));
		save("510", "1", "Dic510b", "0");
		assertEquals(rows("510", "1", "7", "Dic510b"), dic("getAlldataDictionary", "value", "Dic510"));
		// Without Main, an update takes main, here 5.
		assertEquals("", dic("saveDictionary", "oid", "510", "clas", "1", "value", "Dic510c", "remark", "r", "main", "5"));
		assertEquals(rows("510", "1", "5", "Dic510c"), dic("getAlldataDictionary", "value", "Dic510"));
	}

	@Test
	public void listWithoutValueShowsAll() throws Exception {
		save("520", "1", "Dic520", "0");
		// With no value field every entry is listed, including rows already in the database such
		// as Male.
		String all = dic("getAlldataDictionary");
		assertTrue(all.contains("\"SD_VALUE\":\"Male\"") && all.contains("\"SD_VALUE\":\"Dic520\""));
	}

	@Test
	public void treeNestsTheClassEntriesUnderTheirMain() throws Exception {
		// Entries of class 539 nest by main: 0 marks a root, and any other value names the parent
		// oid. So 530 holds 531, which holds 532, and 533 is a second root. Leaves carry no
		// children key.
		save("530", "539", "Root530", "0");
		save("531", "539", "Child531", "530");
		save("532", "539", "Leaf532", "531");
		save("533", "539", "Root533", "0");
		assertEquals("[\"[{\"id\":\"530\",\"text\":\"Root530\",\"children\":[{\"id\":\"531\",\"text\":\"Child531\","
				+ "\"children\":[{\"id\":\"532\",\"text\":\"Leaf532\"}]}]},{\"id\":\"533\",\"text\":\"Root533\"}]\"]",
				dic("getTreedataDictionary", "id", "539"));
	}

	@Test
	public void pageUpdateValueAndDelete() throws Exception {
		save("540", "1", "Dic540", "0");
		assertTrue(dic("addAndEditDicPage", "id", "540").contains("值：Dic540"));
		// updateDic changes only the value; main stays 0.
		assertEquals("[\"{\"flag\":\"true\"}\"]", dic("updateDic", "oid", "540", "value", "Dic540new"));
		assertEquals(rows("540", "1", "0", "Dic540new"), dic("getAlldataDictionary", "value", "Dic540"));
		assertEquals("[\"{\"flag\":\"true\"}\"]", dic("delDictionary", "oid", "540"));
		// After the delete, the filtered list is a single empty string.
		assertEquals("[\"\"]", dic("getAlldataDictionary", "value", "Dic540"));
	}
}
