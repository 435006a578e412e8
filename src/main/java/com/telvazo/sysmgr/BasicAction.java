/*
 * Base Struts2 action that checks the login and relays command strings to a back-end server. A
 * handler must call getWriter first, because only a true result means out and userInfor are set,
 * and the command methods read both. Those methods add the user's address to the front of the
 * command, and optionally the user code. They send it through ReqServer.getDataResult and then
 * print the result, return it, or, in the static variant, return it without printing.
 */
package com.telvazo.sysmgr;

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

public class BasicAction extends ActionSupport {
    private static final long serialVersionUID = 1L;
    //HttpServletRequest
    protected HttpServletRequest request = ServletActionContext.getRequest();
    //HttpServletResponse
    protected HttpServletResponse response = ServletActionContext.getResponse();
    //返回用户信息
    protected UserInfor userInfor = null;
    
    //回写对象
    protected PrintWriter out = null;
    
    /**
    * 得到回写
    */
    protected boolean getWriter ()
    {
        //设置编码
        response.setCharacterEncoding("utf-8");
        //设置内容和类型
        response.setContentType("text/html;charset=UTF-8");
        //得到回写对象
        try {
            // Encoding and content type are set above before the writer is obtained, because the
            // servlet API ignores a charset set after getWriter.
            out = response.getWriter();
            //取得用户注册信息
            userInfor = CommonServer.getUserInfor(request, 0);
            if (userInfor != null)
            {
                return true;
            }
            else
            {
                //未登陆特殊编码
                out.print("{\"er\":\"131077\",\"msg\":\"Please log in\"}");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException, when out may be null, so callers must stop on false.
        return false;
    }
    
    /**
    * 提交服务器并直接重定向服务器返回结果
    *
    * @param String sCommand 提交的命令
    * @param boolean bStatusbit 位置信息是否带上
    * @return void 无返回
    */
    protected void submitCommand (String sCommand, boolean bStatusbit)
    {
        // Example: with address A, code 5 and command d_GetDic(), false gives
        // [A].[0.0.5.0.0.0].d_GetDic() and true gives [A].d_GetDic(). Needs a prior true
        // getWriter, since userInfor is read here.
        String scmd;
        //判断是否带上位置信息
        if (bStatusbit)
        {
            scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
        }
        else
        {
            //加上用户编码
            scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
        }    
        //调用服务器方法得到结果
        SvrResult oSvrResult = ReqServer.getDataResult(scmd);
        String sData;
        // Type 0 passes the server text through as is; any other type becomes a JSON error with
        // the type as a bare number.
        if (oSvrResult.m_nType == 0)
        {
            sData = oSvrResult.m_sData;
        }
        else
        {
            sData = "{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}";
        }
        //将服务器返回结果
        out.print(sData);
    }
    
    /**
    * 提交服务器，返回服务器结果
    *
    * @param String sCommand 提交的命令
    * @param boolean bStatusbit 位置信息是否带上
    * @return String 服务器返回的数据，出错时回写错误信息并返回null
    */
    protected String returnCommand (String sCommand, boolean bStatusbit)
    {
        String scmd;
        //判断是否带上位置信息
        if (bStatusbit)
        {
            scmd = "[" + userInfor.m_sAddr + "]." + sCommand;
        }
        else
        {
            //加上用户编码
            scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
        }    
        //调用服务器方法得到结果
        SvrResult oSvrResult = ReqServer.getDataResult(scmd);
        String sData;
        if (oSvrResult.m_nType == 0)
        {
            sData = oSvrResult.m_sData;
        }
        else
        {
            //将服务器返回结果
            out.print("{\"er\":" + oSvrResult.m_nType + ",\"msg\":\"" + CommonServer.json(oSvrResult.m_sData) + "\"}");
            // The error is already printed, so a caller that gets null should print nothing more.
            return null;
        }
        //将服务器返回结果
        return sData;
    }
    
    /**
    * 提交服务器，返回服务器结果
    *
    * @param String sCommand 提交的命令
    * @param UserInfor userInfor 用户信息
    * @return String 服务器返回的数据，出错时返回空字符串
    */
    public static String returnCommand (String sCommand, UserInfor userInfor)
    {
        //加上用户编码
        String scmd = "[" + userInfor.m_sAddr + "].[0.0." + userInfor.m_nCode + ".0.0.0]." + sCommand;
        //调用服务器方法得到结果
        SvrResult oSvrResult = ReqServer.getDataResult(scmd);
        String sData;
        if (oSvrResult.m_nType == 0)
        {
            sData = oSvrResult.m_sData;
        }
        else
        {
            // Failure yields an empty string, which can't be told apart from an empty successful
            // reply. Nothing is written, because no response is used here.
            return "";
        }
        //将服务器返回结果
        return sData;
    }
}
