/*
 * Signs in and checks the calendar commands in the w_ and CA_ families for reading a month, saving
 * days and dropping a year.
 */
package com.telvazo.sysmgr.wkcl;

import static org.junit.Assert.assertEquals;
import static support.Sent.*;

import org.junit.Test;

public class WorkDayActionTest {
	private static final String A = "/sysmgr/workDayAction_";

	@Test
	public void sendsCalendarCommands() throws Exception {
		signIn();
		// The month is quoted while num goes bare as the second argument.
		assertEquals(ADMIN + "w_GetCal('2020-01',2)", cmd(A + "getDays.action", "data", "2020-01", "num", "2"));
		// The day list stays one quoted argument and is not split at its comma.
		assertEquals(ADMIN + "w_SaveCal('2020-01-02,1')", cmd(A + "saveDays.action", "data", "2020-01-02,1"));
		// The year goes bare as the only argument.
		assertEquals(ADMIN + "w_DropAllCal(2020)", cmd(A + "delDays.action", "data", "2020"));
		assertEquals(ADMIN + "CA_GetCal('2020-01',2)", cmd(A + "CA_GetCal.action", "data", "2020-01", "num", "2"));
		assertEquals(ADMIN + "CA_SaveCalen('2020-01-02,1')", cmd(A + "saveDaysCA.action", "data", "2020-01-02,1"));
		assertEquals(ADMIN + "CA_DropCal(2020)", cmd(A + "CA_DropCal.action", "data", "2020"));
	}
}
