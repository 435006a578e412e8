/*
 * Reads and edits organization data in OA2_USER, OA2_ORGAN and OA2_OGUSER with native SQL inside
 * HibernateCallbacks. OA2_OGUSER links users to organizations. Member listing joins through it,
 * member ids are read from it, and deleting by organization ids removes only its link rows.
 * Comma-separated id strings pass through parseIds before being bound as parameter lists.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.OrganizationDao;
import com.telvazo.twyth.domain.Organization;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository(OrganizationDao.SERVICE_NAME)
public class OrganizationDaoImpl extends BaseDaoImpl<Organization> implements OrganizationDao {

	@Override
	public List<Object[]> findAllUserByOrganId(final int id, final String nameParam) {
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String strsql = "";
				// With a name filter, the LIKE sits in the join condition and not the WHERE
				// clause. Users whose US_STATE is 2 are excluded in both branches.
				if (StringUtils.isNotBlank(nameParam)) {
					strsql = "select a.US_IDENT, a.US_DATE, a.US_NAME, a.US_CODE, a.US_STATE from OA2_USER a left join OA2_OGUSER b on a.us_ident = b.userid and a.US_NAME like :nameParam"
							+ " WHERE b.og_ident = " + id + " and a.US_STATE <> 2  ORDER BY US_IDENT";
				} else {
					strsql = "select a.US_IDENT, a.US_DATE, a.US_NAME, a.US_CODE, a.US_STATE from OA2_USER a left join OA2_OGUSER b on a.us_ident = b.userid WHERE b.og_ident = " + id + " and a.US_STATE <> 2  ORDER BY US_IDENT";
				}
				// Array order follows addScalar, not the SELECT: ident as Integer, then name,
				// date, code and state as Strings.
				Query query = s.createSQLQuery(strsql).addScalar("us_ident", Hibernate.INTEGER).addScalar("us_name", Hibernate.STRING)
						.addScalar("US_DATE", Hibernate.STRING).addScalar("US_CODE", Hibernate.STRING)
						.addScalar("US_STATE", Hibernate.STRING);
				// Binds only when the query text holds the parameter, so "li" binds %li%.
				if (StringUtils.isNotBlank(nameParam)) {
					query.setString("nameParam", "%" + nameParam + "%");
				}
				return query.list();
			}
		});
	}

	@Override
	public List<Object[]> getAllOrgnizations() {
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String strsql = "select OG_IDENT,OG_NAME,OG_MAIN from OA2_ORGAN";
				// Each row holds og_ident and og_main as Integer, with the name between them.
				Query query = s.createSQLQuery(strsql).addScalar("og_ident", Hibernate.INTEGER).addScalar("og_name", Hibernate.STRING)
						.addScalar("og_main", Hibernate.INTEGER);
				return query.list();
			}
		});
	}

	@Override
	public String getUserIdsByOIds(final String ids) {
		
		List<Integer> list = (List<Integer>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String sqlStr = "select userId from OA2_OGUSER where OG_IDENT in (:ids)";
				// parseIds turns "1,2" into [1, 2] for the IN list.
				Query query = s.createSQLQuery(sqlStr).setParameterList("ids", parseIds(ids));
				return query.list();
			}
		});
		
		// Joins the returned user ids with commas and strips the trailing comma, so rows 5 and 9
		// give "5,9" and no rows give "". A user linked to two of the organizations appears twice.
		StringBuilder str = new StringBuilder("");
		if (null != list && list.size() > 0) {
			for (int i=0; i<list.size(); i++) {
				str.append(list.get(i)).append(",");
			}
		}
		if (StringUtils.isNotBlank(str.toString())) {
			return str.substring(0, str.length()-1).toString();
		}
		
		return "";
	}

	@Override
	public boolean deleteDateInCenterTable(final String paramIds) {
		return (Boolean) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String sqlStr = "delete  from OA2_OGUSER where OG_IDENT in (:ids)";
				// True when at least one link row was deleted, false when none matched.
				return (s.createSQLQuery(sqlStr)).setParameterList("ids", parseIds(paramIds)).executeUpdate() > 0;
			}
		});
	}
}
