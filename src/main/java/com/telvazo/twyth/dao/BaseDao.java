/*
 * Generic persistence contract that every DAO interface here extends, with T as the entity type.
 * BaseDaoImpl supplies the Hibernate-backed versions.
 */
package com.telvazo.twyth.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface BaseDao<T> {
	public boolean save(T object);

	public T getById(Serializable oid);

	public void updateEntity(T object);

	public void delEntity(T object);

	public List<T> findAllObject();

	public void deleteEntiesByCollection(Collection<T> entities);

	public Integer getObjectMaxId(T object);
}
