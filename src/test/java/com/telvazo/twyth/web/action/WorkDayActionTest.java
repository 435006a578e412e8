/*
 * Tests the work-day calendar action: yearly plans, single days, the calendar listing and clearing
 * a year. wd POSTs fields and strips backslashes from the reply, plan builds a year plan with
 * fixed working times, and db reads the workday table directly. Each test uses its own year or
 * day, so rows from other tests do not change its counts.
 */
package com.telvazo.twyth.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import support.WebApp;

/** 工作日历 (workDayAction); 生成的工作日标识接在 data.sql 的 500 之后 */
public class WorkDayActionTest {

	/**
	 * The four times are morning start and end, then afternoon start and end; each planned row
	 * stores them joined with its date.
	 */
	private static final String TIMES = "08:30,12:00,13:30,17:30";

	private static String wd(String method, String... fields) throws Exception {
		return WebApp.post("/twyth/workDayAction_" + method + ".action", fields).replace("\\", "");
	}

	private static String plan(String year, String weekday, String month) throws Exception {
		return wd("dealTheYearWDPlan", "year", year, "weekday", weekday, "worktime", TIMES, "month", month);
	}

	/** the query's rows, columns joined by '|', rows by ';' */
	private static String db(String sql) throws Exception {
		// The connection opens the in-memory database in MSSQLServer mode, and DB_CLOSE_DELAY=-1
		// keeps it alive after this connection closes.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:twyth;MODE=MSSQLServer;DB_CLOSE_DELAY=-1", "sa", "");
		try {
			ResultSet rs = c.createStatement().executeQuery(sql);
			StringBuilder b = new StringBuilder();
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// Columns after the first get |, and the first column of any later row gets ;,
					// so two rows of two columns read a|b;c|d.
					b.append(i > 1 ? "|" : b.length() > 0 ? ";" : "").append(rs.getString(i));
				}
			}
			return b.toString();
		} finally {
			c.close();
		}
	}

	@Test
	public void planCreatesMatchingWeekdaysAndReplacesTheYear() throws Exception {
		// Weekdays are ISO numbers, 1 to 5 for Monday to Friday, and month 3 limits the plan to
		// that month, giving 21 rows for the year.
		assertTrue(plan("2097", "1,2,3,4,5", "3").contains("\"ch\":\"true\""));
		assertEquals("21", db("select count(*) from OA2_WORKDAY where year(WD_DATE) = 2097"));
		assertEquals("2097-03-01 08:30|2097-03-01 12:00|2097-03-01 13:30|2097-03-01 17:30|1",
				db("select WD_AM_STIME, WD_AM_ETIME, WD_PM_STIME, WD_PM_ETIME, WD_STATE from OA2_WORKDAY where WD_DATE = '2097-03-01'"));
		assertTrue(wd("isInitTheWorkDay", "year", "2097").contains("\"isInit\":\"yes\""));
		assertTrue(wd("isInitTheWorkDay", "year", "2099").contains("\"isInit\":\"no\""));
		// Planning the same year again replaces it: only the 10 weekend days remain, with no
		// weekday rows.
		plan("2097", "6,7", "3");
		assertEquals("10|0", db("select count(*), sum(case when ISO_DAY_OF_WEEK(WD_DATE) < 6 then 1 else 0 end) from OA2_WORKDAY where year(WD_DATE) = 2097"));
	}

	@Test
	public void leapYearFebruaryIsPlannedWith29Days() throws Exception {
		// All seven weekdays with month 2 in a leap year give 29 rows, the last on the 29th.
		plan("2096", "1,2,3,4,5,6,7", "2");
		assertEquals("29|2096-02-29", db("select count(*), max(WD_DATE) from OA2_WORKDAY where year(WD_DATE) = 2096"));
	}

	@Test
	public void initListsActiveDaysInCalendarForm() throws Exception {
		wd("addWorkDay", "date", "2095-05-08", "amStime", "2095-05-08 08:00", "amEtime", "2095-05-08 12:00",
				"pmStime", "2095-05-08 13:00", "pmEtime", "2095-05-08 17:00");
		String id = db("select WD_IDENT from OA2_WORKDAY where WD_DATE = '2095-05-08'");
		// The listing shows active days in month/day/year form, and its text joins the four times.
		assertTrue(wd("initTheWorkDay").contains("{\"id\":\"" + id + "\",\"start_date\":\"05/08/2095 08:00\",\"end_date\":\"05/08/2095 12:00\","
				+ "\"start_date2\":\"05/08/2095 13:00\",\"end_date2\":\"05/08/2095 17:00\",\"text\":\"08:00-12:00--13:00-17:00\"}"));
	}

	@Test
	public void addChangesAnExistingDateEditAndDelete() throws Exception {
		String row = "select WD_STATE, WD_AM_STIME, WD_PM_ETIME from OA2_WORKDAY where WD_DATE = '2095-06-05'";
		assertTrue(wd("addWorkDay", "date", "2095-06-05", "amStime", "2095-06-05 09:00", "pmEtime", "2095-06-05 18:00").contains("true"));
		// Adding a date that already exists updates it: pmEtime changes while the earlier amStime
		// stays.
		wd("addWorkDay", "date", "2095-06-05", "pmEtime", "2095-06-05 19:00");
		assertEquals("1|2095-06-05 09:00|2095-06-05 19:00", db(row));
		wd("editWorkDayById", "date", "2095-06-05", "amStime", "2095-06-05 07:00", "amEtime", "", "pmStime", "", "pmEtime", "2095-06-05 15:00");
		assertEquals("1|2095-06-05 07:00|2095-06-05 15:00", db(row));
		// Delete sets state 0 but keeps the row and its times, and the day drops out of the
		// listing.
		wd("deleteWorkDayById", "id", db("select WD_IDENT from OA2_WORKDAY where WD_DATE = '2095-06-05'"));
		assertEquals("0|2095-06-05 07:00|2095-06-05 15:00", db(row));
		assertFalse(wd("initTheWorkDay").contains("06/05/2095"));
	}

	@Test
	public void clearRemovesTheYearAndSaysWhetherAnyWereRemoved() throws Exception {
		plan("2094", "1", "1");
		// clear answers ch true when rows were removed, and false once the year is already empty.
		assertTrue(wd("clearTheYearWDPlan", "year", "2094").contains("\"ch\":\"true\""));
		assertEquals("0", db("select count(*) from OA2_WORKDAY where year(WD_DATE) = 2094"));
		assertTrue(wd("clearTheYearWDPlan", "year", "2094").contains("\"ch\":\"false\""));
		assertTrue(wd("installWDPage").contains("年度工作计划"));
	}
}
