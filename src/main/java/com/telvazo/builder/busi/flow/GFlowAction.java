/*
 * Handles flow download and upload by building DownLoadFlow and UpLoadFlow commands from request
 * parameters. Download reads the command reply itself and prints a path cut out of it, while
 * upload only submits its command.
 */
package com.telvazo.builder.busi.flow;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class GFlowAction extends BasicAction {
	private static final long serialVersionUID = 1L;
	/**
	 * These request and response fields are taken from ServletActionContext when the action is
	 * created, and the methods here use them instead of same-named members from BasicAction.
	 */
	HttpServletRequest request = ServletActionContext.getRequest();
	HttpServletResponse response = ServletActionContext.getResponse();
	@SuppressWarnings("unused")
	public  void getDown() throws ServletException, IOException {
		if (!getWriter()) {
			return;
		}

		String flowid = request.getParameter("workid");
		String oid = request.getParameter("oid");
		System.out.println(flowid);
		String scmd = "DownLoadFlow(" + CommonServer.arg(flowid) + "," + CommonServer.arg(oid) + ")";
		String path = returnCommand(scmd, false);
		if (path == null) {// 异常信息已输出
			return;
		}
		String[]paths = path.split(",");
		// 第一段状态值为0时，从第二段中截取路径
		String kpath = "";
		// paths[0] is split on a colon and its second part compared with "0"; any other value
		// leaves kpath empty, so an empty string is printed.
		if(paths[0].split(":")[1].equals("0")) {
			// Drops the first 8 and last 2 characters: a 20-character segment keeps characters 8
			// through 17.
			kpath = paths[1].substring(8, paths[1].length()-2);
		}
		System.out.println(kpath);
		// 将截取出的路径返回给前端
		out.print(kpath);
	}
	@SuppressWarnings("unused")
	public  void getUp() {
		if (!getWriter()) {
			return;
		}

		String path = request.getParameter("path");
		String pid = request.getParameter("pid");
		String oid = request.getParameter("oid");
		// The path is escaped and wrapped in single quotes here, while pid and oid use
		// CommonServer.arg.
		String scmd = "UpLoadFlow(" + CommonServer.arg(pid) + ",'" + CommonServer.escape(path) + "'," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	
}
