/*
 * User DAO contract adding a listing filtered by name, a state change that takes a comma-separated
 * id string, and a save that pairs id strings.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.User;

import java.util.List;

public interface IUserDao extends BaseDao<User> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.UserDaoImpl";
	public List<Object[]> getAllUser(String nameParam);
	public void changeUserState(String ids, int param);
	public boolean saveOGUser(String ids, String userIds);
}
