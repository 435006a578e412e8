/*
 * Manages work-day schedule entries: lookup, update, soft delete and save pass straight to the
 * DAO, and two paths carry real logic. getAllWorkDayList loads every entry and passes it through
 * dealTheWorkDayData and getTheStyleDate. Those reformat each stored yyyy-MM-dd HH:mm time as
 * MM/dd/yyyy HH:mm and add a short time-range text, and the result is written as a [{...},{...}]
 * array. dealTheYearWDPlan rebuilds one year's plan: it removes that year's entries, then saves
 * one entry for each matching weekday in the chosen months, numbering ids by hand from the DAO's
 * current maximum. Methods without their own annotation inherit the class-level read-only
 * transaction.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.twyth.dao.WorkDayDao;
import com.telvazo.twyth.domain.WorkDay;
import com.telvazo.twyth.service.WorkDayService;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("com.telvazo.twyth.service.impl.WorkDayServiceImpl")
@Transactional(readOnly = true)
public class WorkDayServiceImpl implements WorkDayService {

	@Resource(name="com.telvazo.twyth.dao.impl.WorkDayDaoImpl")
	private WorkDayDao workDayDao;

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public WorkDay getWorkDayByDate(Serializable date) {
		return workDayDao.getWorkDayByDate(date);
	}

	@Override
	@Transactional(readOnly=false,propagation=Propagation.REQUIRED,isolation=Isolation.DEFAULT)
	public void updateWorkDayById(WorkDay workDay) {
		workDayDao.updateEntity(workDay);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public String getAllWorkDayList() {
		List<WorkDay> workDayList = workDayDao.findAllWorkDays();
		String jsonString = "";
		// An empty or null list yields "" rather than "[]".
		if(workDayList != null && workDayList.size() > 0){
			String[] columns = {"id","start_date","end_date","start_date2","end_date2","text"};
			jsonString = workDayListToJson("",workDayList,columns);
		}
		return jsonString;
	}

	
	@Override
	public List<WorkDay> getTheWorkDayByYear(String yearParam) {
		return workDayDao.getTheWorkDayByYear(yearParam);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT)
	public void deleteWorkDayById(String idParam) {
		// Soft delete. A blank id does nothing, and a non-numeric id makes parseInt throw.
		if(StringUtils.isNotBlank(idParam)){
			WorkDay workDay = workDayDao.getById(Integer.parseInt(idParam));
			workDay.setState(0);
			workDayDao.updateEntity(workDay);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false, isolation = Isolation.DEFAULT)
	public void saveWorkDay(WorkDay workDay) {
		workDayDao.save(workDay);
	}

	/**
	 * 方法功能： juery直接能显示的json字符串格式   [{},{}]
	 */
	private String workDayListToJson(String jsonName, List<WorkDay> table,
			String[] columns) {
		StringBuilder json = new StringBuilder();
		json.append("");
		json.append("[");
			for (int i = 0; i < table.size(); i++) {
				WorkDay workDay = table.get(i);
				// The reformatted copy holds only the ident, the four times and the text; other
				// fields such as date and state are not carried into the JSON.
				workDay = dealTheWorkDayData(workDay);
				json.append("{");
				for (int j = 0; j < columns.length; j++) {
					String key = columns[j];
					String value = null;
					// Values are chosen by the index j, so the columns array must keep the id,
					// four times, text order.
					switch (j) {
					case 0:
						value = workDay.getIdent() + "";
						break;
					case 1:
						value = workDay.getAmStime() ;
						break;
					case 2:
						value = workDay.getAmEtime() ;
						break;
					case 3:
						value = workDay.getPmStime();
						break;
					case 4:
						value = workDay.getPmEtime();
						break;
					case 5:
						value = workDay.getText();
						break;
					default:
						break;
					}
					String keyvalue = "\"" + key + "\"" + ":" + "\"" + value
							+ "\"";
					json.append(keyvalue);
					if (j + 1 < columns.length) {
						json.append(",");
					}
				}
				json.append("}");
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
		json.append("]");
		return json.toString();
	}

	private WorkDay dealTheWorkDayData(WorkDay workDay) {
		List<String> list = new ArrayList<String>();
		Integer id = workDay.getIdent();
		String amSdate = workDay.getAmStime();
		String amEdate = workDay.getAmEtime();
		String pmSdate = workDay.getPmStime();
		String pmEdate = workDay.getPmEtime();
		// Blank times are dropped and the list is compacted, so the slot a time lands in depends
		// on the non-blank times before it. For example, if the morning start is blank, the
		// morning end takes index 0 and is stored as the morning start.
		if(StringUtils.isNotBlank(amSdate)){
			list.add(amSdate);
		}
		if(StringUtils.isNotBlank(amEdate)){
			list.add(amEdate);
		}
		if(StringUtils.isNotBlank(pmSdate)){
			list.add(pmSdate);
		}
		if(StringUtils.isNotBlank(pmEdate)){
			list.add(pmEdate);
		}
		return getTheStyleDate(list,id);
	}
	/**
	 * <p>方法功能：将日期按规定格式进行转化 05/05/2008 23:45 </p>
	 * <p>入参：List<String></p>
	 */
	private WorkDay getTheStyleDate(List<String> params,Integer id) {
		WorkDay workDay = null;
		if(params != null && params.size() >0 ){
			StringBuilder textBuilder = new StringBuilder("");
			workDay = new WorkDay();
			workDay.setIdent(id);
			for (int i = 0; i < params.size(); i++) {
				//格式：yyyy-MM-dd HH:mm
				String sdate = params.get(i);
				if(StringUtils.isNotBlank(sdate)){
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					Date date = null;
					try {
						date = format.parse(sdate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The deprecated Date getters count years from 1900 and months from 0, hence
					// the +1900 and +1.
					int year = date.getYear()+1900;
					int hour = date.getHours();
					int month = date.getMonth()+1;
					int day = date.getDate();
					int minutes = date.getMinutes();
					StringBuilder builder = new StringBuilder("");
					if(month<10){
						builder.append("0");
					}
					builder.append(month).append("/");
					if(day<10){
						builder.append("0");
					}
					builder.append(day).append("/").append(year).append(" ");
					if(hour <10){
						builder.append("0");
						textBuilder.append("0");
					}
					builder.append(hour).append(":");
					textBuilder.append(hour).append(":");
					if(minutes<10){
						builder.append("0");
						textBuilder.append("0");
					}
					builder.append(minutes);
					textBuilder.append(minutes);
					// The text joins times by position. With four times 08:00, 12:00, 13:30 and
					// 17:30 it becomes 08:00-12:00--13:30-17:30: a single hyphen inside each
					// half-day and a double hyphen between them.
					if(i==0 || i==2){
						textBuilder.append("-");
					}
					if(i==1){
						textBuilder.append("--");
					}
					if(i==0){
						workDay.setAmStime(builder.toString());
					}
					if(i==1){
						workDay.setAmEtime(builder.toString());
					}
					if(i==2){
						workDay.setPmStime(builder.toString());
					}
					if(i==3){
						workDay.setPmEtime(builder.toString());
					}
				}
			}
			workDay.setText(textBuilder.toString());
			return workDay;
		}
		return workDay ;
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false, isolation = Isolation.DEFAULT)
	public boolean dealTheYearWDPlan(String yearParam, String weekdays,
			String worktimes, String months) {
		// weekdays and months must be non-blank comma-separated integers. worktimes needs at least
		// four comma-separated HH:mm values (morning start, morning end, afternoon start,
		// afternoon end) so the stored text parses later as yyyy-MM-dd HH:mm.
		Integer[] weekDay = arrayByGiveString(weekdays);
		Integer[] month = arrayByGiveString(months);
		String[] workTime = worktimes.split(",");
		String amStime = workTime[0];
		String amEtime = workTime[1];
		String pmStime = workTime[2];
		String pmEtime = workTime[3];
		//清除数据库中的  此年的 排班计划
		List<WorkDay> list = getTheWorkDayByYear(yearParam);
		if(list != null && list.size() > 0){
			workDayDao.deleteEntiesByCollection(list);
		}
		// Ids are assigned as max+1, max+2 and so on, while oldMaxId keeps the start value so the
		// method can report whether anything was saved.
		int maxId = getMaxId();
		//以前的最大
		int oldMaxId = maxId;
		int year = 0;
		if(StringUtils.isNotBlank(yearParam)){
			year = Integer.parseInt(yearParam);
		}
		for (int k = 0; k < month.length; k++) {
			int mon = month[k]; 
			int dayLength = 0;
			// Gives the day count for each month; February uses the Gregorian leap rule, so 2024
			// gives 29 and 1900 gives 28. A month outside 1 to 12 leaves dayLength at 0 and adds
			// nothing.
			switch (mon) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				dayLength = 31;
				break;
			case 2:
				if((year%4 == 0) && (year%100!=0 || year%400==0)){
					dayLength = 29;
				}else{
					dayLength = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				dayLength = 30;
				break;
			default:
				break;
			}
			int monint = mon - 1;
			for (int d = 1; d <= dayLength; d++) {
				// The deprecated Date(int,int,int) constructor treats year as an offset from 1900,
				// so 2024 becomes calendar year 3924. dealTheDate puts 2024 back into the string,
				// and the reparse makes getDay below give the weekday in the intended year.
				Date addDate = new Date(year,monint,d);
				String dealDate = dealTheDate(addDate);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				Date date = null;
				try {
					date = format.parse(dealDate);
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				// getDay returns 0 for Sunday through 6 for Saturday, so with Sunday mapped to 7
				// the weekdays parameter uses 1 for Monday through 7 for Sunday.
				int weeknum = date.getDay();
				if(weeknum == 0){
					weeknum = 7;
				}
				// A weekday listed twice saves two entries for the same day.
				for (int w = 1; w <= weekDay.length; w++) {
					if(weeknum == weekDay[w - 1]){
						maxId++;
						WorkDay workDay = new WorkDay();
						workDay.setIdent(maxId);
						workDay.setAmStime(dealDate+" "+amStime);
						workDay.setAmEtime(dealDate+" "+amEtime);
						workDay.setPmStime(dealDate+" "+pmStime);
						workDay.setPmEtime(dealDate+" "+pmEtime);
						// State 1 marks an active entry; deleteWorkDayById sets 0 instead of
						// removing the row.
						workDay.setDate(date);
						workDay.setState(1);
						workDayDao.save(workDay);
					}
				}
			}
		}
		if(oldMaxId < maxId){
			return true;
		}
		return false;
	}
	/**
	 * <p>方法功能：将日期转换为 yyyy-MM-dd 格式，年份取 getYear() 的值</p>
	 */
	private String dealTheDate(Date addDate) {
		StringBuilder builder = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String yearParam = format.format(addDate);
		// getYear returns the stored year minus 1900, which undoes the caller's offset (3924 gives
		// 2024), and substring(4) keeps the "-MM-dd" part.
		int year = addDate.getYear();
		builder.append(year).append(yearParam.substring(4, yearParam.length()));
		return builder.toString();
	}
	/**
	 * <p>方法功能：获取最大id</p>
	 */
	public int getMaxId() {
		return workDayDao.getTheMaxId();
	}
	/**
	 * <p>方法功能：将逗号分隔的字符串转换为整数数组</p>
	 */
	private Integer[] arrayByGiveString(String params) {
		Integer [] arr = null; 
		if(StringUtils.isNotBlank(params)){
			String [] param = params.split(",");
			arr = new Integer[param.length];
			for (int i = 0; i < param.length; i++) {
				arr[i] = Integer.parseInt(param[i]);
			}
			return arr;
		}
		return arr;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public int getMaxIdFromSchelor() {
		// Runs getMaxId with NOT_SUPPORTED, outside any transaction, whereas a direct getMaxId
		// call uses the class-level read-only default.
		return getMaxId();
	}

	@Override
	public boolean clearTheYearWDPlan(String year) {
		return workDayDao.clearTheYearWDPlan(year);
	}
}
