/*
 * Contract for data dictionary entries: string results for searches and per-class trees, plus
 * lookup by id and save, update and delete.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.DataDictionary;

/**
 * 数据字典
 */
public interface DataDictionaryService {
	public String findAllObject(String searchValue);

	public String getTreedataDictionary(int id);

	public DataDictionary getDictionaryById(int oid);

	public void saveDictionary(DataDictionary dataDictionary);

	public void updatePDictionary(DataDictionary dataDictionary);

	public void delDictionary(DataDictionary dataDictionary);
}
