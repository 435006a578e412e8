/*
 * Base for Struts actions that write text replies. getWriter sets up the UTF-8 response, takes the
 * writer and loads the session user, and it must run first because submitCommand and the instance
 * returnCommand read out and userInfor. Both methods build a command string prefixed with the
 * user's address, send it through ReqServer.getDataResult, and turn a nonzero result type into an
 * {"er","msg"} error body.
 */
package builder;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class BasicAction extends ActionSupport{
	private static final long serialVersionUID = 1L;
    
    /**
     * These are taken from the Struts context when the action is constructed, so they belong to
     * the request that created it.
     */
    protected HttpServletRequest request = ServletActionContext.getRequest();
    protected HttpServletResponse response = ServletActionContext.getResponse();
    protected UserInfor userInfor = null;
	protected PrintWriter out = null;

	protected boolean getWriter() {
		 response.setCharacterEncoding("utf-8"); 
	     response.setContentType("text/html;charset=UTF-8");
	     try { 
			out = response.getWriter();
			userInfor = CommonServer.getUserInfor(request, 0);
			if(userInfor != null){
			   return true; 
			}else{
				// With no logged-in user the client gets error code 131077, and the false return
				// tells the caller to stop.
				out.print("{\"er\":\"131077\",\"msg\":\"Please log in\"}");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	     
		return false;
	}

	/*
	 * 统一返回值处理这里
	 * 有些函数因值不一样现实不一样直接处理不调用这里
	 */
	protected void submitCommand(String sCommand, boolean bStatusbit) {
		String scmd;
		// When bStatusbit is false, the user code goes into a second bracket: address A and code 7
		// turn GetUsers() into [A].[0.0.7.0.0.0].GetUsers().
		if(bStatusbit){
			scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
		}else{
			scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
		}
		
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);
		String sData;
		
		if(oSvrResult.m_nType ==0){
			sData = oSvrResult.m_sData; 
		}else{
			sData = "{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}";
		}
		
		out.print(sData);
	}

	/*
	 * 统一返回值处理这里.
	 * 需要判断访问是否是法得到结果的处理
	 */
	protected String returnCommand(String sCommand, boolean bStatusbit) {
		String scmd;
		if(bStatusbit){
			scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
		}else{
			scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
		}
		
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);		
		
		if(oSvrResult.m_nType == 0) {			
			return oSvrResult.m_sData; 
		}else {			
			// On failure the error is written here and null is returned, so callers must check for
			// null before using the data.
			out.print("{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}");
			return null;
		}
	}

	/*
	 * 同步处理，直接返回结果而不输出到页面
	 */
	public static String returnCommand(String sCommand, UserInfor userInfor) {
		String scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
				
		SvrResult oSvrResult = ReqServer.getDataResult(scmd);		
		
		if(oSvrResult.m_nType == 0) {			
			return oSvrResult.m_sData; 
		}else {			
			// Errors are not reported: the caller gets an empty string and nothing is written to
			// the response.
			return "";
		}
	}
}
