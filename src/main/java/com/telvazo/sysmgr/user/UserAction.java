/*
 * Handles user-management requests. Most handlers pass the getWriter guard, then send
 * submitCommand a command built from the data parameter, using CommonServer.arg for a single user
 * value and CommonServer.args for field lists built by the client. register instead calls the
 * backend directly through ReqServer. It first asks for the user count and sends AddFirstUser only
 * when the reply reports er 0 and a count of 0, then prints the outcome to the response writer.
 */
package com.telvazo.sysmgr.user;

import com.kanq.cops.iface.SvrResult;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;
import com.telvazo.sysmgr.BasicAction;

import java.io.IOException;

import net.sf.json.JSONObject;

/**
 * 用户操作类
 */
public class UserAction extends BasicAction {
	private static final long serialVersionUID = 1L;

	/**
	 * 获取所有用户列表
	 */
	public void getAllUsers() {
		if (!getWriter()) {
			return;
		}
		String scmd = "CO_GetUsers()";
		submitCommand(scmd,false);
	}

	/**
	 * 删除用户
	 */
	public void delUser() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// The user value is one argument, followed by a fixed second argument of 1.
		String scmd = new StringBuilder("u_DropUser(").append(CommonServer.arg(data)).append(",1)").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 编辑用户
	 */
	public void editUser() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("u_ModifyUser(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境 获取所有用户列表
	 */
	public void CAgetAllUsers() {
		if (!getWriter()) {
			return;
		}
		String scmd = "CA_GetUsers()";
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境 删除用户
	 */
	public void CAdelUser() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder(" CA_DropUsers(").append(CommonServer.arg(data)).append(",1)").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境 编辑用户
	 */
	public void CAeditUser() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_ModifyUsers(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 保存用户
	 */
	public void saveUser() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("u_AddUser(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 保存管理员
	 */
	public void register() {
		// register does not use the getWriter guard; it opens the writer itself and asks the
		// backend for the user count before reading any parameter.
		try {
			out = response.getWriter();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 判断用户列表是否为空
		String scmd = "[0.0.0.0].[0.0.0.0.0.0].GetUserCount()";
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		String result;
		if (oSvrResult.m_nType == 0) {
			result = oSvrResult.m_sData;
			// 将json格式的字符串转成JSONObject
			JSONObject isCanRes = JSONObject.fromObject(result);
			// Both er and userCount must be present and numeric; a missing key or non-numeric text
			// throws before any user is added.
			int er = Integer.parseInt(isCanRes.getString("er"));
			int userCount = Integer.parseInt(isCanRes.getString("userCount"));
			if (er == 0 && userCount == 0) {
				String data = request.getParameter("data");
				// 密码是第二个逗号之后的全部，作为一个参数
				String[] parts = String.valueOf(data).split(",", 3);
				// With three or more fields, the first two become single arguments and everything
				// after the second comma becomes one argument, so admin,Admin,p,w gives
				// admin,Admin,'p,w'; with fewer fields the whole value goes through args.
				String args = parts.length < 3 ? CommonServer.args(data) : CommonServer.arg(parts[0]) + "," + CommonServer.arg(parts[1]) + "," + CommonServer.arg(parts[2]);
				scmd = new StringBuilder("[0.0.0.0].[0.0.0.0.0.0].AddFirstUser(").append(args).append(")").toString();
				// 发送数据
				oSvrResult = ReqServer.getDataResult(scmd);
				if (oSvrResult.m_nType == 0) {
					// Reached only when the type is 0, so the success body is always {"er":0}.
					result = new StringBuilder("{\"er\":").append(oSvrResult.m_nType).append("}").toString();
				} else {
					result = "";
				}
			} else {
				result = "";
			}
		} else {
			result = "";
		}
		// Any failed step prints an empty body rather than an error object.
		out.print(result);
	}
}
