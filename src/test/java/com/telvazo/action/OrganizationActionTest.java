/*
 * Checks the organisation list and the per-organisation user list returned by /organizationAction_
 * against organisations 800 and 801 of the seeded data.
 */
package com.telvazo.action;

import static org.junit.Assert.*;
import static support.WebApp.get;

import org.junit.Test;

/** /organizationAction_* (SQL through the COPS stand-in), organisations 800-801 of data.sql */
public class OrganizationActionTest {

	@Test
	public void getAllDataListsOrganisations() throws Exception {
		String r = get("/organizationAction_getAllData.action");
		assertTrue(r, r.startsWith("{\"Rows\":[") && r.contains("{\"OG_IDENT\":\"800\",\"OG_MAIN\":\"0\",\"text\":\"Org800\"}")
				&& r.contains("{\"OG_IDENT\":\"801\",\"OG_MAIN\":\"800\",\"text\":\"Org801\"}"));
	}

	@Test
	public void getAllDataWithoutOrganisationsAnswersEmpty() throws Exception {
		// OA2_ORGAN is copied to T8_ORGAN so it can be emptied for the test and restored in
		// finally; an empty table gives an empty reply.
		UserActionTest.q("create table T8_ORGAN as select * from OA2_ORGAN");
		try {
			UserActionTest.q("delete from OA2_ORGAN");
			assertEquals("", get("/organizationAction_getAllData.action"));
		} finally {
			UserActionTest.q("insert into OA2_ORGAN select * from T8_ORGAN");
			UserActionTest.q("drop table T8_ORGAN");
		}
	}

	@Test
	public void getUserDataListsLinkedUsersNotDeleted() throws Exception {
		// Users 800 (ANN) and 801 are linked to organisation 800 and come back in that order.
		assertEquals("{\"Rows\":[" + UserActionTest.ANN + ",{\"US_IDENT\":\"801\",\"US_DATE\":\"2020-08-02\",\"US_NAME\":\"Bob801\",\"US_CODE\":\"c801\","
				+ "\"US_STATE\":\"挂起\"}]}", get("/organizationAction_getUserData.action?Id=800"));
	}
}
