/*
 * Hibernate implementation of the navigation tree reads, with each query running inside a
 * HibernateCallback. The classes=10 test splits Tree rows between the name search and the ordered
 * listing, so the two never return the same row.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.BusinessNavigationDao;
import com.telvazo.twyth.domain.ModTree;
import com.telvazo.twyth.domain.Tree;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository(BusinessNavigationDao.SERVICE_NAME)
public class BusinessNavigationDaoImpl extends BaseDaoImpl<Tree> implements BusinessNavigationDao {

	@Override
	public List<Tree> findAllTreeyCondition(final String dataParam) {
		return (List<Tree>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String hql = "";
				// A non-blank fragment adds a named parameter, so the same test must guard
				// setString below; "road" binds %road%. A null or blank fragment returns every row
				// with classes=10.
				if (StringUtils.isNotBlank(dataParam)) {
					hql += "from " + Tree.class.getName() + " where classes=10 and name like :name";
				} else {
					hql += "from " + Tree.class.getName() + " where classes=10 ";
				}
				Query query = s.createQuery(hql);
				if (StringUtils.isNotBlank(dataParam)) {
					query.setString("name", "%" + dataParam + "%");
				}
				return query.list();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Tree> getBMTreeByCondition() {
		return (List<Tree>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String hql = "";
				// Returns every Tree whose classes is not 10, sorted by its order property.
				hql += "from " + Tree.class.getName() + " where classes <> 10 order by order";
				return s.createQuery(hql).list();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getClickObjTableName(final int mId) {
		return (String) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				// mId is concatenated into the HQL and only the first matching ModTree's name is
				// used. A missing row and a blank name both yield the empty string, never null.
				String sqlStr = "from " + ModTree.class.getName() + " where  mIdent= " + mId;
				Query query = s.createQuery(sqlStr);
				List<ModTree> list = query.list();
				String obj = "";
				if (null != list && list.size() > 0) {
					obj = list.get(0).getName();
				}
				if (StringUtils.isNotBlank(obj)) {
					return obj;
				}
				return "";
			}
		});
	}
}
