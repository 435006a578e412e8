package com.telvazo.sysmgr.auth;

import com.telvazo.builder.BasicAction;

public class AuthActions extends BasicAction {

    public void CA_SetAuth() {
        if(!getWriter()) return;
        String userid = request.getParameter("userid");
        String type = request.getParameter("type");
        String genreid = request.getParameter("genreid");
        String auth = request.getParameter("auth");
        String scmd = "CA_SetAuth(" + userid + "," + type + "," + genreid + "," + auth + ")";
        submitCommand(scmd, false);
    }

    public void CA_GetUsersAuth() {
        if(!getWriter()) return;
        String type = request.getParameter("type");
        String flowid = request.getParameter("data");
        String scmd = "CA_GetUsersAuth(" + type + "," + flowid + ")";
        submitCommand(scmd, false);
    }
}
