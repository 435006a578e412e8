package com.telvazo.builder.busi.role;

import com.telvazo.builder.BasicAction;

public class BusinessRoleAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	public void getRoles() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_GetRoleU(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
	public void AddRoles() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_AddRoleU(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
	public void getRoleAuth() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String id = request.getParameter("id");
        String scmd = "r_GetRoleUA(" + flowid + "," + id + ")";
        submitCommand(scmd, false);
	}
	
	public void delRole() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String id = request.getParameter("id");
        String scmd = "r_DropRoleU(" + flowid + "," + id + ")";
        submitCommand(scmd, false);
	}
	
	public void delRoles() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_DropAllRoleU(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
	public void addRoleAuth() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String id = request.getParameter("id");
        String auth = request.getParameter("auth");
        String scmd = "r_AddRoleUA(" + flowid + "," + id + ",'"+ auth +"')";
        submitCommand(scmd, false);
	}
	
	public void upAndDown() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String id = request.getParameter("id");
        String to = request.getParameter("to");
        String scmd = "r_MoveRoleU(" + flowid + "," + id + "," + to + ")";
        submitCommand(scmd, false);
	}
	
	public void getRole() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_GetRoleA(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
	public void addRole() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_AddRoleA(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
	public void editRole() {
		if (!getWriter()) {
            return;
        }
        String flowid = request.getParameter("data");
        String scmd = "r_ModifyRoleA(" + flowid + ")";
        submitCommand(scmd, false);
	}
	
}
