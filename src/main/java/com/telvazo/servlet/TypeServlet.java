/*
 * Servlet that does no GET work itself: it hands the request and response straight to
 * AjaxServer.doTypeServer, so all parsing, output and errors for this endpoint come from that
 * call.
 */
package com.telvazo.servlet;

import com.telvazo.server.AjaxServer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TypeServlet extends AjaxServlet {
    //版本
    private static final long serialVersionUID = 1L;
    
    /**
    * GET 请求，交由 AjaxServer.doTypeServer 处理
    * <p>
    */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        AjaxServer.doTypeServer(request, response);
    }
}
