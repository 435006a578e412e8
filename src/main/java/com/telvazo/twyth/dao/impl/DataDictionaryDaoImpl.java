/*
 * Reads the OA2_SYSDIC dictionary table with native SQL and orders rows by SD_OID. Each row is an
 * Object array holding SD_OID, SD_CLASS and SD_MAIN as Integer, then SD_VALUE as String.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.DataDictionaryDao;
import com.telvazo.twyth.domain.DataDictionary;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository(DataDictionaryDao.SERVICE_NAME)
public class DataDictionaryDaoImpl extends BaseDaoImpl<DataDictionary> implements DataDictionaryDao {

	@Override
	public List<Object[]> getTreedataDictionary(final int id) {
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				// The int id is concatenated in as the SD_CLASS filter, so 4 keeps only rows whose
				// class is 4.
				String strsql = "select SD_OID, SD_CLASS, SD_MAIN, SD_VALUE from OA2_SYSDIC WHERE SD_CLASS = "+id+" ORDER BY SD_OID";
				// addScalar fixes both the Java types and the array positions, so callers index
				// each array 0 to 3 in this order.
				Query query = s.createSQLQuery(strsql).addScalar("SD_OID", Hibernate.INTEGER).addScalar("SD_CLASS", Hibernate.INTEGER).addScalar("SD_MAIN", Hibernate.INTEGER).addScalar("SD_VALUE", Hibernate.STRING);
				return query.list();
			}
		});
	}

	@Override
	public List<Object[]> searchDic(final String searchValue) {
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException, SQLException {
				String strsql = "select SD_OID, SD_CLASS, SD_MAIN, SD_VALUE from OA2_SYSDIC WHERE SD_VALUE  like :searchValue ORDER BY SD_OID";
				Query query = s.createSQLQuery(strsql).addScalar("SD_OID", Hibernate.INTEGER).addScalar("SD_CLASS", Hibernate.INTEGER).addScalar("SD_MAIN", Hibernate.INTEGER).addScalar("SD_VALUE", Hibernate.STRING);
				// The wildcards are added here, so "ab" binds %ab% and matches anywhere in
				// SD_VALUE. A null value becomes %null%.
				query.setString("searchValue", "%" + searchValue + "%");
				return query.list();
			}
		});
	}

}
