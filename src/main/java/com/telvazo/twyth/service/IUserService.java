/*
 * Contract for user records: save, lookup by id, listing by name as a string, update, state change
 * by ids, and saveOGUser.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.User;

import java.io.Serializable;

public interface IUserService {
	public boolean save(User user);

	public User getUserById(Serializable id);

	public String getAllUser(String userName);

	public void updateUserById(User user);

	public void changeUserState(String idParams, int state);

	public boolean saveOGUser(String userId, String orgId);
}
