/*
 * DAO for Counter entities; it adds nothing beyond the inherited generic operations.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.Counter;

/**
 * 流水计数器处理类
 */
public interface CounterDao extends BaseDao<Counter> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.CounterDaoImpl";

}
