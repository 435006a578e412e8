/*
 * Extends the generic WorkDay DAO with a lookup by a Serializable key, a full listing, and a
 * max-id query returning int. It also has year-keyed listing and clearing, which take the year as
 * a String.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.WorkDay;

import java.io.Serializable;
import java.util.List;

/**
 * 工作日历处理类
 */
public interface WorkDayDao extends BaseDao<WorkDay> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.WorkDayDaoImpl";

	public WorkDay getWorkDayByDate(Serializable id);

	public List<WorkDay> findAllWorkDays();
	
	public List<WorkDay> getTheWorkDayByYear(String year);
	
	public int getTheMaxId();
	
	public boolean clearTheYearWDPlan(String year);
}
