package com.telvazo.sysmgr.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;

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
			String sXmli = new StringBuilder("[").append(request.getRemoteAddr()).append("].[0.0.").append(nUser)
					.append(".0.0.0].").append("GetUseInfo()").toString();
			// 发送数据
			SvrResult oSvrResult = ReqServer.getDataResult(sXmli);
			if (oSvrResult.m_nType == 0) {
				userInfor = new UserInfor();
				String outXml = oSvrResult.m_sData;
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

}
