/*
 * Sends a model's state requests as commands built from the single data parameter, once getWriter
 * returns true. getStates reads states with s_GetState, while addStates and editStates send
 * s_AddState and s_ModifyState.
 */
package com.telvazo.builder.busi.stat;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 模型状态相关的Action
 *
 */
public class StateAction extends BasicAction{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 获取某个模型的相关状态信息
	 */
	public void getStates() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("s_GetState(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
	/**
	 * 新建模型状态
	 */
	public void addStates() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Add and edit pass data through CommonServer.args, whereas getStates uses
		// CommonServer.arg.
		String scmd = new StringBuilder("s_AddState(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 编辑模型状态
	 */
	public void editStates() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("s_ModifyState(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
	
}
