/*
 * Actions for query templates: each builds a command string from request parameters and hands it
 * to submitCommand once getWriter() reports true, except getDown, which reads the command's reply
 * and prints a path cut out of it. Values passed through CommonServer.escape are put inside single
 * quotes by the code here, while CommonServer.arg and args results are inserted as they come back.
 */
package com.telvazo.builder.busi.quer;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class QueryAction extends BasicAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields are read from the Struts action context once, when the action object is
	 * constructed.
	 */
	HttpServletRequest request = ServletActionContext.getRequest();
	HttpServletResponse response = ServletActionContext.getResponse();

	public void getDown() throws ServletException, IOException {
		if (!getWriter()) {
            return;
        }
        String workid = request.getParameter("workid");
        System.out.println(workid);
        String scmd = "DownLoadTemplate(" + CommonServer.arg(workid) + ")";
        String path = returnCommand(scmd, false);
        if (path == null) {// 异常信息已输出
            return;
        }
        // The reply is split on commas. kpath is taken from the second piece only when the second
        // colon-separated field of the first piece is exactly "0"; it drops that piece's first 8
        // and last 2 characters. In every other case an empty string is printed.
        String[] str = path.split(",");
        String kpath = "";
		if (str[0].split(":")[1].equals("0")) {
			kpath = str[1].substring(8, str[1].length() - 2);
		}
		System.out.println(kpath);
		out.print(kpath);
        
	}
	
	public void getUp() {
		if (!getWriter()) {
            return;
        }
        String path = request.getParameter("path");
        // The path is escaped and quoted here rather than passed through CommonServer.arg.
        String scmd = "UpLoadTemplate('" + CommonServer.escape(path) + "')";
        submitCommand(scmd, false);
	}
	
	public void getQuery() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "GetTemplate(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
	}
	
	
	public void addQuer() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "t_AddTemplate(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void editQuer() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "t_ModifyTemplate(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void getQuer() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "t_GetTemplate(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void saveQuery() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        String index = request.getParameter("index");
        String querName = request.getParameter("querName");
        // Arguments go in the order index, id, quoted name, quoted data.
        String scmd = "SaveTemplate(" + CommonServer.arg(index) + ","+CommonServer.arg(id)+",'"+CommonServer.escape(querName)+"','"+CommonServer.escape(data)+"')";
        submitCommand(scmd, false);
	}
	
	public void getScmod() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        // id comes first and the escaped data second, inside quotes.
        String scmd = "GetModel(" + CommonServer.arg(id) + ",'"+CommonServer.escape(data)+"')";
        submitCommand(scmd, false);
	}
	
}
