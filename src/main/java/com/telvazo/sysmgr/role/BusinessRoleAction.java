/*
 * Turns role-management requests into command strings for the backend. Each handler first calls
 * getWriter and stops if it returns false. It then reads request parameters, wraps them with
 * CommonServer.arg for one value or CommonServer.args for a comma list built by the client, and
 * passes the finished text to submitCommand with false. Each r_ command has a CA_ counterpart that
 * builds the same argument layout under a different command name.
 */
package com.telvazo.sysmgr.role;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 业务角色池
 */
public class BusinessRoleAction extends BasicAction {
	private static final long serialVersionUID = 1L;

	/**
	 * 获取可用业务角色
	 */
	public void getBusiClass() {
		// A false result ends the handler here, before any parameter is read or any command is
		// sent; every handler below repeats this guard.
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String classid = request.getParameter("classid");
		// data and classid go through arg separately, so a comma or parenthesis inside either
		// stays part of that one value; for example, data a,b and classid 3 give
		// b_GetBusiClass('a,b',3).
		String scmd = new StringBuilder("b_GetBusiClass(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(classid)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 按照id和请求标示获取角色信息
	 */
	public void getRole() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// data is a comma list already built by the client, so args keeps its top-level commas as
		// separators and quotes only the pieces that need it; for example, 1,x(y) becomes
		// r_GetRoleA(1,'x(y)').
		String scmd = new StringBuilder("r_GetRoleA(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境按照id和请求标示获取角色信息
	 */
	public void CA_r_GetRoleA() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_r_GetRoleA(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 获取角色用户
	 */
	public void getRoles() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Unlike getRole, the whole data value is one argument, so arg turns a,b into the single
		// quoted value 'a,b'.
		String scmd = new StringBuilder("r_GetRoleU(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境 获取角色
	 */
	public void CA_GetRole() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_GetRole(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	/**
	 * 二级审核环境 获取角色用户
	 */
	public void CA_r_GetRoleU() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_r_GetRoleU(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 增加用户角色
	 */
	public void AddRoles() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Uses args, as getRole does, because the client sends the full argument list for the add.
		String scmd = new StringBuilder("r_AddRoleU(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核增加用户角色
	 */
	public void CA_AddRoleU() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_AddRoleU(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 获取角色用户特设权限
	 */
	public void getRoleAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String scmd = new StringBuilder("r_GetRoleUA(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级审核环境 获取角色用户特设权限
	 */
	public void CA_GetRoleUA() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String scmd = new StringBuilder("CA_GetRoleUA(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 删除用户角色
	 */
	public void delRole() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		// Same two-argument layout as getRoleAuth; a null parameter passes through arg unchanged
		// and StringBuilder appends it as the text null.
		String scmd = new StringBuilder("r_DropRoleU(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 二级用户删除角色
	 */
	public void CA_DropRoleU() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String scmd = new StringBuilder("CA_DropRoleU(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(")").toString();
		submitCommand(scmd,false);
	}
	/**
	 * 删除所有角色
	 */
	public void delRoles() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("r_DropAllRoleU(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 二级删除所有角色
	 */
	public void CA_DropAllRoleU() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("CA_DropAllRoleU(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 增加用户角色特设权限
	 */
	public void addRoleAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String auth = request.getParameter("auth");
		// auth is wrapped in literal quotes here and only has its own single quotes doubled, so it
		// is always one quoted argument even when it has no special characters; auth r'w gives
		// ...,'r''w'), and a null auth gives 'null'.
		String scmd = new StringBuilder("r_AddRoleUA(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(",'").append(CommonServer.escape(auth)).append("')").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 二级增加用户角色特设权限
	 */
	public void CA_AddRoleUA() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String auth = request.getParameter("auth");
		// Builds the same quoted third argument as addRoleAuth, so both commands receive the same
		// argument layout.
		String scmd = new StringBuilder("CA_AddRoleUA(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(",'").append(CommonServer.escape(auth)).append("')").toString();
		submitCommand(scmd,false);
	}

	/**
	 * 移动角色用户排序
	 */
	public void upAndDown() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String to = request.getParameter("to");
		// Three arguments, each quoted on its own; for example, data r1, id 5 and to 2 give
		// r_MoveRoleU(r1,5,2).
		String scmd = new StringBuilder("r_MoveRoleU(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(",").append(CommonServer.arg(to)).append(")").toString();
		submitCommand(scmd,false);
	}
	/**
	 * 二级审核移动角色用户排序
	 */
	public void CA_MoveRoleU() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		String to = request.getParameter("to");
		// Same three-argument layout as upAndDown under the CA_ command name.
		String scmd = new StringBuilder("CA_MoveRoleU(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(id)).append(",").append(CommonServer.arg(to)).append(")").toString();
		submitCommand(scmd,false);
	}
}
