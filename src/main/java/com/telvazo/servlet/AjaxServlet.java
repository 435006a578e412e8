/*
 * Abstract servlet base that sends POST requests into doGet, so a subclass writes one handler that
 * serves both GET and POST.
 */
package com.telvazo.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Ajax请求的基类，子类实现 doGet
 */
public abstract class AjaxServlet extends HttpServlet {
	// 版本
	private static final long serialVersionUID = 1L;

	/**
	 * POST 请求，交由 doGet 处理
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Without this, a POST would reach HttpServlet's default doPost, which rejects the method.
		doGet(request, response);
	}
}
