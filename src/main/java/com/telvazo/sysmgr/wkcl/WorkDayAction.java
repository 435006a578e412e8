/*
 * Web action that turns work-calendar requests into command strings and passes each one to
 * submitCommand. Every public method first calls getWriter and returns early if it yields false.
 * It then reads the "data" parameter, and sometimes "num", and builds the call text. Data placed
 * inside single quotes goes through CommonServer.escape, while bare values go through
 * CommonServer.arg. The w_ and CA_ methods share this shape and differ only in the command name
 * they send.
 */
package com.telvazo.sysmgr.wkcl;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 工作日历处理类
 */
public class WorkDayAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	// 获取工作日历
	public void getDays() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String num = request.getParameter("num");
		// For data "x" and num "3" this builds w_GetCal('<escaped x>',<arg of 3>), with data
		// quoted and num left bare.
		String scmd = "w_GetCal('" + CommonServer.escape(data) + "'," + CommonServer.arg(num) + ")";
		submitCommand(scmd, false);
	}

	public void CA_GetCal() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String scmd = "CA_GetCal('" + CommonServer.escape(data) + "'," + CommonServer.arg(num) + ")";
		submitCommand(scmd, false);
	}

	// 保存工作日历
	public void saveDays() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String scmd = "w_SaveCal('" + CommonServer.escape(data) + "')";
		submitCommand(scmd, false);
	}

	public void saveDaysCA() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String scmd = "CA_SaveCalen('" + CommonServer.escape(data) + "')";
		submitCommand(scmd, false);
	}

	public void CA_SaveCal() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String scmd = "CA_SaveCal('" + CommonServer.escape(data) + "')";
		submitCommand(scmd, false);
	}

	// 删除工作日历
	public void delDays() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		// Here data goes through arg and is left unquoted, unlike the save commands, which quote
		// it.
		String scmd = "w_DropAllCal(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	public void CA_DropCal() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String scmd = "CA_DropCal(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

}
