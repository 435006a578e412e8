/*
 * Sets the shared SocketSupport address, port and timeout from Resource values whenever a
 * SysSocket is built while the address is empty or the port is zero.
 */
package com.telvazo.sysmgr.tools;

import com.kanq.cops.support.SocketSupport;

public class SysSocket extends SocketSupport {
    
	// 初始IP
	public static String m_sAddr = "";
	// 初始端口
	public static int m_nPort = 0;
	// 超时时间
	public static int m_nTime = 0;

	// 初始化属性
	public SysSocket(){
		if(m_sAddr.equals("") || m_nPort == 0){
			m_sAddr = Resource.getValue("serverIP");
			m_nPort = Integer.parseInt(Resource.getValue("serverPort"));
			m_nTime = Integer.parseInt(Resource.getValue("timeOut"));
			SocketSupport.setAddr(m_sAddr, m_nPort, m_nTime);
		}
	}
	
}
