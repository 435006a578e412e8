/*
 * Handles login, session lookup, logout and a user-count query, none of them calling getWriter.
 * Login sends the credentials straight over a SysSocket via getData and takes the user number from
 * the first JSON row of the reply. It then asks ReqServer for that user's info, and stores a
 * UserInfor in the session only when er is 0 and auth is 1.
 */
package com.telvazo.builder;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;
import com.telvazo.tools.SysSocket;

import java.io.IOException;
import java.io.PrintWriter;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class LoginAction extends BasicAction {

    private static final long serialVersionUID = 1L;
    
    /** 输出对象 */
    private PrintWriter out = null;
    
    /**
     * 用户登录
     */
    public void Login() {
        response.setCharacterEncoding("utf-8");
        response.setContentType("text/html;charset=UTF-8"); 
        try {
            out = response.getWriter();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String strCode = request.getParameter("username");
        String strPwd = request.getParameter("password");
        String sCommand = "Login(" + CommonServer.arg(strCode) + "," + CommonServer.arg(strPwd) + ")";
        String scmd = "[0.0.0.0].[0.0.0.0.0.0]." + sCommand;
        SvrResult oSvrResult = getData(scmd);
        String strResult;
        if(oSvrResult.m_nType == 0) {
            strResult = oSvrResult.m_sData;
            if (strResult != null && !"".equals(strResult)) {
                JSONArray oJA = JSONArray.fromObject(strResult);
                if (oJA.size() > 0) {
                	JSONObject oJ = JSONObject.fromObject(oJA.get(0));
                    int nUser = Integer.parseInt(oJ.getString("User"));
                    sCommand = "l_GetUserInfo()";
                    // The second call uses the client's address and the new user number, the same
                    // route shape BasicAction uses when bStatusbit is false.
                    scmd = "[" + request.getRemoteAddr() + "].[0.0." + nUser + ".0.0.0]." + sCommand;
                    oSvrResult = ReqServer.getDataResult(scmd);
                    String strAuth;
                    if (oSvrResult.m_nType == 0)/*没有异常*/ {
                        strAuth = oSvrResult.m_sData;
                    } else/*有异常*/{
                        // A failed info call is turned into er set to the type and auth 0, so the
                        // parsing below still succeeds and the client gets -1.
                        strAuth = "{\"er\":\"" + oSvrResult.m_nType + "\",\"auth\":\"0\"}";
                    }
                    JSONObject oJAuth = JSONObject.fromObject(strAuth);
                    int nRet = Integer.parseInt(oJAuth.getString("er"));
                    int nAuth = Integer.parseInt(oJAuth.getString("auth"));
                    // Replies: 0 on success with the session set; -2 when er is 0 but auth is not
                    // 1; -1 for an empty reply, no rows or a non-zero er.
                    if (nRet == 0) {
                        if (nAuth == 1) {
                            UserInfor userInfor = new UserInfor();
                            userInfor.m_nCode = nUser;
                            userInfor.m_sText = oJ.getString("Name");
                            userInfor.m_sName = strCode;
                            userInfor.m_sAddr = request.getRemoteAddr();
                            // 存储用户信息
                            CommonServer.setUserInfor(request, userInfor);
                            out.print(0);
                        } else {
                            out.print(-2);
                        }
                    } else {
                        out.print(-1);
                    }
                } else {
                    out.print(-1);
                }
            } else {
                out.print(-1);
            }
            return;
        } else/*有异常*/ {
            // Only a failed login call reaches here, and its body uses type and data keys, unlike
            // the er and msg keys of BasicAction.
            strResult = String.format("{\"type\":%d,\"data\":\"%s\"}", oSvrResult.m_nType,CommonServer.json(oSvrResult.m_sData)); 
            out.print(strResult);
        }
    }
	
    /**
     * 获取用户信息
     */
	public void getLoginUser(){
		response.setCharacterEncoding("utf-8");
  	    response.setContentType("text/html;charset=UTF-8");
		UserInfor userInfor = (UserInfor)request.getSession().getAttribute("UserInfor");
    	String Name = userInfor == null ? null : userInfor.m_sText;
		// The display name is JSON-escaped; with no session user, the same 131077 error body as
		// getWriter's is sent.
		String s = userInfor == null ? "{\"er\":\"131077\",\"msg\":\"Please log in\"}" : "{\"name\":\"" + CommonServer.json(Name) + "\"}";
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		out.print(s);
	}
	
	/**
     * 注销用户
     */
	public void logout(){	
		// Removing the attribute ends the login without invalidating the session, and 0 is printed
		// in every case.
		request.getSession().removeAttribute("UserInfor");
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		out.print(0);
	}
	
	public void canRegister(){
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String scmd = "[0.0.0.0].[0.0.0.0.0.0].GetUserCount()";
        SvrResult oSvrResult = ReqServer.getDataResult(scmd);
        String result;
        if (oSvrResult.m_nType == 0)/*没有异常*/ {
            result = oSvrResult.m_sData;
        } else/*有异常*/{
            result = "";
        }
        out.print(result);
	}
    
    /**
     * 通过socket发送命令并解析返回结果
     */
    public static SvrResult getData(String inXml)
    {
        SvrResult oData = new SvrResult();
        SysSocket socket = new SysSocket();
        String sData = socket.sendData(inXml);
        // The first 8 characters are a hex result type and the text from index 9 on is the data;
        // for a reply starting 0000001A the type is 26. Replies shorter than 9 characters throw
        // StringIndexOutOfBoundsException.
        oData.m_nType = Integer.parseInt(sData.substring(0, 8), 16);
        oData.m_sData = sData.substring(9, sData.length());
        return oData;
    }
}
