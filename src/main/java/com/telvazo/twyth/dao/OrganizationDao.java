/*
 * Organization DAO contract. It lists the users of one organization, lists all organizations, and
 * runs operations on the link table; the latter take comma-separated id strings.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.Organization;

import java.util.List;

public interface OrganizationDao extends BaseDao<Organization> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.OrganizationDaoImpl";	
	public List<Object[]> findAllUserByOrganId(final int id, final String nameParam);
	public List<Object[]> getAllOrgnizations();
	public String getUserIdsByOIds(final String ids);

	public boolean deleteDateInCenterTable(final String paramIds);
}
