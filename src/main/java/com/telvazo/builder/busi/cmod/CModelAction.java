/*
 * Backs the common-model requests: each handler checks getWriter, takes the data parameter and
 * submits one model command through submitCommand. Lookups wrap data with CommonServer.arg, while
 * add and edit use CommonServer.args.
 */
package com.telvazo.builder.busi.cmod;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 常用模型Action
 */
public class CModelAction extends BasicAction {
	private static final long serialVersionUID = 1L;
	
	
	@SuppressWarnings("unused")
	public void getModelById() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// The fixed first argument 1 precedes the quoted data; only data comes from the request.
		String scmd = "GetModelDBSource(1," + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}
	
	@SuppressWarnings("unused")
	public void getModelList() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetModelList(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}
	
	@SuppressWarnings("unused")
	public void getComModel() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Unlike the two handlers above, this command carries the m_ prefix shared with the add
		// and edit calls.
		String scmd = "m_GetComModel(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}
	
	/**
	 * @功能 添加常用模型
	 */
	@SuppressWarnings("unused")
	public void addComModel() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "m_AddComModel(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}
	
	
	/**
	 * @功能 编辑常用模型
	 */
	@SuppressWarnings("unused")
	public void editComModel() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "m_ModifyComModel(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}
	
}
