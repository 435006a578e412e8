/*
 * Spring repository for Business registered under BusinessDao.SERVICE_NAME, relying entirely on
 * BaseDaoImpl.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.BusinessDao;
import com.telvazo.twyth.domain.Business;

import org.springframework.stereotype.Repository;

@Repository(BusinessDao.SERVICE_NAME)
public class BusinessDaoImpl extends BaseDaoImpl<Business> implements BusinessDao {

}
