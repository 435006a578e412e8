/*
 * Struts endpoints for agents. Each method opens the writer through the private getWriter,
 * resolves the user with CommonServer.getUserInfor, calls a new AgentServer, then prints its text
 * result and closes the writer. Unlike BasicAction, a missing user produces no output at all, and
 * writer failure is reported as a nonzero int instead of false.
 */
package com.telvazo.action;

import com.kanq.cops.iface.UserInfor;
import com.telvazo.server.AgentServer;
import com.telvazo.sysmgr.server.CommonServer;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class AgentAction extends ActionSupport { 
	private static final long serialVersionUID = 1L;
	HttpServletRequest request = ServletActionContext.getRequest();
	HttpServletResponse response = ServletActionContext.getResponse();
    PrintWriter out = null;

    public void findAgentByUserId() {
    	 // getWriter returns 1 when the writer cannot be obtained, so any positive value means
    	 // abort.
    	 if(getWriter()>0){return;}
    	 String userId= request.getParameter("param");
    	 // The param value serves both as the lookup key and as the user id passed to
    	 // getAgentList; a missing or non-numeric value makes parseInt throw
    	 // NumberFormatException.
    	 UserInfor userInfor=CommonServer.getUserInfor(request, Integer.parseInt(userId));
         if(userInfor!=null){
             AgentServer agentSvr=new AgentServer();
             String mlist=agentSvr.getAgentList(userInfor, userId);
             // The reply is the user's m_sText and the agent list, joined by ";;;".
             out.print(userInfor.m_sText+";;;"+mlist);
             out.close();
         }
    }
    /**
     * 获取被代理人
     * */
    public void getDlr(){
    	if(getWriter()>0){return;}
    	UserInfor userInfor=CommonServer.getUserInfor(request, 0);
    	if(userInfor!=null){
    		AgentServer agentSvr=new AgentServer();
    		String result = agentSvr.getAgentUser(userInfor, userInfor.m_nCode);
    		
    		out.print(result);
    		out.close();
    	}
    }
    /*
     * 获取选中的代理人的任务
     */
    public void finddl() {
  	    if(getWriter()>0){return;}
    	UserInfor userInfor=CommonServer.getUserInfor(request, 0);
    	if(userInfor!=null){
    		String sType=request.getParameter("param");
    		
    		AgentServer agentSvr=new AgentServer();
    		String returndata=agentSvr.getMyTask(userInfor, Integer.parseInt(sType));
    		// The requested type is echoed before the task data: param 2 gives "2;" followed by
    		// the result.
    		out.print(sType + ";" + returndata);
    		out.close();
    	}
    }
    /*
     * 增加代理人
     */
    public void add() {
    	if(getWriter()>0){return;}
    	UserInfor userInfor=CommonServer.getUserInfor(request, 0);
    	if(userInfor!=null){
    		String data=request.getParameter("param");
    		//添加代理人
    		AgentServer agentSvr=new AgentServer();
    		data=agentSvr.addAgent(userInfor,data);
    		out.print(data);
    		out.close();
    	}
    }
    /*
     * 删除代理人
     */
    public void deldl() {
    	if(getWriter()>0){return;}
    	UserInfor userInfor=CommonServer.getUserInfor(request, 0);
    	if(userInfor!=null){
    		String parm=request.getParameter("param");
    		//删除代理人
    		AgentServer agentSvr=new AgentServer();
    		String data=agentSvr.delAgent(userInfor,parm);
    		out.print(data);
    		out.close();
    	}
    }

    private int getWriter() {
         response.setCharacterEncoding("utf-8"); 
         
         try { 
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
         
         return 0;
    }     
}
