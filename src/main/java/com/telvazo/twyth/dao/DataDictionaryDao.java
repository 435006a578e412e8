/*
 * Contract for reading dictionary rows as Object arrays, either by an int class id or by a value
 * search string.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.DataDictionary;

import java.util.List;

public interface DataDictionaryDao extends BaseDao<DataDictionary> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.DataDictionaryDaoImpl";
	public List<Object[]> getTreedataDictionary(int id);
	public List<Object[]> searchDic(final String searchValue);
}
