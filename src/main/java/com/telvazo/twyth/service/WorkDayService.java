/*
 * Contract for the work calendar: one day by date, all days as a string, one year's days as a
 * list, save, update and delete by id, and yearly plans built or cleared from string parameters.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.WorkDay;

import java.io.Serializable;
import java.util.List;

/**
 * 工作日历
 */
public interface WorkDayService {
	public WorkDay getWorkDayByDate(Serializable date);

	public void updateWorkDayById(WorkDay workDay);

	public String getAllWorkDayList();

	public List<WorkDay> getTheWorkDayByYear(String yearParam);

	public void deleteWorkDayById(String idParam);

	public void saveWorkDay(WorkDay workDay);

	public boolean dealTheYearWDPlan(String yearParam, String weekdays, String worktimes, String months);

	public int getMaxIdFromSchelor();

	public boolean clearTheYearWDPlan(String year);
}
