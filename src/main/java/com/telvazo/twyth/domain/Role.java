/*
 * Serializable bean for one role, holding its identifier, its name and the identifier of the
 * business that owns it; it has the same shape as AuthOrity.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 角色
 */
public class Role implements Serializable {
	private static final long serialVersionUID = 5475270654777870840L;
	private Integer ident; // 角色标识
	private String name; // 角色名称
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
