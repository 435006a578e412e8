/*
 * Contract for reading the current business list as one string.
 */
package com.telvazo.twyth.service;

/**
 * 业务
 */
public interface BusinessService {
	public String getCurrentBussiness();
}
