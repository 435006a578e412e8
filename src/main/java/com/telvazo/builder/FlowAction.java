/*
 * Struts endpoints for the flow, form and report designer. Most public void methods check login
 * through getWriter, read one or more request parameters, quote them with CommonServer into a
 * named server command, and print the server's reply or error through submitCommand on the
 * user-code route. downFlow instead streams a file from the web root as an XML attachment, and
 * login only returns a result name.
 */
package com.telvazo.builder;

import com.telvazo.sysmgr.server.CommonServer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;

public class FlowAction extends BasicAction{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 得到流程的绘制的字符串
	 */
	public void getFlowNote(){
		// When getWriter returns false it has already written the login error, so returning here
		// sends only that.
		if(!this.getWriter()){
			return;
		}
		String flowid = request.getParameter("data");
		String scmd = "GetFlow(" + CommonServer.arg(flowid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 保存流程绘制字符串
	 */
	public void setFlowNote(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		request.getParameter("workid");

		System.out.println(data);
		// The XML declaration is prefixed before quoting, so the stored flow text starts with it
		// whatever the client sends.
		String flowstr = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + data;
		System.out.println(flowstr);
		String scmd = "StoreFlow(" + CommonServer.arg(flowstr) + ")";
		submitCommand(scmd,false);
	}

	/**
	 * 下载流程
	 */
	public void downFlow() throws IOException{
		if (!getWriter()){
			return; 
		}
		String flowid = request.getParameter("data");
		System.out.println(flowid);
		
		// getRealPath("") is the deployed web root; its backslashes become slashes so the appended
		// forward-slash path joins consistently.
		String filePath = request.getRealPath("").replace("\\", "/") 
		+ "/AffixFiles/Temp/xxx.xml";	
		
		response.reset();//getWriter已取过字符流，先清掉
		ServletOutputStream out = response.getOutputStream();  
		
		//建立缓冲区  
		int BUFFER = 10240;  
		byte[] data = new byte[BUFFER];  
		int read;  
		BufferedInputStream bis;  
		// A missing file throws FileNotFoundException, declared through IOException, after the
		// response has already been reset.
		FileInputStream fis = new FileInputStream(filePath); 
		bis = new BufferedInputStream(fis, BUFFER); 
		// Headers are set after reset, which would otherwise clear them.
		response.setContentType("application/xml");//设置下载文件的类型  
		response.setHeader("Content-Disposition", "attachment; filename="+"test.xml");//下载文件的名称为test.xml   
		
		// Copies in 10240-byte chunks; read gives the count actually filled, so a final short
		// chunk of, say, 300 bytes writes only those 300.
		while ((read = bis.read(data)) != -1) {    //读取要下载的文件  
			out.write(data, 0, read);  
		}  
		fis.close(); //关闭流  
		bis.close();
		out.close();
	}
	/**
	 * 得到流程图上面所有的状态
	 */
	public void getState(){
		if(!this.getWriter()){
			return;
		}

		String busi = request.getParameter("busi");
		// The leading 1 is a fixed first argument, and the quoted busi is the second.
		String scmd = "GetState(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 得到所有权限
	 */
	public void getAuth(){
		if(!this.getWriter()){
			return;
		}

		String busi = request.getParameter("busi");
		String scmd = "GetAuth(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd,false);
	}
	/**
	 * 得到所有表单
	 */
	public void getForm(){
		if(!this.getWriter()){
			return;
		}

		String formid = request.getParameter("formid");
		// Here the fixed 1 comes after the quoted form id, the reverse of the order in GetState
		// and GetAuth.
		String scmd = "GetForms(" + CommonServer.arg(formid) +",1)";
		submitCommand(scmd,false);
	}

	/**
	 * 得到所有角色
	 */
	public void getRole(){
		if(!this.getWriter()){
			return;
		}

		String busi = request.getParameter("busi");
		String scmd = "GetRole(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 得到某一个角色下面的所有人员
	 */
	public void getRoleUser(){
		if(!this.getWriter()){
			return;
		}

		request.getParameter("busi");
		String role = request.getParameter("role");
		String scmd = "GetRoleU(" + CommonServer.arg(role) +")";
		submitCommand(scmd,false);
	}

	/**
	 * 返回所有用户
	 */
	public void getAllUser(){
		if(!this.getWriter()){
			return;
		}

		request.getParameter("busi");
		String scmd = "GetUsers()";
		submitCommand(scmd,false);
	}

	/**
	 * 删除线或节点
	 */
	public void delNodeLine(){
		if(!this.getWriter()){
			return;
		}

		String deldata = request.getParameter("data");
		// Quotes by hand instead of using CommonServer.arg: inner double quotes are doubled, so
		// a"b becomes DelFlow("a""b"), and a missing parameter becomes the text null through
		// String.valueOf.
		String scmd = "DelFlow(\"" + String.valueOf(deldata).replace("\"", "\"\"") + "\")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 得到一级业务场景
	 */
	public void getRoot(){
		if(!this.getWriter()){
			return;
		}

		String id = request.getParameter("id");
		String scmd = "GetBusiRoot("+CommonServer.arg(id)+")";
		submitCommand(scmd,false);
	}
	
	public void getDown(){
		if(!this.getWriter()){
			return;
		}

		String id = request.getParameter("id");
		// Asks the server for DownLoadFlow on the quoted id and prints its reply unchanged; unlike
		// downFlow, no file is streamed here.
		String scmd = "DownLoadFlow("+CommonServer.arg(id)+")";
		submitCommand(scmd,false);
	}

    public void getup(){
        if(!this.getWriter()){
            return;
        }
        String pname = request.getParameter("pname");
        // pname is the only parameter read, and the server's reply is printed as is.
        String scmd = "UpLoadFlow("+CommonServer.arg(pname)+")";
        submitCommand(scmd,false);
    }

	/**
	 * 获取表单设计
	 */
	public void getFormData(){
		if(!this.getWriter()){
			return;
		}

		String formid = request.getParameter("data");
		String scmd = "GetForm("+CommonServer.arg(formid)+")";
		submitCommand(scmd,false);
	}

	/**
	 * 保存表单设计
	 */
	public void saveForm(){
		if(!this.getWriter()){
			return;
		}

		String data = request.getParameter("data");
		// Uses CommonServer.args rather than arg for the design text, as StoreReport does.
		String scmd = "StoreForm("+CommonServer.args(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除表单设计
	 */
	public void delForm(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "DelForm("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * model list 
	 */
	public void GetModelList(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetModelList("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	/**
	 * 根据modelid获取数据源
	 */
	public void GetModelDBSource(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetModelDBSource("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 得到表单设计
	 */
	public void GetTable(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetTable("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 得到表单报表
	 */
	public void GetReport(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetReport("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除报表
	 */
	public void DelReport(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "DelReport("+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}

	/**
	 * 得到表单报表
	 */
	public void GetReports(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		// Sends the same GetReport command as GetReport, but with num as a second argument.
		String scmd = "GetReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * 移动报表
	 */
	public void MoveReport(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		String scmd = "MoveReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+","+CommonServer.arg(move)+")";
		submitCommand(scmd,false);
	}
	
	public void AddReport(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		// Same data, num and move argument order as MoveReport; only the command name differs.
		String scmd = "AddReport("+CommonServer.arg(data)+","+CommonServer.arg(num)+","+CommonServer.arg(move)+")";
		submitCommand(scmd,false);
	}
	
	public void DelReportForm(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String scmd = "DelReportForm("+CommonServer.arg(data)+","+CommonServer.arg(num)+")";
		submitCommand(scmd,false);
	}
	public void StoreReport(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String scmd = "StoreReport("+CommonServer.args(data)+")";
		submitCommand(scmd,false);
	}
	
	/**
	 * Returns the Struts result name directly, with no login check and no output.
	 */
	public String login(){
		return "success";
	}
	
	public void getAuths(){
		if(!this.getWriter()){
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		// Unlike getAuth, both arguments come from the request: id first, then data.
		String scmd = "GetAuth("+CommonServer.arg(id)+","+CommonServer.arg(data)+")";
		submitCommand(scmd,false);
	}
	
	public void GetVersion(){
		if(!this.getWriter()){
			return;
		}
		String id = request.getParameter("id");
		// The server command name carries an f_ prefix, unlike the others here.
		String scmd = "f_GetVersion("+CommonServer.arg(id)+")";
		submitCommand(scmd,false);
	}
}
