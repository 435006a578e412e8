/*
 * Serializable bean for one user account, holding the identifier, display name, login name,
 * password, creation date and state code.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户
 */
public class User implements Serializable {
	private static final long serialVersionUID = 8842514861359412280L;
	private Integer ident; // 用户标识
	private String name; // 用户名称
	private String code; // 登录名
	private String pword; // 密码
	/**
	 * The Date object is stored and returned as is, so a caller that changes it changes this user.
	 */
	private Date date; // 创建日期
	/**
	 * UserServer.delUser deletes a user by setting this value to 2 rather than by removing the
	 * row.
	 */
	private Integer state; // 状态 0正常 1挂起 2已删除

	public Integer getIdent() {
		return ident;
	}

	public void setIdent(Integer ident) {
		this.ident = ident;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPword() {
		return pword;
	}

	public void setPword(String pword) {
		this.pword = pword;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
