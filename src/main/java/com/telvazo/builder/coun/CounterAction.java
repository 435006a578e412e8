/*
 * Maps counter list, create, edit and delete requests to commands sent through submitCommand, each
 * guarded by getWriter so nothing is sent when it returns false. Create and edit read five named
 * parameters instead of a single data value.
 */
package com.telvazo.builder.coun;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class CounterAction extends BasicAction {
	
	private static final long serialVersionUID = 1L;

	
	/**
	 *获取计数器列表
	 */
	public void getCounts() {
		if (!getWriter()) {
			return;
		}
		// Listing takes no request parameters, so the command is a fixed string with an empty
		// argument list.
		String scmd = "c_GetCount()";
		submitCommand(scmd,false);
	}
	
	/**
	 * 新建计数器
	 */
	public void addCount() {
		if (!getWriter()) {
			return;
		}
		String ident = request.getParameter("ident");
		String value = request.getParameter("value");
		String step = request.getParameter("step");
		String rule = request.getParameter("rule");
		String remark = request.getParameter("remark");
		// The arguments keep the fixed order ident, value, step, rule, remark, each passed through
		// CommonServer.arg. editCount uses the same order, so both must change together if the
		// command's arguments change.
		String scmd = new StringBuilder("c_AddCount(").append(CommonServer.arg(ident))
																							.append(",").append(CommonServer.arg(value))
																							.append(",").append(CommonServer.arg(step))
																							.append(",").append(CommonServer.arg(rule))
																							.append(",").append(CommonServer.arg(remark))
																							.append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 编辑计数器
	 */
	public void editCount() {
		if (!getWriter()) {
			return;
		}
		String ident = request.getParameter("ident");
		String value = request.getParameter("value");
		String step = request.getParameter("step");
		String rule = request.getParameter("rule");
		String remark = request.getParameter("remark");
		
		String scmd = new StringBuilder("c_ModifyCount(").append(CommonServer.arg(ident))
																							.append(",").append(CommonServer.arg(value))
																							.append(",").append(CommonServer.arg(step))
																							.append(",").append(CommonServer.arg(rule))
																							.append(",").append(CommonServer.arg(remark))
																							.append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除计数器
	 */
	public void delCounts() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Deletion reads only the data parameter, not ident, so the caller must send the value
		// under data.
		String scmd = new StringBuilder("c_DropCount(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
}
