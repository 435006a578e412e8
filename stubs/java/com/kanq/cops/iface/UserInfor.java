// Stand-in for the vendor's com.kanq.cops client library (not available), written from its callers:
// only the members the code uses.
package com.kanq.cops.iface;

import java.io.Serializable;

/**
 * 登录用户信息（保存在 HTTP session 中）
 */
public class UserInfor implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户编号 */
	public int m_nCode;

	/** 用户名称 */
	public String m_sText;

	/** 登录名 */
	public String m_sName;

	/** 客户端地址 */
	public String m_sAddr;

	/** 浏览器唯一标识（only cookie） */
	public String m_sOnly;

}
