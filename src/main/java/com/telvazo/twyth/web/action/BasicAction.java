/*
 * Base Struts2 action that captures the current request and response at construction and answers
 * in JSON text. getWriter must succeed first: it sets UTF-8 output, opens out and loads userInfor,
 * and prints a login error object when no user is found. The command helpers prefix a command with
 * the user's address, send it through ReqServer.getDataResult, and print or return the reply. A
 * nonzero reply type is turned into an er/msg object.
 */
package com.telvazo.twyth.web.action;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class BasicAction extends ActionSupport {

	/**
	 * 基础类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Captured once at construction from the thread's current Struts context, so an instance only
	 * serves the request it was created in.
	 */
	protected HttpServletRequest request = ServletActionContext.getRequest();
	protected HttpServletResponse response = ServletActionContext.getResponse();
	protected UserInfor userInfor = null;
	protected PrintWriter out = null;
	/**
	 * 获得writer流，校验用户数据有效性，有效返回true,无效将报错误信息至前台返回false
	 * @return
	 */
	protected boolean getWriter() {
		response.setCharacterEncoding("utf-8");
		response.setContentType("text/html;charset=UTF-8");
		try {
			out = response.getWriter();
			userInfor = CommonServer.getUserInfor(request, 0);
			if(userInfor != null){
				return true;
			}else{
				out.print("{\"er\":\"131077\",\"msg\":\"Please log in\"}");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	/**
	 * 提交指令返回前台
	 * @param sCommand 完整指令
	 * @param bStatusbit
	 */
	protected void submitCommand(String sCommand,boolean bStatusbit) {
		String scmd;
		// True sends the command after the address only; false also inserts a code segment, e.g.
		// address A, code 5, command X gives [A].[0.0.5.0.0.0].X. Both instance helpers need
		// userInfor and out from a getWriter call that returned true.
		if(bStatusbit)
		{
			scmd="["+userInfor.m_sAddr+"]."+sCommand;
		}
		else
		{
			scmd="["+userInfor.m_sAddr+"].[0.0."+userInfor.m_nCode+".0.0.0]."+sCommand;
		}

		SvrResult oSvrResult=ReqServer.getDataResult(scmd);
		String sData;
		if(oSvrResult.m_nType==0)
		{
			sData=oSvrResult.m_sData;
		}
		else
		{
			sData="{\"er\":"+oSvrResult.m_nType+",\"msg\":\""+ CommonServer.json(oSvrResult.m_sData)+"\"}";
		}
		out.print(sData);
	}
	
	/**
	 * 提交指令返回结果
	 * @param sCommand 完整指令
	 * @param bStatusbit
	 */
	protected String returnCommand(String sCommand,boolean bStatusbit) {
		String scmd;
		
		if(bStatusbit)
		{
			scmd="["+userInfor.m_sAddr+"]."+sCommand;
		}
		else
		{
			scmd="["+userInfor.m_sAddr+"].[0.0."+userInfor.m_nCode+".0.0.0]."+sCommand;
		}
		
		SvrResult oSvrResult=ReqServer.getDataResult(scmd);
		if(oSvrResult.m_nType==0)
		{
			return oSvrResult.m_sData;
		}
		// The error goes straight to out and null is returned, so a caller must not print a second
		// reply.
		out.print("{\"er\":"+oSvrResult.m_nType+",\"msg\":\""+ CommonServer.json(oSvrResult.m_sData)+"\"}");
		return null;
	}
/**
 *获取结果
 */
	public static String returnCommand(String sCommand,UserInfor userInfor2) {
		// The static form needs no writer; it always uses the code segment and returns an empty
		// string on any nonzero reply type.
		String scmd="["+userInfor2.m_sAddr+"].[0.0."+userInfor2.m_nCode+".0.0.0]."+sCommand;
		
		SvrResult oSvrResult=ReqServer.getDataResult(scmd);
		if(oSvrResult.m_nType==0)
		{
			return oSvrResult.m_sData;
		}
		return "";
	}
}
