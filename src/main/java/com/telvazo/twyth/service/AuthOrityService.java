/*
 * Contract for a single call that returns permission data as a string.
 */
package com.telvazo.twyth.service;

/**
 * 权限
 */
public interface AuthOrityService {
	public String getAuthOrity();
}
