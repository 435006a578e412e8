/*
 * Generic DAO contract for AuthOrity, extended with a lookup of every entry that has a given int
 * owner.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.AuthOrity;

import java.util.List;

public interface AuthOrityDao extends BaseDao<AuthOrity> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.AuthOrityDaoImpl";
	public List<AuthOrity> findAOByCondition(int owner);
}
