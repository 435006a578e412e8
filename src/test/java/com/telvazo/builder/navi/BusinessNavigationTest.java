/*
 * Signs in and checks the navigation commands and the icon list answer.
 */
package com.telvazo.builder.navi;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

import support.WebApp;

public class BusinessNavigationTest {
	private static final String A = "/builder/businessNavigation_";

	@Test
	public void sendsNavigationCommandsAndListsIcons() throws Exception {
		signIn();
		// addNavi quotes its name even when the name has no comma, quote or parenthesis.
		assertEquals(ADMIN + "n_AddNav('导航',1)", cmd(A + "addNavi.action", "data", "导航", "type", "1"));
		// A single quote in the name is doubled inside the quotes.
		assertEquals(ADMIN + "n_AddNav('O''Neil',1)", cmd(A + "addNavi.action", "data", "O'Neil", "type", "1"));
		// The icon file name goes bare, after the id.
		assertEquals(ADMIN + "n_SetNavIcon(1011,home.png)", cmd(A + "setIcon.action", "id", "1011", "data", "home.png"));
		assertEquals(ADMIN + "n_SetNavHome(1011)", cmd(A + "setHome.action", "data", "1011"));
		// getRole and getAuth both put a literal 1 ahead of the id.
		assertEquals(ADMIN + "GetRole(1,1011)", cmd(A + "getRole.action", "data", "1011"));
		assertEquals(ADMIN + "GetAuth(1,1011)", cmd(A + "getAuth.action", "data", "1011"));
		// The icon list arrives as an escaped JSON string inside a one-element array.
		assertEquals("[\"[{\\\"blank\\\":\\\"blank.png\\\"}]\"]", WebApp.get(A + "getAllIcon.action"));
	}
}
