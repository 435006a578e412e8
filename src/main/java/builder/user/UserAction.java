/*
 * User-management endpoints. Each write action first calls getWriter to require a logged-in
 * session. It then wraps the request's data parameter into a server command and lets submitCommand
 * print either the server's reply or the error JSON.
 */
package builder.user;

import builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class UserAction extends BasicAction {
	private static final long serialVersionUID = 1L;
	/**
	 * 获取所有用户信息
	 */
	public void getAllUsers(){
		
		if(!getWriter()) return;
		
		//提交到服务器上处理
		String scmd = "GetUsers()";
		// Passing false selects the prefix form that adds the user's code bracket to the command.
		submitCommand(scmd, false);
	}
	
	/**
	 * 增加用户编辑对象页面
	 */
	public String addUserPage(){
		return "addUserPage";		
	}
	
	/**
	 * 新用户信息加入
	 */
	public void saveUser(){
		
		if(!getWriter()) return;
		
		// A missing data parameter yields null, which is handed to the command builder as is.
		String data = request.getParameter("data");
		//提交到服务器上处理
		String scmd = "u_AddUser(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}
	
	/**
	 * 删除用户信息
	 */
	public void delUser(){
		if(!getWriter()) return;
		
		String data = request.getParameter("data");
		//提交到服务器上处理
		String scmd = "u_DropUser(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}	
	
	/**
	 * 激活用户
	 */
	public void activation(){
		
		if(!getWriter()) return;
		
		String data = request.getParameter("data");
		
		//提交到服务器上处理
		String scmd = "u_UnhandUser(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}
	
	/**
	 * 挂起用户
	 */
	public void handUp(){
		
		if(!getWriter()) return;
		
		String data = request.getParameter("data");
		
		//提交到服务器上处理
		String scmd = "u_HandUser(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}	
	
}
