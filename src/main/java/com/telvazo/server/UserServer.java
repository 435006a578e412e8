/*
 * Marks a user as deleted by setting its state to 2 through ReqServer, and reports the outcome as
 * yes or no.
 */
package com.telvazo.server;

import com.kanq.cops.iface.SvrResult;
import com.telvazo.sysmgr.server.ReqServer;

/**
 * 用户服务
 */
public class UserServer {

	/**
	 * 删除用户（状态置为2：已删除）
	 * 
	 * @param id 用户编号
	 * @return 成功返回"yes"，否则返回"no"
	 */
	public static String delUser(int id) {
		String delete = "update OA2_USER set US_STATE=2 where US_IDENT = " + id;
		String InXml = "[127.0.0.1].sqlexecute( " + delete + " )";

		try {
			SvrResult oSvrResult = ReqServer.getDataResult(InXml);
			// Only result type 0 counts as success; an exception also gives no.
			if (oSvrResult.m_nType == 0) {
				return "yes";
			}
			return "no";
		} catch (Exception ex) {
			return "no";
		}
	}
}
