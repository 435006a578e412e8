/*
 * Handles authorization requests. After getWriter succeeds, each handler reads the data parameter,
 * wraps it in an a_GetAuth, a_AddAuth or a_ModifyAuth command and submits it. The read quotes data
 * with CommonServer.arg, while add and edit use CommonServer.args.
 */
package com.telvazo.builder.busi.auth;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class AuthAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public void getAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "a_GetAuth(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void addAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "a_AddAuth(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void editAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "a_ModifyAuth(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}
}
