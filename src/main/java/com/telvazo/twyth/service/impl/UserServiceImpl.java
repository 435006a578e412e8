/*
 * Exposes user persistence as a Spring service whose class-level default is a read-only
 * transaction. Writes (save, update, state change, organisation link) switch to REQUIRED
 * read-write transactions, and lookups run with NOT_SUPPORTED, outside any transaction. getAllUser
 * is the one method with logic of its own: raw DAO rows become User objects in
 * getUserListFromObjectList, and CovertToJson writes those objects as a {"Rows":[...]} string.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.IUserDao;
import com.telvazo.twyth.domain.User;
import com.telvazo.twyth.service.IUserService;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("com.telvazo.twyth.service.impl.UserServiceImpl")
@Transactional(readOnly = true)
public class UserServiceImpl implements IUserService {
	
	@Resource(name="com.telvazo.twyth.dao.impl.UserDaoImpl")
	private IUserDao userDao;

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean save(User user) {
		return userDao.save(user);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public User getUserById(Serializable id) {
		return userDao.getById(id);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getAllUser(String userName) {
		// Rows are read by position (0 ident, 1 name, 2 date, 3 code, 4 state), so the DAO's
		// select order must match.
		List<Object[]> objects = userDao.getAllUser(userName);
		List<User> users = getUserListFromObjectList(objects);
		String[] columns = {"US_IDENT","US_NAME","US_DATE","US_CODE","US_STATE"};
		return CovertToJson("Rows", users, columns);
	}
	/**
	 * A null or empty list gives an empty string, not an empty object. Values are picked by the
	 * index j, not by the key text, so the columns array must keep the ident, name, date, code,
	 * state order. A null date or state becomes the text "null" through the + "" concatenation,
	 * and a date is written in Date.toString() form.
	 */
	public String CovertToJson(String JsonName, List<User> table, String[] columns) {
		StringBuilder json = new StringBuilder();
		json.append("");
		if (table != null && table.size() > 0) {
			json.append("{\"" + JsonName + "\":[");
			for (int i = 0; i < table.size(); i++) {
				User user = table.get(i);
				json.append("{");
				for (int j = 0; j < columns.length; j++) {
					String key = columns[j];
					String value = null;
					switch (j) {
					case 0:
						value = user.getIdent() + "";
						break;
					case 1:
						value = user.getName();
						break;
					case 2:
						value = user.getDate() + "";
						break;
					case 3:
						value = user.getCode();
						break;
					case 4:
						value = user.getState() + "";
						break;
					default:
						break;
					}
					String keyvalue = "\"" + key + "\"" + ":" + "\"" + CommonServer.json(value) + "\"";
					json.append(keyvalue);
					if (j + 1 < columns.length) {
						json.append(",");
					}
				}
				json.append("}");
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
			json.append("]}");
		}
		return json.toString();
	}
	private List<User> getUserListFromObjectList(List<Object[]> objects) {
		List<User> users = null;
		// Returns null rather than an empty list for null or empty input, and CovertToJson then
		// yields "".
		if(objects != null && objects.size() > 0){
			users = new ArrayList<User>();
			for (int i = 0; i < objects.size(); i++) {
				User user = new User();
				Object[] object = objects.get(i);
				// The ident column must be non-null and numeric, or toString or parseInt throws
				// and the whole listing fails.
				user.setIdent(Integer.parseInt(object[0].toString()));
				if(object[1] != null){
					user.setName(object[1].toString());
				}else{
					user.setName(null);
				}
				if(object[2] != null){
					// DateFormat.parse(String) needs only a leading yyyy-MM-dd match, so a value
					// with a trailing time part still parses and the time is dropped.
					String date = object[2].toString();
					user.setDate(getDateFromStringDate(date));
				}else{
					user.setDate(null);
				}
				if(object[3] != null){
					user.setCode(object[3].toString());
				}else{
					user.setCode(null);
				}
				if(object[4] != null){
					user.setState(Integer.parseInt(object[4].toString()));
				}else{
					user.setState(null);
				}
				users.add(user);
			}
			return users;
		}
		return users;
		
	}

	private Date getDateFromStringDate(String date) {
		if(StringUtils.isNotBlank(date)){
			DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			try {
				return format.parse(date);
			} catch (ParseException e) {
				// An unparseable date becomes an unchecked exception, so callers need no checked
				// handling.
				throw new RuntimeException("日期转换失败，请重新使用");
			}
		}
		return null;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void updateUserById(User user) {
		userDao.updateEntity(user);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void changeUserState(String idParams, int state) {
		userDao.changeUserState(idParams,state);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean saveOGUser(String userId, String orgId) {
		return userDao.saveOGUser(userId,orgId);
	}
}
