/*
 * Logs a user in. Struts binds name, pswd and save, LoginServer checks them together with the
 * client IP, and an empty tips string means success. On success the code reuses or creates the
 * "only" cookie, stores its value in the session, saves the user info through CommonServer, and
 * prints the main-frame URL carrying the user code. Otherwise it prints tips.
 */
package com.telvazo.action;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.server.LoginServer;
import com.opensymphony.xwork2.ActionSupport;

import java.io.PrintWriter;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

public class LoginAction extends ActionSupport {
	private static final long serialVersionUID = 1L;
	private String name;// 用户id
	private String pswd;// 用户密码
	private String save;// 是否保存用户
	private String code;
	private String tips;
	private String eror;

	public void login() {

		HttpServletRequest request = ServletActionContext.getRequest();
		HttpServletResponse response = ServletActionContext.getResponse();

		response.setContentType("text/html;charset=UTF-8");

		try {
			PrintWriter out = response.getWriter();
			String ip = request.getRemoteAddr();

			LoginServer loginServer = new LoginServer();

			tips = loginServer.login(ip, name, pswd);

			if (tips.equals("")) {
				String sOnlyCookie = "";
				Cookie[] cookies = request.getCookies();
				if (cookies != null) {
					for (Cookie ck : cookies) {
						// Only the first cookie named only is used; an empty value counts as
						// absent, so a new cookie is issued.
						if (ck.getName().equals("only")) {
							if (!ck.getValue().equals("")) {
								sOnlyCookie = ck.getValue();
							}

							break;
						}
					}
				}

				// 密码保存
				loginServer.save(ip, name, pswd, (save != null && save.equals("checkbox")), sOnlyCookie);
				if (sOnlyCookie.equals("")) {
					// A cookie is issued only when the browser sent no usable one, and it carries
					// the value LoginServer put in infor.
					Cookie cookie = new Cookie("only", loginServer.infor.m_sOnly);
					cookie.setMaxAge(3600); // 设置存在时间为1小时
					cookie.setPath("/"); // 设置作用域
					response.addCookie(cookie);
				}

				HttpSession session = request.getSession();
				session.setAttribute("only", loginServer.infor.m_sOnly);

				CommonServer.setUserInfor(request, loginServer.infor);
				setCode(loginServer.infor.m_nCode + "");
				// For example, context /app and user code 12 give /app/pages/mainframe.html?12.
				out.print(request.getContextPath() + "/pages/mainframe.html?" + code);
			} else {
				out.print(tips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 登录处理失败，不以空的成功应答返回
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPswd() {
		return pswd;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSave() {
		return save;
	}

	public void setSave(String save) {
		this.save = save;
	}

	/* 这里附带返回其他信息 */
	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getEror() {
		return eror;
	}

	public void setEror(String eror) {
		this.eror = eror;
	}
}
