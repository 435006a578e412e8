/*
 * Answers an Ajax request for type data: it rejects callers without user info, builds a command
 * from the user's address and code plus the type parameter, sends it through ReqServer, and prints
 * either the service data or a JSON error to the response.
 */
package com.telvazo.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Ajax请求服务
 */
public class AjaxServer {

	/**
	 * 按请求参数type取得类型数据，回写服务器返回结果
	 * 
	 * @param request 请求对象
	 * @param response 响应对象
	 */
	public static void doTypeServer(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The encoding is set before getWriter because a writer takes its charset when it is
		// created.
		response.setCharacterEncoding("utf-8");
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		// 取得用户注册信息
		UserInfor userInfor = CommonServer.getUserInfor(request, 0);
		if (userInfor == null) {
			// 未登陆特殊编码
			out.print("{\"er\":\"131077\",\"msg\":\"Please log in\"}");
			return;
		}
		String sType = request.getParameter("type");
		if (sType == null) {
			sType = "";
		}
		String scmd = new StringBuilder("[").append(userInfor.m_sAddr).append("].[0.0.").append(userInfor.m_nCode)
				.append(".0.0.0].GetType(").append(CommonServer.arg(sType)).append(")").toString();
		/* 调用cops服务 */
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		// Type 0 passes the service data through unchanged; any other type becomes
		// {"er":type,"msg":escaped data}, with er unquoted, unlike the quoted code in the
		// not-logged-in reply above.
		if (oSvrResult.m_nType == 0) {/* 没有异常 */
			out.print(oSvrResult.m_sData);
		} else {/* 异常 */
			out.print(new StringBuilder("{\"er\":").append(oSvrResult.m_nType).append(",\"msg\":\"")
					.append(CommonServer.json(oSvrResult.m_sData)).append("\"}").toString());
		}
	}
}
