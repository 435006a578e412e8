/*
 * Organization and membership handlers in two families, o_ commands and CA_ commands. Each stops
 * when getWriter reports false and reads the data parameter, plus id for the two drop-member
 * handlers. It builds one command string and passes it to submitCommand with bStatusbit false.
 * Single values go through CommonServer.arg and whole argument lists through CommonServer.args.
 * The drop-member handlers pass data through CommonServer.escape and place it inside quotes
 * written in the handler itself.
 */
package com.telvazo.sysmgr.orgn;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class OrganizationAction extends BasicAction {
    private static final long serialVersionUID = 1L;

    public void findAllOrganization() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "o_GetOrgn(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void findAllUserByOrganId() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "o_GetOrgnUser(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void deleteOAndUserById() {
        if(!getWriter()) return;
        String id = request.getParameter("id");
        String data = request.getParameter("data");
        // The single quotes around data are added in this line, so escape gets the raw text and
        // the command reads o_DropOrgnUser(arg of id,'escaped data').
        String scmd = "o_DropOrgnUser(" + CommonServer.arg(id) + ",'" + CommonServer.escape(data)
                + "')";
        submitCommand(scmd, false);
    }

    public void addOAndUserById() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // Sends o_AddOrgnUser, while addUser further down sends the differently named
        // o_OrgnAddUser.
        String scmd = "o_AddOrgnUser(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void addDepart() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "o_AddOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void editDepart() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "o_ModifyOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void delDepart() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "o_DropOrgn(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void findAllOrganizationCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // CA_ counterpart of findAllOrganization, with the same single data argument.
        String scmd = "CA_GetOrgn(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void addDepartCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_AddOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void editDepartCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_ModifyOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void delDepartCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_DropOrgn(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void findAllUserByOrganIdCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // CA_ form of findAllUserByOrganId; the command name here is plural, CA_GetOrgnUsers.
        String scmd = "CA_GetOrgnUsers(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void addUserCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // Builds exactly the same command as addOAndUserByIdCA below, so the two actions send
        // identical requests.
        String scmd = "CA_AddUsersOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void deleteOAndUserByIdCA() {
        if(!getWriter()) return;
        String id = request.getParameter("id");
        String data = request.getParameter("data");
        // Same quoting as deleteOAndUserById: the escape output is placed inside single quotes
        // written here.
        String scmd = "CA_DropUsersOrgn(" + CommonServer.arg(id) + ",'" + CommonServer.escape(data)
                + "')";
        submitCommand(scmd, false);
    }

    public void addOAndUserByIdCA() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_AddUsersOrgn(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void addUser() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // Sends o_OrgnAddUser, distinct from the o_AddOrgnUser sent by addOAndUserById.
        String scmd = "o_OrgnAddUser(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }
}
