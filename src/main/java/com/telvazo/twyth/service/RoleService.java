/*
 * Contract for reading the roles as a single string.
 */
package com.telvazo.twyth.service;

/**
 * 角色
 */
public interface RoleService {
	public String getRoles();
}
