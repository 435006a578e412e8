/*
 * Reads, updates and links user rows through native SQL, each method running its statement inside
 * its own HibernateTemplate callback so it uses the template's session. getAllUser returns raw
 * column arrays rather than User objects. changeUserState writes one state value to a batch of
 * user rows. saveOGUser adds one row tying a user to an organization.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.IUserDao;
import com.telvazo.twyth.domain.User;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository("com.telvazo.twyth.dao.impl.UserDaoImpl")
public class UserDaoImpl extends BaseDaoImpl<User> implements IUserDao {

	@SuppressWarnings("unchecked")
	public java.util.List<Object[]> getAllUser(final String userName) {
		// Returns only rows with US_STATE below 2, ordered by US_IDENT. A blank or null userName
		// drops the name filter.
		return (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						String strsql = "";
						if (StringUtils.isNotBlank(userName)) {
							strsql = "select US_IDENT,US_DATE,US_NAME,US_CODE,US_STATE from OA2_USER where US_STATE  < 2 and US_NAME like :userName ORDER BY US_IDENT";
						} else {
							strsql = "select US_IDENT,US_DATE,US_NAME,US_CODE,US_STATE from OA2_USER where US_STATE  < 2 ORDER BY US_IDENT";
						}
						// Each row's Object[] follows the addScalar order, not the select list:
						// [0] ident Integer, [1] name, [2] date, [3] code, [4] state, the last
						// four as String.
						Query query = session.createSQLQuery(strsql)
								.addScalar("us_ident", Hibernate.INTEGER)
								.addScalar("us_name", Hibernate.STRING)
								.addScalar("US_DATE", Hibernate.STRING)
								.addScalar("US_CODE", Hibernate.STRING)
								.addScalar("US_STATE", Hibernate.STRING);
						// This repeats the test that chose the query text, so :userName is bound
						// only when the query contains it. For userName "li" the pattern becomes
						// "%li%", a substring match.
						if (StringUtils.isNotBlank(userName)) {
							query.setString("userName", "%" + userName + "%");
						}
						return query.list();
					}
				});
	}
	
	public void changeUserState(final String idParams,final int state){
		getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				String strSql="update OA2_USER set US_STATE=:state where US_IDENT in (:ids)";
				Query query =session.createSQLQuery(strSql);
				query.setInteger("state", state);
				// The ids come from parseIds(idParams) and are expanded into the IN list, so every
				// listed row gets the same state in one statement.
				query.setParameterList("ids", parseIds(idParams));
				query.executeUpdate();
				return null;
			}
		});
	}
	
	/**
	 * 给用户授权机构操作权限
	 */
	public boolean saveOGUser(final String userId,final String orgId){
		return (Boolean) getHibernateTemplate().execute(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// OG_ORDER is always written as 1 and OG_MAIN as 0.
				String strSql="insert into OA2_OGUSER(OG_IDENT,OG_ORDER,USERID,OG_MAIN) values(:orgId,1,:userId,0)";
				Query query=session.createSQLQuery(strSql);
				// Both ids are trimmed and parsed as int. A null id throws NullPointerException
				// and a non-numeric one throws NumberFormatException before the insert runs.
				query.setInteger("orgId", Integer.parseInt(orgId.trim()));
				query.setInteger("userId", Integer.parseInt(userId.trim()));
				// Returns true when at least one row was inserted.
				return query.executeUpdate()>0;
			}
			
		});
	}
}
