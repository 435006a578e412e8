/*
 * Dictionary handlers covering d_ commands and their CA_ system-dictionary counterparts. Each
 * stops when getWriter reports false, reads at most three request parameters, embeds them in a
 * command string and passes it to submitCommand with bStatusbit false. Reads, drops and moves wrap
 * single values with CommonServer.arg. The add and modify handlers pass the whole data parameter
 * through CommonServer.args instead.
 */
package com.telvazo.sysmgr.dict;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class DictionaryAction extends BasicAction {
    private static final long serialVersionUID = 1L;

    public void getDicV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "d_GetDicV(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void getSysDicV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_GetSysDicV(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void getDict2() {
        if(!getWriter()) return;
        // The argument 20 is fixed in the command, so this handler reads no request parameter.
        String scmd = "b_GetClass(20)";
        submitCommand(scmd, false);
    }

    public void getSysDic() {
        if(!getWriter()) return;
        String scmd = "CA_GetSysDic()";
        submitCommand(scmd, false);
    }

    public void getDict() {
        if(!getWriter()) return;
        // getDict and getSysDic both take no parameters and differ only in sending the d_ or the
        // CA_ command.
        String scmd = "d_GetDic()";
        submitCommand(scmd, false);
    }

    public void addRow() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "d_AddDicV(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void addSysDicV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_AddSysDicV(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void editRow() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "d_ModifyDicV(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void modifySysDicV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String scmd = "CA_ModifySysDicV(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void delRow() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // The drop takes the data parameter as its one argument.
        String scmd = "d_DropDicV(" + CommonServer.arg(data) + ")";
        submitCommand(scmd, false);
    }

    public void dropSysDicV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String type = request.getParameter("type");
        // Unlike delRow, the system drop also needs a type, sent as the second argument.
        String scmd = "CA_DropSysDicV(" + CommonServer.arg(data) + "," + CommonServer.arg(type) + ")";
        submitCommand(scmd, false);
    }

    public void moveRow() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String step = request.getParameter("step");
        String direct = request.getParameter("direct");
        // Arguments keep the order data, step, direct; moveSysDic builds its CA_ form the same
        // way.
        String scmd = "d_MoveDic(" + CommonServer.arg(data) + "," + CommonServer.arg(step) + "," + CommonServer.arg(direct) + ")";
        submitCommand(scmd, false);
    }

    public void editDictV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // Sends CA_ModifySysDicN, not the V form that modifySysDicV sends.
        String scmd = "CA_ModifySysDicN(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void addDictV() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        // Sends CA_AddSysDicN, the N counterpart of the CA_AddSysDicV that addSysDicV sends.
        String scmd = "CA_AddSysDicN(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);
    }

    public void moveSysDic() {
        if(!getWriter()) return;
        String data = request.getParameter("data");
        String step = request.getParameter("step");
        String direct = request.getParameter("direct");
        String scmd = "CA_MoveSysDic(" + CommonServer.arg(data) + ","
                + CommonServer.arg(step) + "," + CommonServer.arg(direct) + ")";
        submitCommand(scmd, false);
    }
}
