/*
 * Authorization handlers. Each stops when getWriter reports false, then turns request parameters
 * into a CA_ command and passes it to submitCommand with bStatusbit false.
 */
package com.telvazo.sysmgr.auth;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class AuthActions extends BasicAction {

    public void CA_SetAuth() {
        if(!getWriter()) return;
        String userid = request.getParameter("userid");
        String type = request.getParameter("type");
        String genreid = request.getParameter("genreid");
        String auth = request.getParameter("auth");
        String scmd = "CA_SetAuth(" + CommonServer.arg(userid) + "," + CommonServer.arg(type) + "," + CommonServer.arg(genreid) + "," + CommonServer.arg(auth) + ")";
        submitCommand(scmd, false);
    }

    public void CA_GetUsersAuth() {
        if(!getWriter()) return;
        String type = request.getParameter("type");
        // The flow id is read from the parameter named data, not flowid.
        String flowid = request.getParameter("data");
        String scmd = "CA_GetUsersAuth(" + CommonServer.arg(type) + "," + CommonServer.arg(flowid) + ")";
        submitCommand(scmd, false);
    }
}
