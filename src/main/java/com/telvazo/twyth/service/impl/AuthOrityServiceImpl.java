/*
 * Reads all authorities through the injected DAO and renders them as {"Rows":[...]} JSON; a null
 * or empty list yields an empty string, not an empty array.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.AuthOrityDao;
import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.service.AuthOrityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads run with NOT_SUPPORTED, so they execute outside the class-level read-only transaction.
 */
@Service("com.telvazo.twyth.service.impl.AuthOrityServiceImpl")
@Transactional(readOnly = true)
public class AuthOrityServiceImpl implements AuthOrityService {

	@Resource(name = AuthOrityDao.SERVICE_NAME)
	private AuthOrityDao authOrityDao;

	/**
	 * 方法功能：全部权限 {"Rows":[{"SA_IDENT":"..","SA_NAME":"..","OWNER":".."}]}，无权限时为空串
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getAuthOrity() {
		List<AuthOrity> table = authOrityDao.findAllObject();
		StringBuilder json = new StringBuilder();
		json.append("");
		if (table != null && table.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < table.size(); i++) {
				AuthOrity authOrity = table.get(i);
				// Only the name goes through CommonServer.json; ident and owner are appended as
				// they are, with a null owner written as an empty string.
				json.append("{\"SA_IDENT\":\"").append(authOrity.getIdent())
					.append("\",\"SA_NAME\":\"").append(authOrity.getName() == null ? "" : CommonServer.json(authOrity.getName()))
					.append("\",\"OWNER\":\"").append(authOrity.getOwner() == null ? "" : authOrity.getOwner())
					.append("\"}");
				// Commas go only between rows, so two authorities give {...},{...}.
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}
}
