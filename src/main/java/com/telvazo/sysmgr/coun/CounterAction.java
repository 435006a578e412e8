/*
 * Counter handlers. Each stops when getWriter reports false, otherwise builds one command from
 * request parameters and passes it to submitCommand with bStatusbit false, so nothing is printed
 * in this class.
 */
package com.telvazo.sysmgr.coun;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class CounterAction extends BasicAction {
    private static final long serialVersionUID = 1L;

    public void CAgetCounts() {
        if(!getWriter()) return;
        // Takes no parameters; this CA_ command and the c_ command in getCounts differ only in
        // name here.
        String scmd = "CA_GetCount()";
        submitCommand(scmd, false);
    }

    public void getCounts() {
        if(!getWriter()) return;
        String scmd = "c_GetCount()";
        submitCommand(scmd, false);
    }

    public void addCount() {
        if(!getWriter()) return;
        String ident = request.getParameter("ident");
        String value = request.getParameter("value");
        String step = request.getParameter("step");
        String rule = request.getParameter("rule");
        String remark = request.getParameter("remark");
        // Arguments go in the order ident, value, step, rule, remark, the same order editCount
        // uses for c_ModifyCount; a missing parameter reaches CommonServer.arg as null.
        String scmd = "c_AddCount(" + CommonServer.arg(ident) + "," + CommonServer.arg(value) + ","
                + CommonServer.arg(step) + "," + CommonServer.arg(rule) + "," + CommonServer.arg(remark) + ")";
        submitCommand(scmd, false);
    }

    public void editCount() {
        if(!getWriter()) return;
        String ident = request.getParameter("ident");
        String value = request.getParameter("value");
        String step = request.getParameter("step");
        String rule = request.getParameter("rule");
        String remark = request.getParameter("remark");
        String scmd = "c_ModifyCount(" + CommonServer.arg(ident) + "," + CommonServer.arg(value) + ","
                + CommonServer.arg(step) + "," + CommonServer.arg(rule) + "," + CommonServer.arg(remark) + ")";
        submitCommand(scmd, false);
    }

    public void delCounts() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // The whole data parameter is passed as one argument.
        String scmd = "c_DropCount(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }
}
