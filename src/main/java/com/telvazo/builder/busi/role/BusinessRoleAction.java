/*
 * Actions for roles: once getWriter() reports true, each builds a role command from request
 * parameters and hands it to submitCommand, printing no reply of its own. Commands fall into an
 * r_...U group and an r_...A group. The add and modify commands pass data through
 * CommonServer.args. The rest pass each value through CommonServer.arg in the order data, id, then
 * any extra value; auth is the one extra value that is escaped and quoted instead.
 */
package com.telvazo.builder.busi.role;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class BusinessRoleAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	public void getRoles() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        // Unlike AddRoles below, this passes data through arg rather than args.
        String scmd = "r_GetRoleU(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void AddRoles() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "r_AddRoleU(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void getRoleAuth() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        String scmd = "r_GetRoleUA(" + CommonServer.arg(data) + "," + CommonServer.arg(id) + ")";
        submitCommand(scmd, false);
	}
	
	public void delRole() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        // Sends data and id together, while delRoles below sends data alone to r_DropAllRoleU.
        String scmd = "r_DropRoleU(" + CommonServer.arg(data) + "," + CommonServer.arg(id) + ")";
        submitCommand(scmd, false);
	}
	
	public void delRoles() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "r_DropAllRoleU(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void addRoleAuth() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        String auth = request.getParameter("auth");
        // auth is escaped and wrapped in single quotes here, unlike data and id.
        String scmd = "r_AddRoleUA(" + CommonServer.arg(data) + "," + CommonServer.arg(id) + ",'"+ CommonServer.escape(auth) +"')";
        submitCommand(scmd, false);
	}
	
	public void upAndDown() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String id = request.getParameter("id");
        String to = request.getParameter("to");
        // to is the third argument, after data and id, and all three go through arg.
        String scmd = "r_MoveRoleU(" + CommonServer.arg(data) + "," + CommonServer.arg(id) + "," + CommonServer.arg(to) + ")";
        submitCommand(scmd, false);
	}
	
	public void getRole() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        // The A-suffixed commands take only the data parameter; add and modify pass it through
        // args, while this lookup uses arg.
        String scmd = "r_GetRoleA(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void addRole() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "r_AddRoleA(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
	}
	
	public void editRole() {
		if (!getWriter()) {
            return;
        }
        String data = request.getParameter("data");
        String scmd = "r_ModifyRoleA(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
	}
	
}
