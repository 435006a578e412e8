/*
 * Pairs each builder businessRoleAction method with its command pattern for CopsCall.check,
 * covering role lists, role authorities, deletion and reordering; addRoleAuth's pattern quotes its
 * A field.
 */
package com.telvazo.builder.busi.role;

import com.telvazo.builder.CopsCall;

import org.junit.Test;

public class BusinessRoleActionTest {

	@Test
	public void sendsRoleAndRoleAuthorityCommands() throws Exception {
		CopsCall.check("/builder/businessRoleAction_", "1", "getRoles", "r_GetRoleU(D)", "AddRoles", "r_AddRoleU(D)",
				"getRoleAuth", "r_GetRoleUA(D,I)", "delRole", "r_DropRoleU(D,I)", "delRoles", "r_DropAllRoleU(D)",
				"addRoleAuth", "r_AddRoleUA(D,I,'A')", "upAndDown", "r_MoveRoleU(D,I,TO)", "getRole", "r_GetRoleA(D)",
				"addRole", "r_AddRoleA(D)", "editRole", "r_ModifyRoleA(D)");
	}
}
