/*
 * Two login-checked endpoints that read and update the server configuration through the user-code
 * command route.
 */
package com.telvazo.builder;

import com.telvazo.sysmgr.server.CommonServer;

public class ServerAction extends BasicAction {

	private static final long serialVersionUID = 1L;
	
	public void getService(){
		if(!this.getWriter()){
            return;
        }
		String scmd = "G_SvrConfig()";
		submitCommand(scmd,false);
	}
	
	public void modifyService(){
		if(!this.getWriter()){
            return;
        }
		String data = request.getParameter("data");
		// Wraps data in single quotes after CommonServer.escape.
		String scmd = "M_SvrConfig('" + CommonServer.escape(data) + "')";
		submitCommand(scmd,false);
	}
}
