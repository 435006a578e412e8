package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.CounterDao;
import com.telvazo.twyth.domain.Counter;

import org.springframework.stereotype.Repository;

/**
 * 计数器
 */
@Repository(CounterDao.SERVICE_NAME)
public class CounterDaoImpl extends BaseDaoImpl<Counter> implements CounterDao {
}
