/*
 * Lists all businesses from BusinessDao as {"Rows":[...]} JSON with BS_IDENT, BS_NAME and
 * BS_REMARK per row; a null or empty list yields an empty string.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.BusinessDao;
import com.telvazo.twyth.domain.Business;
import com.telvazo.twyth.service.BusinessService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class-level read-only transaction; the single read below opts out of it with NOT_SUPPORTED.
 */
@Service("com.telvazo.twyth.service.impl.BusinessServiceImpl")
@Transactional(readOnly = true)
public class BusinessServiceImpl implements BusinessService {

	@Resource(name = BusinessDao.SERVICE_NAME)
	private BusinessDao businessDao;

	/**
	 * 方法功能：全部业务 {"Rows":[{"BS_IDENT":"..","BS_NAME":"..","BS_REMARK":".."}]}，无业务时为空串
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getCurrentBussiness() {
		List<Business> table = businessDao.findAllObject();
		StringBuilder json = new StringBuilder();
		json.append("");
		if (table != null && table.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < table.size(); i++) {
				Business business = table.get(i);
				// Name and remark are escaped with CommonServer.json and null becomes empty, while
				// ident is appended unescaped.
				json.append("{\"BS_IDENT\":\"").append(business.getIdent())
					.append("\",\"BS_NAME\":\"").append(business.getName() == null ? "" : CommonServer.json(business.getName()))
					.append("\",\"BS_REMARK\":\"").append(business.getRemark() == null ? "" : CommonServer.json(business.getRemark()))
					.append("\"}");
				// A comma is added only when another row follows, keeping the array free of a
				// trailing comma.
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}
}
