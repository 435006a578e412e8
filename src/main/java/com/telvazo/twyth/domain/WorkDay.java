/*
 * Serializable record of one day's schedule: morning and afternoon start and end times as strings,
 * a state, the date and a free text. WorkDayDaoImpl builds it by hand from a native query and also
 * loads it as a mapped entity in HQL.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;
import java.util.Date;

public class WorkDay implements Serializable {
	private static final long serialVersionUID = -4712780745793887210L;
	private Integer ident;
	private String amStime; // 上午开始时间
	private String amEtime; // 上午结束时间
	private String pmStime; // 下午开始时间
	private String pmEtime; // 下午结束时间
	private Integer state; // 状态
	private Date date; // 工作日
	private String text; // 对应工作安排信息

	/**
	 * Hibernate needs this no-argument constructor to create instances for the HQL queries on
	 * WorkDay.
	 */
	public WorkDay() {

	}

	/**
	 * Sets every field except text, which stays null. getWorkDayByDate uses it with the seven
	 * columns it reads.
	 */
	public WorkDay(Integer ident, String amStime, String amEtime,
			String pmStime, String pmEtime, Integer state, Date date) {
		this.ident = ident;
		this.amStime = amStime;
		this.amEtime = amEtime;
		this.pmStime = pmStime;
		this.pmEtime = pmEtime;
		this.state = state;
		this.date = date;
	}

	public Integer getIdent() {
		return ident;
	}

	public void setIdent(Integer ident) {
		this.ident = ident;
	}

	public String getAmStime() {
		return amStime;
	}

	public void setAmStime(String amStime) {
		this.amStime = amStime;
	}

	public String getAmEtime() {
		return amEtime;
	}

	public void setAmEtime(String amEtime) {
		this.amEtime = amEtime;
	}

	public String getPmStime() {
		return pmStime;
	}

	public void setPmStime(String pmStime) {
		this.pmStime = pmStime;
	}

	public String getPmEtime() {
		return pmEtime;
	}

	public void setPmEtime(String pmEtime) {
		this.pmEtime = pmEtime;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * record's date.
	 */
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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
