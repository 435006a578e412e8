/*
 * Logs a user in through ReqServer, keeping a new UserInfor in the public infor field on success;
 * save writes an identifier into that object, so calling it before a successful login throws
 * NullPointerException.
 */
package com.telvazo.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 用户登录服务
 */
public class LoginServer {

	/** 登录成功后的用户信息 */
	public UserInfor infor = null;

	/**
	 * 用户登录
	 * 
	 * @param ip 客户端地址
	 * @param name 用户登录名
	 * @param pswd 用户密码
	 * @return 登录成功返回空字符串，否则返回提示信息
	 */
	public String login(String ip, String name, String pswd) {
		String scmd = new StringBuilder("[").append(ip).append("].[0.0.0.0.0.0].Login(").append(CommonServer.arg(name)).append(",")
				.append(CommonServer.arg(pswd)).append(")").toString();
		/* 调用cops服务 */
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		// A service error returns its text, or a message with the numeric type when the text is
		// empty.
		if (oSvrResult.m_nType != 0) {/* 异常 */
			if (oSvrResult.m_sData == null || "".equals(oSvrResult.m_sData)) {
				return "登录失败，错误码：" + oSvrResult.m_nType;
			}
			return oSvrResult.m_sData;
		}
		String strResult = oSvrResult.m_sData;
		// An empty reply and an empty JSON array both count as a wrong name or password.
		if (strResult == null || "".equals(strResult)) {
			return "用户名或密码错误";
		}
		JSONArray oJA = JSONArray.fromObject(strResult);
		if (oJA.size() == 0) {
			return "用户名或密码错误";
		}
		JSONObject oJ = oJA.getJSONObject(0);
		// 存储用户信息
		infor = new UserInfor();
		// Only the first array element is read; a non-numeric User value makes parseInt throw
		// NumberFormatException.
		infor.m_nCode = Integer.parseInt(oJ.getString("User"));
		infor.m_sText = oJ.getString("Name");
		infor.m_sName = name;
		infor.m_sAddr = ip;
		return "";
	}

	/**
	 * 登录后保存用户的唯一标识
	 * 
	 * @param ip 客户端地址
	 * @param name 用户登录名
	 * @param pswd 用户密码
	 * @param savePassword 是否保存密码
	 * @param onlyCookie 浏览器中的only cookie，没有时为空
	 */
	public void save(String ip, String name, String pswd, boolean savePassword, String onlyCookie) {
		// A non-blank cookie is kept as is; otherwise a UUID without dashes gives a 32-character
		// hex identifier.
		if (onlyCookie != null && !"".equals(onlyCookie.trim())) {
			infor.m_sOnly = onlyCookie;
		} else {
			// 没有cookie时生成新的唯一标识
			infor.m_sOnly = UUID.randomUUID().toString().replace("-", "");
		}
	}
}
