/*
 * Relays flow, form and report operations to the platform client. Every handler except login first
 * calls getWriter() and stops if it reports false. Most then build a command text such as
 * GetFlow(...) from request parameters and pass it to submitCommand with false, quoting arguments
 * through CommonServer.arg, or CommonServer.args for the form and report store calls. delNodeLine
 * quotes its argument by hand, and downFlow streams a file into the response instead of sending a
 * command.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.sysmgr.server.CommonServer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;

public class FlowAction extends BasicAction{

	private static final long serialVersionUID = 1L;
	
	
	public FlowAction(){
		super();
	}
	//读取流程数据数据
	public void getFlowNote()
	{
		// When getWriter() reports false, the handler returns without reading parameters or
		// sending anything.
		if(getWriter()==false) return;
		
		String flowid = request.getParameter("data");
		String scmd = "GetFlow("+CommonServer.arg(flowid)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	//存储流程数据
	public void setFlowNote()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		request.getParameter("workid");
		System.out.println(data);
		// The posted flow data is prefixed with a UTF-8 XML declaration before being quoted as the
		// StoreFlow argument.
		String flowstr = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+data;
		System.out.println(flowstr);
		String scmd = "StoreFlow("+ CommonServer.arg(flowstr)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	//下载数据实体
	public void downFlow() throws IOException
	{
		if(getWriter()==false) return;
		
		String flowid = request.getParameter("data");
		System.out.println(flowid);
		// The path is fixed: the data parameter is only printed. Every call serves
		// AffixFiles/Temp/xxx.xml under the web root, with backslashes turned into slashes, as the
		// attachment test.xml.
		String flowstr=request.getRealPath("").replace("\\","/")+"/AffixFiles/Temp/xxx.xml";

		response.reset();//getWriter已取过字符流，先清掉
		ServletOutputStream out = response.getOutputStream();
		// Copies in 10240-byte chunks, and the finally block closes the streams even if a read or
		// write fails. A missing file throws FileNotFoundException after the response has already
		// been reset.
		int BUFFER = 10240;
		byte[] data = new byte[BUFFER];
		FileInputStream fis = new FileInputStream(flowstr);
		BufferedInputStream bis = new BufferedInputStream(fis, BUFFER);
		response.setContentType("application/xml");
		response.setHeader("Content-Disposition",
		"attachment; filename=test.xml");
		int read;
		try {
			while (((read = bis.read(data)) != -1)) {
				out.write(data, 0, read);
			}
		} finally {
			fis.close();
			bis.close();
			out.close();
		}
	}
	
	public void getState()
	{
		if(getWriter()==false) return;
		
		String busi = request.getParameter("busi");
		// GetState, GetAuth and GetRole put the constant 1 before the busi argument, whereas
		// GetForms puts 1 after the form id.
		String scmd = "GetState(1,"+CommonServer.arg(busi)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getAuth()
	{
		if(getWriter()==false) return;
		
		String busi = request.getParameter("busi");
		String scmd = "GetAuth(1,"+CommonServer.arg(busi)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getForm()
	{
		if(getWriter()==false) return;
		
		String busi = request.getParameter("formid");
		String scmd = "GetForms("+CommonServer.arg(busi)+",1)";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getRole()
	{
		if(getWriter()==false) return;
		
		String busi = request.getParameter("busi");
		String scmd = "GetRole(1,"+CommonServer.arg(busi)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getRoleUser()
	{
		if(getWriter()==false) return;
		
		request.getParameter("busi");
		String role = request.getParameter("role");
		String scmd = "GetRoleU("+CommonServer.arg(role)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getAllUser()
	{
		if(getWriter()==false) return;
		
		request.getParameter("busi");
		String scmd = "GetUsers()";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	
	public void delNodeLine()
	{
		if(getWriter()==false) return;
		
		String deldata = request.getParameter("data");
		// Wraps the data in double quotes and doubles each inner quote, so a"b becomes "a""b". A
		// missing parameter becomes the text null.
		String scmd = "DelFlow("+"\""+String.valueOf(deldata).replace("\"", "\"\"")+"\")";
		
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getRoot()
	{
		if(getWriter()==false) return;
		
		String id = request.getParameter("id");
		String scmd = "GetBusiRoot("+CommonServer.arg(id)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getDown()
	{
		if(getWriter()==false) return;
		
		String id = request.getParameter("id");
		String scmd = "DownLoadFlow("+CommonServer.arg(id)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void getup()
	{
		if(getWriter()==false) return;
		
		String pname = request.getParameter("pname");
		String scmd = "UpLoadFlow("+CommonServer.arg(pname)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	
	public void getFormData()
	{
		if(getWriter()==false) return;
		
		String formid = request.getParameter("data");
		String scmd = "GetForm("+CommonServer.arg(formid)+")";
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void saveForm()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "StoreForm("+CommonServer.args(data)+")";

		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void delForm()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "DelForm("+CommonServer.arg(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void GetModelList()
	{
		if(getWriter()==false) return;
		
		// Takes no request parameters; the command has an empty argument list.
		String scmd = "GetModelList()";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void GetModelDBSource()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "GetModelDBSource("+CommonServer.arg(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void GetTable()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "GetTable("+CommonServer.arg(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void GetReport()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "GetReport("+CommonServer.arg(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void DelReport()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "DelReport("+CommonServer.arg(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	

	public void GetReports()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		// Uses the same GetReport command name as the GetReport handler, but adds num as a second
		// argument.
		String scmd = "GetReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void MoveReport()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		// MoveReport and AddReport take the same three parameters, in the order data, num, move.
		String scmd = "MoveReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+","+CommonServer.arg(move)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}

	public void AddReport()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		String scmd = "AddReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+","+CommonServer.arg(move)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void DelReportForm()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String scmd = "DelReportForm("+CommonServer.arg(data)+","+CommonServer.arg(num)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public void StoreReport()
	{
		if(getWriter()==false) return;
		
		String data = request.getParameter("data");
		String scmd = "StoreReport("+CommonServer.args(data)+")";
		
		submitCommand(scmd,false); //向平台客户端发送命令
	}
	
	public String login()
	{
		// Only returns the success result; getWriter() is not called and no command is sent.
		return "success";
	}

}
