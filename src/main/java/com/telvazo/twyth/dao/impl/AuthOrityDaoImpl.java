/*
 * Hibernate implementation of AuthOrityDao, registered under its SERVICE_NAME. The owner query
 * runs inside a HibernateCallback on the template.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.AuthOrityDao;
import com.telvazo.twyth.domain.AuthOrity;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository(AuthOrityDao.SERVICE_NAME)
public class AuthOrityDaoImpl extends BaseDaoImpl<AuthOrity> implements AuthOrityDao {

	@Override
	public List<AuthOrity> findAOByCondition(final int owner) {
		return (List<AuthOrity>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				// The int owner is concatenated into the HQL, so owner 7 yields "where owner =7".
				// The result holds every matching AuthOrity and is empty when none match.
				return s.createQuery("from " + AuthOrity.class.getName() + " where owner =" + owner).list();
			}
		});
	}

}
