/*
 * Actions for relations: once getWriter() reports true, each wraps the data or id request
 * parameter into a relation command and hands it to submitCommand without reading a reply. The
 * create, modify and store commands pass data through CommonServer.args, while the lookups pass a
 * single value through CommonServer.arg.
 */
package com.telvazo.builder.busi.rela;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

public class BusinessRelaAction extends BasicAction {

	private static final long serialVersionUID = 1L;
		
	public void addRela() {
		if (!getWriter()) {
            return;
        }	
        String data = request.getParameter("data");        
        String scmd = "f_AddRelation(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);		
	}
	
	public void editRela() {
		if (!getWriter()) {
            return;
        }	
        String data = request.getParameter("data");
        String scmd = "f_ModifyRelation(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);		
	}
	
	public void getRela() {
		if (!getWriter()) {
            return;
        }
		String data = request.getParameter("data");
		 String scmd = "f_GetRelation(" + CommonServer.arg(data) + ")";
         submitCommand(scmd, false);
	}
	
	/**
	 * Differs from getRela only in the command name, GetRelation instead of f_GetRelation.
	 */
	public void getRelation() {
		if (!getWriter()) {
            return;
        }
		String data = request.getParameter("data");
		 String scmd = "GetRelation(" + CommonServer.arg(data) + ")";
         submitCommand(scmd, false);
	}
	
	public void getRelaForm() {
		if (!getWriter()) {
            return;
        }
		String id = request.getParameter("id");
		// The id parameter, not data, is what gets sent here.
		String scmd = "f_GetRelFormData(" + CommonServer.arg(id) + ")";
        submitCommand(scmd, false);
	}
	
	public void saveRelation() {
		if (!getWriter()) {
            return;
        }
		String data = request.getParameter("data");
		String scmd = "StoreRelation("+CommonServer.args(data)+")";
        submitCommand(scmd, false);
	}
	
}
