/*
 * Spring repository for Role registered under RoleDao.SERVICE_NAME, using only the generic
 * BaseDaoImpl operations.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.RoleDao;
import com.telvazo.twyth.domain.Role;

import org.springframework.stereotype.Repository;

@Repository(RoleDao.SERVICE_NAME)
public class RoleDaoImpl extends BaseDaoImpl<Role> implements RoleDao {

}
