/*
 * Shared helpers for action classes. They cache the logged-in UserInfor in the session, looking it
 * up from the backend when the session has none, and provide quoting routines for values placed in
 * backend command strings and JSON text. arg quotes a single value, and args splits a client-built
 * list at commas outside quotes and runs each piece through arg. escape doubles single quotes for
 * both.
 */
package com.telvazo.sysmgr.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * 客户端公用方法
 */
public class CommonServer {

	/**
	 * 取得登陆用户信息
	 * 
	 * @return 用户基本信息
	 */
	public static UserInfor getUserInfor(HttpServletRequest request, int nUser) {
		// 从session取出用户信息
		UserInfor userInfor = (UserInfor) request.getSession().getAttribute("UserInfor");
		// 如果有用户Code，则按原用户进行验证
		if (userInfor == null && nUser > 0) {
			// Reached only when the session holds no UserInfor and nUser is positive; the command
			// embeds the client address and nUser.
			String sXmli = new StringBuilder("[").append(request.getRemoteAddr()).append("].[0.0.").append(nUser)
					.append(".0.0.0].").append("GetUseInfo()").toString();
			// 发送数据
			SvrResult oSvrResult = ReqServer.getDataResult(sXmli);
			// A nonzero type leaves userInfor null and caches nothing, so the next call queries
			// the backend again.
			if (oSvrResult.m_nType == 0) {
				userInfor = new UserInfor();
				String outXml = oSvrResult.m_sData;
				// The first and last characters of the reply are dropped before parsing; a reply
				// shorter than two characters throws here.
				outXml = outXml.substring(1, outXml.length() - 1);
				JSONObject jo = JSONObject.fromObject(outXml);
				userInfor.m_nCode = nUser;
				userInfor.m_sText = jo.getString("Name");
				userInfor.m_sName = jo.getString("Code");
				userInfor.m_sAddr = request.getRemoteAddr();
				// 把用户信息放到session中
				request.getSession().setAttribute("UserInfor", userInfor);
			}
		}
		if (userInfor == null) {
			System.out.println("UserInfor is null");
		}
		return userInfor;
	}

	/**
	 * 设置session
	 * 
	 * @param userInfor 用户基本信息
	 */
	public static void setUserInfor(HttpServletRequest request, UserInfor userInfor) {
		request.getSession().setAttribute("UserInfor", userInfor);
	}

	/** 会改变命令结构的字符 */
	private static final Pattern SYNTAX = Pattern.compile("[',()]");
	/** 一个完整的单引号参数（内部单引号成对） */
	private static final Pattern QUOTED = Pattern.compile("'(?:[^']|'')*'");

	/**
	 * 单引号内的值（命令参数或SQL字符串）：单引号成对
	 * 
	 * @param value 请求中的值
	 * @return 转义后的值，null 时为 null
	 */
	public static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 命令中的一个参数：含单引号、逗号或括号时整体加单引号，否则原样
	 * 
	 * @param value 请求中的值
	 * @return 只作为一个参数的值
	 */
	public static String arg(String value) {
		// Values containing none of ' , ( ) are returned unchanged: abc stays abc, while a,b
		// becomes 'a,b' and it's becomes 'it''s'; null stays null.
		if (value == null || !SYNTAX.matcher(value).find()) {
			return value;
		}
		return "'" + escape(value) + "'";
	}

	/**
	 * 客户端拼好的参数列表：按单引号外的逗号分成参数，完整的单引号参数原样，其余按 arg 处理
	 * 
	 * @param list 请求中的参数列表
	 * @return 只作为参数列表的值
	 */
	public static String args(String list) {
		if (list == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		int start = 0;
		// The loop runs one past the end so the last piece is flushed at i == length; while quoted
		// is true, commas do not split, so 1,'a,b',c yields the pieces 1, 'a,b' and c.
		for (int i = 0; i <= list.length(); i++) {
			if (i == list.length() || (!quoted && list.charAt(i) == ',')) {
				String piece = list.substring(start, i);
				// A piece that is already a complete quoted argument is kept as sent, including
				// surrounding spaces; anything else, such as x'y, goes through arg and becomes
				// 'x''y'.
				sb.append(start == 0 ? "" : ",").append(QUOTED.matcher(piece.trim()).matches() ? piece : arg(piece));
				start = i + 1;
			} else if (list.charAt(i) == '\'' && (quoted || QUOTED.matcher(list.substring(start, i).trim() + "''").matches())) {
				// 单引号只在参数开头（或成对时）起止引号
				quoted = !quoted;
			}
		}
		return sb.toString();
	}

	/**
	 * JSON 字符串的内容（不含两边的双引号）：转义双引号、反斜杠、控制字符和尖括号
	 * 
	 * @param value 文本
	 * @return 转义后的文本，null 时为 null
	 */
	public static String json(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch == '\n') {
				sb.append("\\n");
			} else if (ch == '\r') {
				sb.append("\\r");
			} else if (ch == '\t') {
				sb.append("\\t");
			} else if (ch < 0x20 || ch == '<' || ch == '>') {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

}
