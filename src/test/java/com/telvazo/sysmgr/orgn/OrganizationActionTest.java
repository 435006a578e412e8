/*
 * Signs in and checks the department and member commands, including which of their fields are
 * quoted.
 */
package com.telvazo.sysmgr.orgn;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class OrganizationActionTest {
	private static final String A = "/sysmgr/organizationAction_";

	@Test
	public void sendsDepartmentAndMemberCommands() throws Exception {
		signIn();
		assertEquals(ADMIN + "o_AddOrgn(1003,'部门')", cmd(A + "addDepart.action", "data", "1003,'部门'"));
		// An unquoted name with parentheses gets quoted, ending up like the pre-quoted name above.
		assertEquals(ADMIN + "o_AddOrgn(1003,'报表(一)')", cmd(A + "addDepart.action", "data", "1003,报表(一)"));
		assertEquals(ADMIN + "o_GetOrgnUser(1003)", cmd(A + "findAllUserByOrganId.action", "data", "1003"));
		// The member id from data is quoted although it is plain, and comes after the department
		// id taken from the id field.
		assertEquals(ADMIN + "o_DropOrgnUser(1003,'1001')", cmd(A + "deleteOAndUserById.action", "id", "1003", "data", "1001"));
		assertEquals(ADMIN + "CA_DropOrgn(1003)", cmd(A + "delDepartCA.action", "data", "1003"));
		// The CA variant quotes the member id the same way.
		assertEquals(ADMIN + "CA_DropUsersOrgn(1003,'1001')", cmd(A + "deleteOAndUserByIdCA.action", "id", "1003", "data", "1001"));
	}
}
