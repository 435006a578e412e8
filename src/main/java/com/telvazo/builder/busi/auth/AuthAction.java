package com.telvazo.builder.busi.auth;

import com.telvazo.builder.BasicAction;

public class AuthAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public void getAuth() {
		if (!getWriter()) {
			return;
		}
		String flowid = request.getParameter("data");
		String scmd = "a_GetAuth(" + flowid + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void addAuth() {
		if (!getWriter()) {
			return;
		}
		String flowid = request.getParameter("data");
		String scmd = "a_AddAuth(" + flowid + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void editAuth() {
		if (!getWriter()) {
			return;
		}
		String flowid = request.getParameter("data");
		String scmd = "a_ModifyAuth(" + flowid + ")";
		submitCommand(scmd, false);
	}
}
