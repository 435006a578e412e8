/*
 * Reads all roles through the injected RoleDao and writes them by hand as JSON text of the form
 * {"Rows":[...]}, one object per role with SR_IDENT, SR_NAME and OWNER. A null or empty list
 * yields an empty string instead. The class default is a read-only transaction, but getRoles
 * overrides it with NOT_SUPPORTED and so runs outside any transaction.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.RoleDao;
import com.telvazo.twyth.domain.Role;
import com.telvazo.twyth.service.RoleService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("com.telvazo.twyth.service.impl.RoleServiceImpl")
@Transactional(readOnly = true)
public class RoleServiceImpl implements RoleService {

	@Resource(name = RoleDao.SERVICE_NAME)
	private RoleDao roleDao;

	/**
	 * 方法功能：全部角色 {"Rows":[{"SR_IDENT":"..","SR_NAME":"..","OWNER":".."}]}，无角色时为空串
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getRoles() {
		List<Role> table = roleDao.findAllObject();
		StringBuilder json = new StringBuilder();
		json.append("");
		if (table != null && table.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < table.size(); i++) {
				Role role = table.get(i);
				// Only the name goes through CommonServer.json; the ident is written as it comes,
				// and a null name or owner is written as an empty string.
				json.append("{\"SR_IDENT\":\"").append(role.getIdent())
					.append("\",\"SR_NAME\":\"").append(role.getName() == null ? "" : CommonServer.json(role.getName()))
					.append("\",\"OWNER\":\"").append(role.getOwner() == null ? "" : role.getOwner())
					.append("\"}");
				// A comma goes only between entries: with two roles, i=0 appends one and i=1 does
				// not, giving {..},{..}.
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}
}
