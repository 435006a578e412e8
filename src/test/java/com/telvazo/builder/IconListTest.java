/*
 * For each of five icon-list actions, expects a JSON array with one string element whose text is
 * itself the JSON [{"blank":"blank.png"}].
 */
package com.telvazo.builder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.WebApp;

/** the icon actions list the placeholder image of their folder */
public class IconListTest {

	@Test
	public void iconListsShowTheirPlaceholder() throws Exception {
		for (String path : new String[] { "gooFlowAction_getAllPng", "gooFlowAction_getAllToolPng",
				"businessFormAction_getAllPng100", "printReportAction_getAllPng100", "businessNavigation_getAllIcon" }) {
			assertEquals(path, "[\"[{\\\"blank\\\":\\\"blank.png\\\"}]\"]", WebApp.get("/builder/" + path + ".action"));
		}
	}
}
