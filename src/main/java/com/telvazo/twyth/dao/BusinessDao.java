/*
 * DAO for Business entities that adds nothing beyond the inherited generic operations.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.Business;

public interface BusinessDao extends BaseDao<Business> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.BusinessDaoImpl";
}
