/*
 * Serializable bean for one permission, holding its identifier, its name and the identifier of its
 * owning business as nullable fields.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 权限
 */
public class AuthOrity implements Serializable {
	private static final long serialVersionUID = 968196408185819179L;
	private Integer ident; // 权限标识
	private String name; // 权限名称
	/**
	 * Boxed Integer, so it stays null until set.
	 */
	private Integer owner; // 所属业务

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

	public Integer getOwner() {
		return owner;
	}

	public void setOwner(Integer owner) {
		this.owner = owner;
	}

}
