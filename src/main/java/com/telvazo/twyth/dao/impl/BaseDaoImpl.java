/*
 * Generic Hibernate DAO that every concrete DAO here extends, fixing T to its entity. The
 * SessionFactory arrives through the injected setter, and each operation runs on the
 * HibernateDaoSupport template. The entity class is resolved from the subclass's generic
 * declaration, so these methods assume a subclass such as BusinessDaoImpl rather than a raw
 * instance.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.BaseDao;
import com.telvazo.twyth.util.GenericRealClass;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BaseDaoImpl<T> extends HibernateDaoSupport implements BaseDao<T> {

	/**
	 * Resolved per instance from the runtime subclass through GenericRealClass; getById depends on
	 * it.
	 */
	@SuppressWarnings("unchecked")
	private Class beanTypeClass = GenericRealClass.getGenericRealClass(this.getClass());

	@Resource
	public final void setSessionFactoryUI(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	/**
	 * 查询对象最大ID
	 *
	 * @param object
	 *            对象
	 * @return 最大值
	 */
	@SuppressWarnings("unchecked")
	public Integer getObjectMaxId(T object) {
		// Takes the max of the ident property over the passed object's runtime class and reads the
		// single result row at index 0. SQL max yields null on an empty table.
		String hqlStr = "select max(ident) from " + object.getClass().getName();
		return (Integer) getHibernateTemplate().find(hqlStr).get(0);
	}

	/**
	 * 保存方法
	 *
	 * @param object
	 *            对象
	 * @return 是否保存成功
	 */
	public boolean save(T object) {
		Serializable id = getHibernateTemplate().save(object);
		// True when Hibernate returned an identifier for the saved object.
		return (null == id) ? false : true;
	}

	/**
	 * 通过Id在数据库查询对象
	 *
	 * @param oid
	 *            对象ID
	 * @return 对象
	 */
	public T getById(Serializable oid) {
		// HibernateTemplate.get returns null when no row has that id.
		return (T) getHibernateTemplate().get(beanTypeClass, oid);
	}

	/**
	 * 更新操作
	 *
	 * @param object
	 *            对象
	 */
	public void updateEntity(T object) {
		getHibernateTemplate().update(object);
	}

	/**
	 * 删除操作
	 *
	 * @param object
	 *            对象
	 */
	public void delEntity(T object) {
		getHibernateTemplate().delete(object);
	}

	/**
	 * 查询所有对象
	 *
	 * @return 所有对象
	 */
	@SuppressWarnings("unchecked")
	public List<T> findAllObject() {
		// Reads T from this subclass's declared superclass: BusinessDaoImpl extends
		// BaseDaoImpl<Business>, which gives "from ...Business". A class declared without a type
		// argument fails the ParameterizedType cast.
		ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
		Class realClass = (Class) type.getActualTypeArguments()[0];
		return (List<T>) getHibernateTemplate().find("from "+realClass.getName());
	}

	/**
	 * 删除对象
	 *
	 * @param entities
	 *            集合
	 */
	public void deleteEntiesByCollection(Collection<T> entities) {
		getHibernateTemplate().deleteAll(entities);
	}

	/**
	 * 逗号分隔的编号转为整数列表（空的跳过）
	 */
	protected static List<Integer> parseIds(String idParams) {
		// Splits on commas, trims each piece and skips blank ones, so "3, ,5," gives [3, 5]. A
		// non-numeric piece throws NumberFormatException, and null input throws
		// NullPointerException.
		List<Integer> ids = new ArrayList<Integer>();
		for (String id : idParams.split(",")) {
			if (StringUtils.isNotBlank(id)) {
				ids.add(Integer.valueOf(id.trim()));
			}
		}
		return ids;
	}

}
