/*
 * Contract for listing, adding, updating, deleting and looking up sequence counters, with reads
 * returned as strings.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.Counter;

/**
 * 流水计数器
 */
public interface CounterService {
	public String findAllObject();

	public boolean addCounter(Counter counter);

	public void updatePCounter(Counter counter);

	public void delCounter(Counter counter);

	public String getCounterById(int id);
}
