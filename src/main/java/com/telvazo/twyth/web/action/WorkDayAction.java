/*
 * Handlers for a workday calendar keep one record per date, holding morning and afternoon start
 * and end times. String handlers put one JSON text into workDayList and return the "jsonString"
 * result. deleteWorkDayById and editWorkDayById return void and write no reply. Prototype scope
 * gives each lookup of the bean its own instance, and with it its own list.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.twyth.domain.WorkDay;
import com.telvazo.twyth.service.WorkDayService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Action;
import org.springframework.context.annotation.Scope;

@Action(value="workDayAction")
@Scope(value="prototype")
public class WorkDayAction extends BasicAction {

	private static final long serialVersionUID = 5806908467929905364L;
	@Resource(name = "com.telvazo.twyth.service.impl.WorkDayServiceImpl")
	private WorkDayService workDayService;
	private List<String> workDayList=new ArrayList<String>();

	public String initTheWorkDay(){
		// The service returns every workday as a single JSON string.
		String jsonString = workDayService.getAllWorkDayList();
		workDayList.clear();
		workDayList.add(jsonString);
		return "jsonString";
	}
	
	public String isInitTheWorkDay(){
		String yearParam=request.getParameter("year");
		List<WorkDay> workDays = workDayService.getTheWorkDayByYear(yearParam);
		workDayList.clear();
		// "yes" means at least one record exists for the year; a null or empty list gives "no".
		// The year is passed on as raw text.
		if(workDays!=null&&workDays.size()>0){
			workDayList.add("{\"isInit\":\"yes\"}");
		}else{
			workDayList.add("{\"isInit\":\"no\"}");
		}
		return "jsonString";
	}
	
	/**
	 * Works as an upsert keyed by the date string. A new record gets only the non-blank times,
	 * state 1 and a fresh ident. An existing record has its non-blank times overwritten and its
	 * date and ident kept. The reply is always ch true.
	 */
	public String addWorkDay(){
		String amStime=request.getParameter("amStime");
		String amEtime=request.getParameter("amEtime");
		String pmStime=request.getParameter("pmStime");
		String pmEtime=request.getParameter("pmEtime");
		String dateParam=request.getParameter("date");
		WorkDay workDay = workDayService.getWorkDayByDate(dateParam);
		if(workDay==null){
			// A new SimpleDateFormat is built on each call, so no instance is shared between
			// threads. Its default lenient parsing rolls a month of 13 into the next year.
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			workDay=new WorkDay();
			if(StringUtils.isNotBlank(amStime)){
				workDay.setAmStime(amStime);
			}
			
			if(StringUtils.isNotBlank(amEtime)){
				workDay.setAmEtime(amEtime);
			}
			
			if(StringUtils.isNotBlank(pmStime)){
				workDay.setPmStime(pmStime);
			}
			
			if(StringUtils.isNotBlank(pmEtime)){
				workDay.setPmEtime(pmEtime);
			}
			workDay.setState(1);
			Date date = null;
			try {
				date=format.parse(dateParam);
			} catch (ParseException e) {
				// If parsing fails, the stack trace is printed and date stays null, which is then
				// stored on the new record.
				e.printStackTrace();
			}
			int ident=workDayService.getMaxIdFromSchelor();//此ID不是主键ID,而是作为业务ID使关联
			// The new ident is one above the current maximum, e.g. 41 becomes 42.
			workDay.setIdent(ident+1);
			workDay.setDate(date);
			workDayService.saveWorkDay(workDay);
		}else{
			if(StringUtils.isNotBlank(amStime)){
				workDay.setAmStime(amStime);
			}
			
			if(StringUtils.isNotBlank(amEtime)){
				workDay.setAmEtime(amEtime);
			}
			
			if(StringUtils.isNotBlank(pmStime)){
				workDay.setPmStime(pmStime);
			}
			
			if(StringUtils.isNotBlank(pmEtime)){
				workDay.setPmEtime(pmEtime);
			}
			workDay.setState(1);
			workDayService.updateWorkDayById(workDay);
		}
		workDayList.clear();
		workDayList.add("{\"ch\":\"true\"}");
		return "jsonString";
	}
	
	/**
	 * The id goes to the service as a string; no reply is written.
	 */
	public void deleteWorkDayById(){
		String idParam=request.getParameter("id");
		if(StringUtils.isNotBlank(idParam)){
			workDayService.deleteWorkDayById(idParam);
		}
	}
	
	/**
	 * The date is parsed before the lookup, so a malformed date throws RuntimeException before any
	 * read. All four times are overwritten, even with null.
	 */
	public void editWorkDayById() throws IOException{
		String amStime=request.getParameter("amStime");
		String amEtime=request.getParameter("amEtime");
		String pmStime=request.getParameter("pmStime");
		String pmEtime=request.getParameter("pmEtime");
		String dateParam=request.getParameter("date");
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date=format.parse(dateParam);
		} catch (ParseException e) {
			throw new RuntimeException("日期格式转化失败！！！");
		}
		WorkDay workDay = workDayService.getWorkDayByDate(dateParam);
		workDay.setAmStime(amStime);
		workDay.setAmEtime(amEtime);
		workDay.setPmStime(pmStime);
		workDay.setPmEtime(pmEtime);
		workDay.setIdent(workDay.getIdent());
		workDay.setState(1);
		workDay.setDate(date);
		workDayService.updateWorkDayById(workDay);
	}
	
	public String installWDPage(){
		return "installWDPage";
	}
	
	/**
	 * 清除一年的工作计划
	 * @return
	 */
	public String clearTheYearWDPlan(){
		String year=request.getParameter("year");
		// The reply carries the service's true or false as ch.
		boolean ch = workDayService.clearTheYearWDPlan(year);
		workDayList.clear();
		workDayList.add("{\"ch\":\""+ch+"\"}");
		return "jsonString";
	}
	/**
	 * weekday, worktime and month are passed as raw strings whose format the service defines; ch
	 * reports the service result.
	 */
	public String dealTheYearWDPlan(){
		String year=request.getParameter("year");
		String weekdays=request.getParameter("weekday");
		String worktimes=request.getParameter("worktime");
		String months=request.getParameter("month");
		boolean ch=workDayService.dealTheYearWDPlan(year,weekdays,worktimes,months);
		workDayList.clear();
		workDayList.add("{\"ch\":\""+ch+"\"}");
		return "jsonString";
	}

	public List<String> getWorkDayList() {
		return workDayList;
	}

	public void setWorkDayList(List<String> workDayList) {
		this.workDayList = workDayList;
	}

	
}
