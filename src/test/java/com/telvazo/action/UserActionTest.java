/*
 * Exercises the /userAction_ endpoints over HTTP and checks both the reply text and the rows they
 * leave in the shared H2 database. q runs raw SQL on that database for setup, checks and restore,
 * and other test classes reuse q and ANN. Tests that change shared rows copy them into T8_ tables
 * first and write them back in finally blocks, so later tests still see the seeded data. Tests
 * that change state without restoring it each use their own ident, such as 803, 804 or 805.
 */
package com.telvazo.action;

import static org.junit.Assert.*;
import static support.WebApp.get;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Test;

import support.WebApp;

/** /userAction_* (SQL through the COPS stand-in), rows 800-805 of data.sql */
public class UserActionTest {

	/** runs sql on the shared database; rows joined by ';', columns by ',' */
	static String q(String sql) throws Exception {
		WebApp.base();
		Properties p = new Properties();
		// jdbc.url comes from application.properties on the test classpath, so q opens the
		// database the application uses.
		p.load(UserActionTest.class.getResourceAsStream("/application.properties"));
		try (Connection c = DriverManager.getConnection(p.getProperty("jdbc.url"), "sa", "")) {
			Statement st = c.createStatement();
			// execute returns false for updates and DDL, which therefore give an empty string.
			if (!st.execute(sql)) {
				return "";
			}
			ResultSet rs = st.getResultSet();
			StringBuilder sb = new StringBuilder();
			while (rs.next()) {
				// Rows are joined by ; and columns by comma, for example 800,Ann800;801,Bob801. A
				// SQL NULL is written as the text null, because getString returns null and
				// StringBuilder appends it as null.
				sb.append(sb.length() > 0 ? ";" : "");
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					sb.append(i > 1 ? "," : "").append(rs.getString(i));
				}
			}
			return sb.toString();
		}
	}

	static final String ANN = "{\"US_IDENT\":\"800\",\"US_DATE\":\"2020-08-01\",\"US_NAME\":\"Ann800\",\"US_CODE\":\"c800\",\"US_STATE\":\"正常\"}";

	@Test
	public void getAllUserListsUsersNotDeleted() throws Exception {
		String r = get("/userAction_getAllUser.action");
		// This reply's Rows key is unquoted, unlike the other endpoints; row 802 must not appear.
		assertTrue(r, r.startsWith("{Rows:[") && r.contains(ANN)
				&& r.contains("\"US_IDENT\":\"801\",\"US_DATE\":\"2020-08-02\",\"US_NAME\":\"Bob801\",\"US_CODE\":\"c801\",\"US_STATE\":\"挂起\"}"));
		assertFalse(r, r.contains("\"802\""));
	}

	/** no user not deleted, no organisation: empty answers, no crash */
	@Test
	public void emptyQueryRepliesAnswerEmpty() throws Exception {
		// Idents and states are saved in T8_USER, then every user is given state 2, the state
		// ProcessRequest sets for deletion, so no listed user remains.
		q("create table T8_USER as select US_IDENT, US_STATE from OA2_USER");
		q("create table T8_ORGAN as select * from OA2_ORGAN");
		try {
			q("update OA2_USER set US_STATE = 2");
			q("delete from OA2_ORGAN");
			assertEquals("", get("/userAction_getAllUser.action"));
			// With no organisations, Page_Load still returns the root item with an empty ul.
			assertEquals("<li isexpand=\"false\"><span>组织管理</span><ul></ul>", get("/userAction_Page_Load.action"));
		} finally {
			// A correlated update by ident puts back each user's saved state.
			q("update OA2_USER u set US_STATE = (select US_STATE from T8_USER t where t.US_IDENT = u.US_IDENT)");
			q("insert into OA2_ORGAN select * from T8_ORGAN");
			q("drop table T8_USER");
			q("drop table T8_ORGAN");
		}
	}

	@Test
	public void saveAddsWithNextIdentThenUpdates() throws Exception {
		// The expected ident is read before saving: if the largest US_IDENT is 815, id is 816 and
		// the save must take it.
		String id = q("select max(US_IDENT) + 1 from OA2_USER"), cols = "select US_IDENT,US_NAME,US_PWORD,US_PHONE,US_REMARK,US_DATE,US_AUTH,US_STATE from OA2_USER where US_CODE = 'c899'";
		try {
			assertEquals("ok", WebApp.post("/userAction_save.action", "datas", "O'Neil899,c899,pw,138,rm,2021-02-03,1"));
			assertEquals(id + ",O'Neil899,pw,138,rm,2021-02-03,1,0", q(cols));
			// An update with ID replaces the other fields but keeps the password pw, although
			// datas sends new.
			assertEquals("ok", WebApp.post("/userAction_save.action", "ID", id, "datas", "O'Hare899,c899,new,137,rm2,2021-02-04,0"));
			assertEquals(id + ",O'Hare899,pw,137,rm2,2021-02-04,0,0", q(cols));
		} finally {
			q("delete from OA2_USER where US_CODE = 'c899'");
		}
	}

	@Test
	public void userEditPageLoadAnswersFieldsButPassword() throws Exception {
		// The password column comes back empty between code and date.
		assertEquals("Ann800,c800,,2020-08-01,0,139800,r800", get("/userAction_UserEditPage_Load.action?ID=800"));
	}

	@Test
	public void processRequestSuspendsActivatesDeletes() throws Exception {
		String state = "select US_STATE from OA2_USER where US_IDENT = 803";
		// Each parameter sets user 803's state in turn: suspendID to 1, activationID to 0, id to
		// 2; the user is left at 2.
		assertEquals("yes", get("/userAction_ProcessRequest.action?suspendID=803"));
		assertEquals("1", q(state));
		assertEquals("yes", get("/userAction_ProcessRequest.action?activationID=803"));
		assertEquals("0", q(state));
		assertEquals("yes", get("/userAction_ProcessRequest.action?id=803"));
		assertEquals("2", q(state));
	}

	@Test
	public void pageLoadAnswersOrganisationMenu() throws Exception {
		String r = get("/userAction_Page_Load.action");
		assertTrue(r, r.startsWith("<li isexpand=\"false\"><span>组织管理</span><ul>") && r.contains("<li url=\"UserInfo.jsp?US_IDENT=800\" "
				+ "isexpand=\"false\"><span>Org800</span><ul> <li url=\"UserInfo.jsp?US_IDENT=801\" isexpand=\"false\"><span>Org801</span></li></ul></li>"));
	}

	@Test
	public void passwordResetForUserOrAllAndBlankRefused() throws Exception {
		String pwds = "select distinct US_PWORD from OA2_USER";
		q("create table T8_PWORD as select US_IDENT, US_PWORD from OA2_USER");
		try {
			// 未登录：不重置
			WebApp.COOKIES.getCookieStore().removeAll();
			// Without a session, the MenuId=1 reset is refused with NO, and no password becomes 1
			// or x.
			assertTrue(get("/userAction_Page_Load.action?MenuId=1&ID=800").endsWith("</ul>NO"));
			assertEquals("NO", get("/userAction_resetAllPwd.action?MenuId=1&pwd=x"));
			assertEquals("", q("select US_IDENT from OA2_USER where US_PWORD in ('1', 'x')"));
			support.Sent.signIn();
			// Once signed in, Page_Load with MenuId=1 and ID=800 resets only user 800's password
			// to 1.
			assertTrue(get("/userAction_Page_Load.action?MenuId=1&ID=800").endsWith("</ul>yes"));
			assertEquals("800", q("select US_IDENT from OA2_USER where US_PWORD = '1'"));
			// %27 decodes to an apostrophe, so every user's password becomes it's8 and the
			// distinct query yields that one value.
			assertEquals("yes", get("/userAction_resetAllPwd.action?MenuId=1&pwd=it%27s8"));
			assertEquals("it's8", q(pwds));
			// A single space counts as blank: the reply is NO and no password changes.
			assertEquals("NO", get("/userAction_resetAllPwd.action?MenuId=1&pwd=%20"));
			assertEquals("it's8", q(pwds));
		} finally {
			// Passwords are restored by ident from T8_PWORD.
			q("update OA2_USER u set US_PWORD = (select US_PWORD from T8_PWORD t where t.US_IDENT = u.US_IDENT)");
			q("drop table T8_PWORD");
		}
	}

	@Test
	public void comTextListsRoleOwners() throws Exception {
		String r = get("/userAction_ComText.action");
		assertTrue(r, r.startsWith("[{") && r.contains("{\"id\":\"800\",\"text\":\"Biz800\"}"));
	}

	@Test
	public void treeComMarksTheUsersRoles() throws Exception {
		// ident 1 marks role 800, which user 800 holds; role 801 gets the text null. An unknown
		// business 899 gives an empty reply.
		assertEquals("{Rows:[{\"ident\":\"1\",\"id\":\"800\",\"text\":\"Role800\"},{\"ident\":\"null\",\"id\":\"801\",\"text\":\"Role801\"}]}",
				get("/userAction_TreeCom.action?UserId=800&id=800"));
		assertEquals("", get("/userAction_TreeCom.action?UserId=800&id=899"));
	}

	@Test
	public void outUserReplacesRolesInBusiness() throws Exception {
		// RoleId replaces user 804's roles in business 800; an empty RoleId removes them all.
		assertEquals("yes", get("/userAction_OutUser.action?Tid=800&RoleId=800,801&UserId=804"));
		assertEquals("800;801", q("select SR_IDENT from OA2_ROLEU where USERID = 804 and OWNER = 800 order by SR_IDENT"));
		// 全部取消
		assertEquals("yes", get("/userAction_OutUser.action?Tid=800&RoleId=&UserId=804"));
		assertEquals("", q("select SR_IDENT from OA2_ROLEU where USERID = 804 and OWNER = 800"));
	}

	@Test
	public void roleTreeIncludesBusinessWithoutRoles() throws Exception {
		q("insert into OA2_BUSINESS (BS_IDENT, BS_NAME) values (801, 'Lee''s 801')");
		try {
			String r = get("/userAction_getRoleTree.action");
			// A business with no roles is listed with empty children, and its apostrophe comes
			// back escaped as \'.
			assertTrue(r, r.startsWith("{Rows:[") && r.contains("{id:'801',text:'Lee\\'s 801',children:[]}")
					&& r.contains("{id:'800',text:'Biz800',children:[{id:'800',text:'Role800'},{id:'801',text:'Role801'}]}"));
		} finally {
			q("delete from OA2_BUSINESS where BS_IDENT = 801");
		}
	}

	@Test
	public void getUserRoleAnswersRolesByBusiness() throws Exception {
		assertEquals("{Rows:[{id:'800',text:'Biz800',children:[{id:'800',text:'Role800'}]}]}", get("/userAction_getUserRole.action?userId=800"));
	}

	@Test
	public void rolesAddedDeletedAndAllDeleted() throws Exception {
		// Roles 800 and 801 are added to user 805 in business 800, then one is deleted, then all.
		String roles = "select SR_IDENT from OA2_ROLEU where USERID = 805 order by SR_IDENT", u = "?userId=805&owner=800&sr_ident=";
		get("/userAction_addRole.action" + u + "800");
		get("/userAction_addRole.action" + u + "801");
		assertEquals("800;801", q(roles));
		get("/userAction_delRole.action" + u + "800");
		assertEquals("801", q(roles));
		get("/userAction_delAllRole.action?userId=805&owner=800");
		assertEquals("", q(roles));
	}
}
