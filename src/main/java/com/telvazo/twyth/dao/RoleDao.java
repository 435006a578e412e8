/*
 * DAO for Role entities that adds nothing beyond the inherited generic operations.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.Role;

public interface RoleDao extends BaseDao<Role> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.RoleDaoImpl";
}
