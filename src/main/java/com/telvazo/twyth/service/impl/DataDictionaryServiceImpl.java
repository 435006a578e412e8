/*
 * Serves dictionary entries through DataDictionaryDao: searches become flat {"Rows":[...]} JSON,
 * and one class of entries becomes a nested tree by matching each row's parent at index 2 against
 * other rows' ids at index 0; lookups and writes delegate to the DAO.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.DataDictionaryDao;
import com.telvazo.twyth.domain.DataDictionary;
import com.telvazo.twyth.service.DataDictionaryService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("com.telvazo.twyth.service.impl.DataDictionaryServiceImpl")
@Transactional(readOnly = true)
public class DataDictionaryServiceImpl implements DataDictionaryService {

	@Resource(name = DataDictionaryDao.SERVICE_NAME)
	private DataDictionaryDao dataDictionaryDao;

	/**
	 * 按值模糊查询字典（值为空时查询全部）：{"Rows":[{"SD_OID":..,"SD_CLASS":..,"SD_MAIN":..,"SD_VALUE":..}]}
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String findAllObject(String searchValue) {
		// A null search value becomes "" through defaultString; each row must hold at least id,
		// class, parent and value in that order.
		List<Object[]> rows = dataDictionaryDao.searchDic(StringUtils.defaultString(searchValue));
		String[] columns = {"SD_OID","SD_CLASS","SD_MAIN","SD_VALUE"};
		StringBuilder json = new StringBuilder();
		if (rows != null && rows.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < rows.size(); i++) {
				json.append("{");
				for (int j = 0; j < columns.length; j++) {
					// String.valueOf turns a null cell into the text null before escaping.
					json.append("\"").append(columns[j]).append("\":\"").append(CommonServer.json(String.valueOf(rows.get(i)[j]))).append("\"");
					if (j + 1 < columns.length) {
						json.append(",");
					}
				}
				json.append("}");
				if (i + 1 < rows.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}

	/**
	 * 某类字典的树：[{"id":..,"text":..,"children":[..]}]，上级(SD_MAIN)不在此类中的为根
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getTreedataDictionary(int id) {
		// Roots are rows whose parent is not among this result's ids. For rows (1,_,0,A) and
		// (2,_,1,B), 0 is absent so 1 is a root and 2 nests under it:
		// [{"id":"1","text":"A","children":[{"id":"2","text":"B"}]}].
		List<Object[]> rows = dataDictionaryDao.getTreedataDictionary(id);
		List<Object> oids = new ArrayList<Object>();
		for (Object[] row : rows) {
			oids.add(row[0]);
		}
		StringBuilder json = new StringBuilder("[");
		for (Object[] row : rows) {
			if (!oids.contains(row[2])) {
				appendNode(json, row, rows);
			}
		}
		// Each node ends with a comma, so the last one is cut, but only when a node was written;
		// no rows give [].
		if (json.length() > 1) {
			json.setLength(json.length() - 1);
		}
		return json.append("]").toString();
	}

	/**
	 * Children are rows whose parent equals this node's id by equals, so id and parent values must
	 * share a Java type; a null id throws NullPointerException.
	 */
	private void appendNode(StringBuilder json, Object[] node, List<Object[]> rows) {
		json.append("{\"id\":\"").append(node[0]).append("\",\"text\":\"").append(CommonServer.json(String.valueOf(node[3]))).append("\"");
		StringBuilder children = new StringBuilder();
		for (Object[] row : rows) {
			if (node[0].equals(row[2])) {
				appendNode(children, row, rows);
			}
		}
		// The children key appears only when a child exists, after cutting the children's trailing
		// comma.
		if (children.length() > 0) {
			children.setLength(children.length() - 1);
			json.append(",\"children\":[").append(children).append("]");
		}
		json.append("},");
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public DataDictionary getDictionaryById(int oid) {
		return dataDictionaryDao.getById(oid);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void saveDictionary(DataDictionary dataDictionary) {
		dataDictionaryDao.save(dataDictionary);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void updatePDictionary(DataDictionary dataDictionary) {
		dataDictionaryDao.updateEntity(dataDictionary);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void delDictionary(DataDictionary dataDictionary) {
		dataDictionaryDao.delEntity(dataDictionary);
	}
}
