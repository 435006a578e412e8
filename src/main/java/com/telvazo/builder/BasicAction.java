/*
 * Base for the Struts actions here. getWriter prepares a UTF-8 text writer and loads the session
 * user. The command helpers then prefix a command with that user's address and code, send it
 * through ReqServer, and either print the reply or return it. getWriter must succeed before
 * submitCommand or the instance returnCommand is called, since both read userInfor and out.
 */
package com.telvazo.builder;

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
	private static final long serialVersionUID = 1L;
	/** request对象 */
	protected HttpServletRequest request = ServletActionContext.getRequest();
	/** response对象 */
	protected HttpServletResponse response = ServletActionContext.getResponse();
	/** 用户信息对象 */
	protected UserInfor userInfor = null;
	/** 输出对象 */
	protected PrintWriter out = null;
	
	/**
	 * 初始获取响应数据的对象及用户信息对象
	 * @return 如果用户信息对象为null，则返回false，否则返回true
	 */	
	protected boolean getWriter(){
	  	response.setCharacterEncoding("utf-8");
		response.setContentType("text/html;charset=UTF-8");
		try {
			out = response.getWriter();
			userInfor = CommonServer.getUserInfor(request, 0);
			if (userInfor != null)
				return true;
			else{
				out.print("{\"er\":\"131077\",\"msg\":\"Please log in\"}");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 执行命令
	 * @param sCommand 命令函数
	 * @param bStatusbit 是否带状态位
	 */
	protected void submitCommand(String sCommand, boolean bStatusbit){
		/*设置cops参数*/
		String scmd;
		if (bStatusbit){
			scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
		}else{
			scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
		}
		/*调用cops服务*/
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		String sData;
		if (oSvrResult.m_nType == 0){/*没有异常*/
			sData = oSvrResult.m_sData;
		}else{/*异常*/
			// A non-zero type becomes the er value, unquoted here unlike getWriter's, and the
			// reply text is JSON-escaped as msg.
			sData = "{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}";
		}
		out.print(sData);
	}

	
	/**
	 * 执行命令
	 * @param sCommand 命令函数
	 * @param bStatusbit 是否带状态位
	 * @return 返回命令的结果集
	 */
	protected String returnCommand(String sCommand, boolean bStatusbit){
		/*设置cops参数*/
		String scmd;
		if (bStatusbit){
			scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
		}else{
			scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
		}
		/*调用cops服务*/
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		if (oSvrResult.m_nType == 0){/*没有异常*/
			return oSvrResult.m_sData;
		}else{/*异常*/
			// The error body is already written, so callers must treat null as handled and write
			// nothing more.
			out.print("{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}");
			return null;
		}
	}
    
    public static String returnCommand(String sCommand, UserInfor userInfor)
    {
        // 设置cops参数
        String scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
        // 调用cops服务
        SvrResult oSvrResult = ReqServer.getDataResult(scmd);
        // This variant has no writer, so a failure is reported only as an empty string.
        if (oSvrResult.m_nType == 0)
        { // 没有异常
            return oSvrResult.m_sData;
        }
        else
        { // 异常
            return "";
        }
    }
}
