/*
 * Manages sequence counters through CounterDao: listings and single lookups render each counter
 * with counterToJson, addCounter refuses a missing or existing ident before saving, and updates
 * and deletes delegate to the DAO in read-write transactions.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.CounterDao;
import com.telvazo.twyth.domain.Counter;
import com.telvazo.twyth.service.CounterService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("com.telvazo.twyth.service.impl.CounterServiceImpl")
@Transactional(readOnly = true)
public class CounterServiceImpl implements CounterService {

	@Resource(name = CounterDao.SERVICE_NAME)
	private CounterDao counterDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String findAllObject() {
		// A null or empty list yields an empty string rather than {"Rows":[]}.
		List<Counter> counters = counterDao.findAllObject();
		StringBuilder json = new StringBuilder();
		if (counters != null && counters.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < counters.size(); i++) {
				json.append(counterToJson(counters.get(i)));
				if (i + 1 < counters.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}

	/**
	 * 新增计数器，标识为空或已存在时返回false
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean addCounter(Counter counter) {
		// Returns false without saving when ident is null or getById finds a row, so adding ident
		// 5 a second time saves nothing; the check and the save share this transaction.
		if (counter.getIdent() == null || counterDao.getById(counter.getIdent()) != null) {
			return false;
		}
		return counterDao.save(counter);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void updatePCounter(Counter counter) {
		counterDao.updateEntity(counter);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void delCounter(Counter counter) {
		counterDao.delEntity(counter);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getCounterById(int id) {
		// An unknown id returns an empty string instead of JSON.
		Counter counter = counterDao.getById(id);
		if (counter == null) {
			return "";
		}
		return counterToJson(counter);
	}

	private String counterToJson(Counter counter) {
		// Values line up with columns by index; String.valueOf writes a null field as the text
		// null, so an absent remark is passed on as null rather than an empty string.
		String[] columns = {"CO_IDENT","CO_VALUE","CO_STEP","CO_RULE","CO_REMARK"};
		Object[] values = {counter.getIdent(), counter.getValue(), counter.getStep(), counter.getRule(), counter.getRemark()};
		StringBuilder json = new StringBuilder("{");
		for (int j = 0; j < columns.length; j++) {
			// Every value, numeric or not, is written as a quoted string.
			json.append("\"").append(columns[j]).append("\":\"").append(CommonServer.json(String.valueOf(values[j]))).append("\"");
			if (j + 1 < columns.length) {
				json.append(",");
			}
		}
		json.append("}");
		return json.toString();
	}
}
