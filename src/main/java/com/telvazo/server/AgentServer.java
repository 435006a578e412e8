package com.telvazo.server;

import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 代理人服务
 */
public class AgentServer {

	/**
	 * 获取用户的代理人列表
	 * 
	 * @param userInfor 用户信息
	 * @param userId 用户编号
	 * @return 服务器返回的数据，出错时返回空字符串
	 */
	public String getAgentList(UserInfor userInfor, String userId) {
		// The user id goes through CommonServer.arg before it is placed between the parentheses.
		// The int overloads below append the number directly.
		return BasicAction.returnCommand("GetAgentList(" + CommonServer.arg(userId) + ")", userInfor);
	}

	/**
	 * 获取被代理人
	 * 
	 * @param userInfor 用户信息
	 * @param nUser 用户编号
	 * @return 服务器返回的数据，出错时返回空字符串
	 */
	public String getAgentUser(UserInfor userInfor, int nUser) {
		return BasicAction.returnCommand("GetAgentUser(" + nUser + ")", userInfor);
	}

	/**
	 * 获取选中的代理人的任务
	 * 
	 * @param userInfor 用户信息
	 * @param type 任务类型
	 * @return 服务器返回的数据，出错时返回空字符串
	 */
	public String getMyTask(UserInfor userInfor, int type) {
		return BasicAction.returnCommand("GetMyTask(" + type + ")", userInfor);
	}

	/**
	 * 增加代理人
	 * 
	 * @param userInfor 用户信息
	 * @param data 代理人数据
	 * @return 服务器返回的数据，出错时返回空字符串
	 */
	public String addAgent(UserInfor userInfor, String data) {
		// AddAgent and DelAgent both pass the whole data string through CommonServer.args. The one
		// returnCommand call does both the sending and the error handling.
		return BasicAction.returnCommand("AddAgent(" + CommonServer.args(data) + ")", userInfor);
	}

	/**
	 * 删除代理人
	 * 
	 * @param userInfor 用户信息
	 * @param data 代理人数据
	 * @return 服务器返回的数据，出错时返回空字符串
	 */
	public String delAgent(UserInfor userInfor, String data) {
		return BasicAction.returnCommand("DelAgent(" + CommonServer.args(data) + ")", userInfor);
	}
}
