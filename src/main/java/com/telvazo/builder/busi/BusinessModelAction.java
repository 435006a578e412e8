/*
 * Exposes request handlers that read request parameters, build a textual command for business
 * trees, businesses and directories, and hand it to submitCommand from BasicAction. Each handler
 * first calls getWriter and stops without sending anything when it returns false, so the writer
 * must be ready before a command is built. Values are quoted through CommonServer.arg, or
 * CommonServer.args for the data payload of add and modify calls.
 */
package com.telvazo.builder.busi;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class BusinessModelAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public void getBMTreeByCondition() {
		if (!getWriter()) {
			return;
		}
		String owner = request.getParameter("owner");
		// The second argument is the fixed literal 6, not a request value; a missing owner
		// parameter is passed to CommonServer.arg as null.
		String scmd = "b_GetBusiTree(" + CommonServer.arg(owner) + "," + 6 + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void addClickObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Add and modify handlers pass data through CommonServer.args, while the delete and lookup
		// handlers below use CommonServer.arg.
		String scmd = "b_AddDir(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void setClickObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_ModifyDir(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void addRootObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_AddBusi(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void setRootObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_ModifyBusi(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void delRootObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_DelBusi(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void delListObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_DropDir(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void delObjTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_DropObj(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getFormInfo() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "b_GetFormInfo(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getBusiClass() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String classid = request.getParameter("classid");
		// Two separately quoted arguments are sent in the order data, then classid.
		String scmd = "b_GetBusiClass(" + CommonServer.arg(data) + "," + CommonServer.arg(classid) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getBusiList() {
		if (!getWriter()) {
			return;
		}
		// Reads no request parameters, so the command always has an empty argument list.
		String scmd = "b_GetBusiList2()";
		submitCommand(scmd, false);
	}
}
