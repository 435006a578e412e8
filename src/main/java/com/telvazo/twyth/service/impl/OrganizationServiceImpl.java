/*
 * Serves organizations through OrganizationDao: flat JSON listings of all organizations and of one
 * organization's users, entity reads and writes, and deletion from comma-separated ids. Reads
 * suspend the class-level read-only transaction with NOT_SUPPORTED; writes run with REQUIRED and
 * readOnly false.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.OrganizationDao;
import com.telvazo.twyth.domain.Organization;
import com.telvazo.twyth.service.OrganizationService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 组织机构
 */
@Service("com.telvazo.twyth.service.impl.OrganizationServiceImpl")
@Transactional(readOnly = true)
public class OrganizationServiceImpl implements OrganizationService {

	@Resource(name = OrganizationDao.SERVICE_NAME)
	private OrganizationDao organizationDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Integer getTheMaxOId(Organization organization) {
		// The DAO result goes back as is, with no default when it is null.
		return organizationDao.getObjectMaxId(organization);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Organization getOrganById(int id) {
		return organizationDao.getById(id);
	}

	/**
	 * 查询所有组织机构，格式：[{"ident":"1","text":"名称","main":"0"},...]
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String findAllObject() {
		// Each row is read as id, name, parent. A null list still yields "[]", unlike the user
		// listing below, which returns an empty string.
		List<Object[]> objects = organizationDao.getAllOrgnizations();
		StringBuilder json = new StringBuilder();
		json.append("[");
		if (objects != null) {
			for (int i = 0; i < objects.size(); i++) {
				Object[] object = objects.get(i);
				// Only the name is escaped; id and parent are appended as they are, so a null
				// parent prints as null.
				json.append("{\"ident\":\"").append(object[0])
						.append("\",\"text\":\"").append(CommonServer.json(String.valueOf(object[1])))
						.append("\",\"main\":\"").append(object[2]).append("\"}");
				if (i + 1 < objects.size()) {
					json.append(",");
				}
			}
		}
		json.append("]");
		return json.toString();
	}

	/**
	 * 机构所管理的用户，格式同用户列表：{"Rows":[{"US_IDENT":"..",...}]}，无用户时为空串
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String findAllUserByOrganId(int id, String nameParam) {
		// 列顺序：US_IDENT, US_NAME, US_DATE, US_CODE, US_STATE
		List<Object[]> objects = organizationDao.findAllUserByOrganId(id, nameParam);
		// Keys pair with row values only by position, so each row needs at least five values.
		String[] columns = {"US_IDENT","US_NAME","US_DATE","US_CODE","US_STATE"};
		StringBuilder json = new StringBuilder();
		json.append("");
		if (objects != null && objects.size() > 0) {
			json.append("{\"Rows\":[");
			for (int i = 0; i < objects.size(); i++) {
				Object[] object = objects.get(i);
				json.append("{");
				for (int j = 0; j < columns.length; j++) {
					// String.valueOf makes a null cell the text null before escaping; every value
					// is quoted.
					json.append("\"" + columns[j] + "\"" + ":" + "\"" + CommonServer.json(String.valueOf(object[j])) + "\"");
					if (j + 1 < columns.length) {
						json.append(",");
					}
				}
				json.append("}");
				if (i + 1 < objects.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean saveOrgan(Organization organization) {
		return organizationDao.save(organization);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void updatePOrgan(Organization organization) {
		organizationDao.updateEntity(organization);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getUserIdsByOIds(String ids) {
		// The id string goes to the DAO unchanged.
		return organizationDao.getUserIdsByOIds(ids);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean deleteDateInCenterTable(String paramIds) {
		// Returns the DAO's result as is, within a read-write transaction.
		return organizationDao.deleteDateInCenterTable(paramIds);
	}

	/**
	 * 按逗号分隔的机构ID删除组织机构
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void deleteOrganizeByOIds(String paramIds) {
		List<Organization> organs = new ArrayList<Organization>();
		// Pieces are trimmed and blank ones skipped, so "4,,9 " looks up 4 and 9; ids with no
		// organization are dropped, a non-numeric piece throws NumberFormatException before any
		// delete, and a null string throws NullPointerException at split.
		for (String id : paramIds.split(",")) {
			if (StringUtils.isNotBlank(id)) {
				Organization organ = organizationDao.getById(Integer.parseInt(id.trim()));
				if (organ != null) {
					organs.add(organ);
				}
			}
		}
		// All found organizations are deleted in one DAO call within this method's transaction,
		// even when the list is empty.
		organizationDao.deleteEntiesByCollection(organs);
	}
}
