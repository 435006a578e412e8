/*
 * Contract for organizations: max id, lookup by id, string listings of all organizations and of
 * one organization's users, save, update, and deletion driven by id strings.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.Organization;

/**
 * 组织机构
 */
public interface OrganizationService {
	public Integer getTheMaxOId(Organization organization);

	public Organization getOrganById(int id);

	public String findAllObject();

	public String findAllUserByOrganId(int id, String nameParam);

	public boolean saveOrgan(Organization organization);

	public void updatePOrgan(Organization organization);

	public String getUserIdsByOIds(String ids);

	public boolean deleteDateInCenterTable(String paramIds);

	public void deleteOrganizeByOIds(String paramIds);
}
